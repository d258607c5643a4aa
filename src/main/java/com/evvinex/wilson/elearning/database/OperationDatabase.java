/*
 * Reads and writes the app's local SQLite tables through the db handle it inherits. The tables
 * cover the signed-in user, participants and a support team, course questions, first responses,
 * page-turn and content-assessment data, a leader vision, and six planner tables: goal,
 * recognition, support, support connecting points, direction (dialogue) and feedback. Each reader
 * runs a parameterised query, walks the cursor and copies columns by name into model objects. Each
 * writer fills ContentValues and inserts, updates or deletes by a key column. Some saves probe
 * with a has... query, then insert or delete and re-insert, and two of them read AppUtils statics,
 * which must be set first.
 */
package com.evvinex.wilson.elearning.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.evvinex.wilson.elearning.Models.Dialogue_PlannerDTO;
import com.evvinex.wilson.elearning.Models.Feedback_PlannerDTO;
import com.evvinex.wilson.elearning.Models.Goal_PlannerDTO;
import com.evvinex.wilson.elearning.Models.LeaderVisionDTO;
import com.evvinex.wilson.elearning.Models.LoginResult;
import com.evvinex.wilson.elearning.Models.MyTeamGetDTO;
import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.Models.QuestionDTO;
import com.evvinex.wilson.elearning.Models.Recognition_PlannerDTO;
import com.evvinex.wilson.elearning.Models.Support_ConnectingPlannerDTO;
import com.evvinex.wilson.elearning.Models.Support_PlannerDTO;
import com.evvinex.wilson.elearning.Models.USerFirstResponseDTO;
import com.evvinex.wilson.elearning.utilities.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every method runs its own statements with no transaction around them, so a delete followed by an
 * insert is two separate writes to the database.
 */
public class OperationDatabase extends DatabaseManager {

	/**
	 * Hands the activity to DatabaseManager; the db field used by every method is not declared
	 * here and comes from that superclass chain.
	 */
	public OperationDatabase(Activity activity) {
		super(activity);

	}

