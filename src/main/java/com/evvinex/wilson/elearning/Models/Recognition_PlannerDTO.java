/*
 * Holds one recognition planner entry as sixteen String fields, each starting null, with one
 * getter and one setter per field and no other logic. The five ID fields declared first have the
 * same names and accessor names as the first five fields of the two support planner models. No
 * shared type links these classes, though. Every field is a String, including the date and the
 * flags, so this class enforces no format or range, and parsing or comparison is left to the code
 * that sets and reads the values.
 */
package com.evvinex.wilson.elearning.Models;

import java.io.Serializable;

/**
 * Contains only String fields, so the whole entry can be written with Java serialization. No
 * serialVersionUID is declared, so adding or removing a field changes the computed version id, and
 * copies serialized before the change will fail to read back.
 */
public class Recognition_PlannerDTO implements Serializable {

    private String KEY_SERVERID=null;
    private String KEY_USERID=null;
    private String KEY_MODULEID=null;
    private String KEY_SECTIONID=null;
    private String KEY_PARTICIPANTID=null;


    private String KEY_Recognition_ID=null;
    private String KEY_PLANNER_TITLE=null;
    private String KEY_GOAL_ID=null;
    /**
     * Held as text with no format enforced here. Sorting or comparing entries by this field
     * compares strings unless the caller parses it first.
     */
    private String KEY_DATE=null;
    private String KEY_NOTES=null;
    /**
     * The sync and completion states are Strings, so null, the empty string and every other value
     * are all distinct. Code that sets and reads them must agree on the exact text.
     */
    private String KEY_IS_SYNC=null;
    private String KEY_Milestone=null;
    private String KEY_IS_COMPLETE=null;

    /**
     * The three reminder fields are independent of one another. Setting a reminder ID does not set
     * a follow-up time or a type, so a partly filled reminder is possible.
     */
    private String KEY_REMINDERID=null;
    private String KEY_FOLLOWUPTIME=null;
    private String KEY_REMINDERTYPE=null;






    //region getter and setters

    public String getKEY_DATE() {
        // Getters come first and setters second, and each group is in ASCII order of field name,
        // so uppercase letters sort before lowercase. For example, getKEY_Milestone follows
        // getKEY_MODULEID, and a field's getter and setter sit at the same sorted position in
        // their groups.
        return KEY_DATE;
    }

    public String getKEY_FOLLOWUPTIME() {
        return KEY_FOLLOWUPTIME;
    }

    public String getKEY_GOAL_ID() {
        return KEY_GOAL_ID;
    }

    public String getKEY_IS_COMPLETE() {
        return KEY_IS_COMPLETE;
    }

    public String getKEY_IS_SYNC() {
        return KEY_IS_SYNC;
    }

    public String getKEY_MODULEID() {
        return KEY_MODULEID;
    }

    public String getKEY_Milestone() {
        return KEY_Milestone;
    }

    public String getKEY_NOTES() {
        return KEY_NOTES;
    }

    public String getKEY_PARTICIPANTID() {
        return KEY_PARTICIPANTID;
    }

    public String getKEY_PLANNER_TITLE() {
        return KEY_PLANNER_TITLE;
    }

    public String getKEY_REMINDERID() {
        return KEY_REMINDERID;
    }

    public String getKEY_REMINDERTYPE() {
        return KEY_REMINDERTYPE;
    }

    public String getKEY_Recognition_ID() {
        return KEY_Recognition_ID;
    }

    public String getKEY_SECTIONID() {
        return KEY_SECTIONID;
    }

    public String getKEY_SERVERID() {
        return KEY_SERVERID;
    }

    public String getKEY_USERID() {
        return KEY_USERID;
    }

    public void setKEY_DATE(String KEY_DATE) {
        this.KEY_DATE = KEY_DATE;
    }

    public void setKEY_FOLLOWUPTIME(String KEY_FOLLOWUPTIME) {
        this.KEY_FOLLOWUPTIME = KEY_FOLLOWUPTIME;
    }

    public void setKEY_GOAL_ID(String KEY_GOAL_ID) {
        this.KEY_GOAL_ID = KEY_GOAL_ID;
    }

    public void setKEY_IS_COMPLETE(String KEY_IS_COMPLETE) {
        this.KEY_IS_COMPLETE = KEY_IS_COMPLETE;
    }

    public void setKEY_IS_SYNC(String KEY_IS_SYNC) {
        this.KEY_IS_SYNC = KEY_IS_SYNC;
    }

    public void setKEY_MODULEID(String KEY_MODULEID) {
        this.KEY_MODULEID = KEY_MODULEID;
    }

    public void setKEY_Milestone(String KEY_Milestone) {
        this.KEY_Milestone = KEY_Milestone;
    }

    public void setKEY_NOTES(String KEY_NOTES) {
        this.KEY_NOTES = KEY_NOTES;
    }

    public void setKEY_PARTICIPANTID(String KEY_PARTICIPANTID) {
        this.KEY_PARTICIPANTID = KEY_PARTICIPANTID;
    }

    public void setKEY_PLANNER_TITLE(String KEY_PLANNER_TITLE) {
        this.KEY_PLANNER_TITLE = KEY_PLANNER_TITLE;
    }

    public void setKEY_REMINDERID(String KEY_REMINDERID) {
        this.KEY_REMINDERID = KEY_REMINDERID;
    }

    public void setKEY_REMINDERTYPE(String KEY_REMINDERTYPE) {
        this.KEY_REMINDERTYPE = KEY_REMINDERTYPE;
    }

    public void setKEY_Recognition_ID(String KEY_Recognition_ID) {
        this.KEY_Recognition_ID = KEY_Recognition_ID;
    }

    public void setKEY_SECTIONID(String KEY_SECTIONID) {
        this.KEY_SECTIONID = KEY_SECTIONID;
    }

    public void setKEY_SERVERID(String KEY_SERVERID) {
        this.KEY_SERVERID = KEY_SERVERID;
    }

    public void setKEY_USERID(String KEY_USERID) {
        this.KEY_USERID = KEY_USERID;
    }

    //endregion
}
