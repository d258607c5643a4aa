/*
 * Robolectric tests of module 2's direction screens against a stub backend. They cover the vision
 * form, the dialogue planner, its reminder follow-ups, and the completion check behind Next. The
 * backend records the planners sent for user "11" and the module statuses keyed "user:module", and
 * the tests poll these until the app's background sends arrive. The click and tapRow helpers idle
 * the main looper after each click so that posted work runs before the next assertion. The
 * planners helper reads member 101's planners back from the database, and nextAfter waits for a
 * condition and then moves on to the next activity.
 */
package com.evvinex.wilson.elearning.planners;

import static com.evvinex.wilson.elearning.TestSupport.pressDialogButton;
import static com.evvinex.wilson.elearning.TestSupport.shown;
import static com.evvinex.wilson.elearning.TestSupport.text;
import static com.evvinex.wilson.elearning.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.Dialogue_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.ReminderContract;
import com.evvinex.wilson.elearning.views.activities.AddDialougePlannerActivity;
import com.evvinex.wilson.elearning.views.activities.CreateOrEditAlertActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.DirectionPlannerListActivity;
import com.evvinex.wilson.elearning.views.fragments.DirectionAddFollowupFragment;
import com.evvinex.wilson.elearning.views.fragments.DirectionPlannerAddInfoFragment;
import com.evvinex.wilson.elearning.views.fragments.DirectionPlannerViewFragment;
import com.evvinex.wilson.elearning.views.fragments.DirectionPlanner_ParticipantFragment;
import com.evvinex.wilson.elearning.views.fragments.DirectionVisionFragment;
import com.evvinex.wilson.elearning.views.fragments.FeedbackFragment;
import com.evvinex.wilson.elearning.views.fragments.PlannerDirectionFragment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Our direction (team vision) and the direction dialogue planner of module 2. */
@RunWith(RobolectricTestRunner.class)
public class DirectionPlannerTest {
    /**
     * Stub server started before each test and shut down after it; the tests read the planners and
     * module statuses it received.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Clicks the view and then idles so that anything the click posted, such as fragment changes
     * or dialogs, has run before the caller asserts.
     */
    static void click(Activity activity, int id) {
        TestSupport.view(activity, id).performClick();
        TestSupport.idle();
    }

    /** Waits until the condition holds, then starts the activity that {@code from} asked for. */
    static <T extends Activity> T nextAfter(Activity from, Class<T> expected, Callable<Boolean> condition) {
        TestSupport.waitUntil(condition);
        return TestSupport.next(from, expected);
    }

    /**
     * The row index is a position among the RecyclerView's attached children, so the row must
     * already be laid out.
     */
    static void tapRow(Activity activity, int listId, int row) {
        RecyclerView list = TestSupport.view(activity, listId);
        list.getChildAt(row).performClick();
        TestSupport.idle();
    }

