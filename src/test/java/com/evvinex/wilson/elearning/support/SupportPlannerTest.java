package com.evvinex.wilson.elearning.support;

import static com.evvinex.wilson.elearning.TestSupport.pressDialogButton;
import static com.evvinex.wilson.elearning.TestSupport.shown;
import static com.evvinex.wilson.elearning.TestSupport.text;
import static com.evvinex.wilson.elearning.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.Models.Support_ConnectingPlannerDTO;
import com.evvinex.wilson.elearning.Models.Support_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.ConnectingSupportActivity;
import com.evvinex.wilson.elearning.views.activities.ConnectingTeamActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.GoalPlannerListActivity;
import com.evvinex.wilson.elearning.views.activities.SupportActivity;
import com.evvinex.wilson.elearning.views.fragments.ConnectingTeamListFragment;
import com.evvinex.wilson.elearning.views.fragments.FeedbackFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalPlanner_ParticipantFragment;
import com.evvinex.wilson.elearning.views.fragments.SupportPlannerFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Module 6's support planner, its three tiles and the planners behind them. */
@RunWith(RobolectricTestRunner.class)
public class SupportPlannerTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** Module menu → module 6 → its planner tile. */
    private static DashboardActivity openSupportPlanner() {
        // signIn waits for the dashboard to open, and openPlanner returns the fragment the planner
        // tile shows.
        DashboardActivity dashboard = TestSupport.signIn();
        assertTrue(TestSupport.openPlanner(dashboard, 6) instanceof SupportPlannerFragment);
        assertEquals("Support Planner", text(dashboard, R.id.textViewHeader));
        return dashboard;
    }

    /** Lays the list out and taps its row at the given position. */
    private static void tapRow(RecyclerView list, int position, boolean longPress) {
        TestSupport.idle();
        // laidOut binds the rows so that findViewHolderForAdapterPosition can find the holder. The
        // position has to be one of the bound rows.
        View row = TestSupport.laidOut(list).findViewHolderForAdapterPosition(position).itemView;
        if (longPress) {
            row.performLongClick();
        } else {
            row.performClick();
        }
        // Idling after the tap lets the dialog or activity start that the tap posts take place
        // before the test looks for it.
        TestSupport.idle();
    }

    /**
     * Idles first so that a dialog shown by a posted action exists. The dialog returned may
     * already be dismissed, because ShadowDialog keeps the last one.
     */
    private static Dialog latestDialog() {
        TestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The follow-up date text: a date picker, then a time picker, both confirmed as offered. */
    private static void pickFollowUp(Activity activity) {
        TestSupport.view(activity, R.id.textview_Dialogdate).performClick();
        // The first positive press confirms the date picker, and the second acts on the time
        // picker that the first one opened, keeping its preset time.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * A saved support form starts exactly one CREATE request for its follow-up reminder, finishes,
     * and starts the same activity again. The helper checks all three and returns the new
     * instance.
     */
    private static <T extends Activity> T nextAfterSave(Activity from, Class<T> expected) throws Exception {
        assertEquals("CREATE", ReminderTest.runAlarmService());
        assertTrue(from.isFinishing());
        return TestSupport.next(from, expected);
    }

    @Test
    public void teamSupportAddsAPlannerForAGoalSendsItAndCompletesIt() throws Exception {
        DashboardActivity dashboard = openSupportPlanner();
        OperationDatabase database = new OperationDatabase(dashboard);
        Goal_PlannerDTO goal = new Goal_PlannerDTO();
        // A completed goal for participant "101" is stored straight in the database, so the goal
        // list has a row to tap.
        goal.setKEY_PARTICIPANTID("101");
        goal.setKEY_PLANNER_TITLE("Goal 1");
        goal.setKEY_NOTES("Close the quarter on budget");
        goal.setKEY_IS_COMPLETE("1");
        // The database is opened and closed around each use, here and below, rather than kept
        // open.
        database.open();
        database.insertGoalPlanner(goal, true);
        database.close();

        TestSupport.view(dashboard, R.id.relatvieLayout_TeamSupport).performClick();
        assertTrue(shown(dashboard) instanceof GoalPlanner_ParticipantFragment);
        // Row 0 is the first participant in the team list; the header checked below shows which
        // person the planner belongs to.
        tapRow((RecyclerView) TestSupport.view(dashboard, R.id.recycler_Participant), 0, false);
        GoalPlannerListActivity goals = TestSupport.next(dashboard, GoalPlannerListActivity.class);
        tapRow((RecyclerView) TestSupport.view(goals, R.id.reminder_list), 0, false);
        SupportActivity support = TestSupport.next(goals, SupportActivity.class);
        assertEquals("Ben Carter: Support Planner List", text(support, R.id.textViewHeader));

        TestSupport.view(support, R.id.fab).performClick();
        TestSupport.idle();
        // The new planner form starts with the goal's notes filled in as its description.
        assertEquals("Close the quarter on budget", text(support, R.id.edittext_goal_description));
        pickFollowUp(support);
        ((RadioButton) TestSupport.view(support, R.id.radio1)).setChecked(true);
        type(support, R.id.edittext_support_description, "Weekly budget review");
        TestSupport.view(support, R.id.textview_next).performClick();
        support = nextAfterSave(support, SupportActivity.class);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (backend.plannersOf("11").size() != 1) {
                    return false;
                }
                database.open();
                String serverId = database.getSupportPlanners("101", SupportActivity.goalId).get(0).getKEY_SERVERID();
                database.close();
                return backend.plannersOf("11").get(0).get("id").equals(serverId);
            }
        });
        Map<String, String> sent = backend.plannersOf("11").get(0);
        assertEquals("101", sent.get("memberID"));
        assertEquals("6", sent.get("moduleID"));
        assertEquals("Support 1", sent.get("plannerName"));
        // The first upload carries status "2", and the completion below changes it to "3".
        assertEquals("2", sent.get("plannerStatus"));

        // While it is open, the add button refuses a second one.
        TestSupport.view(support, R.id.fab).performClick();
        assertTrue(TestSupport.dialogText().contains("Please complete existing support for Ben Carter"));
        // Dismissing it stops the next pressDialogButton from acting on this dialog.
        latestDialog().dismiss();

        tapRow((RecyclerView) TestSupport.view(support, R.id.reminder_list), 0, false);
        assertEquals("Weekly budget review", text(support, R.id.edittext_support_description));
        // Ticking the checkbox asks for confirmation, and the positive press marks the row
        // complete locally before anything is uploaded.
        TestSupport.view(support, R.id.checkbox_ischecked).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        database.open();
        List<Support_PlannerDTO> planners = database.getSupportPlanners("101", SupportActivity.goalId);
        database.close();
        assertEquals(1, planners.size());
        assertEquals("1", planners.get(0).getKEY_IS_COMPLETE());
        // Completing starts SupportActivity again; the new instance is not used further.
        TestSupport.next(support, SupportActivity.class);
        // The completion reaches the server under the id the server gave.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The same server row is polled, so the completion updates it under the server's
                // id instead of adding a second planner.
                return "3".equals(backend.plannersOf("11").get(0).get("plannerStatus"));
            }
        });
    }

    @Test
    public void connectingPointsTeamAddsEditsAndMultiDeletesPeople() {
        DashboardActivity dashboard = openSupportPlanner();
        TestSupport.view(dashboard, R.id.relatvieLayout_Connectingpts).performClick();
        ConnectingTeamActivity team = TestSupport.next(dashboard, ConnectingTeamActivity.class);
        // Three people are added through the form dialog. The query returns the person added
        // second first, so the stored order is not insertion order.
        String[][] people = {{"Grace", "Hill"}, {"Adam", "Jones"}, {"Iris", "Kent"}};
        for (String[] person : people) {
            TestSupport.view(team, R.id.fab).performClick();
            Dialog form = latestDialog();
            ((EditText) form.findViewById(R.id.editText_FirstName)).setText(person[0]);
            ((EditText) form.findViewById(R.id.editText_LastName)).setText(person[1]);
            form.findViewById(R.id.textViewSave).performClick();
        }
        OperationDatabase database = new OperationDatabase(team);
        database.open();
        List<ParticipantDTO> stored = database.getSupportTeam(AppUtils.userId);
        // The count from getParticipants with 5 is kept so the check below can show that the
        // deletes leave those rows untouched.
        int myTeam = database.getParticipants(AppUtils.userId, 5).size();
        database.close();
        assertEquals(3, stored.size());
        assertEquals("Adam", stored.get(0).getFname());
        RecyclerView list = TestSupport.view(team, R.id.recycler_Participant);
        assertEquals(3, list.getAdapter().getItemCount());

        // A tap edits the person; only this list changes.
        tapRow(list, 0, false);
        // The tap opened the form filled with that row's names. Changing only the last name and
        // saving updates that person in place.
        Dialog form = latestDialog();
        assertEquals("Adam", ((EditText) form.findViewById(R.id.editText_FirstName)).getText().toString());
        ((EditText) form.findViewById(R.id.editText_LastName)).setText("Jonas");
        form.findViewById(R.id.textViewSave).performClick();

        // Long press starts the selection, a tap adds a row, delete asks and removes both.
        tapRow(list, 0, true);
        // With row 0 selected by the long press, a tap on row 2 adds it. Rows 0 and 2 are deleted,
        // and only the middle person is left.
        tapRow(list, 2, false);
        TestSupport.view(team, R.id.action_del_item).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        database.open();
        stored = database.getSupportTeam(AppUtils.userId);
        assertEquals(myTeam, database.getParticipants(AppUtils.userId, 5).size());
        database.close();
        assertEquals(1, stored.size());
        assertEquals("Grace Hill", stored.get(0).getFname() + " " + stored.get(0).getLname());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void supportAtConnectingPointsAddsAndCompletesSupportThenCompletesTheModule() throws Exception {
        DashboardActivity dashboard = openSupportPlanner();
        OperationDatabase database = new OperationDatabase(dashboard);
        database.open();
        // One support team member is stored straight in the database; its generated participant id
        // links the support entries read back at the end.
        database.insertSupportTeam("Grace", "Hill", AppUtils.userId);
        String graceId = database.getSupportTeam(AppUtils.userId).get(0).getParticipantID();
        database.close();
        // The module's knowledge test is done.
        dashboard.getSharedPreferences("Wilson", 0).edit()
                .putString("moduleComplete6", "{\"moduleAssessment6\":2}").commit();

        // This tile lists the support team, and tapping its only person opens that person's
        // connecting support list.
        TestSupport.view(dashboard, R.id.relatvieLayout_SupportConnectingpts).performClick();
        assertTrue(shown(dashboard) instanceof ConnectingTeamListFragment);
        RecyclerView people = TestSupport.view(dashboard, R.id.recycler_Participant);
        tapRow(people, 0, false);
        ConnectingSupportActivity support = TestSupport.next(dashboard, ConnectingSupportActivity.class);
        assertEquals("Grace Hill : Support Connecting List", text(support, R.id.textViewHeader));

        TestSupport.view(support, R.id.fab).performClick();
        TestSupport.idle();
        pickFollowUp(support);
        // These are the three text fields of a connecting support entry; the first one is read
        // back from the database at the end.
        type(support, R.id.edittext_understand, "Her team's deadlines");
        type(support, R.id.edittext_align, "Share the plan");
        type(support, R.id.edittext_act, "Meet on Mondays");
        TestSupport.view(support, R.id.textview_next).performClick();
        support = nextAfterSave(support, ConnectingSupportActivity.class);

        tapRow((RecyclerView) TestSupport.view(support, R.id.reminder_list), 0, false);
        assertEquals("Share the plan", text(support, R.id.edittext_align));
        // Saved again, it keeps its one reminder.
        TestSupport.view(support, R.id.textview_next).performClick();
        // Saving an existing entry cancels its old reminder and creates a new one, so the provider
        // still holds only one reminder.
        assertEquals("CANCEL CREATE", ReminderTest.runAlarmService());
        support = TestSupport.next(support, ConnectingSupportActivity.class);
        assertEquals(1, TestSupport.reminderCount());
        tapRow((RecyclerView) TestSupport.view(support, R.id.reminder_list), 0, false);
        TestSupport.view(support, R.id.checkbox_ischecked).performClick();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestSupport.next(support, ConnectingSupportActivity.class);
        database.open();
        List<Support_ConnectingPlannerDTO> stored = database.getSupportConnectings(graceId);
        // After the entry is completed, the ratio query returns "1/0" for this person.
        assertEquals("1/0", database.getSupportConnectingRatio(graceId, "1", "0"));
        database.close();
        assertEquals("Her team's deadlines", stored.get(0).getKEY_SUPPORT_UNDERSTAND());

        // Back on the list: Next reports module 6 complete and moves on to the feedback screen.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming brings the dashboard back to the foreground, as returning from
        // the other activities would, and the team list must still be the fragment it shows.
        instrumentation.callActivityOnPause(dashboard);
        instrumentation.callActivityOnResume(dashboard);
        assertTrue(shown(dashboard) instanceof ConnectingTeamListFragment);
        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(backend.moduleStatus().get("11:6"));
            }
        });
        assertTrue(shown(dashboard) instanceof FeedbackFragment);
    }
}
