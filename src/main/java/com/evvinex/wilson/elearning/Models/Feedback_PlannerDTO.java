/*
 * Holds one feedback planner record as twenty String fields, each with a getter and setter. It
 * shares the id, sync, title, completion, notes, follow-up, reminder and date fields with
 * Goal_PlannerDTO, and adds KEY_FEEDBACK_ID and five more text fields. Nothing is parsed or
 * checked, and because the class is Serializable with only String fields, a whole record can go
 * through Java serialization.
 */
package com.evvinex.wilson.elearning.Models;

import java.io.Serializable;

public class Feedback_PlannerDTO implements Serializable {

   /**
    * Starts null, like every field here, and changes only through setKEY_FEEDBACK_ID.
    */
   private String KEY_FEEDBACK_ID;
    private String KEY_SECTIONID;
    private String KEY_USERID;
    private String KEY_PARTICIPANTID;
    private String KEY_MODULEID;
    /**
     * Has the same name as the id field of Goal_PlannerDTO, but nothing here checks that its value
     * matches any goal record.
     */
    private String KEY_GOAL_ID;
    private String KEY_SERVERID;
    /**
     * Sync state as text; setKEY_IS_SYNC stores whatever string it is given, so a writer that
     * stores "0" and a reader that tests for "false" will not agree.
     */
    private String KEY_IS_SYNC;
    private String KEY_PLANNER_TITLE;




    /**
     * Completion flag as text, with the same rule: null means never set, not false.
     */
    private String KEY_IS_COMPLETE;
    private String KEY_NOTES;
    /**
     * KEY_FOLLOWUPTIME, KEY_REMINDERTYPE and KEY_REMINDERID are separate strings, and setting one
     * leaves the other two unchanged, so a caller that changes a reminder must set each field it
     * wants changed.
     */
    private String KEY_FOLLOWUPTIME;
    private String KEY_REMINDERTYPE;
    private String KEY_REMINDERID;
    /**
     * Date kept as text; any parsing or formatting happens outside this class.
     */
    private String KEY_DATE;

    /**
     * These five fields use mixed-case names, and their accessors copy that casing exactly, as in
     * getKEY_Explore_Performance_with_Fulfilment, so renaming a field means renaming both of its
     * accessors to match.
     */
    private String KEY_Explore_Performance_with_Fulfilment;
    private String KEY_Assessthe_Environment;
    private String KEY_Reinforce_Positive_Intent;
    private String KEY_Seek_Expression_Confidence;
    private String KEY_Decideonan_Action_Plan;

    public String getKEY_FEEDBACK_ID() {
        return KEY_FEEDBACK_ID;
    }

    /**
     * Stores the value with no null or empty check; the same holds for every setter below.
     */
    public void setKEY_FEEDBACK_ID(String KEY_FEEDBACK_ID) {
        this.KEY_FEEDBACK_ID = KEY_FEEDBACK_ID;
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

    public String getKEY_GOAL_ID() {
        return KEY_GOAL_ID;
    }

    public void setKEY_GOAL_ID(String KEY_GOAL_ID) {
        this.KEY_GOAL_ID = KEY_GOAL_ID;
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

    /**
     * Returns null until the matching setter has been called.
     */
    public String getKEY_Explore_Performance_with_Fulfilment() {
        return KEY_Explore_Performance_with_Fulfilment;
    }

    public void setKEY_Explore_Performance_with_Fulfilment(String KEY_Explore_Performance_with_Fulfilment) {
        this.KEY_Explore_Performance_with_Fulfilment = KEY_Explore_Performance_with_Fulfilment;
    }

    public String getKEY_Assessthe_Environment() {
        return KEY_Assessthe_Environment;
    }

    public void setKEY_Assessthe_Environment(String KEY_Assessthe_Environment) {
        this.KEY_Assessthe_Environment = KEY_Assessthe_Environment;
    }

    public String getKEY_Reinforce_Positive_Intent() {
        return KEY_Reinforce_Positive_Intent;
    }

    public void setKEY_Reinforce_Positive_Intent(String KEY_Reinforce_Positive_Intent) {
        this.KEY_Reinforce_Positive_Intent = KEY_Reinforce_Positive_Intent;
    }

    public String getKEY_Seek_Expression_Confidence() {
        return KEY_Seek_Expression_Confidence;
    }

    public void setKEY_Seek_Expression_Confidence(String KEY_Seek_Expression_Confidence) {
        this.KEY_Seek_Expression_Confidence = KEY_Seek_Expression_Confidence;
    }

    public String getKEY_Decideonan_Action_Plan() {
        return KEY_Decideonan_Action_Plan;
    }

    public void setKEY_Decideonan_Action_Plan(String KEY_Decideonan_Action_Plan) {
        this.KEY_Decideonan_Action_Plan = KEY_Decideonan_Action_Plan;
    }
}