    /** Sets the reminder's date and time through the editor's pickers (its settings rows 0 and 1). */
    static void pickReminderTime(Activity alert, int year, int month, int day, int hour, int minute) {
        // Row 0 opens the date picker and row 1 the time picker; each picker is set on the latest
        // dialog and confirmed with its positive button. DatePickerDialog months are zero-based,
        // so a month of 4 means May.
        ListView settings = TestSupport.view(alert, R.id.alert_settings);
        settings.performItemClick(null, 0, 0);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        settings.performItemClick(null, 1, 1);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Opens module 2's planner tile through TestSupport and casts the result to the direction menu
     * fragment.
     */
    static PlannerDirectionFragment openDirection(DashboardActivity dashboard) {
        return (PlannerDirectionFragment) TestSupport.openPlanner(dashboard, 2);
    }

    @Test
    public void visionIsCheckedSavedAndShownAgain() {
        DashboardActivity dashboard = TestSupport.signIn();
        openDirection(dashboard);
        click(dashboard, R.id.relatvieLayout_Our_Direction);
        assertTrue(shown(dashboard) instanceof DirectionVisionFragment);

        // Saving with the vision empty shows a warning dialog, which is dismissed so the form can
        // be filled in.
        click(dashboard, R.id.textview_save);
        assertTrue(TestSupport.dialogText().contains("Please enter our vision."));
        ShadowDialog.getLatestDialog().dismiss();

        type(dashboard, R.id.edittext_our_vision, "Best service in town");
        type(dashboard, R.id.edittext_our_values, "Trust");
        type(dashboard, R.id.edittext_our_strategies, "Listen first");
        click(dashboard, R.id.textview_save);
        assertTrue(shown(dashboard) instanceof PlannerDirectionFragment);

        // Reopening the vision screen shows the three saved values.
        click(dashboard, R.id.relatvieLayout_Our_Direction);
        assertEquals("Best service in town", text(dashboard, R.id.edittext_our_vision));
        assertEquals("Trust", text(dashboard, R.id.edittext_our_values));
        assertEquals("Listen first", text(dashboard, R.id.edittext_our_strategies));
    }

    @Test
    public void dialoguePlannerIsAddedSentCompletedAndViewed() {
        DashboardActivity dashboard = TestSupport.signIn();
        openDirection(dashboard);
        click(dashboard, R.id.relatvieLayout_Direction_Planner);
        assertTrue(shown(dashboard) instanceof DirectionPlanner_ParticipantFragment);
        // Both team members from the backend are listed.
        assertEquals(2, QuadrantPlannerTest.count(dashboard, R.id.recycler_Participant));

        // Ben Carter's planners: none yet; the add button starts a new one.
        tapRow(dashboard, R.id.recycler_Participant, 0);
        DirectionPlannerListActivity list = TestSupport.next(dashboard, DirectionPlannerListActivity.class);
        assertEquals("Ben Carter: Direction Planner List", text(list, R.id.textViewHeader));
        click(list, R.id.fab);
        AddDialougePlannerActivity add = TestSupport.next(list, AddDialougePlannerActivity.class);
        assertTrue(shown(add) instanceof DirectionPlannerAddInfoFragment);
        // Next with the first step empty is refused with a dialog before the follow-up step is
        // shown.
        click(add, R.id.textview_next);
        assertTrue(TestSupport.dialogText().contains("Please enter what you understand."));
        ShadowDialog.getLatestDialog().dismiss();
        type(add, R.id.edittext_understand, "Sales fell");
        type(add, R.id.edittext_align, "Link to team goal");
        type(add, R.id.edittext_act, "Weekly review");
        click(add, R.id.textview_next);
        assertTrue(shown(add) instanceof DirectionAddFollowupFragment);

        // Save stores the planner and sends it to the backend, which returns its id.
        click(add, R.id.textview_save);
        list = nextAfter(add, DirectionPlannerListActivity.class, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The local row keeps the text "null" as its server id until the backend's reply
                // is stored, so the wait covers both the send and the write-back.
                return !backend.plannersOf("11").isEmpty() && !"null".equals(planners(dashboard).get(0).getKEY_SERVERID());
            }
        });
        Map<String, String> sent = backend.plannersOf("11").get(0);
        assertEquals("Dialogue 1", sent.get("plannerName"));
        assertEquals("101", sent.get("memberID"));
        assertEquals("2", sent.get("moduleID"));
        // The id the backend assigned is the one stored in the local row.
        assertEquals(sent.get("id"), planners(dashboard).get(0).getKEY_SERVERID());

