package com.evvinex.wilson.elearning.utilities;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

public class AlarmService extends IntentService {
    private IntentFilter actionFilter = new IntentFilter();

    public AlarmService() {
        super("AlarmService");
        actionFilter.addAction("CREATE");
        actionFilter.addAction("CANCEL");
        actionFilter.addAction("DELETE");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        int id = intent.getIntExtra("_id", 0);

        if (actionFilter.matchAction(action)) {
            handleAction(action, id);
        }
    }

    private void handleAction(String action, int id) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Uri uri = ContentUris.withAppendedId(ReminderContract.AlertColumns.uri, id);
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        try {
        if (cursor != null && cursor.moveToFirst()) {
            Intent newIntent = new Intent(this, AlarmReceiver.class);
            newIntent.putExtra("_id", cursor.getInt(cursor.getColumnIndex("_id")));
            newIntent.putExtra("title", cursor.getString(cursor.getColumnIndex("title")));
            newIntent.putExtra("content", cursor.getString(cursor.getColumnIndex("content")));

            // A PendingIntent specifies an action to take in the future. Use PendingIntent.getBroadcast()
            // to specify an action that will send a broadcast intent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, newIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            long time = cursor.getLong(cursor.getColumnIndex("time"));

            if ("CREATE".equals(action)) {
                // Set the alert in the AlarmManager using the provided exact alert time.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else if ("DELETE".equals(action)) {
                // Cancel the existing PendingIntent set in the AlarmManager, clear the status bar,
                // and delete the reminder.
                alarmManager.cancel(pendingIntent);
                NotificationManager notificationManager = (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
                getContentResolver().delete(uri, null, null);
                notificationManager.cancel(id);
            } else if ("CANCEL".equals(action)) {
                // Cancel only the existing PendingIntent set in the AlarmManager.
                alarmManager.cancel(pendingIntent);
            }
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
