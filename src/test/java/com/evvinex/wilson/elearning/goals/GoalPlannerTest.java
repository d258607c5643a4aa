/*
 * Drives the module 3 goal planner under Robolectric: opening the team list, adding goals, adding
 * follow-ups and completing goals. Each test checks both the local OperationDatabase rows and what
 * the BackendStub received. setUp gives every test its own stub backend, and tearDown drains
 * pending main-looper work before stopping it. The static helpers here build on PlannerSteps:
 * criteria and fillGoal read the criteria RecyclerView through list(), which lays it out first so
 * every row has a view holder. Several tests seed goal rows straight into the database with
 * storeGoal before the goal list is opened, to start from an open or completed goal without
 * walking the screens.
 */
package com.evvinex.wilson.elearning.goals;

import static com.evvinex.wilson.elearning.TestSupport.pressDialogButton;
import static com.evvinex.wilson.elearning.TestSupport.shown;
import static com.evvinex.wilson.elearning.TestSupport.text;
import static com.evvinex.wilson.elearning.TestSupport.type;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.BEN;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.assertHeader;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.bensGoals;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.click;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.list;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.storeGoal;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.tapRow;
import static com.evvinex.wilson.elearning.goals.PlannerSteps.teamList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.GoalAddInfoDto;
import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.support.ReminderTest;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.Adapter.GoalAddInfoAdapter;
import com.evvinex.wilson.elearning.views.a.GoalAddInfoTouchCallback;
import com.evvinex.wilson.elearning.views.activities.AddGoalPlannerActivity;
import com.evvinex.wilson.elearning.views.activities.CreateOrEditAlertActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.GoalPlannerListActivity;
import com.evvinex.wilson.elearning.views.fragments.FeedbackFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalAddFollowUpFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalAddInfoFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalListingFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalViewFragment;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The module 3 goal (RUMBA) planner. */
@RunWith(RobolectricTestRunner.class)
public class GoalPlannerTest {
    /**
     * A fresh stub per test; its first responses, planners and module status are what the
     * assertions read.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Idling runs queued main-looper work while the stub is still running, so the stub is only
        // stopped afterwards.
        TestSupport.idle();
        backend.shutdown();
    }

    /**
     * Opens and closes its own database handle on each call. It returns every goal stored for
     * participant BEN. Tests index the result by position: 0 for the only goal, or 1 for a goal
     * added after a seeded one.
     */
    static ArrayList<Goal_PlannerDTO> bensStoredGoals(Activity activity) {
        OperationDatabase database = new OperationDatabase(activity);
        database.open();
        ArrayList<Goal_PlannerDTO> goals = database.getGoalPlanners(BEN);
        database.close();
        return goals;
    }

    /** The criteria of the goal screen, in the order shown. */
    static ArrayList<GoalAddInfoDto> criteria(Activity activity) {
        // The adapter's item list is read directly, so its order reflects any move made through
        // GoalAddInfoTouchCallback.
        return ((GoalAddInfoAdapter) list(activity, R.id.recycler_view_goal).getAdapter()).getItems();
    }

