/*
 * Holds one goal planner record as twenty String fields, each with a getter and setter. Its id,
 * section, user, participant, module, server, sync, title, completion, notes, follow-up, reminder
 * and date fields match those of Feedback_PlannerDTO, and six KEY_GOAL_ fields are its own.
 * Nothing is parsed, defaulted or checked, and because the class is Serializable with only String
 * fields, a whole record can go through Java serialization.
 */
package com.evvinex.wilson.elearning.Models;

import java.io.Serializable;

public class Goal_PlannerDTO implements Serializable {

    /**
     * This record's own id; Feedback_PlannerDTO has a field with the same name, but nothing in
     * either class links the two values.
     */
    private String KEY_GOAL_ID;
    private String KEY_SECTIONID;
    private String KEY_USERID;
    private String KEY_PARTICIPANTID;
    private String KEY_MODULEID;
    private String KEY_SERVERID;
    /**
     * Sync state as text; equals compares its exact spelling, so "1" and "true" count as different
     * values.
     */
    private String KEY_IS_SYNC;
    private String KEY_PLANNER_TITLE;
    /**
     * The six KEY_GOAL_ fields from here down to KEY_GOAL_BEHAVIORAL are plain text with no length
     * or content limit; an empty string and null are both stored as given.
     */
    private String KEY_GOAL_MEANINGFUL;
    private String KEY_GOAL_UNDERSTABLE;
    private String KEY_GOAL_ALIGNED;
    private String KEY_GOAL_SEQUENCE;
    private String KEY_GOAL_REALISTIC;
    private String KEY_GOAL_BEHAVIORAL;
    /**
     * Completion flag as text; a record that never had it set returns null, not a false value.
     */
    private String KEY_IS_COMPLETE;
    private String KEY_NOTES;
    /**
     * KEY_FOLLOWUPTIME, KEY_REMINDERTYPE and KEY_REMINDERID are set separately, and none of the
     * setters touches the others, so a caller that changes a reminder must set each field it means
     * to change.
     */
    private String KEY_FOLLOWUPTIME;
    private String KEY_REMINDERTYPE;
    private String KEY_REMINDERID;
    /**
     * Date kept as text, so ordering records by it compares characters, not points in time.
     */
    private String KEY_DATE;


    /**
     * Returns null for a record whose id was never set.
     */
    public String getKEY_GOAL_ID() {
        return KEY_GOAL_ID;
    }

    /**
     * Stores any value, null included, with no check; every setter in this class works the same
     * way.
     */
    public void setKEY_GOAL_ID(String KEY_GOAL_ID) {
        this.KEY_GOAL_ID = KEY_GOAL_ID;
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

    public String getKEY_GOAL_MEANINGFUL() {
        return KEY_GOAL_MEANINGFUL;
    }

    public void setKEY_GOAL_MEANINGFUL(String KEY_GOAL_MEANINGFUL) {
        this.KEY_GOAL_MEANINGFUL = KEY_GOAL_MEANINGFUL;
    }

    public String getKEY_GOAL_UNDERSTABLE() {
        return KEY_GOAL_UNDERSTABLE;
    }

    public void setKEY_GOAL_UNDERSTABLE(String KEY_GOAL_UNDERSTABLE) {
        this.KEY_GOAL_UNDERSTABLE = KEY_GOAL_UNDERSTABLE;
    }

    public String getKEY_GOAL_ALIGNED() {
        return KEY_GOAL_ALIGNED;
    }

    public void setKEY_GOAL_ALIGNED(String KEY_GOAL_ALIGNED) {
        this.KEY_GOAL_ALIGNED = KEY_GOAL_ALIGNED;
    }

    public String getKEY_GOAL_SEQUENCE() {
        return KEY_GOAL_SEQUENCE;
    }

    public void setKEY_GOAL_SEQUENCE(String KEY_GOAL_SEQUENCE) {
        this.KEY_GOAL_SEQUENCE = KEY_GOAL_SEQUENCE;
    }

    public String getKEY_GOAL_REALISTIC() {
        return KEY_GOAL_REALISTIC;
    }

    public void setKEY_GOAL_REALISTIC(String KEY_GOAL_REALISTIC) {
        this.KEY_GOAL_REALISTIC = KEY_GOAL_REALISTIC;
    }

    public String getKEY_GOAL_BEHAVIORAL() {
        return KEY_GOAL_BEHAVIORAL;
    }

    public void setKEY_GOAL_BEHAVIORAL(String KEY_GOAL_BEHAVIORAL) {
        this.KEY_GOAL_BEHAVIORAL = KEY_GOAL_BEHAVIORAL;
    }

    public String getKEY_IS_COMPLETE() {
        return KEY_IS_COMPLETE;
    }

    public void setKEY_IS_COMPLETE(String KEY_IS_COMPLETE) {
        this.KEY_IS_COMPLETE = KEY_IS_COMPLETE;
    }

    public String getKEY_NOTES() {
        return KEY_NOTES;
    }

    public void setKEY_NOTES(String KEY_NOTES) {
        this.KEY_NOTES = KEY_NOTES;
    }

    public String getKEY_FOLLOWUPTIME() {
        return KEY_FOLLOWUPTIME;
    }

    public void setKEY_FOLLOWUPTIME(String KEY_FOLLOWUPTIME) {
        this.KEY_FOLLOWUPTIME = KEY_FOLLOWUPTIME;
    }

    public String getKEY_REMINDERTYPE() {
        return KEY_REMINDERTYPE;
    }

    public void setKEY_REMINDERTYPE(String KEY_REMINDERTYPE) {
        this.KEY_REMINDERTYPE = KEY_REMINDERTYPE;
    }

    public String getKEY_REMINDERID() {
        return KEY_REMINDERID;
    }

    public void setKEY_REMINDERID(String KEY_REMINDERID) {
        this.KEY_REMINDERID = KEY_REMINDERID;
    }

    public String getKEY_DATE() {
        return KEY_DATE;
    }

    public void setKEY_DATE(String KEY_DATE) {
        this.KEY_DATE = KEY_DATE;
    }


}
