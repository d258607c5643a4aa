/*
 * Tests the team screen opened from the dashboard drawer. Its member list is read from the app's
 * PARTICIPANT table, and its changes are sent to the backend stub. Helpers lay the recycler view
 * out on a fixed screen so its rows are bound, read the shown names in order, and fill the add or
 * edit dialog. Tests add a member offline and online, edit a tapped member, and delete members
 * after a long-press multi-select. Pull-to-refresh is triggered by calling the layout's private
 * listener through reflection. Server state is checked through the stub's team list for user 11.
 */
package com.evvinex.wilson.elearning.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.views.activities.MyTeamActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My team, opened from the dashboard's drawer: list, add, edit and delete members. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    /**
     * A new stub per test, holding user 11's team, which member and the delete test read back.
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
     * Each call signs in afresh and opens drawer position 2.
     */
    private static MyTeamActivity openTeam() {
        return TestSupport.fromDrawer(TestSupport.signIn(), 2, MyTeamActivity.class);
    }

    /**
     * Idling first lets pending adapter updates land. The list is then measured and laid out so
     * its child views match the current data.
     */
    private static RecyclerView laidOut(MyTeamActivity team) {
        TestSupport.idle();
        return TestSupport.laidOut((RecyclerView) TestSupport.view(team, R.id.recycler_Participant));
    }

    /**
     * Each bound row's name is added, followed by a bar, so two rows give "A|B|". An empty list
     * gives an empty string, which the delete test waits for.
     */
    private static String shownNames(MyTeamActivity team) {
        RecyclerView list = laidOut(team);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.textView_UserName)).getText()).append('|');
        }
        return shown.toString();
    }

    /**
     * Only rows inside the 1920-pixel layout get view holders; findViewHolderForAdapterPosition
     * returns null for any other position.
     */
    private static View row(MyTeamActivity team, int position) {
        return laidOut(team).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes the newest dialog, so the add or edit form must be the last dialog opened.
     */
    private static Dialog fillForm(String first, String last) {
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.editText_FirstName)).setText(first);
        ((EditText) form.findViewById(R.id.editText_LastName)).setText(last);
        return form;
    }

    /**
     * Returns the first row of user 11's team in the stub whose firstName matches, or null if none
     * does.
     */
    private static Map<String, String> member(BackendStub backend, String first) {
        for (Map<String, String> row : backend.teamOf("11")) {
            if (row.get("firstName").equals(first)) {
                return row;
            }
        }
        return null;
    }

    // List: the team from PARTICIPANT, no alert; pull-to-refresh reads the table again.
    @Test
    public void listShowsTheTeamAndPullToRefreshRereadsIt() throws Exception {
        MyTeamActivity team = openTeam();
        // The team starts with two members, and the empty-team alert is hidden.
        assertEquals("Ben Carter|Chloe Dunn|", shownNames(team));
        assertEquals(View.GONE, TestSupport.view(team, R.id.textview_Alert).getVisibility());

        OperationDatabase database = new OperationDatabase(team);
        database.open();
        // Inserted straight into the local table with id 150, without going through the server, so
        // only a re-read of the table can show it.
        database.insertParticipant("Alan", "Bell", "11", "150");
        database.close();
        SwipeRefreshLayout refresh = TestSupport.view(team, R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in a private field. Calling it directly stands in
        // for a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The spinner is already off when onRefresh returns.
        assertFalse(refresh.isRefreshing());
        // The new row is listed first, ahead of the two older members.
        assertEquals("Alan Bell|Ben Carter|Chloe Dunn|", shownNames(team));
    }

    // Add: offline the connectivity message shows and the form keeps the names; online insertTeam, stored and listed.
    @Test
    public void addedMemberIsSentStoredAndListedAndOfflineKeepsTheForm() {
        MyTeamActivity team = openTeam();
        TestSupport.view(team, R.id.fab_AddTeam).performClick();
        Dialog form = fillForm("Dan", "Ellis");
        ConnectivityManager connectivity = (ConnectivityManager) team.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline attempt.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network info, the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        form.findViewById(R.id.textViewSave).performClick();
        TestSupport.awaitDialog(team.getString(R.string.network_connectivity));
        // After the connectivity message the form is still open and keeps the typed names.
        assertTrue(form.isShowing());
        assertEquals("Dan", ((EditText) form.findViewById(R.id.editText_FirstName)).getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        form.findViewById(R.id.textViewSave).performClick();
        TestSupport.awaitDialog("Participant added successfully.");
        // The stub stored the last name sent along with the new first name.
        assertEquals("Ellis", member(backend, "Dan").get("lastName"));
        assertEquals("Ben Carter|Chloe Dunn|Dan Ellis|", shownNames(team));
    }

    // Edit: a tapped member opens the filled-in form; updateTeam keeps the id and the list shows the new name.
    @Test
    public void tappedMemberIsEditedOnTheServerAndInTheList() {
        MyTeamActivity team = openTeam();
        // Tapping the first row opens the form already filled with that member's names.
        row(team, 0).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("Ben", ((EditText) form.findViewById(R.id.editText_FirstName)).getText().toString());
        assertEquals("Carter", ((EditText) form.findViewById(R.id.editText_LastName)).getText().toString());

        fillForm("Benjamin", "Carter").findViewById(R.id.textViewSave).performClick();
        TestSupport.awaitDialog("Team updated successfully");
        // 101 is the first member's id in the stub, so the update kept it instead of adding a new
        // member.
        assertEquals("101", member(backend, "Benjamin").get("id"));
        assertEquals("Benjamin Carter|Chloe Dunn|", shownNames(team));
    }

    // Delete: long press starts multi-select, the action mode's delete (confirmed) removes all chosen; the alert shows.
    @Test
    public void longPressSelectsMembersAndTheActionModeDeletesThem() {
        MyTeamActivity team = openTeam();
        // The long press must be handled, which starts selection mode. The plain tap that follows
        // on the second row then adds it to the selection instead of opening the edit form.
        assertTrue(row(team, 0).performLongClick());
        row(team, 1).performClick();
        TestSupport.idle();
        // The delete action is an ActionMenuItemView in the action mode bar inside the window's
        // decor view, found by its item id.
        deleteItem(team.getWindow().getDecorView()).performClick();
        TestSupport.pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Waits until both the stub's team for user 11 and the shown list are empty.
        TestSupport.waitUntil(() -> backend.teamOf("11").isEmpty() && shownNames(team).isEmpty());
        // With no members left, the empty-team alert is visible.
        assertEquals(View.VISIBLE, TestSupport.view(team, R.id.textview_Alert).getVisibility());
    }

    /**
     * Searches depth first and returns the first delete item view found, or null if the tree has
     * none.
     */
    private static View deleteItem(View view) {
        if (view instanceof ActionMenuItemView
                && ((ActionMenuItemView) view).getItemData().getItemId() == R.id.action_del_item) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = deleteItem(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
