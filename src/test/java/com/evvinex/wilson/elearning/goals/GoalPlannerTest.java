package com.evvinex.wilson.elearning.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.Adapter.GoalAddInfoAdapter;
import com.evvinex.wilson.elearning.views.a.GoalAddInfoTouchCallback;
import com.evvinex.wilson.elearning.views.activities.AddGoalPlannerActivity;
import com.evvinex.wilson.elearning.views.activities.CreateOrEditAlertActivity;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.GoalPlannerListActivity;
import com.evvinex.wilson.elearning.views.fragments.GoalAddFollowUpFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalAddInfoFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalListingFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalPlanner_ParticipantFragment;
import com.evvinex.wilson.elearning.views.fragments.GoalViewFragment;
import com.evvinex.wilson.elearning.views.fragments.ModuleLevelFragment;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 11: the module 3 goal (RUMBA) planner. */
@RunWith(RobolectricTestRunner.class)
public class GoalPlannerTest {
    static final String BEN = "101";
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Retrofit hands its answers to the main thread only on Android (java.vm.name Dalvik).
        System.setProperty("java.vm.name", "Dalvik");
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Lets Butter Knife's click debouncing switch itself on again for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    static Fragment shown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Module menu → module n → its planner tile: the team list of GoalPlanner_ParticipantFragment. */
    static GoalPlanner_ParticipantFragment teamList(DashboardActivity dashboard, int module) {
        if (!(shown(dashboard) instanceof ModuleLevelFragment)) {
            DashboardActivity.floatingActionButton.performClick();
        }
        int[] buttons = {0, 0, 0, R.id.button_Module3, R.id.button_Module4, R.id.button_Module5};
        TestSupport.view(dashboard, buttons[module]).performClick();
        shown(dashboard);
        TestSupport.view(dashboard, R.id.relatvieLayoutPlanner).performClick();
        return (GoalPlanner_ParticipantFragment) shown(dashboard);
    }

    static void tapRow(Activity activity, int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = TestSupport.view(activity, listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Team list of module n → Ben's goal list. */
    static GoalPlannerListActivity bensGoals(int module) {
        DashboardActivity dashboard = TestSupport.signIn();
        teamList(dashboard, module);
        tapRow(dashboard, R.id.recycler_Participant, 0);
        return TestSupport.next(dashboard, GoalPlannerListActivity.class);
    }

    static String header(Activity activity) {
        return ((TextView) TestSupport.view(activity, R.id.textViewHeader)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) TestSupport.view(activity, id)).setText(text);
    }

    /** A goal of Ben's stored as the app stores it; "1" = complete. */
    static void storeGoal(Activity activity, String title, String complete) {
        Goal_PlannerDTO goal = new Goal_PlannerDTO();
        goal.setKEY_PARTICIPANTID(BEN);
        goal.setKEY_MODULEID("3");
        goal.setKEY_USERID(AppUtils.userRole);
        goal.setKEY_PLANNER_TITLE(title);
        goal.setKEY_NOTES("Lead the weekly review");
        goal.setKEY_DATE(AppUtils.currentDate());
        goal.setKEY_IS_COMPLETE(complete);
        OperationDatabase database = new OperationDatabase(activity);
        database.open();
        database.insertGoalPlanner(goal, true);
        database.close();
    }

    static ArrayList<Goal_PlannerDTO> goalsOf(Activity activity, String participant) {
        OperationDatabase database = new OperationDatabase(activity);
        database.open();
        ArrayList<Goal_PlannerDTO> goals = database.getGoalPlanners(participant);
        database.close();
        return goals;
    }

    /** The criteria texts of the add screen, in the order shown. */
    static ArrayList<GoalAddInfoDto> criteria(Activity activity) {
        RecyclerView list = TestSupport.view(activity, R.id.recycler_view_goal);
        return ((GoalAddInfoAdapter) list.getAdapter()).getItems();
    }

    /** Fills each criterion row's text field and the goal description. */
    static void fillGoal(Activity activity) {
        RecyclerView list = TestSupport.view(activity, R.id.recycler_view_goal);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String heading = ((TextView) row.findViewById(R.id.textview_goal_heading)).getText().toString();
            ((EditText) row.findViewById(R.id.edittext_goal_criteria)).setText(heading + " answer");
        }
        type(activity, R.id.edittext_goal_description, "Lead the weekly review");
    }

