/*
 * Holds one support planner entry as eighteen String fields, each starting null, with one getter
 * and one setter per field and no other logic. The first five ID fields, the title, the date, the
 * notes, the sync and completion flags and the three reminder fields have the same names and
 * accessors as fields in the recognition planner model. No shared type links the two classes.
 * Every value is text, so this class enforces no format, range or link between fields, and all
 * parsing is left to the callers.
 */
package com.evvinex.wilson.elearning.Models;

import java.io.Serializable;

/**
 * Contains only String fields, so the whole entry can be written with Java serialization. No
 * serialVersionUID is declared, so adding, removing or renaming a field changes the computed
 * version id, and older serialized copies would then fail to read.
 */
public class Support_PlannerDTO implements Serializable {


    private String KEY_SERVERID=null;
    private String KEY_USERID=null;
    private String KEY_MODULEID=null;
    private String KEY_SECTIONID=null;
    private String KEY_PARTICIPANTID=null;


    /**
     * The entry's own identifier. It is separate from KEY_SERVERID, and setting one leaves the
     * other unchanged.
     */
    private String KEY_Support_ID=null;
    private String KEY_PLANNER_TITLE=null;
    private String KEY_GOAL_ID=null;
    /**
     * Stored as text with no format enforced here. Comparing or sorting by it compares strings
     * unless the caller parses it first.
     */
    private String KEY_DATE=null;
    private String KEY_NOTES=null;
    /**
     * The sync and completion states are Strings, so null, the empty string and each stored value
     * are distinct. Code that writes them and code that reads them must agree on the exact text.
     */
    private String KEY_IS_SYNC=null;
    /**
     * KEY_SUPPORTYPE and KEY_SUPPORTTYPE are two separate fields with separate accessors. Setting
     * one leaves the other at null or at its old value, so a reader gets back only what was stored
     * through the matching setter.
     */
    private String KEY_SUPPORTYPE=null;
    private String KEY_SUPPORTTYPE=null;
    /**
     * A free-text String with no length or content check in this class.
     */
    private String KEY_SUPPORTDESC=null;
    private String KEY_IS_COMPLETE=null;
    /**
     * The reminder ID, follow-up time and reminder type are independent. Setting one does not fill
     * the others, so an entry can hold only part of a reminder.
     */
    private String KEY_REMINDERID=null;
    private String KEY_FOLLOWUPTIME=null;
    private String KEY_REMINDERTYPE=null;


    /**
     * Getters come first and setters second, and each group is in ASCII order of field name. For
     * example, getKEY_SUPPORTTYPE precedes getKEY_SUPPORTYPE, and getKEY_Support_ID follows both
     * because uppercase letters sort before lowercase.
     */
    public String getKEY_DATE() {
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

    public String getKEY_SECTIONID() {
        return KEY_SECTIONID;
    }

    public String getKEY_SERVERID() {
        return KEY_SERVERID;
    }

    public String getKEY_SUPPORTDESC() {
        return KEY_SUPPORTDESC;
    }

    public String getKEY_SUPPORTTYPE() {
        return KEY_SUPPORTTYPE;
    }

    public String getKEY_SUPPORTYPE() {
        return KEY_SUPPORTYPE;
    }

    public String getKEY_Support_ID() {
        return KEY_Support_ID;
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

    public void setKEY_SECTIONID(String KEY_SECTIONID) {
        this.KEY_SECTIONID = KEY_SECTIONID;
    }

    public void setKEY_SERVERID(String KEY_SERVERID) {
        this.KEY_SERVERID = KEY_SERVERID;
    }

    public void setKEY_SUPPORTDESC(String KEY_SUPPORTDESC) {
        this.KEY_SUPPORTDESC = KEY_SUPPORTDESC;
    }

    public void setKEY_SUPPORTTYPE(String KEY_SUPPORTTYPE) {
        this.KEY_SUPPORTTYPE = KEY_SUPPORTTYPE;
    }

    public void setKEY_SUPPORTYPE(String KEY_SUPPORTYPE) {
        this.KEY_SUPPORTYPE = KEY_SUPPORTYPE;
    }

    public void setKEY_Support_ID(String KEY_Support_ID) {
        this.KEY_Support_ID = KEY_Support_ID;
    }

    public void setKEY_USERID(String KEY_USERID) {
        this.KEY_USERID = KEY_USERID;
    }
}
