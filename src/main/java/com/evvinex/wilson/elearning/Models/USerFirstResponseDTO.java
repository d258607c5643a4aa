/*
 * Records one user response to a question as eight String fields plus a primitive boolean, with
 * getters and setters only. Unlike the String sync fields in the question and planner models,
 * isSync here can only be true or false, and it starts false until setSync(true) is called. The
 * class has no Gson annotations and does not implement Serializable.
 */
package com.evvinex.wilson.elearning.Models;

public class USerFirstResponseDTO {

    private String userID=null;
    private String questionID=null;
    /**
     * The choice data and its points are two separate Strings. Nothing in this class keeps them
     * consistent, so a caller that changes one must update the other itself.
     */
    private String userchoice_data = null;
    private String userchoice_points = null;
    private String currentModuleID=null;
    private String currentSectionID=null;
    private String creationDate=null;
    private boolean isSync=false;
    /**
     * A count stored as a String. Arithmetic on it needs parsing by the caller, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String KEY_ANS_COUNT=null;




    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrentModuleID() {
        return currentModuleID;
    }

    public String getCurrentSectionID() {
        return currentSectionID;
    }

    public String getKEY_ANS_COUNT() {
        return KEY_ANS_COUNT;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserchoice_data() {
        return userchoice_data;
    }

    public String getUserchoice_points() {
        return userchoice_points;
    }

    /**
     * Together with setSync, this forms a bean property named sync, not isSync.
     */
    public boolean isSync() {
        return isSync;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setCurrentModuleID(String currentModuleID) {
        this.currentModuleID = currentModuleID;
    }

    public void setCurrentSectionID(String currentSectionID) {
        this.currentSectionID = currentSectionID;
    }

    public void setKEY_ANS_COUNT(String KEY_ANS_COUNT) {
        this.KEY_ANS_COUNT = KEY_ANS_COUNT;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserchoice_data(String userchoice_data) {
        this.userchoice_data = userchoice_data;
    }

    public void setUserchoice_points(String userchoice_points) {
        this.userchoice_points = userchoice_points;
    }
}
