/*
 * Holds one planner record as seventeen String fields, each with a getter and setter; nothing is
 * parsed, checked or defaulted, so ids, flags, dates and times all stay text and any conversion is
 * left to the caller. It is Serializable and holds only Strings, so a whole record can go through
 * Java serialization.
 */
package com.evvinex.wilson.elearning.Models;

import java.io.Serializable;

public class Dialogue_PlannerDTO implements Serializable {

    /**
     * Five id fields declared together; like every field here, each starts null and changes only
     * through its own setter.
     */
    private String KEY_DIRECTION_PLANNER_ID,KEY_SECTIONID,KEY_USERID,KEY_PARTICIPANTID,KEY_MODULEID;
    /**
     * KEY_IS_SYNC and KEY_DATE are Strings, not boolean or date types, so tests on them are text
     * tests: equals treats "1" and "true" as different values, and dates compare by characters,
     * not by time.
     */
    private String KEY_SERVERID, KEY_IS_SYNC, KEY_PLANNER_TITLE, KEY_DATE;
    /**
     * Eight fields share the KEY_DIRECTION_ prefix; KEY_DIRECTION_IS_COMPLETE and
     * KEY_DIRECTION_FOLLOWUPTIME are also plain text, so whoever reads a follow-up time must parse
     * it and handle a value that does not parse.
     */
    private String KEY_DIRECTION_UNDERSTAND, KEY_DIRECTION_ALIGN, KEY_DIRECTION_ACT, KEY_DIRECTION_NOTES, KEY_DIRECTION_FOLLOWUPTIME, KEY_DIRECTION_REMINDERTYPE, KEY_DIRECTION_REMINDERID,KEY_DIRECTION_IS_COMPLETE;

    /**
     * Returns null for a record whose id was never set, so a caller building a new record must not
     * assume an id exists.
     */
    public String getKEY_DIRECTION_PLANNER_ID() {
        return KEY_DIRECTION_PLANNER_ID;
    }

    /**
     * Stores any value, null or empty included, with no check; every setter in this class behaves
     * the same way.
     */
    public void setKEY_DIRECTION_PLANNER_ID(String KEY_DIRECTION_PLANNER_ID) {
        this.KEY_DIRECTION_PLANNER_ID = KEY_DIRECTION_PLANNER_ID;
    }

    public String getKEY_SECTIONID() {
        return KEY_SECTIONID;
    }

    public void setKEY_SECTIONID(String KEY_SECTIONID) {
        this.KEY_SECTIONID = KEY_SECTIONID;
    }

    public String getKEY_USERID() {
        return KEY_USERID;
    }

    public void setKEY_USERID(String KEY_USERID) {
        this.KEY_USERID = KEY_USERID;
    }

    public String getKEY_PARTICIPANTID() {
        return KEY_PARTICIPANTID;
    }

    public void setKEY_PARTICIPANTID(String KEY_PARTICIPANTID) {
        this.KEY_PARTICIPANTID = KEY_PARTICIPANTID;
    }

    public String getKEY_MODULEID() {
        return KEY_MODULEID;
    }

    public void setKEY_MODULEID(String KEY_MODULEID) {
        this.KEY_MODULEID = KEY_MODULEID;
    }

    public String getKEY_SERVERID() {
        return KEY_SERVERID;
    }

    public void setKEY_SERVERID(String KEY_SERVERID) {
        this.KEY_SERVERID = KEY_SERVERID;
    }

    /**
     * Returns the sync flag exactly as it was stored, so callers must agree on one spelling for
     * its values.
     */
    public String getKEY_IS_SYNC() {
        return KEY_IS_SYNC;
    }

    public void setKEY_IS_SYNC(String KEY_IS_SYNC) {
        this.KEY_IS_SYNC = KEY_IS_SYNC;
    }

    public String getKEY_PLANNER_TITLE() {
        return KEY_PLANNER_TITLE;
    }

    public void setKEY_PLANNER_TITLE(String KEY_PLANNER_TITLE) {
        this.KEY_PLANNER_TITLE = KEY_PLANNER_TITLE;
    }

    public String getKEY_DATE() {
        return KEY_DATE;
    }

    public void setKEY_DATE(String KEY_DATE) {
        this.KEY_DATE = KEY_DATE;
    }

    public String getKEY_DIRECTION_UNDERSTAND() {
        return KEY_DIRECTION_UNDERSTAND;
    }

    public void setKEY_DIRECTION_UNDERSTAND(String KEY_DIRECTION_UNDERSTAND) {
        this.KEY_DIRECTION_UNDERSTAND = KEY_DIRECTION_UNDERSTAND;
    }

    public String getKEY_DIRECTION_ALIGN() {
        return KEY_DIRECTION_ALIGN;
    }

    public void setKEY_DIRECTION_ALIGN(String KEY_DIRECTION_ALIGN) {
        this.KEY_DIRECTION_ALIGN = KEY_DIRECTION_ALIGN;
    }

    public String getKEY_DIRECTION_ACT() {
        return KEY_DIRECTION_ACT;
    }

    public void setKEY_DIRECTION_ACT(String KEY_DIRECTION_ACT) {
        this.KEY_DIRECTION_ACT = KEY_DIRECTION_ACT;
    }

    public String getKEY_DIRECTION_NOTES() {
        return KEY_DIRECTION_NOTES;
    }

    public void setKEY_DIRECTION_NOTES(String KEY_DIRECTION_NOTES) {
        this.KEY_DIRECTION_NOTES = KEY_DIRECTION_NOTES;
    }

    public String getKEY_DIRECTION_FOLLOWUPTIME() {
        return KEY_DIRECTION_FOLLOWUPTIME;
    }

    public void setKEY_DIRECTION_FOLLOWUPTIME(String KEY_DIRECTION_FOLLOWUPTIME) {
        this.KEY_DIRECTION_FOLLOWUPTIME = KEY_DIRECTION_FOLLOWUPTIME;
    }

    public String getKEY_DIRECTION_REMINDERTYPE() {
        return KEY_DIRECTION_REMINDERTYPE;
    }

    public void setKEY_DIRECTION_REMINDERTYPE(String KEY_DIRECTION_REMINDERTYPE) {
        this.KEY_DIRECTION_REMINDERTYPE = KEY_DIRECTION_REMINDERTYPE;
    }

    public String getKEY_DIRECTION_REMINDERID() {
        return KEY_DIRECTION_REMINDERID;
    }

    public void setKEY_DIRECTION_REMINDERID(String KEY_DIRECTION_REMINDERID) {
        this.KEY_DIRECTION_REMINDERID = KEY_DIRECTION_REMINDERID;
    }

    /**
     * Returns the completion flag as text; a missing value comes back as null, not as a false
     * value.
     */
    public String getKEY_DIRECTION_IS_COMPLETE() {
        return KEY_DIRECTION_IS_COMPLETE;
    }

    public void setKEY_DIRECTION_IS_COMPLETE(String KEY_DIRECTION_IS_COMPLETE) {
        this.KEY_DIRECTION_IS_COMPLETE = KEY_DIRECTION_IS_COMPLETE;
    }
}
