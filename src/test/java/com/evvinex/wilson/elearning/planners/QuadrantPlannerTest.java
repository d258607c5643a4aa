/*
 * Robolectric tests of module 1's planner, where team members are dragged into four quadrant areas
 * or back to the unplaced pool. The tests build drag events with DragEventBuilder and hand them
 * straight to each view's drag listener, which is read by reflection. Placements are checked in
 * the database under user "11": quadrant codes 1 to 4 match the areas HL, HH, LL and LH, and code
 * 0 holds unplaced members. The tests also check the list adapters, the drop-back area's
 * visibility, and what Next records locally and on the stub backend. setUp starts the backend and
 * calls TestSupport.clipsPlayFor(100) before each test.
 */
package com.evvinex.wilson.elearning.planners;

import static com.evvinex.wilson.elearning.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;

import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.views.activities.DashboardActivity;
import com.evvinex.wilson.elearning.views.activities.Planner1Activity;
import com.evvinex.wilson.elearning.views.fragments.FeedbackFragment;
import com.evvinex.wilson.elearning.views.fragments.Planner1Fragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.util.ReflectionHelpers;

/** Team members dragged into the performance / fulfilment quadrants. */
@RunWith(RobolectricTestRunner.class)
public class QuadrantPlannerTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.clipsPlayFor(100);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** A drag event as the system hands it to a drop target; the clip is labelled with the member id. */
    static boolean drag(View target, int action, String participantId) {
        DragEventBuilder builder = DragEventBuilder.newBuilder().setAction(action);
        if (participantId != null) {
            ClipData clip = ClipData.newPlainText(participantId, "name");
            builder.setClipData(clip).setClipDescription(clip.getDescription());
        }
        // Reads the listener stored by setOnDragListener from the view's private fields and calls
        // it directly, so the result is the listener's own return value.
        Object listeners = ReflectionHelpers.getField(target, "mListenerInfo");
        View.OnDragListener listener = ReflectionHelpers.getField(listeners, "mOnDragListener");
        boolean handled = listener.onDrag(target, builder.build());
        TestSupport.idle();
        return handled;
    }

    /**
     * Counts the adapter's items, not the rows laid out on screen.
     */
    static int count(android.app.Activity activity, int recyclerId) {
        RecyclerView list = TestSupport.view(activity, recyclerId);
        return list.getAdapter().getItemCount();
    }

    /**
     * Returns the members of user "11" stored with the given quadrant code, where 0 means
     * unplaced.
     */
    static ArrayList<ParticipantDTO> quadrant(android.app.Activity activity, int quadrant) {
        OperationDatabase database = new OperationDatabase(activity);
        database.open();
        ArrayList<ParticipantDTO> rows = database.getParticipants("11", quadrant);
        database.close();
        return rows;
    }

    @Test
    public void membersDroppedInQuadrantsAreStoredAndCompleteTheModule() {
        DashboardActivity dashboard = TestSupport.signIn();
        assertTrue(TestSupport.openPlanner(dashboard, 1) instanceof Planner1Fragment);
        assertEquals(2, count(dashboard, R.id.recycler_Participant));

        // A long press on a card picks the member up (and hides the drop-back area).
        RecyclerView cards = TestSupport.view(dashboard, R.id.recycler_Participant);
        // A long press on a card in the unplaced list hides the drop-back area.
        cards.getChildAt(0).performLongClick();
        assertEquals(View.GONE, dashboard.findViewById(R.id.linearLayoutDelete).getVisibility());

        // HH stores quadrant code 2 and LH stores code 4, as the database checks below confirm.
        assertTrue(drag(dashboard.findViewById(R.id.relatvieLayoutHH), DragEvent.ACTION_DROP, "101"));
        assertTrue(drag(dashboard.findViewById(R.id.relatvieLayoutLH), DragEvent.ACTION_DROP, "102"));
        assertEquals("101", quadrant(dashboard, 2).get(0).getParticipantID());
        assertEquals("102", quadrant(dashboard, 4).get(0).getParticipantID());
        assertEquals(0, count(dashboard, R.id.recycler_Participant));
        assertEquals(1, count(dashboard, R.id.recycler_viewHH));
        assertEquals(1, count(dashboard, R.id.recycler_viewLH));
        // The alert view becomes visible once no member is left unplaced.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.textview_Alert).getVisibility());

        // Everyone placed: Next records the module as complete and goes on to the feedback.
        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(backend.moduleStatus().get("11:1"));
            }
        });
        assertTrue(shown(dashboard) instanceof FeedbackFragment);
        assertEquals("completed", dashboard.getSharedPreferences("Wilson", 0).getString("ModuleFullFillment", null));
        // The backend must have received at least one first response that marks module 1, section
        // 2; the |= keeps the flag set once any row matches.
        boolean marker = false;
        for (Map<String, String> row : backend.firstResponses()) {
            marker |= "1".equals(row.get("currentModuleID")) && "2".equals(row.get("currentSectionID"));
        }
        assertTrue(marker);
    }

    /** Quadrant codes per area, the drop-back area, and Next with members left unplaced. */
    @Test
    public void quadrantRules() {
        DashboardActivity dashboard = TestSupport.signIn();
        TestSupport.openPlanner(dashboard, 1);
        // The areas are ordered so that areas[q - 1] stores quadrant code q: HL is 1, HH is 2, LL
        // is 3 and LH is 4.
        int[] areas = {R.id.relatvieLayoutHL, R.id.relatvieLayoutHH, R.id.relatvieLayoutLL, R.id.relatvieLayoutLH};
        for (int q = 1; q <= 4; q++) {
            // The same member 101 is moved each time, so each quadrant holds exactly one member
            // after its drop while 102 stays in code 0.
            drag(dashboard.findViewById(areas[q - 1]), DragEvent.ACTION_DROP, "101");
            assertEquals(1, quadrant(dashboard, q).size());
            assertEquals(1, quadrant(dashboard, 0).size());
        }

        // A long press on a member in a quadrant shows the drop-back area; dropping there unplaces it.
        RecyclerView lowHigh = TestSupport.view(dashboard, R.id.recycler_viewLH);
        // After the loop member 101 is in LH, and a long press there shows the drop-back area.
        lowHigh.getChildAt(0).performLongClick();
        View delete = dashboard.findViewById(R.id.linearLayoutDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Dropping member 101 on the drop-back area stores it as code 0 again, so both members are
        // unplaced.
        drag(delete, DragEvent.ACTION_DROP, "101");
        assertEquals(2, quadrant(dashboard, 0).size());
        // A drag-ended event on any area, even one without a clip, hides the drop-back area again.
        drag(dashboard.findViewById(R.id.relatvieLayoutLL), DragEvent.ACTION_DRAG_ENDED, null);
        assertEquals(View.GONE, delete.getVisibility());

        // With members unplaced, Next asks first and records nothing.
        TestSupport.view(dashboard, R.id.textViewNext).performClick();
        assertTrue(TestSupport.dialogText().contains("Pending : Assigning"));
        assertEquals(null, dashboard.getSharedPreferences("Wilson", 0).getString("ModuleFullFillment", null));
        assertTrue(backend.moduleStatus().isEmpty());
    }

    @Test
    public void teamPlannerFromTheDrawerMovesMembersAndTakesThemOutAgain() {
        DashboardActivity dashboard = TestSupport.signIn();
        // Drawer item 3 opens the same planner as its own activity, and the checks that follow are
        // the same as on the dashboard.
        Planner1Activity planner = TestSupport.fromDrawer(dashboard, 3, Planner1Activity.class);
        shown(planner);
        assertEquals(2, count(planner, R.id.recycler_Participant));

        drag(planner.findViewById(R.id.relatvieLayoutHL), DragEvent.ACTION_DROP, "102");
        assertEquals("102", quadrant(planner, 1).get(0).getParticipantID());
        assertEquals(1, count(planner, R.id.recycler_viewHL));

        RecyclerView highLow = TestSupport.view(planner, R.id.recycler_viewHL);
        highLow.getChildAt(0).performLongClick();
        View delete = planner.findViewById(R.id.linearLayoutDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Dropping the member back empties quadrant 1 and returns both members to the card list.
        drag(delete, DragEvent.ACTION_DROP, "102");
        assertEquals(0, quadrant(planner, 1).size());
        assertEquals(2, count(planner, R.id.recycler_Participant));
        drag(planner.findViewById(R.id.relatvieLayoutLL), DragEvent.ACTION_DRAG_ENDED, null);
        assertEquals(View.GONE, delete.getVisibility());
    }
}
