/*
 * Holds one participant as five Strings that each start null, with a getter and a setter per field
 * and no other logic. It implements Serializable, and every field is a String, so the whole object
 * can go through Java serialization. No serialVersionUID is declared, so the version id is
 * computed from the class shape.
 */
package com.evvinex.wilson.elearning.Models;

import java.io.Serializable;

public class ParticipantDTO implements Serializable {

    private String userID=null;
    private String quadrant = null;


    private String fname=null;
    private String lname=null;
    private String participantID=null;


    //region setter and getters

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getParticipantID() {
        return participantID;
    }

    public String getQuadrant() {
        return quadrant;
    }

    public String getUserID() {
        return userID;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setParticipantID(String participantID) {
        this.participantID = participantID;
    }

    public void setQuadrant(String quadrant) {
        this.quadrant = quadrant;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    //endregion
}
