/*
 * Handles a fired reminder alarm. It reads the reminder row for the id in the intent, and for a
 * recurring reminder it moves the stored time forward by one interval and asks AlarmService to
 * schedule the next alarm. It then posts a notification that opens ReminderActivity. The id, title
 * and content come from the extras that AlarmService puts on the broadcast intent; if no row
 * exists for the id, nothing is rescheduled or shown.
 */
package com.evvinex.wilson.elearning.utilities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.activities.ReminderActivity;

import java.util.Calendar;

public class AlarmReceiver extends android.support.v4.content.WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrieve the reminder details from the intent.
        int id = intent.getIntExtra("_id", -1);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");

        if (context == null) {
            return;
        }

        // Look up the reminder in the database; nothing is shown if it no longer exists.
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return;
        }
        // Reads through the all/<id> URI, which the provider matches on _id alone, so the row is
        // found whatever its type.
        Uri uri = ContentUris.withAppendedId(ReminderContract.AllColumns.uri, id);
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Reset the alert time to the next interval if the reminder is recurring.
            int frequency = cursor.getInt(cursor.getColumnIndex("frequency"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(cursor.getLong(cursor.getColumnIndex("time")));
            cursor.close();

            // The step is added to the stored time: 1 adds an hour, 2 a day, 3 a week, 4 a month
            // and 5 a year. For example, a frequency-3 reminder stored for 09:00 on a Monday
            // becomes 09:00 the next Monday.
            if (frequency > 0) {
                if (frequency == 1) {
                    calendar.add(Calendar.HOUR, 1);
                } else if (frequency == 2) {
                    calendar.add(Calendar.DATE, 1);
                } else if (frequency == 3) {
                    calendar.add(Calendar.DATE, 7);
                } else if (frequency == 4) {
                    calendar.add(Calendar.MONTH, 1);
                } else if (frequency == 5) {
                    calendar.add(Calendar.YEAR, 1);
                }

                // Write the new alert time back to the database.
                ContentValues values = new ContentValues();
                values.put("time", calendar.getTimeInMillis());
                // The new time is written through alert/<id>, which the provider's update
                // restricts to _id. AlarmService then reads the new time from that same row when
                // handling CREATE.
                uri = ContentUris.withAppendedId(ReminderContract.AlertColumns.uri, id);
                context.getContentResolver().update(uri, values, null, null);

                // Restart the new alert.
                Intent nextIntent = new Intent(context, AlarmService.class);
                nextIntent.putExtra("_id", id);
                // With CREATE, AlarmService sets an exact RTC_WAKEUP alarm at the time now stored
                // in the row.
                nextIntent.setAction("CREATE");
                context.startService(nextIntent);
            }

            Intent resultIntent = new Intent(context, ReminderActivity.class);
            resultIntent.putExtra("_id", id);
            PendingIntent resultPendingIntent;

            // The reminder id is used as the request code, so each reminder gets its own
            // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras of one already held for that
            // id.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
// Adds the back stack
            stackBuilder.addParentStack(ReminderActivity.class);
// Adds the Intent to the top of the stack
            stackBuilder.addNextIntent(resultIntent);
// Gets a PendingIntent containing the entire back stack
            resultPendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);


            // The big-text style shows the full content when the notification is expanded, instead
            // of one truncated line.
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(title);
            style.bigText(content);

            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle((CharSequence) title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setWhen(0L)
                    .setStyle(style)
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .build();

            // Set the default sound and vibration for this notification
            notification.defaults |= Notification.DEFAULT_SOUND;
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            notification.sound = alarmSound;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Using the reminder id as the notification id replaces an earlier notification for
            // the same reminder, and lets AlarmService's DELETE branch cancel it with that id.
            notificationManager.notify(id, notification);
        } else if (cursor != null) {
            cursor.close();
        }
    }
}
