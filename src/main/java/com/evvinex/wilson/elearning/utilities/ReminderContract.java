/*
 * Names the content URIs and column names that the reminder provider, database helper and Reminder
 * cursor constructor share. Each nested class appends one path segment ("note", "alert" or "all")
 * to a common base URI, so a loader picks the record kind by choosing a URI. Every nested class
 * inherits _ID from BaseColumns and the type, title and content names from DefaultColumns, so the
 * same strings are used everywhere.
 */
package com.evvinex.wilson.elearning.utilities;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ReminderContract {

    public static final Uri contentUri = Uri.parse("content://com.evvinex.wilson.elearning");
    /**
     * Lists the columns common to notes and alerts, in table order, starting with BaseColumns'
     * "_id".
     */
    public static final String[] columns = {"_id", "type",
            "title",
            "content",
            "time",
            "frequency"
    };

    /**
     * Extending BaseColumns adds _ID as "_id", which every nested class here inherits.
     */
    public interface DefaultColumns extends BaseColumns {
        String TYPE = "type";
        String REMINDER_TITLE = "title";
        String REMINDER_TEXT = "content";
    }


    public static final class NoteColumns implements DefaultColumns {
        public static final Uri uri;
        /**
         * Notes have no time or frequency, so only the four shared columns are projected.
         */
        public static final String[] projection ={"_id", "type",
                "title",
                "content",

        };

        static {
            // Built in a static block because the base URI is needed first; the result is the base
            // URI plus the "note" segment.
            uri = contentUri.buildUpon().appendPath("note").build();
        }

        private NoteColumns() {
        }
    }


    public static final class AlertColumns implements DefaultColumns {
        public static final Uri uri;
        public static final String[] projection;
        public static final String TIME = "time";
        public static final String FREQUENCY = "frequency";
        /**
         * These three id columns are read by the Reminder cursor constructor and created by
         * ReminderDbHelper, but are not in any projection array.
         */
        public static final String PLANNER = "plannerID";
        public static final String PARTICIPANT = "participantID";
        public static final String MODULE = "moduleID";


        static {
            uri = contentUri.buildUpon().appendPath("alert").build();
            projection = new String[]{"_id", "type",
                    "title",
                    "content",
                    "time",
                    "frequency"
            };
        }

        private AlertColumns() {
        }
    }


    /**
     * Addresses notes and alerts together; its projection matches the alert one, so rows of either
     * kind share one column layout.
     */
    public static final class AllColumns implements DefaultColumns {
        public static final Uri uri;
        public static final String TIME = "time";
        public static final String FREQUENCY = "frequency";
        public static final String[] projection;

        static {
            uri = contentUri.buildUpon().appendPath("all").build();
            projection = new String[]{"_id", "type",
                    "title",
                    "content",
                    "time",
                    "frequency"
            };
        }

        private AllColumns() {
        }
    }

    /**
     * A private constructor means only the static members are used.
     */
    private ReminderContract() {

    }
}