	/**
	 * Returns one support planner. With isParticipant true it selects the row whose Support_ID
	 * equals KEY_SUPPORT_ID; with false it ignores that argument and takes the row with the
	 * highest Support_ID in the whole table, whichever participant or goal it belongs to. If no
	 * row comes back, the freshly built DTO is returned with no setter called on it.
	 */
	public Support_PlannerDTO getSupportPlanner(String KEY_SUPPORT_ID,
			boolean isParticipant) {
		String sqlQuery;
		String[] selectionArgs;

		if (isParticipant) {
			sqlQuery = "select * from Support_PLANNER WHERE Support_ID = ?";
			// String.valueOf on a String argument turns null into the text "null", so the bind
			// array never holds a Java null and a null ID only matches a row that stores that
			// text.
			selectionArgs = new String[] { String.valueOf(KEY_SUPPORT_ID) };
		} else {

			sqlQuery = "select * from Support_PLANNER ORDER BY Support_ID DESC LIMIT 1";
			// This query has no placeholders, so no bind arguments are passed.
			selectionArgs = null;
		}

		Cursor c = null;
		Support_PlannerDTO support = new Support_PlannerDTO();

		try {

			// Any exception from the query is logged and printed, not rethrown, and execution
			// carries on with c still null.
			c = db.rawQuery(sqlQuery, selectionArgs);
			// Logged at error level even on success; only the SQL text is written, never the bound
			// ID.
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		// moveToFirst returns false for an empty cursor, so the do-while body runs only when at
		// least one row came back; with LIMIT 1 there is exactly one pass.
		if (c.moveToFirst()) {
			do {

				// Every row writes into the same DTO, so if several rows match, the DTO ends up
				// holding the values of the last row read. Column positions are looked up by name
				// on each pass.
				support.setKEY_Support_ID(c.getString(c
						.getColumnIndex("Support_ID")));
				support.setKEY_GOAL_ID(c.getString(c
						.getColumnIndex("Goal_ID")));
				support.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				support.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				support.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				support.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				support.setKEY_SUPPORTDESC(c.getString(c
						.getColumnIndex("SupportDesc")));
				support.setKEY_SUPPORTTYPE(c.getString(c
						.getColumnIndex("SupportType")));
				support.setKEY_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				support.setKEY_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				support.setKEY_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				support.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				support.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				support.setKEY_REMINDERTYPE(c.getString(c
						.getColumnIndex("ReminderType")));
				// Follow-up times come back as strings; the writers in this class store them as
				// text, so a reminder saved as 90000 reads back as "90000".
				support.setKEY_FOLLOWUPTIME(c.getString(c
						.getColumnIndex("FollowupDateTime")));
				support.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				support.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));
				support.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));

			} while (c.moveToNext());
		}

		// The DTO holds copied String values, so it stays usable after the cursor is closed here.
		c.close();
		return support;
	}

	/**
	 * Rewrites follow-up time, notes and title of the Direction_Planner rows matched by ReminderID
	 * rather than Direction_PlannerID, so every row carrying that reminder ID changes.
	 * remindMillis is stored as its decimal text: 90000 becomes "90000".
	 */
	public void updateDirectionReminder(String reminderId,
			String plannerTitle, String notes, long remindMillis) {

		ContentValues cv = new ContentValues();

		cv.put("FollowupDateTime", "" + remindMillis); //$NON-NLS-1$
		cv.put("Notes", notes); //$NON-NLS-1$
		// Concatenating with "" turns a null title into the text "null", while notes goes in as
		// given, so a null there is stored as SQL NULL.
		cv.put("PlannerTitle", "" + plannerTitle); //$NON-NLS-1$

		db.update("Direction_Planner", cv,
				"ReminderID = ?",
				new String[] { String.valueOf(reminderId) });

	}

	/**
	 * Updates the one Direction_Planner row whose Direction_PlannerID is plannerID.
	 */
	public void updateDialoguePlanner(Dialogue_PlannerDTO planner,
			String plannerID) {

		// Writes the three Direction_ columns plus follow-up time, notes, reminder type and ID,
		// and title; Is_Complete, SYNC, ServerId and ParticipantID keep their stored values.
		ContentValues cv = new ContentValues();

		cv.put("Direction_Understand",
				"" + planner.getKEY_DIRECTION_UNDERSTAND()); //$NON-NLS-1$
		// Direction_Align and Notes are put without the "" prefix, so a null there stays SQL NULL,
		// while the other fields turn null into the text "null".
		cv.put("Direction_Align", planner.getKEY_DIRECTION_ALIGN()); //$NON-NLS-1$
		cv.put("Direction_Act",
				"" + planner.getKEY_DIRECTION_ACT()); //$NON-NLS-1$
		cv.put("FollowupDateTime",
				"" + planner.getKEY_DIRECTION_FOLLOWUPTIME()); //$NON-NLS-1$
		cv.put("Notes", planner.getKEY_DIRECTION_NOTES()); //$NON-NLS-1$
		cv.put("ReminderType",
				"" + planner.getKEY_DIRECTION_REMINDERTYPE()); //$NON-NLS-1$
		cv.put("ReminderID",
				"" + planner.getKEY_DIRECTION_REMINDERID()); //$NON-NLS-1$
		cv.put("PlannerTitle",
				"" + planner.getKEY_PLANNER_TITLE()); //$NON-NLS-1$

		db.update("Direction_Planner", cv,
				"Direction_PlannerID = ?",
				new String[] { String.valueOf(plannerID) });
	}

	/**
	 * Marks one direction row done by writing the text "1" to Is_Complete; the has...Complete and
	 * ratio queries compare Is_Complete with the string the caller passes, so "1" is the value
	 * that finds rows completed here.
	 */
	public void completeDirectionPlanner(String KEY_DIRECTION_PLANNER_ID) {

		ContentValues cv = new ContentValues();

		cv.put("Is_Complete", "1");

		db.update("Direction_Planner", cv,
				"Direction_PlannerID = ?",
				new String[] { String.valueOf(KEY_DIRECTION_PLANNER_ID) });

	}

	/**
	 * Updates the five feedback-step columns and the follow-up time of the Feedback_Planner row
	 * with Feedback_ID equal to plannerID; notes, title, completion and sync state are left as
	 * stored.
	 */
	public void updateFeedbackPlanner(Feedback_PlannerDTO planner,
			String plannerID) {

		ContentValues cv = new ContentValues();

		cv.put("FollowupDateTime",
				"" + planner.getKEY_FOLLOWUPTIME()); //$NON-NLS-1$
		cv.put("Reinforce_Positive_Intent",
				"" + planner.getKEY_Reinforce_Positive_Intent()); //$NON-NLS-1$
		// This column and Seek_Expression_Confidence go in without the "" prefix, so a null there
		// is stored as SQL NULL rather than the text "null".
		cv.put("Explore_Performance_with_Fulfilment",
				planner.getKEY_Explore_Performance_with_Fulfilment()); //$NON-NLS-1$
		cv.put("Assessthe_Environment",
				"" + planner.getKEY_Assessthe_Environment()); //$NON-NLS-1$
		cv.put("Decideonan_Action_Plan",
				"" + planner.getKEY_Decideonan_Action_Plan()); //$NON-NLS-1$
		cv.put("Seek_Expression_Confidence",
				planner.getKEY_Seek_Expression_Confidence()); //$NON-NLS-1$

		db.update("Feedback_Planner", cv,
				"Feedback_ID = ?",
				new String[] { String.valueOf(plannerID) });
	}

	/**
	 * Loads the signed-in user from USerInfo with no WHERE clause. Every row is copied into the
	 * same LoginResult, so if the table holds more than one row the last one read wins; an empty
	 * table returns a LoginResult with no setter called.
	 */
	public LoginResult getUserInfo() {
		String sqlQuery = "select * from USerInfo";
		Cursor c = null;
		LoginResult userInfo = new LoginResult();

		try {

			c = db.rawQuery(sqlQuery, null);
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {

				userInfo.setUserID(c.getString(c
						.getColumnIndex("UserID")));
				userInfo.setFirstName(c.getString(c
						.getColumnIndex("UserFirstName")));
				userInfo.setLastName(c.getString(c
						.getColumnIndex("UserLastName")));
				userInfo.setEmail(c.getString(c
						.getColumnIndex("UserEmail")));
				userInfo.setMobileNumber(c.getString(c
						.getColumnIndex("UserMobile")));
				userInfo.setKEY_NickNAME(c.getString(c
						.getColumnIndex("NickName")));
				userInfo.setKEY_UserAddress(c.getString(c
						.getColumnIndex("Address")));
				userInfo.setKEY_CURRENTMODULE(c.getString(c
						.getColumnIndex("CurrentModule")));
				userInfo.setKEY_USERCURRENTSECTION(c.getString(c
						.getColumnIndex("CurrentSection")));
				userInfo.setKEY_PROFILEPIC(c.getString(c
						.getColumnIndex("ProfilePic")));
				// The generic columns User1 and User2 hold the Android version code and the group
				// ID; insertUserInfo writes them in the same pairing, so the two mappings must
				// change together.
				userInfo.setAndroidVersionCode(c.getString(c
						.getColumnIndex("User1")));
				userInfo.setGroupID(c.getString(c
						.getColumnIndex("User2")));

			} while (c.moveToNext());
		}
		c.close();

		return userInfo;
	}

	/**
	 * Lists a user's participants with name, quadrant and ID. Quadrant 0 is filtered and sorted by
	 * first name ignoring case; 1 to 4 are filtered only, so their order is whatever SQLite
	 * returns; any other value, e.g. -1 or 5, drops the quadrant test and returns all of the
	 * user's participants sorted by first name.
	 */
	public ArrayList<ParticipantDTO> getParticipants(String userID, int quadrant) {
		String sqlQuery;
		String[] selectionArgs;
		ArrayList<ParticipantDTO> participantList = new ArrayList<ParticipantDTO>();
		if (quadrant == 0) {
			// The column is spelled Quardarnt; every query and write in this class uses that
			// spelling.
			sqlQuery = "select * from PARTICIPANT WHERE UserID = ?"
					+ " AND Quardarnt = ?"
					+ " ORDER BY ParticipantFName COLLATE NOCASE ASC";
			// The int quadrant is bound as its text, e.g. 2 becomes "2".
			selectionArgs = new String[] { String.valueOf(userID),
					String.valueOf(quadrant) };
		} else if (quadrant == 1) {
			sqlQuery = "select * from PARTICIPANT WHERE UserID = ?"
					+ " AND Quardarnt = ?";
			selectionArgs = new String[] { String.valueOf(userID),
					String.valueOf(quadrant) };

		} else if (quadrant == 2) {
			sqlQuery = "select * from PARTICIPANT WHERE UserID = ?"
					+ " AND Quardarnt = ?";
			selectionArgs = new String[] { String.valueOf(userID),
					String.valueOf(quadrant) };
		} else if (quadrant == 3) {
			sqlQuery = "select * from PARTICIPANT WHERE UserID = ?"
					+ " AND Quardarnt = ?";
			selectionArgs = new String[] { String.valueOf(userID),
					String.valueOf(quadrant) };
		} else if (quadrant == 4) {
			sqlQuery = "select * from PARTICIPANT WHERE UserID = ?"
					+ " AND Quardarnt = ?";
			selectionArgs = new String[] { String.valueOf(userID),
					String.valueOf(quadrant) };
		} else {
			// Fallback for values outside 0 to 4: one bind argument, since the quadrant is not
			// tested.
			sqlQuery = "select * from PARTICIPANT WHERE UserID = ?"
					+ " ORDER BY ParticipantFName COLLATE NOCASE ASC";
			selectionArgs = new String[] { String.valueOf(userID) };
		}

		Cursor c = null;
		try {

			c = db.rawQuery(sqlQuery, selectionArgs);
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
				// A new DTO per row, so each list entry is independent of the others.
				ParticipantDTO participant = new ParticipantDTO();

				participant.setFname(c.getString(c
						.getColumnIndex("ParticipantFName")));
				participant.setLname(c.getString(c
						.getColumnIndex("ParticipantLName")));
				participant.setQuadrant(c.getString(c
						.getColumnIndex("Quardarnt")));
				participant.setParticipantID(c.getString(c
						.getColumnIndex("ParticipantID")));

				participantList.add(participant);
			} while (c.moveToNext());
		}

		c.close();
		return participantList;
	}

	/**
	 * Merges a server team list into PARTICIPANT one entry at a time. A participant whose stored
	 * name is found is updated in place with names and UserID from the datum; an unknown one is
	 * inserted with quadrant "0".
	 */
	public void syncParticipants(List<MyTeamGetDTO.Datum> myTeamList, String userID) {

		for (int i = 0; i < myTeamList.size(); i++) {
			MyTeamGetDTO.Datum datum = myTeamList.get(i);

			ContentValues cv = new ContentValues();

			cv.put("ParticipantID", datum.getId());
			cv.put("UserID", datum.getUserID());
			cv.put("ParticipantFName", "" + datum.getFirstName()); //$NON-NLS-1$
			cv.put("ParticipantLName", "" + datum.getLastName()); //$NON-NLS-1$

			// getParticipantName returns null when no row exists, otherwise "first last" joined by
			// a space, so even a stored row with two empty names yields " " (length 1) and takes
			// the update path.
			if (getParticipantName(datum.getId()) != null
					&& getParticipantName(datum.getId()).length() > 0) {

				db.update("PARTICIPANT", cv,
						"ParticipantID = ?",
						new String[] { String.valueOf(datum.getId()) });
			} else {
				// Quardarnt is written only on insert, so an existing participant keeps the
				// quadrant already stored for it, and a new one starts in quadrant "0".
				cv.put("Quardarnt", "0"); //$NON-NLS-1$

				db.insert("PARTICIPANT", null, cv);
			}
		}
	}

	/**
	 * Returns "first last" for the participant with this ID, or null when no row matches. The
	 * names are joined by string concatenation, so a null first name appears as "null"; if several
	 * rows share the ID, the last one read decides.
	 */
	public String getParticipantName(String participantID) {
		String sqlQuery = "select * from PARTICIPANT WHERE ParticipantID = ?";

		ParticipantDTO participant;

		String participantName = null;
		Cursor c = null;
		try {

			c = db.rawQuery(sqlQuery,
					new String[] { String.valueOf(participantID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
				participant = new ParticipantDTO();

				participant.setFname(c.getString(c
						.getColumnIndex("ParticipantFName")));
				participant.setLname(c.getString(c
						.getColumnIndex("ParticipantLName")));
				participantName = participant.getFname() + " "
						+ participant.getLname();
			} while (c.moveToNext());
		}

		c.close();
		return participantName;
	}

	/**
	 * Returns every Questions row for one module and section, one QuestionDTO each, in the order
	 * SQLite yields them. moduleID is bound as its decimal text, e.g. 3 becomes "3", the same form
	 * saveQuestion writes.
	 */
	public ArrayList<QuestionDTO> getQuestions(int moduleID, String sectionID) {

		String sqlQuery = "select * from Questions WHERE ModuleID = ?"
				+ " AND SectionID = ?";

		// Debug trace of the SQL text only; the bound module and section are not printed.
		Log.d("TAG5", "questionDTO.sqlQuery" + sqlQuery);

		Cursor c = null;
		ArrayList<QuestionDTO> questionDTOList = new ArrayList<QuestionDTO>();
		try {

			c = db.rawQuery(sqlQuery, new String[] {
					String.valueOf(moduleID), String.valueOf(sectionID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
				QuestionDTO questionDTO = new QuestionDTO();

				questionDTO
						.setKEY_TEMPLATETYPEID(c.getString(c
								.getColumnIndex("TemplateTypeID")));
				questionDTO
						.setKEY_TEMPLATETYPENAME(c.getString(c
								.getColumnIndex("TemplateTypeName")));
				questionDTO.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				questionDTO.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				questionDTO.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				questionDTO.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				questionDTO.setKEY_DATA(c.getString(c
						.getColumnIndex("Data")));
				questionDTO.setKEY_QUESTIONID(c.getString(c
						.getColumnIndex("QuestionID")));
				questionDTOList.add(questionDTO);
			} while (c.moveToNext());
		}

		c.close();
		return questionDTOList;

	}

	/**
	 * Replaces ProfilePic on the user row matching userID; getUserInfo reads the string back as
	 * stored, and updateUserInfo does not write this column.
	 */
	public void updateProfilePic(String userID, String encodedImage) {
		ContentValues cv = new ContentValues();

		cv.put("ProfilePic", encodedImage);

		db.update("USerInfo", cv, "UserID = ?",
				new String[] { String.valueOf(userID) });

	}

	/**
	 * Keeps one ContentAssesment row per module: with none stored it inserts one, otherwise it
	 * deletes every row of that module and inserts a fresh one. The first insert writes no
	 * SectionID, so that column holds whatever the table gives an omitted column until a later
	 * save for the same module writes sectionID.
	 */
	public void saveContentAssessment(String Data, int moduleID, String sectionID) {
		// moduleID + "" turns e.g. 4 into "4", the same text written to ModuleID below, so the
		// probe and the stored value match.
		if (!hasContentAssessment(moduleID + "")) {
			ContentValues cv = new ContentValues();

			// The UserID column receives AppUtils.userId as text rather than a caller-supplied
			// user ID.
			cv.put("UserID", AppUtils.userId + ""); //$NON-NLS-1$
			cv.put("ModuleID", moduleID + ""); //$NON-NLS-1$
			cv.put("Data", Data); //$NON-NLS-1$

			db.insert("ContentAssesment", null, cv);
		} else {
			// Replace is done as delete then insert, two separate statements; between them the
			// module has no row.
			db.delete("ContentAssesment", "ModuleID = ?",
					new String[] { String.valueOf(moduleID) });

			ContentValues cv = new ContentValues();

			cv.put("SectionID", sectionID); //$NON-NLS-1$
			cv.put("UserID", AppUtils.userId + ""); //$NON-NLS-1$
			cv.put("ModuleID", moduleID + ""); //$NON-NLS-1$
			cv.put("Data", Data); //$NON-NLS-1$

			db.insert("ContentAssesment", null, cv);
		}

	}

	/**
	 * True when at least one ContentAssesment row has this ModuleID; whole rows are fetched but
	 * only the count is used.
	 */
	public boolean hasContentAssessment(String moduleID) {
		String Query = "Select * from ContentAssesment where ModuleID = ?";

		Cursor cursor = db.rawQuery(Query,
				new String[] { String.valueOf(moduleID) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * True when the participant has any Direction_Planner row whose Is_Complete equals the given
	 * text; completeDirectionPlanner writes "1", so "1" finds completed rows.
	 */
	public boolean hasDirectionPlannerComplete(String KEY_PARTICIPANTID,
			String KEY_IS_COMPLETE) {

		String Query = "Select * from Direction_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID),
				String.valueOf(KEY_IS_COMPLETE) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * Parameters arrive as module, section, question, but the SQL and the bind array both run
	 * section, module, question; keep the array in the SQL's order when editing either.
	 */
	public boolean hasQuestion(String moduleID, String sectionID,
			String KEY_QUESTIONID) {

		String Query = "Select * from Questions where SectionID = ?"
				+ " AND ModuleID = ?"
				+ " AND QuestionID = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(sectionID), String.valueOf(moduleID),
				String.valueOf(KEY_QUESTIONID) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * True when a FirstResponse row exists for this question, section and module; in this table
	 * the section and module columns are currentSectionID and currentModuleID, not SectionID and
	 * ModuleID.
	 */
	public boolean hasFirstResponse(String currentQuestionID,
			String currentSectionID, String currentModuleID) {

		String Query = "Select * from FirstResponse where QuestionID = ?"
				+ " AND currentSectionID = ?"
				+ " AND currentModuleID = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(currentQuestionID),
				String.valueOf(currentSectionID),
				String.valueOf(currentModuleID) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * The same check without the question, so it tells whether any first response exists for the
	 * section; parameters come as module then section, while binding runs section then module.
	 */
	public boolean hasSectionFirstResponse(String currentModuleID,
			String currentSectionID) {

		String Query = "Select * from FirstResponse where currentSectionID = ?"
				+ " AND currentModuleID = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(currentSectionID),
				String.valueOf(currentModuleID) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * True when a PageTurn row exists for this module and section; savePageTurn uses it to choose
	 * between a plain insert and delete plus insert.
	 */
	public boolean hasPageTurn(String moduleID, String sectionId) {

		String Query = "Select * from PageTurn where SectionID = ?"
				+ " AND ModuleID = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(sectionId), String.valueOf(moduleID) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * Upserts one question keyed by module, section and question ID: a new key is inserted, an
	 * existing key is deleted and re-inserted with the same column set. SYNC is written as the
	 * text "true" in both branches, whatever the DTO holds.
	 */
	public void saveQuestion(QuestionDTO dto) {
		Log.d("TAG5", "questionDTO.getKEY_MODULEID(1)" + dto.getKEY_MODULEID());
		Log.d("TAG5", "questionDTO.getKEY_MODULEID(1)" + dto.getKEY_SECTIONID());
		Log.d("TAG5",
				"questionDTO.getKEY_MODULEID(1)" + dto.getKEY_QUESTIONID());

		// Passed in hasQuestion's own order: module, section, question.
		if (!hasQuestion(dto.getKEY_MODULEID(), dto.getKEY_SECTIONID(),
				dto.getKEY_QUESTIONID())) {
			ContentValues cv = new ContentValues();

			cv.put("TemplateTypeID",
					"" + dto.getKEY_TEMPLATETYPEID()); //$NON-NLS-1$
			cv.put("TemplateTypeName",
					"" + dto.getKEY_TEMPLATETYPENAME()); //$NON-NLS-1$
			cv.put("SectionID", "" + dto.getKEY_SECTIONID()); //$NON-NLS-1$
			cv.put("SYNC", "true"); //$NON-NLS-1$
			cv.put("QuestionID", "" + dto.getKEY_QUESTIONID()); //$NON-NLS-1$
			cv.put("UserID", "" + dto.getKEY_USERID()); //$NON-NLS-1$
			cv.put("ModuleID", "" + dto.getKEY_MODULEID()); //$NON-NLS-1$
			cv.put("Data", "" + dto.getKEY_DATA()); //$NON-NLS-1$

			db.insert("Questions", null, cv);
			Log.d("TAG5", "questionDTO.getKEY_MODULEID(2)"
					+ dto.getKEY_SECTIONID());
		} else {
			// Built with "" +, so a null module or section becomes "null", the same text the
			// insert writes, and the delete still finds rows stored that way.
			String ModuleID = "" + dto.getKEY_MODULEID(); //$NON-NLS-1$
			String SectionID = "" + dto.getKEY_SECTIONID(); //$NON-NLS-1$
			String QuestionID = dto.getKEY_QUESTIONID();

			// The where clause lists section, then module, then question, and the array below
			// follows that order.
			db.delete("Questions",
					"SectionID = ? AND ModuleID = ? AND QuestionID = ?",
					new String[] { SectionID, ModuleID,
							String.valueOf(QuestionID) });

			ContentValues cv = new ContentValues();

			cv.put("TemplateTypeID",
					"" + dto.getKEY_TEMPLATETYPEID()); //$NON-NLS-1$
			cv.put("TemplateTypeName",
					"" + dto.getKEY_TEMPLATETYPENAME()); //$NON-NLS-1$
			cv.put("SectionID", "" + dto.getKEY_SECTIONID()); //$NON-NLS-1$
			cv.put("SYNC", "true"); //$NON-NLS-1$
			cv.put("QuestionID", "" + dto.getKEY_QUESTIONID()); //$NON-NLS-1$
			cv.put("UserID", "" + dto.getKEY_USERID()); //$NON-NLS-1$
			cv.put("ModuleID", "" + dto.getKEY_MODULEID()); //$NON-NLS-1$
			cv.put("Data", "" + dto.getKEY_DATA()); //$NON-NLS-1$

			db.insert("Questions", null, cv);
			Log.d("TAG5", "questionDTO.getKEY_MODULEID(3)"
					+ dto.getKEY_SECTIONID());
		}

	}

	/**
	 * Adds a participant under the given ID with quadrant "0" and no existence check, so two calls
	 * with the same PersonID give two rows unless the table rejects the second; syncParticipants
	 * is the path that checks first.
	 */
	public void insertParticipant(String pFname, String pLname, String userid,
			String PersonID) {
		ContentValues cv = new ContentValues();

		cv.put("ParticipantID", PersonID);
		cv.put("UserID", userid); //$NON-NLS-1$
		cv.put("ParticipantFName", "" + pFname); //$NON-NLS-1$
		cv.put("ParticipantLName", "" + pLname); //$NON-NLS-1$
		cv.put("Quardarnt", "0"); //$NON-NLS-1$
		db.insert("PARTICIPANT", null, cv);
	}

	/**
	 * Changes only the two name columns of the row with this ParticipantID; quadrant and UserID
	 * stay as stored.
	 */
	public void updateParticipant(String PersonID, String pFname,
			String pLname, String userid) {
		ContentValues cv = new ContentValues();

		cv.put("ParticipantFName", "" + pFname); //$NON-NLS-1$
		cv.put("ParticipantLName", "" + pLname); //$NON-NLS-1$
		db.update("PARTICIPANT", cv,
				"ParticipantID = ?",
				new String[] { String.valueOf(PersonID) });
	}

	/**
	 * Moves one participant to another quadrant, stored as an Integer value, whereas the insert
	 * paths write the text "0".
	 */
	public void updateParticipantQuadrant(String PersonID, int quadrant) {
		ContentValues cv = new ContentValues();

		cv.put("Quardarnt", quadrant);
		db.update("PARTICIPANT", cv,
				"ParticipantID = ?",
				new String[] { String.valueOf(PersonID) });
	}

	/**
	 * Deletes the participant row only; planner rows that carry the same ParticipantID are not
	 * touched here.
	 */
	public void deleteParticipant(String PersonID) {

		db.delete("PARTICIPANT", "ParticipantID = ?",
				new String[] { String.valueOf(PersonID) });
	}

	/**
	 * Adds one FirstResponse row stamped with the local time from getDateTime. The SYNC column
	 * takes the DTO's isSync() as the text "true" or "false".
	 */
	public void insertFirstResponse(USerFirstResponseDTO userFirstResponseDTO,
			boolean isSync) {
		ContentValues cv = new ContentValues();

		cv.put("DateTime", getDateTime());
		cv.put("UserID", ""
				+ userFirstResponseDTO.getUserID()); //$NON-NLS-1$
		cv.put("QuestionID",
				"" + userFirstResponseDTO.getQuestionID()); //$NON-NLS-1$
		// userchoice_data and currentModuleID go in as given, so a null stays NULL; the other
		// fields pass through "" + and turn null into "null".
		cv.put("userchoice_data",
				userFirstResponseDTO.getUserchoice_data()); //$NON-NLS-1$
		cv.put("userchoice_points",
				"" + userFirstResponseDTO.getUserchoice_points()); //$NON-NLS-1$
		cv.put("currentModuleID",
				userFirstResponseDTO.getCurrentModuleID()); //$NON-NLS-1$
		cv.put("currentSectionID",
				"" + userFirstResponseDTO.getCurrentSectionID()); //$NON-NLS-1$
		cv.put("SYNC",
				"" + userFirstResponseDTO.isSync()); //$NON-NLS-1$

		db.insert("FirstResponse", null, cv);
	}

	/**
	 * Inserts each non-null DTO with the same column mapping as insertFirstResponse; null entries
	 * are skipped. getDateTime is called per row, so rows of one batch can carry timestamps a
	 * second apart.
	 */
	public void insertFirstResponses(ArrayList<USerFirstResponseDTO> dtoList) {

		for (int i = 0; i < dtoList.size(); i++) {
			USerFirstResponseDTO userFirstResponseDTO = dtoList.get(i);
			if (userFirstResponseDTO != null) {

				ContentValues cv = new ContentValues();

				cv.put("DateTime", getDateTime());
				cv.put("UserID", ""
						+ userFirstResponseDTO.getUserID()); //$NON-NLS-1$
				cv.put("QuestionID",
						"" + userFirstResponseDTO.getQuestionID()); //$NON-NLS-1$
				cv.put("userchoice_data",
						userFirstResponseDTO.getUserchoice_data()); //$NON-NLS-1$
				cv.put("userchoice_points",
						"" + userFirstResponseDTO.getUserchoice_points()); //$NON-NLS-1$
				cv.put("currentModuleID",
						userFirstResponseDTO.getCurrentModuleID()); //$NON-NLS-1$
				cv.put("currentSectionID",
						"" + userFirstResponseDTO.getCurrentSectionID()); //$NON-NLS-1$
				cv.put("SYNC",
						"" + userFirstResponseDTO.isSync()); //$NON-NLS-1$

				db.insert("FirstResponse", null, cv);
			}
		}

	}

	/**
	 * Sets SYNC on every FirstResponse row for this question and section, across all modules. It
	 * puts the Boolean true, which Android binds as the integer 1, while the insert paths write
	 * the text "true" or "false".
	 */
	public void markFirstResponseSynced(String questionID, String sectionID) {
		ContentValues cv = new ContentValues();

		cv.put("SYNC", true);

		db.update("FirstResponse", cv,
				"QuestionID = ? AND currentSectionID = ?",
				new String[] { String.valueOf(questionID),
						String.valueOf(sectionID) });
	}

	/**
	 * Writes a new USerInfo row from a login result without checking for an existing one;
	 * getUserInfo returns the last row it reads, and updateUserInfo changes a user already stored.
	 */
	public void insertUserInfo(LoginResult result) {
		ContentValues cv = new ContentValues();

		cv.put("UserID", result.getUserID()); //$NON-NLS-1$
		cv.put("UserFirstName", "" + result.getFirstName()); //$NON-NLS-1$
		cv.put("UserLastName", "" + result.getLastName()); //$NON-NLS-1$
		cv.put("UserEmail", result.getEmail()); //$NON-NLS-1$
		cv.put("UserMobile",
				"" + result.getMobileNumber()); //$NON-NLS-1$
		cv.put("CurrentModule",
				result.getKEY_CURRENTMODULE()); //$NON-NLS-1$
		cv.put("NickName", "" + result.getKEY_NickNAME()); //$NON-NLS-1$
		cv.put("Address", result.getKEY_UserAddress()); //$NON-NLS-1$
		cv.put("CurrentSection",
				result.getKEY_USERCURRENTSECTION()); //$NON-NLS-1$
		cv.put("ProfilePic", result.getKEY_PROFILEPIC()); //$NON-NLS-1$
		cv.put("User1",
				result.getAndroidVersionCode()); //$NON-NLS-1$
		cv.put("User2", result.getGroupID());
		db.insert("USerInfo", null, cv);
	}

	/**
	 * Refreshes identity and contact fields of the row matching the result's UserID.
	 * CurrentModule, CurrentSection, ProfilePic, User1 and User2 are not written, so progress,
	 * picture, version code and group ID keep their stored values.
	 */
	public void updateUserInfo(LoginResult result) {
		ContentValues cv = new ContentValues();

		// UserID is also the match key, so this writes the same value back.
		cv.put("UserID", result.getUserID()); //$NON-NLS-1$
		cv.put("UserFirstName", "" + result.getFirstName()); //$NON-NLS-1$
		cv.put("UserLastName", "" + result.getLastName()); //$NON-NLS-1$
		cv.put("UserEmail", result.getEmail()); //$NON-NLS-1$
		cv.put("UserMobile",
				"" + result.getMobileNumber()); //$NON-NLS-1$
		cv.put("NickName", "" + result.getKEY_NickNAME()); //$NON-NLS-1$
		cv.put("Address", result.getKEY_UserAddress()); //$NON-NLS-1$

		db.update("USerInfo", cv, "UserID = ?",
				new String[] { String.valueOf(result.getUserID()) });

	}

	/**
	 * Returns the leader vision for a module. Only ModuleID is bound, so sectionID has no effect;
	 * rows of every section of the module are read and the last one fills the DTO. With no row, a
	 * DTO with no setter called is returned.
	 */
	public LeaderVisionDTO getLeaderVision(int moduleID, String sectionID) {

		String sqlQuery = "select * from LeaderVision WHERE ModuleID = ?";

		Cursor c = null;
		LeaderVisionDTO leaderVision = new LeaderVisionDTO();
		try {

			c = db.rawQuery(sqlQuery,
					new String[] { String.valueOf(moduleID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {

				leaderVision.setKEY_VISIONID(c.getString(c
						.getColumnIndex("VisionID")));
				leaderVision.setKEY_VISION(c.getString(c
						.getColumnIndex("Vision")));
				leaderVision.setKEY_VALUES(c.getString(c
						.getColumnIndex("LeaderValues")));
				leaderVision.setKEY_STRATEGIES(c.getString(c
						.getColumnIndex("Strategies")));

			} while (c.moveToNext());
		}

		c.close();
		return leaderVision;
	}

	/**
	 * Inserts a new row on every call, so repeated saves for one module stack rows, and
	 * getLeaderVision fills its DTO from whichever of them the cursor yields last. SYNC comes from
	 * the DTO.
	 */
	public void insertLeaderVision(LeaderVisionDTO dto, boolean isSync) {
		ContentValues cv = new ContentValues();

		cv.put("UserID", "" + dto.getKEY_USERID()); //$NON-NLS-1$
		cv.put("ModuleID", dto.getKEY_MODULEID()); //$NON-NLS-1$
		cv.put("SectionID", "" + dto.getKEY_SECTIONID()); //$NON-NLS-1$
		cv.put("Vision", "" + dto.getKEY_VISION());
		cv.put("LeaderValues", dto.getKEY_VALUES());
		cv.put("Strategies", "" + dto.getKEY_STRATEGIES());
		cv.put("SYNC", "" + dto.getKEY_IS_SYNC());

		db.insert("LeaderVision", null, cv);
	}

	/**** Goal Planning ******/

	public void insertGoalPlanner(Goal_PlannerDTO dto, boolean isSync) {
		// Inserts a full goal row; Goal_ID is not among the values written, and getGoalPlanner
		// with isParticipant false returns the row with the highest Goal_ID.
		ContentValues cv = new ContentValues();

		cv.put("UserID", "" + dto.getKEY_USERID()); //$NON-NLS-1$
		cv.put("ModuleID", dto.getKEY_MODULEID()); //$NON-NLS-1$
		cv.put("SectionID", "" + dto.getKEY_SECTIONID()); //$NON-NLS-1$
		cv.put("DateTime", dto.getKEY_DATE()); //$NON-NLS-1$

		// Goal_Understandable and Goal_Aligned are put without the "" prefix, so null stays NULL
		// there, while the other Goal_ fields turn null into "null".
		cv.put("Goal_Realistic", "" + dto.getKEY_GOAL_REALISTIC());
		cv.put("Goal_Understandable",
				dto.getKEY_GOAL_UNDERSTABLE());
		cv.put("Goal_Meaningful", "" + dto.getKEY_GOAL_MEANINGFUL());
		cv.put("Goal_Behavioral", "" + dto.getKEY_GOAL_BEHAVIORAL());
		cv.put("Goal_Aligned", dto.getKEY_GOAL_ALIGNED());
		cv.put("Goal_Sequence", "" + dto.getKEY_GOAL_SEQUENCE());

		cv.put("FollowupDateTime", "" + dto.getKEY_FOLLOWUPTIME());
		cv.put("Notes", "" + dto.getKEY_NOTES());
		cv.put("Is_Complete", "" + dto.getKEY_IS_COMPLETE());
		cv.put("ReminderType", "" + dto.getKEY_REMINDERTYPE()); //$NON-NLS-1$
		cv.put("ParticipantID", "" + dto.getKEY_PARTICIPANTID()); //$NON-NLS-1$
		cv.put("ReminderID", "" + dto.getKEY_REMINDERID()); //$NON-NLS-1$
		cv.put("SYNC", "" + dto.getKEY_IS_SYNC());
		cv.put("ServerId", "" + dto.getKEY_SERVERID());
		cv.put("PlannerTitle", "" + dto.getKEY_PLANNER_TITLE());

		db.insert("Goal_Planner", null, cv);
	}

	/**
	 * Rewrites the Goal_ fields, follow-up time, title and notes of the row with Goal_ID equal to
	 * plannerId; Is_Complete, reminder type and ID, participant, SYNC and ServerId keep their
	 * stored values.
	 */
	public void updateGoalPlanner(Goal_PlannerDTO dto, String plannerId) {
		ContentValues cv = new ContentValues();

		cv.put("Goal_Realistic", "" + dto.getKEY_GOAL_REALISTIC());
		cv.put("Goal_Understandable",
				dto.getKEY_GOAL_UNDERSTABLE());
		cv.put("Goal_Meaningful", "" + dto.getKEY_GOAL_MEANINGFUL());
		cv.put("Goal_Behavioral", "" + dto.getKEY_GOAL_BEHAVIORAL());
		cv.put("Goal_Aligned", dto.getKEY_GOAL_ALIGNED());

		cv.put("FollowupDateTime", "" + dto.getKEY_FOLLOWUPTIME());
		cv.put("Goal_Sequence", "" + dto.getKEY_GOAL_SEQUENCE());
		cv.put("PlannerTitle", "" + dto.getKEY_PLANNER_TITLE());
		cv.put("Notes", "" + dto.getKEY_NOTES());

		db.update("Goal_Planner", cv,
				"Goal_ID = ?",
				new String[] { String.valueOf(plannerId) });
	}

	/**
	 * Sets Is_Complete to "1" for one goal.
	 */
	public void completeGoalPlanner(String KEY_GOAL_ID) {

		ContentValues cv = new ContentValues();

		cv.put("Is_Complete", "1");

		db.update("Goal_Planner", cv,
				"Goal_ID = ?",
				new String[] { String.valueOf(KEY_GOAL_ID) });

	}

	/**
	 * True if any of the participant's goals, across all goals, has Is_Complete equal to the given
	 * text.
	 */
	public boolean hasGoalComplete(String KEY_PARTICIPANTID,
			String KEY_IS_COMPLETE) {

		String Query = "Select * from Goal_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID),
				String.valueOf(KEY_IS_COMPLETE) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * Builds "a/b" from two counts for one participant: a is the number of goals whose Is_Complete
	 * equals IsComplete, b the number equal to NotComplete. With "1" and "0", two done and five
	 * open goals give "2/5"; b counts only the second state, not the total, and rows holding any
	 * third value fall in neither count.
	 */
	public String getGoalCompletionRatio(String KEY_PARTICIPANTID,
			String IsComplete, String NotComplete) {
		String one, sec;
		String Query = "Select * from Goal_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(IsComplete) });
		one = cursor.getCount() + "";
		cursor.close();

		String Query2 = "Select * from Goal_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor2 = db.rawQuery(Query2, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(NotComplete) });
		sec = cursor2.getCount() + "";
		cursor2.close();

		return one + "/" + sec;

	}

	/**
	 * Returns one more than the participant's goal count, e.g. 3 stored goals give 4 and none
	 * gives 1; the number is derived from the count, not read from Goal_ID.
	 */
	public int getGoalNextId(String KEY_PARTICIPANTID) {

		String Query = "Select * from Goal_Planner where ParticipantID = ?";

		Cursor cursor = db.rawQuery(Query,
				new String[] { String.valueOf(KEY_PARTICIPANTID) });
		// Zero rows give 1, the same value count + 1 would give.
		if (cursor.getCount() <= 0) {
			cursor.close();
			return 1;
		}
		cursor.close();
		return cursor.getCount() + 1;

	}

	/**
	 * Returns one goal: by Goal_ID when isParticipant is true, otherwise the row with the largest
	 * Goal_ID across all participants, with KEY_GOAL_ID ignored. With no row, a DTO with no setter
	 * called comes back.
	 */
	public Goal_PlannerDTO getGoalPlanner(String KEY_GOAL_ID,
			boolean isParticipant) {
		String sqlQuery;
		String[] selectionArgs;

		if (isParticipant) {
			sqlQuery = "select * from Goal_Planner WHERE Goal_ID = ?";
			selectionArgs = new String[] { String.valueOf(KEY_GOAL_ID) };
		} else {

			sqlQuery = "select * from Goal_Planner ORDER BY Goal_ID DESC LIMIT 1";
			selectionArgs = null;
		}

		Cursor c = null;
		Goal_PlannerDTO goal = new Goal_PlannerDTO();

		try {

			c = db.rawQuery(sqlQuery, selectionArgs);
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {

				// Setter and column names differ in places, e.g. Goal_Understandable feeds
				// setKEY_GOAL_UNDERSTABLE, the same pairing insertGoalPlanner uses with its
				// getter.
				goal.setKEY_GOAL_ID(c.getString(c
						.getColumnIndex("Goal_ID")));
				goal.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				goal.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				goal.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				goal.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				goal.setKEY_GOAL_ALIGNED(c.getString(c
						.getColumnIndex("Goal_Aligned")));
				goal.setKEY_GOAL_BEHAVIORAL(c.getString(c
						.getColumnIndex("Goal_Behavioral")));
				goal.setKEY_GOAL_MEANINGFUL(c.getString(c
						.getColumnIndex("Goal_Meaningful")));
				goal.setKEY_GOAL_REALISTIC(c.getString(c
						.getColumnIndex("Goal_Realistic")));
				goal.setKEY_GOAL_UNDERSTABLE(c.getString(c
						.getColumnIndex("Goal_Understandable")));
				goal.setKEY_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				goal.setKEY_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				goal.setKEY_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				goal.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				goal.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				goal.setKEY_REMINDERTYPE(c.getString(c
						.getColumnIndex("ReminderType")));
				goal.setKEY_FOLLOWUPTIME(c.getString(c
						.getColumnIndex("FollowupDateTime")));
				goal.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));
				goal.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				goal.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));

			} while (c.moveToNext());
		}

		c.close();
		return goal;
	}

	/**
	 * Lists every goal of one participant, one DTO per row, with no ORDER BY; the list is empty
	 * when the participant has none.
	 */
	public ArrayList<Goal_PlannerDTO> getGoalPlanners(
			String KEY_PARTICIPANT_ID) {

		ArrayList<Goal_PlannerDTO> dtoList = new ArrayList<Goal_PlannerDTO>();
		String sqlQuery;

		sqlQuery = "select * from Goal_Planner WHERE ParticipantID = ?";

		Cursor c = null;

		try {

			c = db.rawQuery(sqlQuery,
					new String[] { String.valueOf(KEY_PARTICIPANT_ID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
				Goal_PlannerDTO goal = new Goal_PlannerDTO();
				goal.setKEY_GOAL_ID(c.getString(c
						.getColumnIndex("Goal_ID")));
				goal.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				goal.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				goal.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				goal.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				goal.setKEY_GOAL_ALIGNED(c.getString(c
						.getColumnIndex("Goal_Aligned")));
				goal.setKEY_GOAL_BEHAVIORAL(c.getString(c
						.getColumnIndex("Goal_Behavioral")));
				goal.setKEY_GOAL_MEANINGFUL(c.getString(c
						.getColumnIndex("Goal_Meaningful")));
				goal.setKEY_GOAL_REALISTIC(c.getString(c
						.getColumnIndex("Goal_Realistic")));
				goal.setKEY_GOAL_UNDERSTABLE(c.getString(c
						.getColumnIndex("Goal_Understandable")));
				goal.setKEY_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				goal.setKEY_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				goal.setKEY_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				goal.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				goal.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				goal.setKEY_REMINDERTYPE(c.getString(c
						.getColumnIndex("ReminderType")));
				goal.setKEY_FOLLOWUPTIME(c.getString(c
						.getColumnIndex("FollowupDateTime")));
				goal.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				goal.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));
				goal.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));

				dtoList.add(goal);
			} while (c.moveToNext());
		}
		c.close();

		return dtoList;
	}

	/**** Recognition Planning ******/

	public void insertRecognitionPlanner(Recognition_PlannerDTO dto,
			boolean isSync) {
		// Inserts a recognition row linked to a goal through Goal_ID and to a participant;
		// Recognition_ID is not among the values written.
		ContentValues cv = new ContentValues();

		cv.put("UserID", "" + dto.getKEY_USERID()); //$NON-NLS-1$
		cv.put("Goal_ID", "" + dto.getKEY_GOAL_ID()); //$NON-NLS-1$
		cv.put("ModuleID", dto.getKEY_MODULEID()); //$NON-NLS-1$
		cv.put("SectionID", "" + dto.getKEY_SECTIONID()); //$NON-NLS-1$
		cv.put("DateTime", dto.getKEY_DATE()); //$NON-NLS-1$

		// Milestone is the one recognition-specific field; the remaining columns follow the other
		// planner inserts.
		cv.put("Milestone", "" + dto.getKEY_Milestone());

		cv.put("FollowupDateTime", "" + dto.getKEY_FOLLOWUPTIME());
		cv.put("Notes", "" + dto.getKEY_NOTES());
		cv.put("Is_Complete", "" + dto.getKEY_IS_COMPLETE());
		cv.put("ReminderType", "" + dto.getKEY_REMINDERTYPE()); //$NON-NLS-1$
		cv.put("ParticipantID", "" + dto.getKEY_PARTICIPANTID()); //$NON-NLS-1$
		cv.put("ReminderID", "" + dto.getKEY_REMINDERID()); //$NON-NLS-1$
		cv.put("SYNC", "" + dto.getKEY_IS_SYNC());
		cv.put("ServerId", "" + dto.getKEY_SERVERID());
		cv.put("PlannerTitle", "" + dto.getKEY_PLANNER_TITLE());

		db.insert("Recognition_Planner", null, cv);
	}

	/**
	 * Changes only Milestone and follow-up time of the row with Recognition_ID equal to plannerId;
	 * notes, title, reminder, completion and sync fields keep their stored values.
	 */
	public void updateRecognitionPlanner(Recognition_PlannerDTO dto,
			String plannerId) {
		ContentValues cv = new ContentValues();

		cv.put("Milestone", "" + dto.getKEY_Milestone());

		cv.put("FollowupDateTime", "" + dto.getKEY_FOLLOWUPTIME());

		db.update("Recognition_Planner", cv,
				"Recognition_ID = ?",
				new String[] { String.valueOf(plannerId) });
	}

	/**
	 * Sets Is_Complete to "1" for one recognition row.
	 */
	public void completeRecognitionPlanner(String KEY_Recognition_ID) {

		ContentValues cv = new ContentValues();

		cv.put("Is_Complete", "1");

		db.update("Recognition_Planner", cv,
				"Recognition_ID = ?",
				new String[] { String.valueOf(KEY_Recognition_ID) });

	}

	/**
	 * True when the participant has a recognition row with this Is_Complete value under the given
	 * goal; unlike getRecognitionCompletionRatio it is scoped to one Goal_ID.
	 */
	public boolean hasRecognitionPlannerComplete(String KEY_PARTICIPANTID,
			String KEY_IS_COMPLETE, String KEY_GOALID) {

		String Query = "Select * from Recognition_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ? AND Goal_ID = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID),
				String.valueOf(KEY_IS_COMPLETE), String.valueOf(KEY_GOALID) });
		// Both trace lines run on every call at error level, before the count test below.
		Log.e("TAG5", "gettingLeadlist: " + Query);
		Log.e("TAG5", "cursor.getCount(: " + cursor.getCount());
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * Returns "done/notDone" counts over every recognition row of the participant, across all
	 * goals; one goal with 1 done and another with 2 open, using "1" and "0", gives "1/2".
	 */
	public String getRecognitionCompletionRatio(String KEY_PARTICIPANTID,
			String IsComplete, String NotComplete) {
		String one, sec;
		String Query = "Select * from Recognition_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(IsComplete) });
		one = cursor.getCount() + "";
		cursor.close();

		String Query2 = "Select * from Recognition_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor2 = db.rawQuery(Query2, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(NotComplete) });
		sec = cursor2.getCount() + "";
		cursor2.close();

		return one + "/" + sec;

	}

	/**
	 * One more than the number of recognition rows for this participant and goal, so numbering
	 * starts again at 1 for each goal: 2 rows under goal A and none under goal B give 3 and 1.
	 */
	public int getRecognitionNextId(String KEY_PARTICIPANTID, String KEY_GOALID) {

		String Query = "Select * from Recognition_Planner where ParticipantID = ?"
				+ " AND Goal_ID = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(KEY_GOALID) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return 1;
		}
		cursor.close();
		return cursor.getCount() + 1;

	}

	/**
	 * By Recognition_ID when isParticipant is true; otherwise the row with the highest
	 * Recognition_ID in the table, whichever participant or goal it belongs to, with the ID
	 * argument ignored.
	 */
	public Recognition_PlannerDTO getRecognitionPlanner(
			String KEY_Recognition_ID, boolean isParticipant) {
		String sqlQuery;
		String[] selectionArgs;

		if (isParticipant) {
			sqlQuery = "select * from Recognition_Planner WHERE Recognition_ID = ?";
			selectionArgs = new String[] { String.valueOf(KEY_Recognition_ID) };
		} else {

			sqlQuery = "select * from Recognition_Planner ORDER BY Recognition_ID DESC LIMIT 1";
			selectionArgs = null;
		}

		Cursor c = null;
		Recognition_PlannerDTO Recognition = new Recognition_PlannerDTO();

		try {

			c = db.rawQuery(sqlQuery, selectionArgs);
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {

				Recognition.setKEY_Recognition_ID(c.getString(c
						.getColumnIndex("Recognition_ID")));
				Recognition.setKEY_GOAL_ID(c.getString(c
						.getColumnIndex("Goal_ID")));
				Recognition.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				Recognition.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				Recognition.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				Recognition.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				Recognition.setKEY_Milestone(c.getString(c
						.getColumnIndex("Milestone")));
				Recognition.setKEY_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				Recognition.setKEY_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				Recognition.setKEY_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				Recognition.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				Recognition.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				Recognition.setKEY_REMINDERTYPE(c.getString(c
						.getColumnIndex("ReminderType")));
				Recognition.setKEY_FOLLOWUPTIME(c.getString(c
						.getColumnIndex("FollowupDateTime")));
				Recognition.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));
				Recognition.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				Recognition.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));

			} while (c.moveToNext());
		}

		c.close();
		return Recognition;
	}

	/**
	 * Lists the recognition rows of one participant under one goal, one DTO each, with no ORDER
	 * BY; empty when there are none.
	 */
	public ArrayList<Recognition_PlannerDTO> getRecognitionPlanners(
			String KEY_PARTICIPANT_ID, String KEY_GOALID) {

		ArrayList<Recognition_PlannerDTO> dtoList = new ArrayList<Recognition_PlannerDTO>();
		String sqlQuery;

		sqlQuery = "select * from Recognition_Planner WHERE ParticipantID = ?"
				+ " AND Goal_ID = ?";

		Cursor c = null;

		try {

			c = db.rawQuery(sqlQuery, new String[] {
					String.valueOf(KEY_PARTICIPANT_ID),
					String.valueOf(KEY_GOALID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
				Recognition_PlannerDTO Recognition = new Recognition_PlannerDTO();

				Recognition.setKEY_Recognition_ID(c.getString(c
						.getColumnIndex("Recognition_ID")));
				Recognition.setKEY_GOAL_ID(c.getString(c
						.getColumnIndex("Goal_ID")));
				Recognition.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				Recognition.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				Recognition.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				Recognition.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				Recognition.setKEY_Milestone(c.getString(c
						.getColumnIndex("Milestone")));
				Recognition.setKEY_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				Recognition.setKEY_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				Recognition.setKEY_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				Recognition.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				Recognition.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				Recognition.setKEY_REMINDERTYPE(c.getString(c
						.getColumnIndex("ReminderType")));
				Recognition.setKEY_FOLLOWUPTIME(c.getString(c
						.getColumnIndex("FollowupDateTime")));
				Recognition.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				Recognition.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));

				Recognition.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));

				dtoList.add(Recognition);
			} while (c.moveToNext());
		}

		c.close();
		return dtoList;
	}

	/**
	 * Records the server's ID for one recognition row; unlike updateDirectionServerId and
	 * updateGoalServerId, this method does not write SYNC.
	 */
	public void updateRecognitionServerId(final String KEY_SERVERID,
			String KEY_Recognition_ID) {

		ContentValues cv = new ContentValues();

		cv.put("ServerId", KEY_SERVERID);

		db.update("Recognition_Planner", cv,
				"Recognition_ID = ?",
				new String[] { String.valueOf(KEY_Recognition_ID) });
	}

	/**
	 * Stores the server's ID for a support planner. SYNC is left as it was, as in
	 * updateRecognitionServerId.
	 */
	public void updateSupportServerId(final String KEY_SERVERID, String KEY_SUPPORT_ID) {

		// Matched by Support_ID; an ID with no row changes nothing.
		ContentValues cv = new ContentValues();

		cv.put("ServerId", KEY_SERVERID);

		db.update("Support_PLANNER", cv, "Support_ID = ?",
				new String[] { String.valueOf(KEY_SUPPORT_ID) });
	}

	/**** Support Planning ******/

	public void insertSupportPlanner(Support_PlannerDTO dto, boolean isSync) {
		// Inserts a support row tied to a goal and a participant, with SupportDesc and SupportType
		// as its own fields; Support_ID is not among the values written.
		ContentValues cv = new ContentValues();

		cv.put("UserID", "" + dto.getKEY_USERID()); //$NON-NLS-1$
		cv.put("Goal_ID", "" + dto.getKEY_GOAL_ID()); //$NON-NLS-1$
		cv.put("ModuleID", dto.getKEY_MODULEID()); //$NON-NLS-1$
		cv.put("SectionID", "" + dto.getKEY_SECTIONID()); //$NON-NLS-1$
		cv.put("DateTime", dto.getKEY_DATE()); //$NON-NLS-1$

		cv.put("SupportDesc", "" + dto.getKEY_SUPPORTDESC());
		cv.put("SupportType", "" + dto.getKEY_SUPPORTTYPE());

		cv.put("FollowupDateTime", "" + dto.getKEY_FOLLOWUPTIME());
		cv.put("Notes", "" + dto.getKEY_NOTES());
		cv.put("Is_Complete", "" + dto.getKEY_IS_COMPLETE());
		cv.put("ReminderType", "" + dto.getKEY_REMINDERTYPE()); //$NON-NLS-1$
		cv.put("ParticipantID", "" + dto.getKEY_PARTICIPANTID()); //$NON-NLS-1$
		cv.put("ReminderID", "" + dto.getKEY_REMINDERID()); //$NON-NLS-1$
		cv.put("SYNC", "" + dto.getKEY_IS_SYNC());
		cv.put("ServerId", "" + dto.getKEY_SERVERID());
		cv.put("PlannerTitle", "" + dto.getKEY_PLANNER_TITLE());

		db.insert("Support_PLANNER", null, cv);
	}

	/**
	 * Edits description, type and follow-up time only; title, notes, reminder, completion and sync
	 * columns keep their stored values.
	 */
	public void updateSupportPlanner(Support_PlannerDTO dto, String plannerId) {
		ContentValues cv = new ContentValues();

		cv.put("SupportDesc", "" + dto.getKEY_SUPPORTDESC());
		cv.put("SupportType", "" + dto.getKEY_SUPPORTTYPE());
		cv.put("FollowupDateTime", "" + dto.getKEY_FOLLOWUPTIME());

		db.update("Support_PLANNER", cv,
				"Support_ID = ?",
				new String[] { String.valueOf(plannerId) });
	}

	/**
	 * Sets Is_Complete to "1" on the Support_PLANNER row with this Support_ID.
	 */
	public void completeSupportPlanner(String KEY_Support_ID) {

		ContentValues cv = new ContentValues();

		cv.put("Is_Complete", "1");

		db.update("Support_PLANNER", cv,
				"Support_ID = ?",
				new String[] { String.valueOf(KEY_Support_ID) });

	}

	/**
	 * Goal-scoped like hasRecognitionPlannerComplete: true only when a row matches participant,
	 * completion text and goal together.
	 */
	public boolean hasSupportPlannerComplete(String KEY_PARTICIPANTID,
			String KEY_IS_COMPLETE, String KEY_GOALID) {

		String Query = "Select * from Support_PLANNER where ParticipantID = ?"
				+ " AND Is_Complete = ? AND Goal_ID = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID),
				String.valueOf(KEY_IS_COMPLETE), String.valueOf(KEY_GOALID) });
		Log.e("TAG5", "gettingLeadlist: " + Query);
		Log.e("TAG5", "cursor.getCount(: " + cursor.getCount());

		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * Two counts per participant over all goals, joined as "a/b"; 0 done and 3 open, with "1" and
	 * "0", give "0/3".
	 */
	public String getSupportPlannerRatio(String KEY_PARTICIPANTID,
			String IsComplete, String NotComplete) {
		String one, sec;
		String Query = "Select * from Support_PLANNER where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(IsComplete) });
		one = cursor.getCount() + "";
		cursor.close();

		String Query2 = "Select * from Support_PLANNER where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor2 = db.rawQuery(Query2, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(NotComplete) });
		sec = cursor2.getCount() + "";
		cursor2.close();

		return one + "/" + sec;

	}

	/**
	 * Counted per participant and goal; getSupportPlannerNextId counts the same table per
	 * participant only, so with 2 rows under goal A and 1 under goal B this returns 3 for goal A
	 * while that one returns 4.
	 */
	public int getSupportNextId(String KEY_PARTICIPANTID, String KEY_GOALID) {

		String Query = "Select * from Support_PLANNER where ParticipantID = ?"
				+ " AND Goal_ID = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(KEY_GOALID) });

		if (cursor.getCount() <= 0) {
			cursor.close();
			return 1;
		}
		cursor.close();
		return cursor.getCount() + 1;

	}

	/**
	 * Lists the support rows of one participant under one goal, one DTO each, with no ORDER BY;
	 * empty when there are none.
	 */
	public ArrayList<Support_PlannerDTO> getSupportPlanners(
			String KEY_PARTICIPANT_ID, String KEY_GOALID) {

		ArrayList<Support_PlannerDTO> dtoList = new ArrayList<Support_PlannerDTO>();
		String sqlQuery;

		sqlQuery = "select * from Support_PLANNER WHERE ParticipantID = ?"
				+ " AND Goal_ID = ?";

		Cursor c = null;

		try {

			c = db.rawQuery(sqlQuery, new String[] {
					String.valueOf(KEY_PARTICIPANT_ID),
					String.valueOf(KEY_GOALID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
				Support_PlannerDTO support = new Support_PlannerDTO();

				support.setKEY_Support_ID(c.getString(c
						.getColumnIndex("Support_ID")));
				support.setKEY_GOAL_ID(c.getString(c
						.getColumnIndex("Goal_ID")));
				support.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				support.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				support.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				support.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				support.setKEY_SUPPORTDESC(c.getString(c
						.getColumnIndex("SupportDesc")));
				support.setKEY_SUPPORTTYPE(c.getString(c
						.getColumnIndex("SupportType")));
				support.setKEY_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				support.setKEY_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				support.setKEY_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				support.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				support.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				support.setKEY_REMINDERTYPE(c.getString(c
						.getColumnIndex("ReminderType")));
				support.setKEY_FOLLOWUPTIME(c.getString(c
						.getColumnIndex("FollowupDateTime")));
				support.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				support.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));

				support.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));

				dtoList.add(support);
			} while (c.moveToNext());
		}

		c.close();
		return dtoList;
	}

	/***** SUPPORT CONNECTING POINTS ****/

	public void insertSupportConnecting(Support_ConnectingPlannerDTO dto,
			boolean isSync) {
		// Inserts a connecting-points row: it carries no Goal_ID, and its content sits in the
		// three Support_ columns. The key column Connecting_Points is not among the values
		// written.
		ContentValues cv = new ContentValues();

		cv.put("UserID", "" + dto.getKEY_USERID()); //$NON-NLS-1$
		cv.put("ModuleID", dto.getKEY_MODULEID()); //$NON-NLS-1$
		cv.put("SectionID", "" + dto.getKEY_SECTIONID()); //$NON-NLS-1$
		cv.put("DateTime", dto.getKEY_DATE()); //$NON-NLS-1$

		cv.put("Support_Understand",
				"" + dto.getKEY_SUPPORT_UNDERSTAND());
		cv.put("Support_Align", "" + dto.getKEY_SUPPORT_ALIGN());
		cv.put("Support_Act", "" + dto.getKEY_SUPPORT_ACT());

		cv.put("FollowupDateTime", "" + dto.getKEY_FOLLOWUPTIME());
		cv.put("Notes", "" + dto.getKEY_NOTES());
		cv.put("Is_Complete", "" + dto.getKEY_IS_COMPLETE());
		cv.put("ReminderType", "" + dto.getKEY_REMINDERTYPE()); //$NON-NLS-1$
		cv.put("ParticipantID", "" + dto.getKEY_PARTICIPANTID()); //$NON-NLS-1$
		cv.put("ReminderID", "" + dto.getKEY_REMINDERID()); //$NON-NLS-1$
		cv.put("SYNC", "" + dto.getKEY_IS_SYNC());
		cv.put("ServerId", "" + dto.getKEY_SERVERID());
		cv.put("PlannerTitle", "" + dto.getKEY_PLANNER_TITLE());

		db.insert("Support_Connecting_Points", null, cv);
	}

	/**
	 * Rewrites the three Support_ fields and the follow-up time of the row whose Connecting_Points
	 * equals plannerId; that column is the row key for every connecting-points lookup here.
	 */
	public void updateSupportConnecting(Support_ConnectingPlannerDTO dto,
			String plannerId) {
		ContentValues cv = new ContentValues();

		cv.put("Support_Understand",
				"" + dto.getKEY_SUPPORT_UNDERSTAND());
		cv.put("Support_Align", "" + dto.getKEY_SUPPORT_ALIGN());
		cv.put("Support_Act", "" + dto.getKEY_SUPPORT_ACT());

		cv.put("FollowupDateTime", "" + dto.getKEY_FOLLOWUPTIME());

		db.update("Support_Connecting_Points", cv,
				"Connecting_Points = ?",
				new String[] { String.valueOf(plannerId) });
	}

	/**
	 * Sets Is_Complete to "1" on one connecting-points row, matched by Connecting_Points.
	 */
	public void completeSupportConnecting(String KEY_CONNECTING_POINTS_ID) {

		ContentValues cv = new ContentValues();

		cv.put("Is_Complete", "1");

		db.update("Support_Connecting_Points", cv,
				"Connecting_Points = ?",
				new String[] { String.valueOf(KEY_CONNECTING_POINTS_ID) });

	}

	/**
	 * Participant-wide with no goal filter, matching insertSupportConnecting, which writes no
	 * Goal_ID.
	 */
	public boolean hasSupportConnectingComplete(String KEY_PARTICIPANTID,
			String KEY_IS_COMPLETE) {

		String Query = "Select * from Support_Connecting_Points where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID),
				String.valueOf(KEY_IS_COMPLETE) });
		Log.e("TAG5", "gettingLeadlist: " + Query);
		Log.e("TAG5", "cursor.getCount(: " + cursor.getCount());

		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * "a/b" counts of the participant's connecting-points rows in the two given completion states,
	 * same shape as the other ratio methods.
	 */
	public String getSupportConnectingRatio(String KEY_PARTICIPANTID,
			String IsComplete, String NotComplete) {
		String one, sec;
		String Query = "Select * from Support_Connecting_Points where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(IsComplete) });
		one = cursor.getCount() + "";
		cursor.close();

		String Query2 = "Select * from Support_Connecting_Points where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor2 = db.rawQuery(Query2, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(NotComplete) });
		sec = cursor2.getCount() + "";
		cursor2.close();

		return one + "/" + sec;

	}

	/**
	 * Although it sits with the connecting-points methods, it counts Support_PLANNER rows for the
	 * participant across all goals and returns that count plus one.
	 */
	public int getSupportPlannerNextId(String KEY_PARTICIPANTID) {

		String Query = "Select * from Support_PLANNER where ParticipantID = ?";

		Cursor cursor = db.rawQuery(Query,
				new String[] { String.valueOf(KEY_PARTICIPANTID) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return 1;
		}
		cursor.close();
		return cursor.getCount() + 1;

	}

	/**
	 * By Connecting_Points when isParticipant is true; otherwise the row with the highest
	 * Connecting_Points value in the table, with the ID argument ignored. With no row, a DTO with
	 * no setter called comes back.
	 */
	public Support_ConnectingPlannerDTO getSupportConnecting(
			String KEY_CONNECTING_POINTS_ID, boolean isParticipant) {
		String sqlQuery;
		String[] selectionArgs;

		if (isParticipant) {
			sqlQuery = "select * from Support_Connecting_Points WHERE Connecting_Points = ?";
			selectionArgs = new String[] { String.valueOf(KEY_CONNECTING_POINTS_ID) };
		} else {

			sqlQuery = "select * from Support_Connecting_Points ORDER BY Connecting_Points DESC LIMIT 1";
			selectionArgs = null;
		}

		Cursor c = null;
		Support_ConnectingPlannerDTO support = new Support_ConnectingPlannerDTO();

		try {

			c = db.rawQuery(sqlQuery, selectionArgs);
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {

				support.setKEY_CONNECTING_POINTS_ID(c.getString(c
						.getColumnIndex("Connecting_Points")));
				support.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				support.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				support.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				support.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				support.setKEY_SUPPORT_UNDERSTAND(c.getString(c
						.getColumnIndex("Support_Understand")));
				support.setKEY_SUPPORT_ALIGN(c.getString(c
						.getColumnIndex("Support_Align")));
				support.setKEY_SUPPORT_ACT(c.getString(c
						.getColumnIndex("Support_Act")));

				support.setKEY_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				support.setKEY_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				support.setKEY_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				support.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				support.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				support.setKEY_REMINDERTYPE(c.getString(c
						.getColumnIndex("ReminderType")));
				support.setKEY_FOLLOWUPTIME(c.getString(c
						.getColumnIndex("FollowupDateTime")));
				support.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				support.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));
				support.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));

			} while (c.moveToNext());
		}

		c.close();
		return support;
	}

	/**
	 * Lists every connecting-points row of one participant, one DTO each, with no ORDER BY.
	 */
	public ArrayList<Support_ConnectingPlannerDTO> getSupportConnectings(
			String KEY_PARTICIPANT_ID) {

		ArrayList<Support_ConnectingPlannerDTO> dtoList = new ArrayList<Support_ConnectingPlannerDTO>();
		String sqlQuery;

		sqlQuery = "select * from Support_Connecting_Points WHERE ParticipantID = ?";

		Cursor c = null;

		try {

			c = db.rawQuery(sqlQuery,
					new String[] { String.valueOf(KEY_PARTICIPANT_ID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
				Support_ConnectingPlannerDTO support = new Support_ConnectingPlannerDTO();
				support.setKEY_CONNECTING_POINTS_ID(c.getString(c
						.getColumnIndex("Connecting_Points")));
				support.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				support.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				support.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				support.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				support.setKEY_SUPPORT_UNDERSTAND(c.getString(c
						.getColumnIndex("Support_Understand")));
				support.setKEY_SUPPORT_ALIGN(c.getString(c
						.getColumnIndex("Support_Align")));
				support.setKEY_SUPPORT_ACT(c.getString(c
						.getColumnIndex("Support_Act")));

				support.setKEY_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				support.setKEY_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				support.setKEY_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				support.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				support.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				support.setKEY_REMINDERTYPE(c.getString(c
						.getColumnIndex("ReminderType")));
				support.setKEY_FOLLOWUPTIME(c.getString(c
						.getColumnIndex("FollowupDateTime")));
				support.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				support.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));

				support.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));

				dtoList.add(support);
			} while (c.moveToNext());
		}

		c.close();
		return dtoList;
	}

	/**** Dialogue Planning ******/

	public void insertDialoguePlanner(Dialogue_PlannerDTO dto, boolean isSync) {
		// Dialogue planners are stored in Direction_Planner, with the DTO's direction getters
		// feeding its columns; Direction_PlannerID is not among the values written.
		ContentValues cv = new ContentValues();

		cv.put("UserID", "" + dto.getKEY_USERID()); //$NON-NLS-1$
		cv.put("ModuleID", dto.getKEY_MODULEID()); //$NON-NLS-1$
		cv.put("SectionID", "" + dto.getKEY_SECTIONID()); //$NON-NLS-1$
		cv.put("DateTime", dto.getKEY_DATE()); //$NON-NLS-1$

		cv.put("Direction_Understand",
				"" + dto.getKEY_DIRECTION_UNDERSTAND());
		// Direction_Align and Notes go in without the "" prefix, as in updateDialoguePlanner, so a
		// null stays NULL.
		cv.put("Direction_Align", dto.getKEY_DIRECTION_ALIGN());
		cv.put("Direction_Act", "" + dto.getKEY_DIRECTION_ACT());

		cv.put("FollowupDateTime", "" + dto.getKEY_DIRECTION_FOLLOWUPTIME());
		cv.put("Notes", dto.getKEY_DIRECTION_NOTES());
		cv.put("Is_Complete", "" + dto.getKEY_DIRECTION_IS_COMPLETE());
		cv.put("ReminderType", "" + dto.getKEY_DIRECTION_REMINDERTYPE()); //$NON-NLS-1$
		cv.put("ParticipantID",
				"" + dto.getKEY_PARTICIPANTID()); //$NON-NLS-1$
		cv.put("ReminderID", "" + dto.getKEY_DIRECTION_REMINDERID()); //$NON-NLS-1$
		cv.put("SYNC", "" + dto.getKEY_IS_SYNC());
		cv.put("ServerId", "" + dto.getKEY_SERVERID());
		cv.put("PlannerTitle", "" + dto.getKEY_PLANNER_TITLE());

		db.insert("Direction_Planner", null, cv);
	}

	/**
	 * Lists every Direction_Planner row of one participant as a Dialogue_PlannerDTO, with no ORDER
	 * BY; empty when there are none.
	 */
	public ArrayList<Dialogue_PlannerDTO> getDialoguePlanners(
			String KEY_PARTICIPANT_ID) {
		String sqlQuery;

		ArrayList<Dialogue_PlannerDTO> dialoguePlanners = new ArrayList<Dialogue_PlannerDTO>();
		sqlQuery = "select * from Direction_Planner WHERE ParticipantID = ?";

		Cursor c = null;
		try {

			c = db.rawQuery(sqlQuery,
					new String[] { String.valueOf(KEY_PARTICIPANT_ID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
				Dialogue_PlannerDTO dialoguePlanner = new Dialogue_PlannerDTO();

				dialoguePlanner.setKEY_DIRECTION_PLANNER_ID(c.getString(c
						.getColumnIndex("Direction_PlannerID")));
				dialoguePlanner.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				dialoguePlanner.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				dialoguePlanner.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				dialoguePlanner.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				dialoguePlanner
						.setKEY_DIRECTION_UNDERSTAND(c.getString(c
								.getColumnIndex("Direction_Understand")));
				dialoguePlanner.setKEY_DIRECTION_ALIGN(c.getString(c
						.getColumnIndex("Direction_Align")));
				dialoguePlanner.setKEY_DIRECTION_ACT(c.getString(c
						.getColumnIndex("Direction_Act")));
				dialoguePlanner
						.setKEY_DIRECTION_FOLLOWUPTIME(c.getString(c
								.getColumnIndex("FollowupDateTime")));
				dialoguePlanner.setKEY_DIRECTION_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				dialoguePlanner.setKEY_DIRECTION_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				dialoguePlanner
						.setKEY_DIRECTION_REMINDERTYPE(c.getString(c
								.getColumnIndex("ReminderType")));
				dialoguePlanner.setKEY_DIRECTION_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				dialoguePlanner.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				dialoguePlanner.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));
				dialoguePlanner.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				dialoguePlanner.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));

				dialoguePlanners.add(dialoguePlanner);
			} while (c.moveToNext());
		}

		c.close();
		return dialoguePlanners;
	}

	/**
	 * By Direction_PlannerID when isParticipant is true; otherwise the row with the highest
	 * Direction_PlannerID in the table, with the ID argument ignored.
	 */
	public Dialogue_PlannerDTO getDialoguePlanner(
			String KEY_DIRECTION_PLANNER_ID, boolean isParticipant) {
		String sqlQuery;
		String[] selectionArgs;

		if (isParticipant) {
			sqlQuery = "select * from Direction_Planner WHERE Direction_PlannerID = ?";
			selectionArgs = new String[] { String.valueOf(KEY_DIRECTION_PLANNER_ID) };
		} else {

			sqlQuery = "select * from Direction_Planner ORDER BY Direction_PlannerID DESC LIMIT 1";
			selectionArgs = null;
		}

		Cursor c = null;
		Dialogue_PlannerDTO dialoguePlanner = new Dialogue_PlannerDTO();

		try {

			c = db.rawQuery(sqlQuery, selectionArgs);
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {

				dialoguePlanner.setKEY_DIRECTION_PLANNER_ID(c.getString(c
						.getColumnIndex("Direction_PlannerID")));
				dialoguePlanner.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				dialoguePlanner.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				dialoguePlanner.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				dialoguePlanner.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				dialoguePlanner
						.setKEY_DIRECTION_UNDERSTAND(c.getString(c
								.getColumnIndex("Direction_Understand")));
				dialoguePlanner.setKEY_DIRECTION_ALIGN(c.getString(c
						.getColumnIndex("Direction_Align")));
				dialoguePlanner.setKEY_DIRECTION_ACT(c.getString(c
						.getColumnIndex("Direction_Act")));
				dialoguePlanner
						.setKEY_DIRECTION_FOLLOWUPTIME(c.getString(c
								.getColumnIndex("FollowupDateTime")));
				dialoguePlanner.setKEY_DIRECTION_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				dialoguePlanner.setKEY_DIRECTION_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				dialoguePlanner
						.setKEY_DIRECTION_REMINDERTYPE(c.getString(c
								.getColumnIndex("ReminderType")));
				dialoguePlanner.setKEY_DIRECTION_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				dialoguePlanner.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				dialoguePlanner.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));
				dialoguePlanner.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				dialoguePlanner.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));

			} while (c.moveToNext());
		}

		c.close();
		return dialoguePlanner;
	}

	/**
	 * One more than the participant's Direction_Planner row count: 0 rows give 1, 2 rows give 3.
	 */
	public int getDirectionPlannerNextId(String KEY_PARTICIPANTID) {

		String Query = "Select * from Direction_Planner where ParticipantID = ?";

		Cursor cursor = db.rawQuery(Query,
				new String[] { String.valueOf(KEY_PARTICIPANTID) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return 1;
		}
		cursor.close();
		return cursor.getCount() + 1;

	}

	/**
	 * Deletes by ReminderID, the same key updateDirectionReminder matches on, so every direction
	 * row carrying that reminder ID is removed.
	 */
	public void deleteDirectionPlanner(String KEY_DIRECTION_REMINDERID) {

		db.delete("Direction_Planner", "ReminderID = ?",
				new String[] { String.valueOf(KEY_DIRECTION_REMINDERID) });
	}

	/**
	 * Stores the server ID and writes SYNC as the text "1" in the same update statement.
	 */
	public void updateDirectionServerId(final String KEY_SERVERID,
			String KEY_DIRECTION_PLANNER_ID) {

		ContentValues cv = new ContentValues();

		cv.put("ServerId", KEY_SERVERID);
		cv.put("SYNC", "1");

		db.update("Direction_Planner", cv,
				"Direction_PlannerID = ?",
				new String[] { String.valueOf(KEY_DIRECTION_PLANNER_ID) });
	}

	/**
	 * Stores the server's ID for a goal planner and sets SYNC to "1", as updateDirectionServerId.
	 */
	public void updateGoalServerId(final String KEY_SERVERID, String KEY_GOAL_ID) {

		ContentValues cv = new ContentValues();

		cv.put("ServerId", KEY_SERVERID);
		cv.put("SYNC", "1");

		db.update("Goal_Planner", cv, "Goal_ID = ?",
				new String[] { String.valueOf(KEY_GOAL_ID) });
	}

	/**
	 * "a/b" counts of the participant's direction rows in the two given completion states; with
	 * "1" and "0", 1 done and 1 open give "1/1".
	 */
	public String getDirectionCompletionRatio(String KEY_PARTICIPANTID,
			String IsComplete, String NotComplete) {
		String one, sec;
		String Query = "Select * from Direction_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(IsComplete) });
		one = cursor.getCount() + "";
		cursor.close();

		String Query2 = "Select * from Direction_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor2 = db.rawQuery(Query2, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(NotComplete) });
		sec = cursor2.getCount() + "";
		cursor2.close();

		return one + "/" + sec;

	}

	/***** FEEDBACK PLANNING******/

	public void insertFeedbackPlanner(Feedback_PlannerDTO dto, boolean isSync) {
		// Inserts a feedback row linked to a goal and participant; Feedback_ID is not among the
		// values written. Explore_Performance_with_Fulfilment and Seek_Expression_Confidence keep
		// nulls as NULL, the other fields turn them into "null".
		ContentValues cv = new ContentValues();

		cv.put("UserID", "" + dto.getKEY_USERID()); //$NON-NLS-1$
		cv.put("Goal_ID", "" + dto.getKEY_GOAL_ID()); //$NON-NLS-1$
		cv.put("ModuleID", dto.getKEY_MODULEID()); //$NON-NLS-1$
		cv.put("SectionID", "" + dto.getKEY_SECTIONID()); //$NON-NLS-1$
		cv.put("DateTime", dto.getKEY_DATE()); //$NON-NLS-1$

		cv.put("Reinforce_Positive_Intent",
				"" + dto.getKEY_Reinforce_Positive_Intent());
		cv.put("Explore_Performance_with_Fulfilment",
				dto.getKEY_Explore_Performance_with_Fulfilment());
		cv.put("Assessthe_Environment",
				"" + dto.getKEY_Assessthe_Environment());
		cv.put("Decideonan_Action_Plan",
				"" + dto.getKEY_Decideonan_Action_Plan());
		cv.put("Seek_Expression_Confidence",
				dto.getKEY_Seek_Expression_Confidence());

		cv.put("FollowupDateTime", "" + dto.getKEY_FOLLOWUPTIME());
		cv.put("Notes", "" + dto.getKEY_NOTES());
		cv.put("Is_Complete", "" + dto.getKEY_IS_COMPLETE());
		cv.put("ReminderType", "" + dto.getKEY_REMINDERTYPE()); //$NON-NLS-1$
		cv.put("ParticipantID", "" + dto.getKEY_PARTICIPANTID()); //$NON-NLS-1$
		cv.put("ReminderID", "" + dto.getKEY_REMINDERID()); //$NON-NLS-1$
		cv.put("SYNC", "" + dto.getKEY_IS_SYNC());
		cv.put("ServerId", "" + dto.getKEY_SERVERID());
		cv.put("PlannerTitle", "" + dto.getKEY_PLANNER_TITLE());

		db.insert("Feedback_Planner", null, cv);
	}

	/**
	 * Sets Is_Complete to "1" on the Feedback_Planner row with this Feedback_ID.
	 */
	public void completeFeedbackPlanner(String KEY_FEEDBACK_ID) {

		ContentValues cv = new ContentValues();

		cv.put("Is_Complete", "1");

		db.update("Feedback_Planner", cv,
				"Feedback_ID = ?",
				new String[] { String.valueOf(KEY_FEEDBACK_ID) });

	}

	/**
	 * Goal-scoped like the recognition and support checks: participant, completion text and goal
	 * must all match.
	 */
	public boolean hasFeedbackPlannerComplete(String KEY_PARTICIPANTID,
			String KEY_IS_COMPLETE, String KEY_GOALID) {

		String Query = "Select * from Feedback_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ? AND Goal_ID = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID),
				String.valueOf(KEY_IS_COMPLETE), String.valueOf(KEY_GOALID) });
		Log.e("TAG5", "gettingLeadlist: " + Query);
		Log.e("TAG5", "cursor.getCount(: " + cursor.getCount());

		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;

	}

	/**
	 * "a/b" counts of the participant's feedback rows in the two given states, across all goals.
	 */
	public String getFeedbackCompletionRatio(String KEY_PARTICIPANTID,
			String IsComplete, String NotComplete) {
		String one, sec;
		String Query = "Select * from Feedback_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(IsComplete) });
		one = cursor.getCount() + "";
		cursor.close();

		String Query2 = "Select * from Feedback_Planner where ParticipantID = ?"
				+ " AND Is_Complete = ?";

		Cursor cursor2 = db.rawQuery(Query2, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(NotComplete) });
		sec = cursor2.getCount() + "";
		cursor2.close();

		return one + "/" + sec;

	}

	/**
	 * One more than the feedback rows for this participant and goal, so each goal starts again at
	 * 1.
	 */
	public int getFeedbackNextId(String KEY_PARTICIPANTID, String KEY_GOALID) {

		String Query = "Select * from Feedback_Planner where ParticipantID = ?"
				+ " AND Goal_ID = ?";

		Cursor cursor = db.rawQuery(Query, new String[] {
				String.valueOf(KEY_PARTICIPANTID), String.valueOf(KEY_GOALID) });

		if (cursor.getCount() <= 0) {
			cursor.close();
			return 1;
		}
		cursor.close();
		return cursor.getCount() + 1;

	}

	/**
	 * Records the server ID for one feedback row; SYNC is not written here.
	 */
	public void updateFeedbackServerId(final String KEY_SERVERID,
			String KEY_FEEDBACK_ID) {

		ContentValues cv = new ContentValues();

		cv.put("ServerId", KEY_SERVERID);

		db.update("Feedback_Planner", cv,
				"Feedback_ID = ?",
				new String[] { String.valueOf(KEY_FEEDBACK_ID) });
	}

	/**
	 * By Feedback_ID when isParticipant is true; otherwise the row with the highest Feedback_ID in
	 * the table, with the ID argument ignored.
	 */
	public Feedback_PlannerDTO getFeedbackPlanner(String KEY_FEEDBACK_ID,
			boolean isParticipant) {
		String sqlQuery;
		String[] selectionArgs;

		if (isParticipant) {
			sqlQuery = "select * from Feedback_Planner WHERE Feedback_ID = ?";
			selectionArgs = new String[] { String.valueOf(KEY_FEEDBACK_ID) };
		} else {

			sqlQuery = "select * from Feedback_Planner ORDER BY Feedback_ID DESC LIMIT 1";
			selectionArgs = null;
		}

		Cursor c = null;
		Feedback_PlannerDTO FeedbackPlanner = new Feedback_PlannerDTO();

		try {

			c = db.rawQuery(sqlQuery, selectionArgs);
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {

				FeedbackPlanner.setKEY_FEEDBACK_ID(c.getString(c
						.getColumnIndex("Feedback_ID")));
				FeedbackPlanner.setKEY_GOAL_ID(c.getString(c
						.getColumnIndex("Goal_ID")));
				FeedbackPlanner.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				FeedbackPlanner.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				FeedbackPlanner.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				FeedbackPlanner.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				FeedbackPlanner
						.setKEY_Reinforce_Positive_Intent(c.getString(c
								.getColumnIndex("Reinforce_Positive_Intent")));
				FeedbackPlanner
						.setKEY_Explore_Performance_with_Fulfilment(c
								.getString(c
										.getColumnIndex("Explore_Performance_with_Fulfilment")));
				FeedbackPlanner.setKEY_Assessthe_Environment(c.getString(c
						.getColumnIndex("Assessthe_Environment")));
				FeedbackPlanner
						.setKEY_Decideonan_Action_Plan(c.getString(c
								.getColumnIndex("Decideonan_Action_Plan")));
				FeedbackPlanner
						.setKEY_Seek_Expression_Confidence(c.getString(c
								.getColumnIndex("Seek_Expression_Confidence")));
				FeedbackPlanner.setKEY_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				FeedbackPlanner.setKEY_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				FeedbackPlanner.setKEY_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				FeedbackPlanner.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				FeedbackPlanner.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				FeedbackPlanner.setKEY_REMINDERTYPE(c.getString(c
						.getColumnIndex("ReminderType")));
				FeedbackPlanner.setKEY_FOLLOWUPTIME(c.getString(c
						.getColumnIndex("FollowupDateTime")));
				FeedbackPlanner.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));
				FeedbackPlanner.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				FeedbackPlanner.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));

			} while (c.moveToNext());
		}

		c.close();
		return FeedbackPlanner;
	}

	/**
	 * Lists the feedback rows of one participant under one goal, one DTO each, with no ORDER BY.
	 */
	public ArrayList<Feedback_PlannerDTO> getFeedbackPlanners(
			String KEY_PARTICIPANT_ID, String KEY_GOALID) {

		ArrayList<Feedback_PlannerDTO> dtoList = new ArrayList<Feedback_PlannerDTO>();
		String sqlQuery;

		sqlQuery = "select * from Feedback_Planner WHERE ParticipantID = ?"
				+ " AND Goal_ID = ?";

		Cursor c = null;

		try {

			c = db.rawQuery(sqlQuery, new String[] {
					String.valueOf(KEY_PARTICIPANT_ID),
					String.valueOf(KEY_GOALID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
				Feedback_PlannerDTO FeedbackPlanner = new Feedback_PlannerDTO();

				FeedbackPlanner.setKEY_FEEDBACK_ID(c.getString(c
						.getColumnIndex("Feedback_ID")));
				FeedbackPlanner.setKEY_GOAL_ID(c.getString(c
						.getColumnIndex("Goal_ID")));
				FeedbackPlanner.setKEY_SECTIONID(c.getString(c
						.getColumnIndex("SectionID")));
				FeedbackPlanner.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				FeedbackPlanner.setKEY_USERID(c.getString(c
						.getColumnIndex("UserID")));
				FeedbackPlanner.setKEY_MODULEID(c.getString(c
						.getColumnIndex("ModuleID")));
				FeedbackPlanner
						.setKEY_Reinforce_Positive_Intent(c.getString(c
								.getColumnIndex("Reinforce_Positive_Intent")));
				FeedbackPlanner
						.setKEY_Explore_Performance_with_Fulfilment(c
								.getString(c
										.getColumnIndex("Explore_Performance_with_Fulfilment")));
				FeedbackPlanner.setKEY_Assessthe_Environment(c.getString(c
						.getColumnIndex("Assessthe_Environment")));
				FeedbackPlanner
						.setKEY_Decideonan_Action_Plan(c.getString(c
								.getColumnIndex("Decideonan_Action_Plan")));
				FeedbackPlanner
						.setKEY_Seek_Expression_Confidence(c.getString(c
								.getColumnIndex("Seek_Expression_Confidence")));
				FeedbackPlanner.setKEY_IS_COMPLETE(c.getString(c
						.getColumnIndex("Is_Complete")));
				FeedbackPlanner.setKEY_NOTES(c.getString(c
						.getColumnIndex("Notes")));
				FeedbackPlanner.setKEY_REMINDERID(c.getString(c
						.getColumnIndex("ReminderID")));
				FeedbackPlanner.setKEY_PARTICIPANTID(c.getString(c
						.getColumnIndex("ParticipantID")));
				FeedbackPlanner.setKEY_IS_SYNC(c.getString(c
						.getColumnIndex("SYNC")));
				FeedbackPlanner.setKEY_REMINDERTYPE(c.getString(c
						.getColumnIndex("ReminderType")));
				FeedbackPlanner.setKEY_FOLLOWUPTIME(c.getString(c
						.getColumnIndex("FollowupDateTime")));
				FeedbackPlanner.setKEY_DATE(c.getString(c
						.getColumnIndex("DateTime")));
				FeedbackPlanner.setKEY_SERVERID(c.getString(c
						.getColumnIndex("ServerId")));

				FeedbackPlanner.setKEY_PLANNER_TITLE(c.getString(c
						.getColumnIndex("PlannerTitle")));

				dtoList.add(FeedbackPlanner);
			} while (c.moveToNext());
		}

		c.close();
		return dtoList;
	}

	/**
	 * Returns the Data text of a module's PageTurn row, or null if there is none. It filters by
	 * module only, while savePageTurn keeps one row per module and section, so with several
	 * sections stored the Data of the last row read is returned.
	 */
	public String getPageTurnData(String ModuleID) {

		String sqlQuery = "select * from PageTurn WHERE ModuleID = ?";

		Cursor c = null;
		String data = null;
		try {

			c = db.rawQuery(sqlQuery,
					new String[] { String.valueOf(ModuleID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {

				data = c.getString(c
						.getColumnIndex("Data"));

			} while (c.moveToNext());
		}

		c.close();
		return data;
	}

	/**
	 * Returns the stored Data for a module, or null; each saveContentAssessment call leaves a
	 * single row for its module.
	 */
	public String getContentAssessmentData(String ModuleID) {

		String sqlQuery = "select * from ContentAssesment WHERE ModuleID = ?";

		Cursor c = null;
		String data = null;
		try {

			c = db.rawQuery(sqlQuery,
					new String[] { String.valueOf(ModuleID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
                data = c.getString(c
                        .getColumnIndex("Data"));

            } while (c.moveToNext());
		}

		c.close();
		return data;
	}
	
	/**
	 * Keeps one PageTurn row per module and section. The section is not a parameter: it is read
	 * from AppUtils.currentModule at call time, so that field must hold the current section before this
	 * is called.
	 */
	public void savePageTurn(String Data, int ModuleID) {
		// hasPageTurn takes module first, then section, the order used here.
		if (!hasPageTurn(ModuleID + "", AppUtils.currentModule + "")) {
			ContentValues cv = new ContentValues();


            cv.put("SectionID", AppUtils.currentModule + ""); //$NON-NLS-1$

            cv.put("UserID", AppUtils.userId + ""); //$NON-NLS-1$
            cv.put("ModuleID", ModuleID + ""); //$NON-NLS-1$
			cv.put("Data", Data); //$NON-NLS-1$

			db.insert("PageTurn", null, cv);
		} else {
			// The where clause is section then module, and the array follows that order.
			db.delete("PageTurn", "SectionID = ? AND ModuleID = ?",
					new String[] { AppUtils.currentModule + "", ModuleID + "" });

			ContentValues cv = new ContentValues();

			cv.put("SectionID", AppUtils.currentModule + ""); //$NON-NLS-1$
			cv.put("UserID", AppUtils.userId + ""); //$NON-NLS-1$
			cv.put("ModuleID", ModuleID + ""); //$NON-NLS-1$
			cv.put("Data", Data); //$NON-NLS-1$

			db.insert("PageTurn", null, cv);
		}

	}
	
	/***** SUPPORT TEAM **/
	public void updateSupportTeamMember(String PersonID, String pFname,
			String pLname, String userid) {
		// Renames the Support_Team row with this ParticipantID; PARTICIPANT is not touched.
		ContentValues cv = new ContentValues();

		cv.put("ParticipantFName", "" + pFname); //$NON-NLS-1$
		cv.put("ParticipantLName", "" + pLname); //$NON-NLS-1$
		db.update("Support_Team", cv,
				"ParticipantID = ?",
				new String[] { String.valueOf(PersonID) });
	}

	/**
	 * Lists a user's support team sorted by first name, ignoring case, using the same DTO and
	 * columns as getParticipants.
	 */
	public ArrayList<ParticipantDTO> getSupportTeam(String userID) {
		String sqlQuery;
		ArrayList<ParticipantDTO> participantList = new ArrayList<ParticipantDTO>();
		sqlQuery = "select * from Support_Team WHERE UserID = ?"
				+ " ORDER BY ParticipantFName COLLATE NOCASE ASC";

		Cursor c = null;
		try {

			c = db.rawQuery(sqlQuery,
					new String[] { String.valueOf(userID) });
			Log.e("OperationDatabase", "gettingLeadlist: " + sqlQuery);

		} catch (SQLiteException e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: SQLException Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		} catch (Exception e) {
			Log.e("OperationDatabase",
					"gettingLeadlist: Exception Stack Trace: \r"
							+ Log.getStackTraceString(e));
			e.printStackTrace();
		}

		if (c != null)
			c.moveToFirst();

		if (c.moveToFirst()) {
			do {
				ParticipantDTO participant = new ParticipantDTO();

				participant.setFname(c.getString(c
						.getColumnIndex("ParticipantFName")));
				participant.setLname(c.getString(c
						.getColumnIndex("ParticipantLName")));
				participant.setQuadrant(c.getString(c
						.getColumnIndex("Quardarnt")));
				participant.setParticipantID(c.getString(c
						.getColumnIndex("ParticipantID")));

				participantList.add(participant);
			} while (c.moveToNext());
		}

		c.close();
		return participantList;
	}

	/**
	 * Removes the Support_Team row with this ParticipantID.
	 */
	public void deleteSupportTeamMember(String PersonID) {

		db.delete("Support_Team", "ParticipantID = ?",
				new String[] { String.valueOf(PersonID) });
	}

	/**
	 * Writes no ParticipantID, so callers learn the row's ID only by reading it back through
	 * getSupportTeam before updating or deleting by it. Quadrant starts as "0".
	 */
	public void insertSupportTeam(String pFname, String pLname,
			String userid) {
		ContentValues cv = new ContentValues();

		cv.put("UserID", userid); //$NON-NLS-1$
		cv.put("ParticipantFName", "" + pFname); //$NON-NLS-1$
		cv.put("ParticipantLName", "" + pLname); //$NON-NLS-1$
		cv.put("Quardarnt", "0"); //$NON-NLS-1$
		db.insert("Support_Team", null, cv);
	}

	/**
	 * Current time as "yyyy-MM-dd HH:mm:ss" in 24-hour form, in the default time zone and locale;
	 * the fields are zero-padded, so for ASCII digits text order follows time order. A new
	 * formatter is made per call, so no SimpleDateFormat instance is shared between threads.
	 */
	public static String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}

}
