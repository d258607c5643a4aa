/*
 * Carries one chat message as seven public String fields, which callers may read directly or
 * through the accessors. Because the class is Serializable and every field is a String, a whole
 * instance can go through Java serialization.
 */
package com.evvinex.wilson.elearning.Models;

import java.io.Serializable;

public class ChatMessage implements Serializable {

    public String sender;
    public String userID;
    public String name;
    public String message;
    public String time;
    public String uid;
    public String groupdId;

    /**
     * Leaves all seven fields null, for code that fills them one by one afterwards.
     */
    public ChatMessage() {
    }

    /**
     * Fills only name, message and uid; sender, userID, time and groupdId stay null until their
     * setters run.
     */
    public ChatMessage(String name, String message, String uid) {
        this.message = message;
        this.name = name;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String UID) {
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGroupdId() {
        return groupdId;
    }

    public void setGroupdId(String groupdId) {
        this.groupdId = groupdId;
    }
}
