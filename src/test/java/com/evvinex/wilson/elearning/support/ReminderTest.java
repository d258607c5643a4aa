/*
 * Tests the reminder feature end to end. Rows are stored through the reminder content provider,
 * the list is opened from the dashboard drawer, and the editor and multi-select delete are driven
 * by taps. The AlarmService requests the app starts are collected and run by hand, with each
 * action recorded, so a test can check exact sequences such as CANCEL CREATE and then compare the
 * alarms ShadowAlarmManager holds. The last test fires an alarm, checks the notification and the
 * moved time, and sends a boot broadcast.
 */
package com.evvinex.wilson.elearning.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.TestSupport;
import com.evvinex.wilson.elearning.backend.BackendStub;
import com.evvinex.wilson.elearning.utilities.AlarmService;
import com.evvinex.wilson.elearning.utilities.ReminderContract;
import com.evvinex.wilson.elearning.views.activities.CreateOrEditAlertActivity;
import com.evvinex.wilson.elearning.views.activities.ReminderActivity;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The reminder list, the editor, multi-select delete and the alarm chain. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * One hour in milliseconds. Reminder times are set one or more of these ahead of now, and the
     * daily step is checked as 24 of them.
     */
    private static final long HOUR = 3600000L;
    private BackendStub backend;
    /**
     * The Robolectric application, used for the content resolver and for the alarm and
     * notification services.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** The dashboard's drawer item "Reminders". */
    static ReminderActivity openReminders() {
        // signIn starts from the splash with saved credentials and waits for the dashboard.
        // Adapter position 4 of the drawer is the item that opens ReminderActivity.
        return TestSupport.fromDrawer(TestSupport.signIn(), 4, ReminderActivity.class);
    }

    /** Stores an alert the way the planners do: the provider's note uri, type "alert". */
    private int insertAlert(String title, long time, int frequency) {
        ContentValues values = new ContentValues();
        values.put("type", "alert");
        values.put("title", title);
        values.put("content", "Talk about goals");
        values.put("time", time);
        values.put("frequency", frequency);
        values.put("participantID", "0");
        values.put("moduleID", "0");
        values.put("plannerID", "0");
        Uri uri = context.getContentResolver().insert(ReminderContract.NoteColumns.uri, values);
        // The provider returns a uri that ends in the new row's id. The tests pass that id to
        // AlarmService as its "_id" extra and use it to read columns back.
        return Integer.parseInt(uri.getLastPathSegment());
    }

    /** Runs every AlarmService request the app started (IntentService work, done here in order). */
    public static String runAlarmService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StringBuilder actions = new StringBuilder();
        // onHandleIntent is protected and would normally run on the IntentService's worker thread.
        // Calling it by reflection runs each request on the test thread, in the order the requests
        // were started.
        Method handle = AlarmService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        Intent intent;
        // getNextStartedService removes one request at a time, so a request started while another
        // is being handled is picked up by this same loop.
        while ((intent = shadowOf((android.app.Application) context).getNextStartedService()) != null) {
            assertEquals(AlarmService.class.getName(), intent.getComponent().getClassName());
            // Each intent gets a fresh, created service instance, so the service's context is
            // ready before the handler runs.
            handle.invoke(Robolectric.buildService(AlarmService.class, intent).create().get(), intent);
            actions.append(intent.getAction()).append(' ');
        }
        // The actions are joined by single spaces: for example "CANCEL CREATE" after an edit, or
        // an empty string when nothing was started.
        return actions.toString().trim();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Reads one column of the row with this id through the AllColumns uri. It returns null once
     * the row is gone, which is how the delete test proves a removal.
     */
    private String column(int id, String column) {
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ReminderContract.AllColumns.uri, "" + id), null, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(column)) : null;
        } finally {
            cursor.close();
        }
    }

    /** The titles the reminder list shows, top to bottom. */
    private static String shownTitles(ReminderActivity activity) {
        // Runs the updates posted to the main thread first, so the list reflects the latest data.
        TestSupport.idle();
        RecyclerView list = TestSupport.view(activity, R.id.reminder_list);
        // A hidden list, as in the empty state, counts as showing no titles, so it matches an
        // expected value of "".
        if (list.getVisibility() != View.VISIBLE) {
            return "";
        }
        TestSupport.laidOut(list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each title ends in "|", so three rows read "A|B|C|". Only rows that fit on the
            // 1920-pixel layout become children, which covers the few rows these tests store.
            shown.append(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()).append('|');
        }
        return shown.toString();
    }

    /**
     * Polls until the list shows exactly these titles in this order, and fails once
     * TestSupport.waitUntil's timeout passes.
     */
    private static void waitForList(final ReminderActivity activity, final String titles) {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownTitles(activity).equals(titles);
            }
        });
    }

    @Test
    public void drawerOpensTheListOfStoredReminders() {
        long time = System.currentTimeMillis() + HOUR;
        insertAlert("Call Ben", time, 0);
        ReminderActivity reminders = openReminders();
        assertEquals("Reminder", TestSupport.text(reminders, R.id.textViewHeader));
        waitForList(reminders, "Call Ben|");
        RecyclerView list = TestSupport.view(reminders, R.id.reminder_list);
        View row = list.getChildAt(0);
        assertEquals("Talk about goals", ((TextView) row.findViewById(R.id.reminder)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.timeLabel).getVisibility());
    }

    @Test
    public void addButtonCreatesAndARowTapEditsAReminder() throws Exception {
        final ReminderActivity reminders = openReminders();
        // Waits for the empty-state view, so the list's first load has finished before the add
        // button is tapped.
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reminders.findViewById(R.id.empty).getVisibility() == View.VISIBLE;
            }
        });
        TestSupport.view(reminders, R.id.fab).performClick();
        CreateOrEditAlertActivity editor = TestSupport.next(reminders, CreateOrEditAlertActivity.class);
        TestSupport.view(editor, R.id.textViewSave).performClick();
        // Saving without a title shows a dialog and starts no AlarmService request, so nothing
        // gets scheduled.
        assertTrue(TestSupport.dialogText().contains("Enter title to proceed"));
        assertEquals("", runAlarmService());

        TestSupport.type(editor, R.id.alert_title, "Weekly check-in");
        TestSupport.type(editor, R.id.alert_content, "Ask Chloe");
        TestSupport.view(editor, R.id.textViewSave).performClick();
        // A valid save finishes the editor and starts a CREATE request for the new row.
        assertTrue(editor.isFinishing());
        assertEquals("CREATE", runAlarmService());
        waitForList(reminders, "Weekly check-in|");
        assertEquals(1, alarms().getScheduledAlarms().size());

        RecyclerView list = TestSupport.view(reminders, R.id.reminder_list);
        list.getChildAt(0).performClick();
        editor = TestSupport.next(reminders, CreateOrEditAlertActivity.class);
        EditText title = TestSupport.view(editor, R.id.alert_title);
        assertEquals("Weekly check-in", title.getText().toString());
        title.setText("Monthly check-in");
        TestSupport.view(editor, R.id.textViewSave).performClick();
        // An edit sends CANCEL for the old alarm and then CREATE for the new one, so exactly one
        // alarm stays scheduled.
        assertEquals("CANCEL CREATE", runAlarmService());
        waitForList(reminders, "Monthly check-in|");
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void longPressSelectsRemindersAndDeleteRemovesThemAndTheirAlarms() throws Exception {
        long time = System.currentTimeMillis() + HOUR;
        // Rows inserted straight through the provider start no service, so the test arms their
        // alarms itself with startAndRun.
        int first = insertAlert("Call Ben", time, 0);
        int second = insertAlert("Email Chloe", time + HOUR, 0);
        int third = insertAlert("Plan review", time + 2 * HOUR, 0);
        ReminderActivity reminders = openReminders();
        assertEquals("CREATE CREATE CREATE", startAndRun(first, second, third));
        waitForList(reminders, "Call Ben|Email Chloe|Plan review|");

        RecyclerView list = TestSupport.view(reminders, R.id.reminder_list);
        // The long press starts selection with row 0 selected, the tap adds row 1, and the delete
        // action then asks for confirmation.
        list.getChildAt(0).performLongClick();
        list.getChildAt(1).performClick();
        TestSupport.idle();
        TestSupport.view(reminders, R.id.action_del_item).performClick();
        TestSupport.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        // There is one DELETE per selected row, which leaves the third row's alarm as the only
        // one.
        assertEquals("DELETE DELETE", runAlarmService());
        assertNull(column(first, "title"));
        assertNull(column(second, "title"));
        waitForList(reminders, "Plan review|");
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    /**
     * Starts one CREATE request per id, as the app does for a new reminder, then runs them all and
     * returns their actions.
     */
    private String startAndRun(int... ids) throws Exception {
        for (int id : ids) {
            context.startService(new Intent(context, AlarmService.class).setAction("CREATE").putExtra("_id", id));
        }
        return runAlarmService();
    }

    @Test
    public void alarmPostsTheNotificationAndSetsTheNextTimeAndBootSetsAlarmsAgain() throws Exception {
        long time = System.currentTimeMillis() + HOUR;
        // The row is given frequency 2. The assertions below show the app moving such a row on by
        // 24 hours after it fires.
        int id = insertAlert("Daily stand-up", time, 2);
        assertEquals("CREATE", startAndRun(id));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The alarm is set for exactly the stored time.
        assertEquals(time, alarm.triggerAtTime);

        // fireAlarm delivers the alarm's pending intent, and idle runs the receiver that posts a
        // notification under the row's id.
        alarms().fireAlarm(alarm);
        TestSupport.idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull(notification);
        assertEquals("Daily stand-up", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Talk about goals", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent shows that tapping the notification opens the reminder list.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ReminderActivity.class.getName(), opens.getComponent().getClassName());

        // A daily reminder moves on by one day and is armed again.
        assertEquals("" + (time + 24 * HOUR), column(id, "time"));
        // Firing the alarm also started a CREATE request for the moved time, and that request arms
        // the next alarm.
        assertEquals("CREATE", runAlarmService());
        assertEquals(time + 24 * HOUR, alarms().peekNextScheduledAlarm().triggerAtTime);

        // After a reboot every future alert is armed again; past ones are not.
        insertAlert("Long gone", System.currentTimeMillis() - HOUR, 0);
        // The broadcast is limited to the app's package. The single CREATE shows that only the
        // future row is armed again, and because rearming that row replaces its earlier alarm, the
        // count stays one.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        TestSupport.idle();
        assertEquals("CREATE", runAlarmService());
        assertEquals(1, alarms().getScheduledAlarms().size());
    }
}
