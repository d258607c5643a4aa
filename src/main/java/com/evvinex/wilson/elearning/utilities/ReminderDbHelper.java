/*
 * Creates and versions the single SQLite table that stores notes and alerts, taking column names
 * from ReminderContract so the table matches what Reminder reads back. SQLiteOpenHelper calls
 * onCreate the first time the database file is opened and onUpgrade when the stored version is
 * lower than DATABASE_VERSION.
 */
package com.evvinex.wilson.elearning.utilities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReminderDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_TABLE = "reminders";
    private static final String DATABASE_NAME = "Wilson1.db";

    /**
     * Raising this number makes the next open run onUpgrade, which discards all stored reminders.
     */
    private static final int DATABASE_VERSION = 2;


    public ReminderDbHelper(Context mContext)
    {
        super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // One table holds both kinds of reminder; the type column tells them apart, and notes
        // simply leave time, frequency and the id columns empty.
        String newTableQueryString = "CREATE TABLE " + DATABASE_TABLE
                + "(" + ReminderContract.AllColumns._ID
                + " INTEGER PRIMARY KEY, " + ReminderContract.NoteColumns.TYPE
                + " TEXT, " + ReminderContract.NoteColumns.REMINDER_TITLE
                + " TEXT, " + ReminderContract.NoteColumns.REMINDER_TEXT
                + " TEXT, " + ReminderContract.AlertColumns.FREQUENCY
                + " TEXT, " + ReminderContract.AlertColumns.PARTICIPANT
                + " TEXT, " + ReminderContract.AlertColumns.PLANNER
                + " TEXT, " + ReminderContract.AlertColumns.MODULE
                + " TEXT, " + ReminderContract.AlertColumns.TIME + " LONG"
                +")";
        db.execSQL(newTableQueryString);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Dropping before calling onCreate is required because CREATE TABLE would fail on an
        // existing table; no rows are migrated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
        onCreate(sqLiteDatabase);
    }



}