    @Test
    public void aTeamMemberOpensTheGoalListAndTheVisitIsRecorded() {
        DashboardActivity dashboard = TestSupport.signIn();
        teamList(dashboard, 3);
        assertEquals("Goal Planner", header(dashboard));
        RecyclerView members = TestSupport.view(dashboard, R.id.recycler_Participant);
        assertEquals(2, members.getAdapter().getItemCount());
        TestSupport.waitUntil(() -> {
            for (Map<String, String> row : backend.firstResponses()) {
                if ("3".equals(row.get("currentModuleID"))) {
                    return true;
                }
            }
            return false;
        });

        tapRow(dashboard, R.id.recycler_Participant, 0);
        GoalPlannerListActivity goals = TestSupport.next(dashboard, GoalPlannerListActivity.class);
        assertTrue(shown(goals) instanceof GoalListingFragment);
        assertEquals("Ben Carter: Goal Planner List", header(goals));
        assertEquals(View.VISIBLE, TestSupport.view(goals, R.id.fab).getVisibility());
    }

    @Test
    public void aNewGoalIsStoredSentAndListed() {
        GoalPlannerListActivity goals = bensGoals(3);
        TestSupport.view(goals, R.id.fab).performClick();
        AddGoalPlannerActivity add = TestSupport.next(goals, AddGoalPlannerActivity.class);
        assertTrue(shown(add) instanceof GoalAddInfoFragment);
        assertEquals(5, criteria(add).size());

        // Next without the criteria texts is refused with the app's message.
        type(add, R.id.edittext_goal_description, "Lead the weekly review");
        TestSupport.view(add, R.id.textview_next).performClick();
        assertTrue(TestSupport.dialogText().contains(add.getString(R.string.goal_add_info_validation)));
        fillGoal(add);
        TestSupport.view(add, R.id.textview_next).performClick();
        assertTrue(shown(add) instanceof GoalAddFollowUpFragment);
        assertEquals("Follow up : Goal 1", ((TextView) TestSupport.view(add, R.id.textview_follow_up)).getText().toString());

        TestSupport.view(add, R.id.textview_save).performClick();
        GoalPlannerListActivity listed = TestSupport.next(add, GoalPlannerListActivity.class);
        ArrayList<Goal_PlannerDTO> stored = goalsOf(listed, BEN);
        assertEquals(1, stored.size());
        assertEquals("Realistic answer", stored.get(0).getKEY_GOAL_REALISTIC());
        assertEquals("Aligned answer", stored.get(0).getKEY_GOAL_ALIGNED());
        assertEquals("Lead the weekly review", stored.get(0).getKEY_NOTES());
        assertEquals("0", stored.get(0).getKEY_IS_COMPLETE());
        TestSupport.waitUntil(() -> backend.plannersOf("11").size() == 1);
        Map<String, String> sent = backend.plannersOf("11").get(0);
        assertEquals("Goal 1", sent.get("plannerName"));
        assertEquals(BEN, sent.get("memberID"));
        assertEquals("3", sent.get("moduleID"));
        RecyclerView list = TestSupport.view(listed, R.id.reminder_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anOpenGoalGetsAFollowUpAndIsCompleted() {
        GoalPlannerListActivity goals = bensGoals(3);
        storeGoal(goals, "Goal 1", "0");
        goals = bensGoalsAgain(goals);
        tapRow(goals, R.id.reminder_list, 0);
        assertTrue(shown(goals) instanceof GoalAddInfoFragment);
        fillGoal(goals);
        TestSupport.view(goals, R.id.textview_next).performClick();
        assertTrue(shown(goals) instanceof GoalAddFollowUpFragment);

        TestSupport.view(goals, R.id.addReminder).performClick();
        CreateOrEditAlertActivity alert = TestSupport.next(goals, CreateOrEditAlertActivity.class);
        type(alert, R.id.alert_title, "Goal review");
        TestSupport.view(alert, R.id.textViewSave).performClick();
        assertTrue(alert.isFinishing());
        RecyclerView followUps = TestSupport.view(goals, R.id.reminder_list);
        assertEquals(1, followUps.getAdapter().getItemCount());

        TestSupport.view(goals, R.id.checkbox_ischecked).performClick();
        TestSupport.dialogText();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        GoalPlannerListActivity listed = TestSupport.next(goals, GoalPlannerListActivity.class);
        assertEquals("1", goalsOf(listed, BEN).get(0).getKEY_IS_COMPLETE());

        // A completed goal opens read-only with its criteria and follow-ups.
        tapRow(listed, R.id.reminder_list, 0);
        assertTrue(shown(listed) instanceof GoalViewFragment);
        assertEquals(5, criteria(listed).size());
        assertFalse(TestSupport.view(listed, R.id.edittext_goal_description).isFocusable());
        assertEquals(1, ((RecyclerView) TestSupport.view(listed, R.id.reminder_list)).getAdapter().getItemCount());
    }

    /** Restarts the goal list as the app does after a save. */
    static GoalPlannerListActivity bensGoalsAgain(Activity from) {
        Intent intent = new Intent(from, GoalPlannerListActivity.class);
        intent.putExtra("participantID", BEN);
        intent.putExtra("participantName", "Ben Carter");
        return Robolectric.buildActivity(GoalPlannerListActivity.class, intent).setup().get();
    }

    @Test
    public void aNewGoalIsRefusedWhileAnotherIsOpen() {
        GoalPlannerListActivity goals = bensGoals(3);
        storeGoal(goals, "Goal 1", "1");
        TestSupport.view(goals, R.id.fab).performClick();
        assertEquals("Goal 2", AppUtils.appTitle);
        assertEquals(AddGoalPlannerActivity.class.getName(),
                shadowOf(goals).getNextStartedActivity().getComponent().getClassName());

        storeGoal(goals, "Goal 2", "0");
        TestSupport.view(goals, R.id.fab).performClick();
        assertTrue(TestSupport.dialogText().contains(
                "Please complete existing goal planner for Ben Carter before you start new."));
        assertNull(shadowOf(goals).getNextStartedActivity());
    }

    @Test
    public void theCriteriaOrderIsKeptForTheNextGoal() {
        GoalPlannerListActivity goals = bensGoals(3);
        TestSupport.view(goals, R.id.fab).performClick();
        AddGoalPlannerActivity add = TestSupport.next(goals, AddGoalPlannerActivity.class);
        RecyclerView list = TestSupport.view(add, R.id.recycler_view_goal);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Drag "Realistic" (first) below "Aligned" (last), as ItemTouchHelper reports the move.
        GoalAddInfoTouchCallback drag = new GoalAddInfoTouchCallback((GoalAddInfoAdapter) list.getAdapter());
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(4));
        fillGoal(add);
        try { java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled"); f.setAccessible(true); System.out.println("DEBUG enabled=" + f.get(null)); } catch (Exception e) { throw new RuntimeException(e); }
        TestSupport.view(add, R.id.textview_next).performClick();
        System.out.println("DEBUG dialog=" + TestSupport.dialogText() + " frag=" + shown(add));
        TestSupport.view(add, R.id.textview_save).performClick();
        GoalPlannerListActivity listed = TestSupport.next(add, GoalPlannerListActivity.class);
        // The texts stay with their criteria whatever the order.
        assertEquals("Realistic answer", goalsOf(listed, BEN).get(0).getKEY_GOAL_REALISTIC());

        storeGoal(listed, "done", "1");
        completeAll(listed);
        TestSupport.view(listed, R.id.fab).performClick();
        AddGoalPlannerActivity next = TestSupport.next(listed, AddGoalPlannerActivity.class);
        ArrayList<GoalAddInfoDto> order = criteria(next);
        String[] expected = {"Understandable", "Meaningful", "Behavioral", "Aligned", "Realistic"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], order.get(i).getHeading());
            assertEquals("", order.get(i).getDescrition());
        }
    }

    static void completeAll(Activity activity) {
        OperationDatabase database = new OperationDatabase(activity);
        database.open();
        for (Goal_PlannerDTO goal : database.getGoalPlanners(BEN)) {
            database.completeGoalPlanner(goal.getKEY_GOAL_ID());
        }
        database.close();
    }
}
