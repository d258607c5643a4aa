/*
 * Exercises the feedback planner of module 4 and the recognition planner of module 5 for a goal of
 * the BEN member, and the end of module 4. goalPlanner signs in, stores the goal, opens the goal
 * list and taps its first row. sentPlanner polls the stub for a planner of user "11" with a given
 * name and status: "2" after the first save and "3" after completion. The tests check the same
 * planner in the local database through OperationDatabase. storeOpenPlanners and completePlanners
 * set up and clear open planners directly in the database, to test the rule that a new planner
 * waits for the open one.
 */
package com.evvinex.wilson.elearning.goals;

import static com.evvinex.wilson.elearning.TestSupport.pressDialogButton;
import static com.evvinex.wilson.elearning.TestSupport.shown;
import static com.evvinex.wilson.elearning.TestSupport.text;
import static com.evvinex.wilson.elearning.TestSupport.type;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.BEN;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.CHLOE;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.assertHeader;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.bensGoals;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.click;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.list;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.pickDialogueDate;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.storeGoal;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.tapRow;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.teamList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.Feedback_PlannerDTO;
import com.evvinex.wilson.elearning.Models.Recognition_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.ChatActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.FeedbackPlannerActivity;
import com.evvinex.wilson.elearning.views.activities.GoalPlannerListActivity;
import com.evvinex.wilson.elearning.views.activities.RecognitionPlannerActivity;
import com.evvinex.wilson.elearning.views.fragments.AddFeedbackFragment;
import com.evvinex.wilson.elearning.views.fragments.AddRecognitionFragment;
import com.evvinex.wilson.elearning.views.fragments.FeedbackFragment;
import com.evvinex.wilson.elearning.views.fragments.FeedbackListingFragment;
import com.evvinex.wilson.elearning.views.fragments.RecognitionListFragment;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The feedback (READS) and recognition planners of modules 4 and 5, and the end of a module. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRecognitionTest {
    /**
     * The five answer fields of the feedback form, in order. Index 0 is the first field the app
     * reports as missing, and index 4 is read back after completion.
     */
    static final int[] READS = {R.id.edittext_Reinforce, R.id.edittext_ExplorePerformance,
            R.id.edittext_AssessEnvironment, R.id.edittext_DecideActionPlan, R.id.edittext_Seekconfidence};
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Lets posted work finish while the stub is still running, so no request reaches a server
        // that has already shut down.
        TestSupport.idle();
        backend.shutdown();
    }

    /** Signs in, gives Ben a goal and opens the planner of module n for that goal. */
    static <T extends android.app.Activity> T goalPlanner(int module, Class<T> planner) {
        DashboardActivity dashboard = TestSupport.signIn();
        storeGoal(dashboard, BEN, "1");
        GoalPlannerListActivity goals = bensGoals(dashboard, module);
        // The goal list hides its add button.
        assertEquals(View.GONE, TestSupport.view(goals, R.id.fab).getVisibility());
        tapRow(goals, R.id.reminder_list, 0);
        T opened = TestSupport.next(goals, planner);
        assertEquals("Lead the weekly review", opened.getIntent().getStringExtra("KEY_GOAL_DESC"));
        return opened;
    }

    /** Waits for the planner the app sends, marks it with the status the server holds. */
    Map<String, String> sentPlanner(String name, String status) {
        // A one-element array lets the lambda store its match. If several rows match, the last one
        // is kept.
        Map<String, String>[] found = new Map[1];
        TestSupport.waitUntil(() -> {
            for (Map<String, String> row : backend.plannersOf("11")) {
                if (name.equals(row.get("plannerName")) && status.equals(row.get("plannerStatus"))) {
                    found[0] = row;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aFeedbackPlannerIsAddedSentEditedAndCompleted() {
        FeedbackPlannerActivity feedback = goalPlanner(4, FeedbackPlannerActivity.class);
        assertTrue(shown(feedback) instanceof FeedbackListingFragment);
        assertHeader(feedback, "Ben Carter: Feedback Planner List");
        click(feedback, R.id.fab);
        assertTrue(shown(feedback) instanceof AddFeedbackFragment);
        assertHeader(feedback, "Add Feedback Planner");

        // Without a date, then without the first answer, the app says what is missing.
        click(feedback, R.id.textview_next);
        // The date is checked first: without it the app names the datetime string. Once a date is
        // picked, it names the first READS field.
        assertTrue(TestSupport.dialogText().contains(feedback.getString(R.string.datetime)));
        pickDialogueDate(feedback);
        click(feedback, R.id.textview_next);
        assertTrue(TestSupport.dialogText().contains(feedback.getString(R.string.edittextReinforce)));
        for (int id : READS) {
            type(feedback, id, "Answer " + id);
        }
        click(feedback, R.id.textview_next);
        // The first planner is named "Feedback 1" and is sent with status "2".
        Map<String, String> sent = sentPlanner("Feedback 1", "2");
        assertEquals("4", sent.get("moduleID"));
        assertEquals(BEN, sent.get("memberID"));
        // The server's id is kept with the planner; completing sends it back.
        OperationDatabase database = new OperationDatabase(feedback);
        // Polls until the local planner holds the id that the stub received, because that id is
        // stored after the reply arrives.
        TestSupport.waitUntil(() -> {
            database.open();
            String serverId = database.getFeedbackPlanner("", false).getKEY_SERVERID();
            database.close();
            return sent.get("id").equals(serverId);
        });
        // After saving, the app starts a new FeedbackPlannerActivity that shows the list.
        FeedbackPlannerActivity listed = TestSupport.next(feedback, FeedbackPlannerActivity.class);

        // Opened again from the list: the answers are back and it completes.
        assertEquals(1, list(listed, R.id.reminder_list).getAdapter().getItemCount());
        tapRow(listed, R.id.reminder_list, 0);
        assertHeader(listed, "Update Feedback Planner");
        assertEquals("Answer " + READS[0], text(listed, READS[0]));
        // Saved again, it keeps its one reminder.
        click(listed, R.id.textview_next);
        listed = TestSupport.next(listed, FeedbackPlannerActivity.class);
        // Saving the planner again leaves one reminder, not two.
        assertEquals(1, TestSupport.reminderCount());
        tapRow(listed, R.id.reminder_list, 0);
        // Ticking the checkbox and confirming completes the planner. This sends status "3" and
        // stores KEY_IS_COMPLETE "1".
        click(listed, R.id.checkbox_ischecked);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        FeedbackPlannerActivity done = TestSupport.next(listed, FeedbackPlannerActivity.class);
        sentPlanner("Feedback 1", "3");
        database.open();
        ArrayList<Feedback_PlannerDTO> stored = database.getFeedbackPlanners(BEN, done.getIntent().getStringExtra("KEY_GOAL_ID"));
        database.close();
        assertEquals("1", stored.get(0).getKEY_IS_COMPLETE());
        // Completion keeps the answers, as shown by the last READS field.
        assertEquals("Answer " + READS[4], stored.get(0).getKEY_Seek_Expression_Confidence());
    }

    /** Types into the milestone dialog that is showing and saves it. */
    static void milestone(String text) {
        // The latest dialog is the milestone dialog opened by the click just before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_Milestone)).setText(text);
        dialog.findViewById(R.id.textViewSave).performClick();
        TestSupport.idle();
    }

    static View milestoneRow(RecognitionPlannerActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line would then throw a NullPointerException.
        return list(activity, R.id.recycler_Participant).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aRecognitionPlannerKeepsItsMilestonesAndIsCompleted() {
        RecognitionPlannerActivity recognition = goalPlanner(5, RecognitionPlannerActivity.class);
        assertTrue(shown(recognition) instanceof RecognitionListFragment);
        click(recognition, R.id.fab);
        assertTrue(shown(recognition) instanceof AddRecognitionFragment);

        click(recognition, R.id.textview_AddMileStone);
        milestone("Praise in the team meeting");
        click(recognition, R.id.textview_AddMileStone);
        milestone("Lunch together");
        click(recognition, R.id.textview_AddMileStone);
        milestone("Thank-you note");
        // The first milestone is edited in place. The second one, "Lunch together", is deleted
        // after confirmation, which leaves two milestones.
        milestoneRow(recognition, 0).findViewById(R.id.edit).performClick();
        milestone("Praise at the all-hands");
        milestoneRow(recognition, 1).findViewById(R.id.delete).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list(recognition, R.id.recycler_Participant).getAdapter().getItemCount());

        pickDialogueDate(recognition);
        click(recognition, R.id.textview_next);
        Map<String, String> sent = sentPlanner("Recognition 1", "2");
        assertEquals("5", sent.get("moduleID"));
        OperationDatabase database = new OperationDatabase(recognition);
        TestSupport.waitUntil(() -> {
            database.open();
            String serverId = database.getRecognitionPlanner("", false).getKEY_SERVERID();
            database.close();
            return sent.get("id").equals(serverId);
        });
        RecognitionPlannerActivity listed = TestSupport.next(recognition, RecognitionPlannerActivity.class);
        assertHeader(listed, "Ben Carter : Recognition Planner List");
        database.open();
        Recognition_PlannerDTO stored = database.getRecognitionPlanners(BEN, listed.getIntent().getStringExtra("KEY_GOAL_ID")).get(0);
        database.close();
        // The milestones are stored in list order, each followed by the separator, including the
        // last. The edited first milestone keeps its position.
        assertEquals("Praise at the all-hands" + AppUtils.milestoneSeparator + "Thank-you note" + AppUtils.milestoneSeparator,
                stored.getKEY_Milestone());

        tapRow(listed, R.id.reminder_list, 0);
        assertHeader(listed, "Update Recognition Planner");
        assertEquals(2, list(listed, R.id.recycler_Participant).getAdapter().getItemCount());
        // Saved again, it keeps its one reminder.
        click(listed, R.id.textview_next);
        listed = TestSupport.next(listed, RecognitionPlannerActivity.class);
        assertEquals(1, TestSupport.reminderCount());
        tapRow(listed, R.id.reminder_list, 0);
        click(listed, R.id.checkbox_ischecked);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestSupport.next(listed, RecognitionPlannerActivity.class);
        sentPlanner("Recognition 1", "3");
    }

    /** An open feedback and recognition planner for Ben's goal, stored as the planners store them. */
    static void storeOpenPlanners(android.app.Activity activity, String goalId) {
        // Inserts an incomplete ("0") feedback planner and an incomplete recognition planner for
        // BEN's goal, so the add button has an open planner to block on.
        OperationDatabase database = new OperationDatabase(activity);
        database.open();
        Feedback_PlannerDTO feedback = new Feedback_PlannerDTO();
        feedback.setKEY_PARTICIPANTID(BEN);
        feedback.setKEY_GOAL_ID(goalId);
        feedback.setKEY_IS_COMPLETE("0");
        database.insertFeedbackPlanner(feedback, true);
        Recognition_PlannerDTO recognition = new Recognition_PlannerDTO();
        recognition.setKEY_PARTICIPANTID(BEN);
        recognition.setKEY_GOAL_ID(goalId);
        recognition.setKEY_IS_COMPLETE("0");
        database.insertRecognitionPlanner(recognition, true);
        database.close();
    }

    static void completePlanners(android.app.Activity activity, String goalId) {
        // Completes every planner of both kinds stored for BEN and the goal.
        OperationDatabase database = new OperationDatabase(activity);
        database.open();
        for (Feedback_PlannerDTO feedback : database.getFeedbackPlanners(BEN, goalId)) {
            database.completeFeedbackPlanner(feedback.getKEY_FEEDBACK_ID());
        }
        for (Recognition_PlannerDTO recognition : database.getRecognitionPlanners(BEN, goalId)) {
            database.completeRecognitionPlanner(recognition.getKEY_Recognition_ID());
        }
        database.close();
    }

    @Test
    public void aNewFeedbackWaitsUntilTheOpenOneIsCompleted() {
        FeedbackPlannerActivity feedback = goalPlanner(4, FeedbackPlannerActivity.class);
        storeOpenPlanners(feedback, FeedbackPlannerActivity.goalId);
        click(feedback, R.id.fab);
        // While a planner is open, the add button only raises the alert and the list stays shown.
        assertTrue(TestSupport.dialogText().contains("Please complete existing feedback for Ben Carter before you start new."));
        assertTrue(shown(feedback) instanceof FeedbackListingFragment);

        completePlanners(feedback, FeedbackPlannerActivity.goalId);
        click(feedback, R.id.fab);
        assertTrue(shown(feedback) instanceof AddFeedbackFragment);
        // The new planner's title is numbered after the one already stored, so it becomes
        // "Feedback 2".
        assertEquals("Feedback 2", AppUtils.appTitle);
    }

    @Test
    public void aNewRecognitionWaitsUntilTheOpenOneIsCompleted() {
        RecognitionPlannerActivity recognition = goalPlanner(5, RecognitionPlannerActivity.class);
        storeOpenPlanners(recognition, RecognitionPlannerActivity.goalId);
        click(recognition, R.id.fab);
        assertTrue(TestSupport.dialogText().contains("before you start new."));
        assertTrue(shown(recognition) instanceof RecognitionListFragment);

        completePlanners(recognition, RecognitionPlannerActivity.goalId);
        click(recognition, R.id.fab);
        assertTrue(shown(recognition) instanceof AddRecognitionFragment);
        assertEquals("Recognition 2", AppUtils.appTitle);
    }

    @Test
    public void theEndOfAModuleIsRecordedAndOffersTheChat() {
        DashboardActivity dashboard = TestSupport.signIn();
        // Module 4 is judged on the members' feedback planners.
        OperationDatabase database = new OperationDatabase(dashboard);
        database.open();
        // Two completed feedback planners without a goal are enough for module 4's planner step.
        // The preset moduleAssessment4 value of 2 marks the assessment as already done.
        for (String member : new String[] {BEN, CHLOE}) {
            Feedback_PlannerDTO feedback = new Feedback_PlannerDTO();
            feedback.setKEY_PARTICIPANTID(member);
            feedback.setKEY_IS_COMPLETE("1");
            database.insertFeedbackPlanner(feedback, true);
        }
        database.close();
        dashboard.getSharedPreferences("Wilson", 0).edit()
                .putString("moduleComplete4", "{\"moduleAssessment4\":2}").commit();
        teamList(dashboard, 4);
        assertHeader(dashboard, "Feedback Planner");
        View bensRow = list(dashboard, R.id.recycler_Participant).findViewHolderForAdapterPosition(0).itemView;
        // BEN's row shows a count of 1 completed planner.
        assertEquals("1", ((TextView) bensRow.findViewById(R.id.button_Completed)).getText().toString());
        click(dashboard, R.id.textViewNext);
        assertTrue(shown(dashboard) instanceof FeedbackFragment);
        // The stub records status "1" under the key made of user id and module, "11:4".
        TestSupport.waitUntil(() -> "1".equals(backend.moduleStatus().get("11:4")));
        assertEquals("completed", dashboard.getSharedPreferences("Wilson", 0).getString("FeedbackGoal", null));
        // Ending the module stores FeedbackGoal as "completed" and adds modulePlanner4 as 2 to the
        // completion JSON.
        assertTrue(dashboard.getSharedPreferences("Wilson", 0).getString("moduleComplete4", "").contains("\"modulePlanner4\":2"));

        // "Not now" restarts the dashboard and finishes the current one.
        click(dashboard, R.id.notnow);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        // "Yes" starts ChatActivity with FLAG_ACTIVITY_SINGLE_TOP set among its flags.
        click(dashboard, R.id.yesButton);
        started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
