/*
 * Holds one connecting-points planner entry as seventeen String fields, each starting null, with
 * one getter and one setter per field and no other logic. Its first five ID fields and its title,
 * date, notes, sync, completion and reminder fields repeat, by name and accessor, fields of the
 * recognition and support planner models. The three KEY_SUPPORT_ fields and
 * KEY_CONNECTING_POINTS_ID are its own. No shared type links these classes, so code that handles
 * all three must call each class's accessors separately.
 */
package com.evvinex.wilson.elearning.Models;

import java.io.Serializable;

/**
 * Contains only String fields, so the whole entry can go through Java serialization. No
 * serialVersionUID is declared, so changing the field list changes the computed version id, and
 * entries serialized earlier would then fail to read back.
 */
public class Support_ConnectingPlannerDTO implements Serializable {

    private String KEY_SERVERID=null;
    private String KEY_USERID=null;
    private String KEY_MODULEID=null;
    private String KEY_SECTIONID=null;
    private String KEY_PARTICIPANTID=null;


    /**
     * The entry's own identifier, separate from KEY_SERVERID above. The two can hold different
     * values, and setting one never sets the other.
     */
    private String KEY_CONNECTING_POINTS_ID=null;
    private String KEY_PLANNER_TITLE=null;
    /**
     * The three KEY_SUPPORT_ fields are separate Strings with no link between them. Any of them
     * may be null while the others are set, and nothing here checks them as a set.
     */
    private String KEY_SUPPORT_ACT=null;
    private String KEY_SUPPORT_ALIGN=null;
    private String KEY_SUPPORT_UNDERSTAND=null;
    /**
     * Stored as text with no format enforced. Ordering entries by this field compares strings
     * unless the caller parses it first.
     */
    private String KEY_DATE=null;
    private String KEY_NOTES=null;
    /**
     * The sync and completion states are Strings, so null, the empty string and any stored value
     * are all different states. Readers and writers must agree on the exact text.
     */
    private String KEY_IS_SYNC=null;

    private String KEY_IS_COMPLETE=null;
    /**
     * The reminder ID, follow-up time and reminder type are independent fields. Filling one does
     * not fill the others, so an entry can carry only part of a reminder.
     */
    private String KEY_REMINDERID=null;
    private String KEY_FOLLOWUPTIME=null;
    private String KEY_REMINDERTYPE=null;



    /**
     * Getters come first and setters second, and each group is in ASCII order of field name,
     * ending with KEY_USERID. A field's getter and setter therefore sit at the same sorted
     * position in their groups.
     */
    public String getKEY_CONNECTING_POINTS_ID() {
        return KEY_CONNECTING_POINTS_ID;
    }

    public String getKEY_DATE() {
        return KEY_DATE;
    }

    public String getKEY_FOLLOWUPTIME() {
        return KEY_FOLLOWUPTIME;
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

    public String getKEY_SUPPORT_ACT() {
        return KEY_SUPPORT_ACT;
    }

    public String getKEY_SUPPORT_ALIGN() {
        return KEY_SUPPORT_ALIGN;
    }

    public String getKEY_SUPPORT_UNDERSTAND() {
        return KEY_SUPPORT_UNDERSTAND;
    }

    public String getKEY_USERID() {
        return KEY_USERID;
    }

    public void setKEY_CONNECTING_POINTS_ID(String KEY_CONNECTING_POINTS_ID) {
        this.KEY_CONNECTING_POINTS_ID = KEY_CONNECTING_POINTS_ID;
    }

    public void setKEY_DATE(String KEY_DATE) {
        this.KEY_DATE = KEY_DATE;
    }

    public void setKEY_FOLLOWUPTIME(String KEY_FOLLOWUPTIME) {
        this.KEY_FOLLOWUPTIME = KEY_FOLLOWUPTIME;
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

    public void setKEY_SUPPORT_ACT(String KEY_SUPPORT_ACT) {
        this.KEY_SUPPORT_ACT = KEY_SUPPORT_ACT;
    }

    public void setKEY_SUPPORT_ALIGN(String KEY_SUPPORT_ALIGN) {
        this.KEY_SUPPORT_ALIGN = KEY_SUPPORT_ALIGN;
    }

    public void setKEY_SUPPORT_UNDERSTAND(String KEY_SUPPORT_UNDERSTAND) {
        this.KEY_SUPPORT_UNDERSTAND = KEY_SUPPORT_UNDERSTAND;
    }

    public void setKEY_USERID(String KEY_USERID) {
        this.KEY_USERID = KEY_USERID;
    }
}
