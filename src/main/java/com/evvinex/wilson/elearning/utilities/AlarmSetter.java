/*
 * Reschedules upcoming alerts when its broadcast arrives. It walks every reminder row, and for
 * each row of type ALERT whose time is still in the future it sends AlarmService a CREATE request
 * with that row's id. Notes and past alerts are skipped, and the cursor is closed even if a step
 * throws.
 */
package com.evvinex.wilson.elearning.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.util.Calendar;

public class AlarmSetter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Cursor cursor = context.getContentResolver().query(ReminderContract.AllColumns.uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            try {
                do {
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    // The current time is read again for each row, so a row is compared with the
                    // clock at the moment it is checked.
                    if (ReminderType.fromValue(type) == ReminderType.ALERT &&
                            time > Calendar.getInstance().getTimeInMillis()) {

                        // If the reminder is an alert, restart upcoming alerts.
                        Intent alertIntent = new Intent(context, AlarmService.class);
                        alertIntent.setAction("CREATE");
                        alertIntent.putExtra("_id", cursor.getInt(cursor.getColumnIndex("_id")));
                        context.startService(alertIntent);
                    }
                } while (cursor.moveToNext());
            } finally {
                cursor.close();
            }
        }
    }
}