    /** Types an answer into each criterion row ("Realistic answer", ...) and the description. */
    static void fillGoal(Activity activity) {
        // list() lays the RecyclerView out before rows are read; without that,
        // findViewHolderForAdapterPosition could return null and the loop would throw.
        RecyclerView rows = list(activity, R.id.recycler_view_goal);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // The answer is built from the row's own heading, e.g. heading "Realistic" gives
            // "Realistic answer". That keeps answers tied to their criterion whatever the row
            // order.
            String heading = ((TextView) row.findViewById(R.id.textview_goal_heading)).getText().toString();
            ((EditText) row.findViewById(R.id.edittext_goal_criteria)).setText(heading + " answer");
        }
        // Typed even when it was typed before, so callers need not set the description themselves.
        type(activity, R.id.edittext_goal_description, "Lead the weekly review");
    }

    /** Goal list → add button → the criteria screen. */
    static AddGoalPlannerActivity addGoal(GoalPlannerListActivity goals) {
        // click idles before and after, so the add screen's start is settled when next is called.
        click(goals, R.id.fab);
        AddGoalPlannerActivity add = TestSupport.next(goals, AddGoalPlannerActivity.class);
        // The criteria fragment must be the first screen, because fillGoal expects its
        // RecyclerView.
        assertTrue(shown(add) instanceof GoalAddInfoFragment);
        return add;
    }

    @Test
    public void aTeamMemberOpensTheGoalListAndTheVisitIsRecorded() {
        DashboardActivity dashboard = TestSupport.signIn();
        // Module 3's planner tile opens the team list, which holds two members here.
        teamList(dashboard, 3);
        assertHeader(dashboard, "Goal Planner");
        assertEquals(2, list(dashboard, R.id.recycler_Participant).getAdapter().getItemCount());
        // Opening the planner records a first-response row with currentModuleID "3" and questionID
        // "3". The test waits for the stub to receive it before going on.
        TestSupport.waitUntil(() -> {
            for (Map<String, String> row : backend.firstResponses()) {
                if ("3".equals(row.get("currentModuleID")) && "3".equals(row.get("questionID"))) {
                    return true;
                }
            }
            return false;
        });

        // Row 0 is the member whose goals the rest of the test inspects.
        tapRow(dashboard, R.id.recycler_Participant, 0);
        GoalPlannerListActivity goals = TestSupport.next(dashboard, GoalPlannerListActivity.class);
        assertTrue(shown(goals) instanceof GoalListingFragment);
        assertHeader(goals, "Ben Carter: Goal Planner List");
        // The add button is shown in the goal list of this member.
        assertEquals(View.VISIBLE, TestSupport.view(goals, R.id.fab).getVisibility());

        // Next with members that have no completed goal asks first, and records nothing.
        click(dashboard, R.id.textViewNext);
        assertTrue(TestSupport.dialogText().contains("Pending : Planner for one or more team members is incomplete."));
        // Confirming the warning still moves the dashboard on to the feedback screen.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(dashboard) instanceof FeedbackFragment);
        assertTrue(backend.moduleStatus().isEmpty());
    }

    @Test
    public void aNewGoalIsStoredSentAndListed() {
        AddGoalPlannerActivity add = addGoal(bensGoals(TestSupport.signIn(), 3));
        // Five criteria rows are offered, one per criterion stored on the goal.
        assertEquals(5, criteria(add).size());

        // Next without the criteria texts is refused with the app's message.
        type(add, R.id.edittext_goal_description, "Lead the weekly review");
        click(add, R.id.textview_next);
        assertTrue(TestSupport.dialogText().contains(add.getString(R.string.goal_add_info_validation)));
        // With every row filled, the same Next now reaches the follow-up screen.
        fillGoal(add);
        click(add, R.id.textview_next);
        assertTrue(shown(add) instanceof GoalAddFollowUpFragment);
        // The first goal of a member is titled "Goal 1".
        assertEquals("Follow up : Goal 1", text(add, R.id.textview_follow_up));

        // Save returns to the goal list, where the new goal is read back from the database.
        click(add, R.id.textview_save);
        GoalPlannerListActivity listed = TestSupport.next(add, GoalPlannerListActivity.class);
        Goal_PlannerDTO stored = bensStoredGoals(listed).get(0);
        assertEquals("Realistic answer", stored.getKEY_GOAL_REALISTIC());
        assertEquals("Understandable answer", stored.getKEY_GOAL_UNDERSTABLE());
        assertEquals("Aligned answer", stored.getKEY_GOAL_ALIGNED());
        assertEquals("Lead the weekly review", stored.getKEY_NOTES());
        // A newly saved goal is stored open, as "0"; "1" marks a completed goal.
        assertEquals("0", stored.getKEY_IS_COMPLETE());
        // Sending is asynchronous, so the test waits until the stub's planner list for "11" holds
        // exactly one entry.
        TestSupport.waitUntil(() -> backend.plannersOf("11").size() == 1);
        Map<String, String> sent = backend.plannersOf("11").get(0);
        assertEquals("Goal 1", sent.get("plannerName"));
        assertEquals(BEN, sent.get("memberID"));
        assertEquals("3", sent.get("moduleID"));
        // The server's id is kept with the goal, so completing it reaches the server.
        TestSupport.waitUntil(() -> sent.get("id").equals(bensStoredGoals(listed).get(0).getKEY_SERVERID()));
        // The goal list shows the one stored goal.
        assertEquals(1, list(listed, R.id.reminder_list).getAdapter().getItemCount());
    }

    @Test
    public void anOpenGoalGetsAFollowUpAndIsCompleted() throws Exception {
        DashboardActivity dashboard = TestSupport.signIn();
        // Seeds an open goal ("0") for BEN. Tapping it therefore opens the editable criteria
        // screen, not the read-only view.
        storeGoal(dashboard, BEN, "0");
        GoalPlannerListActivity goals = bensGoals(dashboard, 3);
        tapRow(goals, R.id.reminder_list, 0);
        assertTrue(shown(goals) instanceof GoalAddInfoFragment);
        fillGoal(goals);
        click(goals, R.id.textview_next);
        assertTrue(shown(goals) instanceof GoalAddFollowUpFragment);

        // A follow-up reminder through the alert screen comes back into the follow-up list.
        click(goals, R.id.addReminder);
        CreateOrEditAlertActivity alert = TestSupport.next(goals, CreateOrEditAlertActivity.class);
        type(alert, R.id.alert_title, "Goal review");
        click(alert, R.id.textViewSave);
        // Saving the alert finishes that activity, which hands the reminder back to the follow-up
        // screen.
        assertTrue(alert.isFinishing());
        assertEquals(1, list(goals, R.id.reminder_list).getAdapter().getItemCount());

        // A second follow-up, deleted with a long press, leaves the list once the service has removed it.
        click(goals, R.id.addReminder);
        alert = TestSupport.next(goals, CreateOrEditAlertActivity.class);
        type(alert, R.id.alert_title, "Extra review");
        click(alert, R.id.textViewSave);
        // laidOut is needed because getChildAt reads attached child views, which exist only after
        // layout.
        RecyclerView followUps = TestSupport.laidOut(list(goals, R.id.reminder_list));
        assertEquals(2, followUps.getAdapter().getItemCount());
        // Long-pressing the second row asks for confirmation before deleting.
        followUps.getChildAt(1).performLongClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The alarm service is run by hand; its reported action must end with "DELETE".
        assertTrue(ReminderTest.runAlarmService().endsWith("DELETE"));
        // Idling lets the service's result reach the follow-up list before it is counted again.
        TestSupport.idle();
        assertEquals(1, list(goals, R.id.reminder_list).getAdapter().getItemCount());

        // Ticking the checkbox asks for confirmation, then returns to the goal list with the goal
        // marked complete.
        click(goals, R.id.checkbox_ischecked);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        GoalPlannerListActivity listed = TestSupport.next(goals, GoalPlannerListActivity.class);
        assertEquals("1", bensStoredGoals(listed).get(0).getKEY_IS_COMPLETE());

        // A completed goal opens read-only, with its criteria and its follow-up.
        tapRow(listed, R.id.reminder_list, 0);
        assertTrue(shown(listed) instanceof GoalViewFragment);
        // getDescrition is the DTO's accessor for a criterion's text.
        assertEquals("Realistic answer", criteria(listed).get(0).getDescrition());
        // A description field that cannot take focus shows that the completed goal is read-only.
        assertFalse(TestSupport.view(listed, R.id.edittext_goal_description).isFocusable());
        assertEquals(1, list(listed, R.id.reminder_list).getAdapter().getItemCount());
    }

    @Test
    public void aNewGoalIsRefusedWhileAnotherIsOpen() {
        DashboardActivity dashboard = TestSupport.signIn();
        // One completed goal is seeded, so adding is allowed and the next title counts on from it:
        // one stored goal gives "Goal 2".
        storeGoal(dashboard, BEN, "1");
        GoalPlannerListActivity goals = bensGoals(dashboard, 3);
        click(goals, R.id.fab);
        assertEquals("Goal 2", AppUtils.appTitle);
        // getNextStartedActivity removes the intent it returns, so the later assertNull sees only
        // what the second click starts.
        assertEquals(AddGoalPlannerActivity.class.getName(),
                shadowOf(goals).getNextStartedActivity().getComponent().getClassName());

        // A second, open goal is seeded to make the add button refuse.
        storeGoal(goals, BEN, "0");
        click(goals, R.id.fab);
        assertTrue(TestSupport.dialogText().contains(
                "Please complete existing goal planner for Ben Carter before you start new."));
        // Nothing is started after the refusal.
        assertNull(shadowOf(goals).getNextStartedActivity());
    }

    @Test
    public void theCriteriaOrderIsKeptForTheNextGoal() {
        DashboardActivity dashboard = TestSupport.signIn();
        // A completed goal is seeded so the add button is allowed. The new goal is then stored at
        // index 1.
        storeGoal(dashboard, BEN, "1");
        GoalPlannerListActivity goals = bensGoals(dashboard, 3);
        AddGoalPlannerActivity add = addGoal(goals);
        // "Realistic" is dragged from the top to the bottom, as ItemTouchHelper reports the move.
        RecyclerView rows = list(add, R.id.recycler_view_goal);
        // Moving position 0 to position 4 shifts the other four rows up by one. Realistic,
        // Understandable, Meaningful, Behavioral, Aligned becomes Understandable, Meaningful,
        // Behavioral, Aligned, Realistic.
        new GoalAddInfoTouchCallback((GoalAddInfoAdapter) rows.getAdapter()).onMove(rows,
                rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(4));
        // fillGoal writes each answer from its row heading, so the moved row still gets "Realistic
        // answer".
        fillGoal(add);
        click(add, R.id.textview_next);
        // A follow-up added before Save stores the goal first; Save still sends it.
        click(add, R.id.addReminder);
        CreateOrEditAlertActivity alert = TestSupport.next(add, CreateOrEditAlertActivity.class);
        type(alert, R.id.alert_title, "Goal review");
        click(alert, R.id.textViewSave);
        // Save is pressed after the follow-up was added, and the stub must still receive exactly
        // one planner.
        click(add, R.id.textview_save);
        GoalPlannerListActivity listed = TestSupport.next(add, GoalPlannerListActivity.class);
        TestSupport.waitUntil(() -> backend.plannersOf("11").size() == 1);
        // The texts stay with their criteria whatever the order.
        Goal_PlannerDTO stored = bensStoredGoals(listed).get(1);
        assertEquals("Realistic answer", stored.getKEY_GOAL_REALISTIC());
        assertEquals("Aligned answer", stored.getKEY_GOAL_ALIGNED());

        // The new goal is completed directly in the database, so the add button is allowed again.
        // An open goal would be refused, as the previous test shows.
        OperationDatabase database = new OperationDatabase(listed);
        database.open();
        database.completeGoalPlanner(stored.getKEY_GOAL_ID());
        database.close();
        // The next goal's criteria come back in the dragged order, with every text empty.
        ArrayList<GoalAddInfoDto> order = criteria(addGoal(listed));
        String[] expected = {"Understandable", "Meaningful", "Behavioral", "Aligned", "Realistic"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], order.get(i).getHeading());
            assertEquals("", order.get(i).getDescrition());
        }
    }
}
