/*
 * Creates and opens the app's local SQLite database "Wilson" at schema version 5, and rebuilds
 * tables when an older version is found. A DatabaseManager is built with an Activity. open()
 * builds a fresh OpenHelper on that Activity and returns the writable handle, which is also kept
 * in the public db field for close(). The platform calls OpenHelper.onCreate when no database
 * exists and onUpgrade when the stored version is below 5. onUpgrade drops a set of tables chosen
 * by the old version and then re-runs onCreate.
 */
package com.evvinex.wilson.elearning.database;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {
    /**
     * Assigned only in open(), and close() dereferences it, so open() must run before close() or
     * close() throws NullPointerException.
     */
    public SQLiteDatabase db;
    public OpenHelper openHelper;
    /**
     * Used as the Context for every OpenHelper this manager builds, and held for the manager's
     * lifetime.
     */
    public Activity activity;
    public DatabaseManager(Activity activity){
        this.activity=activity;
    }
    /**
     * Each call builds a new helper and overwrites both fields. getWritableDatabase creates the
     * file or runs onCreate/onUpgrade synchronously before returning, so any schema work happens
     * on the calling thread.
     */
    public SQLiteDatabase open(){
        openHelper=new OpenHelper(activity);
        db=openHelper.getWritableDatabase();
        return db;
    }
    public void close(){
        // Skips the close when the kept handle is already closed; only the handle from the latest
        // open() is ever closed here.
        if(db.isOpen()){
            db.close();
        }
    }
    /**
     * Inner, not static, so each helper keeps a reference to the DatabaseManager that created it.
     */
    public class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context){
            // A null cursor factory means default cursors. Raising the version number from 5 makes
            // installed copies run onUpgrade with their stored version on next open.
            super(context,"Wilson",null,5 );
        }

        /**
         * Every statement uses IF NOT EXISTS, so when onUpgrade calls this after dropping only
         * some tables, only the dropped ones are recreated and kept tables keep their old columns
         * and rows. All columns are TEXT except the autoincrement keys, and every table has a SYNC
         * column.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            // No primary key or UNIQUE constraint, so inserting the same ParticipantID twice
            // yields two rows. The same holds for USerInfo, ContentAssesment, Questions, Modules
            // and ModuleSection.
            String Q1 = "CREATE TABLE IF NOT EXISTS PARTICIPANT(ParticipantID TEXT ," +
                    "ParticipantFName TEXT," +
                    "ParticipantLName TEXT," +
                    "Quardarnt TEXT," +
                    "SYNC TEXT," +
                    "UserID TEXT )";
            String Q3 = "CREATE TABLE IF NOT EXISTS USerInfo(UserID TEXT ," +
                    "UserType TEXT," +
                    "UserFirstName TEXT," +
                    "UserLastName TEXT," +
                    "UserEmail TEXT," +
                    "UserMobile TEXT," +
                    "CurrentModule TEXT," +
                    "NickName TEXT," +
                    "Address TEXT," +
                    "ProfilePic TEXT," +
                    "SYNC TEXT," +
                    "User1 TEXT," +
                    "User2 TEXT," +
                    "User3 TEXT," +
                    "User4 TEXT," +
                    "CurrentSection TEXT )";


            // AUTOINCREMENT keeps SQLite from reusing ids after deletes: with rows 1 to 3,
            // deleting row 3 and inserting again gives id 4, not 3.
            String Q4 = "CREATE TABLE IF NOT EXISTS FirstResponse(FirstResponseID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "DateTime TEXT," +
                    "UserID TEXT," +
                    "QuestionID TEXT," +
                    "userchoice_data TEXT," +
                    "userchoice_points TEXT," +
                    "currentModuleID TEXT," +
                    "currentSectionID TEXT," +
                    "Ans_Count TEXT," +
                    "SYNC TEXT )";
            String Q5 = "CREATE TABLE IF NOT EXISTS PageTurn(PageTurnID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "SectionID TEXT," +
                    "SYNC TEXT," +
                    "ModuleID TEXT," +
                    "UserID TEXT," +
                    "Data TEXT )";
            String Q6 = "CREATE TABLE IF NOT EXISTS ContentAssesment(AssesmentID TEXT ," +
                    "TemplateTypeID TEXT," +
                    "TemplateTypeName TEXT," +
                    "SectionID TEXT ," +
                    "SYNC TEXT," +
                    "UserID TEXT," +
                    "ModuleID TEXT," +
                    "Data TEXT )";
            String Q7 = "CREATE TABLE IF NOT EXISTS Questions(QuestionID TEXT ," +
                    "TemplateTypeID TEXT," +
                    "TemplateTypeName TEXT," +
                    "SectionID TEXT ," +
                    "SYNC TEXT," +
                    "UserID TEXT," +
                    "ModuleID TEXT," +
                    "Data TEXT )";
            String Q8 = "CREATE TABLE IF NOT EXISTS Modules(ModuleID TEXT ," +
                    "CourseID TEXT," +
                    "SYNC TEXT," +
                    "MODULES1 TEXT," +
                    "MODULES2 TEXT," +
                    "ModuleName TEXT )";
            String Q9 = "CREATE TABLE IF NOT EXISTS LeaderVision(VisionID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "UserID TEXT," +
                    "ModuleID TEXT," +
                    "SectionID TEXT," +
                    "Vision TEXT," +
                    "LeaderValues TEXT," +
                    "Strategies TEXT," +
                    "SYNC TEXT )";
            // This and the later planner tables share a tail of follow-up, notes, completion,
            // reminder, participant and ServerId columns beside their own local autoincrement key.
            String Q10 = "CREATE TABLE IF NOT EXISTS Direction_Planner(Direction_PlannerID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "UserID TEXT," +
                    "ModuleID TEXT," +
                    "SectionID TEXT," +
                    "DateTime TEXT," +
                    "Direction_Understand TEXT," +
                    "Direction_Align TEXT," +
                    "Direction_Act TEXT," +
                    "FollowupDateTime TEXT," +
                    "Notes TEXT," +
                    "Is_Complete TEXT," +
                    "ReminderType TEXT," +
                    "ParticipantID TEXT," +
                    "ReminderID TEXT," +
                    "ServerId TEXT," +
                    "PlannerTitle TEXT," +
                    "SYNC TEXT )";
            String Q11 = "CREATE TABLE IF NOT EXISTS Goal_Planner(Goal_ID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "UserID TEXT," +
                    "ModuleID TEXT," +
                    "SectionID TEXT," +
                    "DateTime TEXT," +
                    "Goal_Realistic TEXT," +
                    "Goal_Understandable TEXT," +
                    "Goal_Meaningful TEXT," +
                    "Goal_Behavioral TEXT," +
                    "Goal_Aligned TEXT," +
                    "Goal_Sequence TEXT," +
                    "FollowupDateTime TEXT," +
                    "Notes TEXT," +
                    "Is_Complete TEXT," +
                    "ReminderType TEXT," +
                    "PlannerTitle TEXT," +
                    "ParticipantID TEXT," +
                    "ReminderID TEXT," +
                    "ServerId TEXT," +
                    "SYNC TEXT )";
            String Q12 = "CREATE TABLE IF NOT EXISTS ModuleSection(SectionID TEXT ," +
                    "SectionName TEXT," +
                    "SectionSequence TEXT," +
                    "TemplateTypeID TEXT ," +
                    "updated_at TEXT," +
                    "SYNC TEXT," +
                    "ModuleID TEXT )";

            // Goal_ID here is TEXT while Goal_Planner's Goal_ID is an integer key, and no foreign
            // key is declared, so nothing checks that a referenced goal exists.
            // Recognition_Planner and Support_PLANNER do the same.
            String Q13 = "CREATE TABLE IF NOT EXISTS Feedback_Planner(Feedback_ID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "Goal_ID TEXT," +
                    "UserID TEXT," +
                    "ModuleID TEXT," +
                    "SectionID TEXT," +
                    "DateTime TEXT," +
                    "Reinforce_Positive_Intent TEXT," +
                    "Explore_Performance_with_Fulfilment TEXT," +
                    "Assessthe_Environment TEXT," +
                    "Decideonan_Action_Plan TEXT," +
                    "Seek_Expression_Confidence TEXT," +
                    "FollowupDateTime TEXT," +
                    "Notes TEXT," +
                    "Is_Complete TEXT," +
                    "ReminderType TEXT," +
                    "PlannerTitle TEXT," +
                    "ParticipantID TEXT," +
                    "ReminderID TEXT," +
                    "ServerId TEXT," +
                    "SYNC TEXT )";

            String Q14 = "CREATE TABLE IF NOT EXISTS Recognition_Planner(Recognition_ID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "Goal_ID TEXT," +
                    "UserID TEXT," +
                    "ModuleID TEXT," +
                    "SectionID TEXT," +
                    "DateTime TEXT," +
                    "Milestone TEXT," +
                    "FollowupDateTime TEXT," +
                    "Notes TEXT," +
                    "Is_Complete TEXT," +
                    "ReminderType TEXT," +
                    "PlannerTitle TEXT," +
                    "ParticipantID TEXT," +
                    "ReminderID TEXT," +
                    "ServerId TEXT," +
                    "SYNC TEXT )";

            String Q15 = "CREATE TABLE IF NOT EXISTS Support_PLANNER(Support_ID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "Goal_ID TEXT," +
                    "UserID TEXT," +
                    "ModuleID TEXT," +
                    "SectionID TEXT," +
                    "DateTime TEXT," +
                    "SupportType TEXT," +
                    "SupportDesc TEXT," +
                    "FollowupDateTime TEXT," +
                    "Notes TEXT," +
                    "Is_Complete TEXT," +
                    "ReminderType TEXT," +
                    "PlannerTitle TEXT," +
                    "ParticipantID TEXT," +
                    "ReminderID TEXT," +
                    "ServerId TEXT," +
                    "SYNC TEXT )";

            // Same columns as PARTICIPANT, but here ParticipantID is an integer autoincrement key
            // rather than free TEXT.
            String Q16 = "CREATE TABLE IF NOT EXISTS Support_Team(ParticipantID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "ParticipantFName TEXT," +
                    "ParticipantLName TEXT," +
                    "Quardarnt TEXT," +
                    "SYNC TEXT," +
                    "UserID TEXT )";

            String Q17 = "CREATE TABLE IF NOT EXISTS Support_Connecting_Points(Connecting_Points INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "UserID TEXT," +
                    "ModuleID TEXT," +
                    "SectionID TEXT," +
                    "DateTime TEXT," +
                    "Support_Understand TEXT," +
                    "Support_Align TEXT," +
                    "Support_Act TEXT," +
                    "FollowupDateTime TEXT," +
                    "Notes TEXT," +
                    "Is_Complete TEXT," +
                    "ReminderType TEXT," +
                    "PlannerTitle TEXT," +
                    "ParticipantID TEXT," +
                    "ReminderID TEXT," +
                    "ServerId TEXT," +
                    "SYNC TEXT )";




            // No table references another through a foreign key, so this order carries no
            // dependency. The helper runs onCreate inside a transaction, so a failing statement
            // rolls back the whole schema and the version is not recorded.
            db.execSQL(Q1);//PARTICIPANT
            db.execSQL(Q3);// USerInfo
            db.execSQL(Q4);//FirstResponse
            db.execSQL(Q5);// PageTurn
            db.execSQL(Q6);// ContentAssesment
            db.execSQL(Q7);// Questions
            db.execSQL(Q8);//Modules
            db.execSQL(Q9);// LeaderVision
            db.execSQL(Q10);//Direction_Planner
            db.execSQL(Q11);//Goal_Planner
            db.execSQL(Q12);//ModuleSection
            db.execSQL(Q13);//Feedback_Planner
            db.execSQL(Q14);//Recognition_Planner
            db.execSQL(Q15);//Support_PLANNER
            db.execSQL(Q16);//Support Team
            db.execSQL(Q17);//Support_Connecting_Points
        }

        /**
         * Only oldVersion selects the branch; newVersion is not read. A missing database goes to
         * onCreate instead, so oldVersion here is 1 to 4.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // From version 1, twelve tables are dropped. Recognition_Planner, Support_PLANNER,
            // Support_Team and Support_Connecting_Points are not dropped, so if present they keep
            // their rows and columns.
            if(oldVersion==1) {
                db.execSQL("DROP TABLE IF EXISTS PARTICIPANT");
                db.execSQL("DROP TABLE IF EXISTS USerInfo");
                db.execSQL("DROP TABLE IF EXISTS FirstResponse");
                db.execSQL("DROP TABLE IF EXISTS PageTurn");
                db.execSQL("DROP TABLE IF EXISTS LeaderVision");
                db.execSQL("DROP TABLE IF EXISTS Direction_Planner");

                db.execSQL("DROP TABLE IF EXISTS Goal_Planner");

                db.execSQL("DROP TABLE IF EXISTS PARTICIPANT");


                db.execSQL("DROP TABLE IF EXISTS ContentAssesment");

                db.execSQL("DROP TABLE IF EXISTS Questions");
                db.execSQL("DROP TABLE IF EXISTS ModuleSection");
                db.execSQL("DROP TABLE IF EXISTS Modules");
                db.execSQL("DROP TABLE IF EXISTS Feedback_Planner");

            }
            else
            {

                // From versions 2 to 4, PARTICIPANT, USerInfo, FirstResponse, PageTurn,
                // LeaderVision, Direction_Planner and Goal_Planner keep their data. For example,
                // upgrading from 3 drops these nine tables, and onCreate recreates them empty.
                db.execSQL("DROP TABLE IF EXISTS Feedback_Planner");


                db.execSQL("DROP TABLE IF EXISTS ContentAssesment");

                db.execSQL("DROP TABLE IF EXISTS Questions");
                db.execSQL("DROP TABLE IF EXISTS ModuleSection");
                db.execSQL("DROP TABLE IF EXISTS Modules");

                db.execSQL("DROP TABLE IF EXISTS Recognition_Planner");
                db.execSQL("DROP TABLE IF EXISTS Support_PLANNER");
                db.execSQL("DROP TABLE IF EXISTS Support_Team");

                db.execSQL("DROP TABLE IF EXISTS Support_Connecting_Points");
            }
            // Recreates whatever was just dropped; tables that were kept are skipped by IF NOT
            // EXISTS and get no new columns from this call.
            onCreate(db);
        }
    }
}
