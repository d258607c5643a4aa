/*
 * Static steps shared by the planner tests. They cover navigation from the module menu to a
 * member's goal list, clicks and row taps that idle the main looper around them, RecyclerView
 * layout so rows can be reached, and seeding goal rows straight into OperationDatabase. The
 * participant ids are fixed strings; BEN is compared against the memberID the backend receives.
 */
package com.evvinex.wilson.elearning.goals;

import static com.evvinex.wilson.elearning.TestSupport.idle;
import static com.evvinex.wilson.elearning.TestSupport.pressDialogButton;
import static com.evvinex.wilson.elearning.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.GoalPlannerListActivity;
import com.evvinex.wilson.elearning.views.fragments.GoalPlanner_ParticipantFragment;

/** Steps the planner tests share: module menu → planner tile → team member → goal list. */
final class PlannerSteps {
    /**
     * Participant id used when seeding goals and expected as memberID in sent planners.
     */
    static final String BEN = "101";
    static final String CHLOE = "102";

    private PlannerSteps() {
    }

    /** Clicks a view; idling first lets Butter Knife's click debouncing switch on again. */
    static void click(Activity activity, int id) {
        // Idling after the click as well lets the started screen or dialog settle before the
        // caller looks at it.
        idle();
        TestSupport.view(activity, id).performClick();
        idle();
    }

    /** Module menu → module n → its planner tile. */
    static GoalPlanner_ParticipantFragment teamList(DashboardActivity dashboard, int module) {
        // The cast holds only where openPlanner returns the team list fragment, as it does for
        // module 3 in these tests.
        return (GoalPlanner_ParticipantFragment) TestSupport.openPlanner(dashboard, module);
    }

    /**
     * Returns the RecyclerView after a forced measure and layout, so its visible rows have view
     * holders. Tests read rows through findViewHolderForAdapterPosition, which returns null for
     * rows never laid out.
     */
    static RecyclerView list(Activity activity, int id) {
        idle();
        RecyclerView list = TestSupport.view(activity, id);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the list measures as it likes before
        // the fixed layout.
        list.measure(0, 0);
        // The 1080 by 4000 box is tall enough to lay out the rows the tests reach.
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static void tapRow(Activity activity, int listId, int position) {
        // Throws a NullPointerException if the position lies outside the laid-out rows.
        list(activity, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Team list of module n → Ben's goal list. */
    static GoalPlannerListActivity bensGoals(DashboardActivity dashboard, int module) {
        teamList(dashboard, module);
        // Row 0 of the team list is taken as BEN's entry.
        tapRow(dashboard, R.id.recycler_Participant, 0);
        return TestSupport.next(dashboard, GoalPlannerListActivity.class);
    }

    /** Picks the dialogue date and time through the app's date and time pickers. */
    static void pickDialogueDate(Activity activity) {
        click(activity, R.id.textview_Dialogdate);
        // Two positive presses: the first closes the date picker and the second the time picker
        // that follows it.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** A goal of a team member as the goal planner stores it; complete "1" or "0". */
    static void storeGoal(Activity activity, String participant, String complete) {
        Goal_PlannerDTO goal = new Goal_PlannerDTO();
        goal.setKEY_PARTICIPANTID(participant);
        goal.setKEY_MODULEID("3");
        // Uses the signed-in user's id, so this must run after signing in.
        goal.setKEY_USERID(AppUtils.userId);
        goal.setKEY_PLANNER_TITLE("Goal 1");
        goal.setKEY_NOTES("Lead the weekly review");
        goal.setKEY_GOAL_REALISTIC("Realistic answer");
        goal.setKEY_GOAL_UNDERSTABLE("Understandable answer");
        goal.setKEY_GOAL_MEANINGFUL("Meaningful answer");
        goal.setKEY_GOAL_BEHAVIORAL("Behavioral answer");
        goal.setKEY_GOAL_ALIGNED("Aligned answer");
        // Dated today, so the seeded goal carries the current date.
        goal.setKEY_DATE(AppUtils.currentDate());
        goal.setKEY_IS_COMPLETE(complete);
        OperationDatabase database = new OperationDatabase(activity);
        database.open();
        // Writes the row at once, before any goal list is opened from it.
        database.insertGoalPlanner(goal, true);
        database.close();
    }

    static void assertHeader(Activity activity, String expected) {
        // Compares the dashboard-style header text exactly, including the member name prefix.
        assertEquals(expected, text(activity, R.id.textViewHeader));
    }
}