        // Reopened: the answers are there; a follow-up saved in the reminder editor comes back listed.
        tapRow(list, R.id.reminder_list, 0);
        assertEquals("Sales fell", text(list, R.id.edittext_understand));
        click(list, R.id.textview_next);
        click(list, R.id.addReminder);
        CreateOrEditAlertActivity alert = TestSupport.next(list, CreateOrEditAlertActivity.class);
        // The reminder editor receives the planner through the "DirectionPlanner" extra, carrying
        // the same local planner id as the stored row.
        String plannerId = planners(dashboard).get(0).getKEY_DIRECTION_PLANNER_ID();
        Dialogue_PlannerDTO planner = (Dialogue_PlannerDTO) alert.getIntent().getSerializableExtra("DirectionPlanner");
        assertEquals(plannerId, planner.getKEY_DIRECTION_PLANNER_ID());
        type(alert, R.id.alert_title, "Dialogue review");
        // Month 4 is May because DatePickerDialog months are zero-based, and 9:30 is shown as
        // "09:30 AM"; the row asserted below reads 20/05/2040 09:30 AM.
        pickReminderTime(alert, 2040, 4, 20, 9, 30);
        click(alert, R.id.textViewSave);
        assertTrue(alert.isFinishing());
        // Saving starts a service with action CREATE, and the service's "_id" extra must match the
        // reminder row stored below.
        Intent alarm = shadowOf(alert).getNextStartedService();
        assertEquals("CREATE", alarm.getAction());
        // laidOut makes the list lay out its rows so that getChildAt(0) returns the follow-up row.
        RecyclerView followUps = TestSupport.laidOut(TestSupport.<RecyclerView>view(list, R.id.reminder_list));
        assertEquals(1, followUps.getAdapter().getItemCount());
        View row = followUps.getChildAt(0);
        assertEquals("Title : Dialogue review", ((TextView) row.findViewById(R.id.textview_Title)).getText().toString());
        assertEquals("Follow up time: 20/05/2040 09:30 AM", ((TextView) row.findViewById(R.id.textview_date)).getText().toString());
        // The follow-up is stored in the reminders table under the planner's id and module 2.
        Cursor stored = list.getContentResolver().query(ReminderContract.AllColumns.uri, null,
                "plannerID = ? AND moduleID = ? AND title = ?", new String[]{plannerId, "2", "Dialogue review"}, null);
        assertTrue(stored.moveToFirst());
        assertEquals(alarm.getIntExtra("_id", 0), stored.getInt(stored.getColumnIndex("_id")));
        stored.close();

