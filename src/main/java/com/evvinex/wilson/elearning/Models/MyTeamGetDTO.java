/*
 * Gson fills a list of Datum from the JSON object's "data" array, and each Datum holds four string
 * fields read by key. The class has only getters, so its values come only from deserialization.
 */
package com.evvinex.wilson.elearning.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope of the team list: one Datum per team member.
 */
public class MyTeamGetDTO {
    /**
     * This stays null when the JSON has no "data" key, so callers of getData must handle null as
     * well as an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("userID")
        @Expose
        private String userID;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;

        public String getId() {
            return id;
        }

        public String getUserID() {
            return userID;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
