/*
 * Serves the reminders table through three URI kinds, note, alert and all, each either as a
 * collection or with a numeric id. Every operation works on the single reminders table opened by
 * ReminderDbHelper. Only the note and alert collection queries filter by the type column, and id
 * URIs add an _id condition. Writes notify observers of the URI they were given, while query
 * cursors watch ReminderContract.contentUri. AlarmReceiver, AlarmService and AlarmSetter read and
 * change reminders through it.
 */
package com.evvinex.wilson.elearning.utilities;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Content provider for the reminder records (notes and alerts).
 */

public class ReminderContentProvider extends ContentProvider {

    /**
     * Created in onCreate. Each operation asks it for the database, and SQLiteOpenHelper opens the
     * file on the first such request.
     */
    private ReminderDbHelper databaseHelper;



    /**
     * The codes returned by match are the cases switched on below: 1 note, 2 note/<id>, 3 alert, 4
     * alert/<id>, 5 all, 6 all/<id>. The # wildcard matches digits only, so a non-numeric id gives
     * no match, and that case throws in the data methods.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI("com.evvinex.wilson.elearning", "note", 1);
        uriMatcher.addURI("com.evvinex.wilson.elearning", "note/#", 2);
        uriMatcher.addURI("com.evvinex.wilson.elearning", "alert", 3);
        uriMatcher.addURI("com.evvinex.wilson.elearning", "alert/#", 4);
        uriMatcher.addURI("com.evvinex.wilson.elearning", "all", 5);
        uriMatcher.addURI("com.evvinex.wilson.elearning", "all/#", 6);
    }

    @Override
    public boolean onCreate() {
        databaseHelper = new ReminderDbHelper(getContext());
        return false;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        Context context = getContext();
        if (context == null) {
            return 0;
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return 0;
        }

        int rowsDeleted = 0;
        // The all URIs are not handled by delete and throw like any unmatched URI.
        switch (uriMatcher.match(uri)) {
            // The id is the last path segment, which the matcher has already limited to digits.
            // For example, alert/7 with the selection "time > ?" becomes _id = 7 AND (time > ?),
            // and selectionArgs still bind in order.
            case 4:
                // Restrict the selection to '<id>' and append the given selection.
                selection = "_id = " + uri.getLastPathSegment() +
                        (!TextUtils.isEmpty(selection) ?
                                " AND (" + selection + ')' : "");
                rowsDeleted = db.delete("reminders", selection, selectionArgs);
                break;
            case 3:
                rowsDeleted = db.delete("reminders", selection, selectionArgs);
                break;
            case 2:
                // Restrict the selection to '<id>' and append the given selection.
                selection = "_id = " + uri.getLastPathSegment() +
                        (!TextUtils.isEmpty(selection) ?
                                " AND (" + selection + ')' : "");
                rowsDeleted = db.delete("reminders", selection, selectionArgs);
                break;
            case 1:
                rowsDeleted = db.delete("reminders", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // The URI is notified even when no row was deleted.
        contentResolver.notifyChange(uri, null);
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        // Item types end in the URI's path name, and unmatched URIs get null here rather than an
        // exception.
        switch (uriMatcher.match(uri)) {
            case 6:
                return "vnd.android.cursor.item/com.evvinex.wilson.elearning/all";
            case 5:
                return "vnd.android.cursor.dir/com.evvinex.wilson.elearning/all";
            case 4:
                return "vnd.android.cursor.item/com.evvinex.wilson.elearning/alert";
            case 3:
                return "vnd.android.cursor.dir/com.evvinex.wilson.elearning/alert";
            case 2:
                return "vnd.android.cursor.item/com.evvinex.wilson.elearning/note";
            case 1:
                return "vnd.android.cursor.dir/com.evvinex.wilson.elearning/note";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }

        // Only the note and alert collection URIs accept inserts. The row's type column comes from
        // the values, not from the URI.
        if (uriMatcher.match(uri) == 1 ||
                uriMatcher.match(uri) == 3) {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            long id;

            uriMatcher.match(uri);

            // insert returns the new row id, or -1 if the row could not be inserted, and the
            // returned URI carries whichever value came back, for example alert/12.
            id = db.insert("reminders", null, values);

            contentResolver.notifyChange(uri, null);

            return ContentUris.withAppendedId(uri, id);
        } else {
            throw new IllegalArgumentException("Unsupported URI for insertion: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // Only the note and alert collections filter by type. Their id forms and all/<id> match on
        // _id alone.
        switch (uriMatcher.match(uri)) {
            case 5:
                queryBuilder.setTables("reminders");
                break;
            case 6:
                queryBuilder.setTables("reminders");

                // Limit the query to the ID in the URI.
                queryBuilder.appendWhere("_id = " + uri.getLastPathSegment());
                break;
            case 1:
                queryBuilder.setTables("reminders");
                queryBuilder.appendWhere("type = 'note'");
                break;
            case 2:
                queryBuilder.setTables("reminders");
                queryBuilder.appendWhere("_id = " + uri.getLastPathSegment());
                break;
            case 3:
                queryBuilder.setTables("reminders");
                queryBuilder.appendWhere("type = 'alert'");
                break;
            case 4:
                queryBuilder.setTables("reminders");
                queryBuilder.appendWhere("_id = " + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // The appendWhere clause is ANDed with the caller's selection. Group-by and having are not
        // used.
        Cursor cursor = queryBuilder.query(
                db,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder
        );

        // Register to watch a content URI for changes.
        cursor.setNotificationUri(getContext().getContentResolver(), ReminderContract.contentUri);

        // The cursor is refreshed by change notifications on ReminderContract.contentUri or any
        // URI below it, because setNotificationUri also watches descendants.
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        int rowsUpdated;
        // Collection URIs update by the caller's selection alone, and the all URIs are not
        // accepted here.
        switch (uriMatcher.match(uri)) {
            case 1:
            case 3:
                rowsUpdated = db.update("reminders", values, selection, selectionArgs);
                break;
            // AlarmReceiver writes a recurring reminder's next time through this case.
            case 4:
                // Restrict the selection to '<id>' and append the given selection.
                selection = "_id = " + uri.getLastPathSegment() +
                        (!TextUtils.isEmpty(selection) ?
                                " AND (" + selection + ')' : "");
                rowsUpdated = db.update("reminders", values, selection, selectionArgs);
                break;
            case 2:
                selection = "_id = " + uri.getLastPathSegment() +
                        (!TextUtils.isEmpty(selection) ?
                                " AND (" + selection + ')' : "");
                rowsUpdated = db.update("reminders", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Observers of the URI are told only when at least one row changed.
        if (rowsUpdated > 0) {
            Context context = getContext();
            if (context == null) {
                return 0;
            }
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                return 0;
            }

            contentResolver.notifyChange(uri, null);
        }

        return rowsUpdated;
    }
}