        // Completing it marks it done here and on the backend.
        click(list, R.id.checkbox_ischecked);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        list = nextAfter(list, DirectionPlannerListActivity.class, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3".equals(backend.plannersOf("11").get(0).get("plannerStatus"));
            }
        });
        assertEquals("1", planners(dashboard).get(0).getKEY_DIRECTION_IS_COMPLETE());
        tapRow(list, R.id.reminder_list, 0);
        // A completed planner opens in the read-only view fragment, which still lists its single
        // follow-up.
        assertTrue(shown(list) instanceof DirectionPlannerViewFragment);
        assertEquals("Weekly review", text(list, R.id.edittext_act));
        assertEquals(1, TestSupport.<RecyclerView>view(list, R.id.reminder_list).getAdapter().getItemCount());

        // A second planner for the same member, saved again after a change, leaves the first as it was.
        list.onBackPressed();
        TestSupport.idle();
        click(list, R.id.fab);
        add = TestSupport.next(list, AddDialougePlannerActivity.class);
        type(add, R.id.edittext_understand, "Costs rose");
        type(add, R.id.edittext_align, "Link to budget");
        type(add, R.id.edittext_act, "Monthly review");
        click(add, R.id.textview_next);
        click(add, R.id.textview_save);
        list = nextAfter(add, DirectionPlannerListActivity.class, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return planners(dashboard).size() == 2;
            }
        });
        // The order of the two rows is not fixed, so the new planner is found by its understand
        // text before it is edited.
        int second = "Costs rose".equals(planners(dashboard).get(0).getKEY_DIRECTION_UNDERSTAND()) ? 0 : 1;
        tapRow(list, R.id.reminder_list, second);
        type(list, R.id.edittext_act, "Daily review");
        click(list, R.id.textview_next);
        click(list, R.id.textview_save);
        // Only the edited planner changes; the other planner keeps its "Weekly review" act.
        assertEquals("Daily review", planners(dashboard).get(second).getKEY_DIRECTION_ACT());
        assertEquals("Weekly review", planners(dashboard).get(1 - second).getKEY_DIRECTION_ACT());
    }

    /** A follow-up added before the first Save stores the planner; Save still sends it. */
    @Test
    public void aPlannerGivenAFollowUpBeforeSaveIsSent() {
        DashboardActivity dashboard = TestSupport.signIn();
        openDirection(dashboard);
        click(dashboard, R.id.relatvieLayout_Direction_Planner);
        tapRow(dashboard, R.id.recycler_Participant, 0);
        DirectionPlannerListActivity list = TestSupport.next(dashboard, DirectionPlannerListActivity.class);
        click(list, R.id.fab);
        AddDialougePlannerActivity add = TestSupport.next(list, AddDialougePlannerActivity.class);
        type(add, R.id.edittext_understand, "Sales fell");
        type(add, R.id.edittext_align, "Link to team goal");
        type(add, R.id.edittext_act, "Weekly review");
        click(add, R.id.textview_next);
        // Here the follow-up is added on the add screen before the planner has ever been saved.
        click(add, R.id.addReminder);
        CreateOrEditAlertActivity alert = TestSupport.next(add, CreateOrEditAlertActivity.class);
        type(alert, R.id.alert_title, "Dialogue review");
        pickReminderTime(alert, 2040, 4, 20, 9, 30);
        click(alert, R.id.textViewSave);
        click(add, R.id.textview_save);
        nextAfter(add, DirectionPlannerListActivity.class, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !backend.plannersOf("11").isEmpty() && !"null".equals(planners(dashboard).get(0).getKEY_SERVERID());
            }
        });
        // One row proves that the later Save reused the stored planner instead of inserting a
        // second one.
        assertEquals(1, planners(dashboard).size());
    }

    /** Next: a member without a completed planner asks first; all done plus the test completes the module. */
    @Test
    public void nextCompletesTheModuleOnlyWhenEveryMemberHasAPlanner() {
        DashboardActivity dashboard = TestSupport.signIn();
        // Puts a moduleAssessment2 value of 2 under moduleComplete2 before the planner screen is
        // opened.
        dashboard.getSharedPreferences("Wilson", 0).edit().putString("moduleComplete2", "{\"moduleAssessment2\":2}").commit();
        OperationDatabase database = new OperationDatabase(dashboard);
        database.open();
        // Only member 101 has a completed planner at first, so Next must show the pending dialog
        // and leave the module open.
        database.insertDialoguePlanner(donePlanner("101"), false);
        database.close();
        openDirection(dashboard);
        click(dashboard, R.id.relatvieLayout_Direction_Planner);
        click(dashboard, R.id.textViewNext);
        assertTrue(TestSupport.dialogText().contains("Pending : Planner for one or more team members is incomplete"));
        ShadowDialog.getLatestDialog().dismiss();

        database.open();
        database.insertDialoguePlanner(donePlanner("102"), false);
        database.close();
        // Going back and reopening the planner list makes the screen read the rows again and see
        // the newly stored planner for member 102.
        click(dashboard, R.id.textViewBack);
        click(dashboard, R.id.relatvieLayout_Direction_Planner);
        click(dashboard, R.id.textViewNext);
        // Completion is sent to the backend in the background, so the test polls until the "11:2"
        // status reads "1" before checking the screen.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(backend.moduleStatus().get("11:2"));
            }
        });
        assertTrue(shown(dashboard) instanceof FeedbackFragment);
        assertEquals("completed", dashboard.getSharedPreferences("Wilson", 0).getString("ModuleDirection", null));
    }

    /**
     * Builds a planner that holds only a participant, a complete flag of "1" and a title, which is
     * enough for the completion check.
     */
    static Dialogue_PlannerDTO donePlanner(String participantId) {
        Dialogue_PlannerDTO planner = new Dialogue_PlannerDTO();
        planner.setKEY_PARTICIPANTID(participantId);
        planner.setKEY_DIRECTION_IS_COMPLETE("1");
        planner.setKEY_PLANNER_TITLE("Dialogue 1");
        return planner;
    }

    /**
     * Opens its own database connection for each read and closes it again; member 101's planners
     * must never come back null.
     */
    static List<Dialogue_PlannerDTO> planners(Activity activity) {
        OperationDatabase database = new OperationDatabase(activity);
        database.open();
        List<Dialogue_PlannerDTO> rows = database.getDialoguePlanners("101");
        database.close();
        assertNotNull(rows);
        return rows;
    }
}
