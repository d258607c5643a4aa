/*
 * Names the three reminder kinds and their lowercase string keys, which are stored in the database
 * type column and written into Parcels. ALL is used to query every kind at once.
 */
package com.evvinex.wilson.elearning.utilities;

public enum ReminderType {
    ALL("all"), ALERT("alert"), NOTE("note");

    private final String value;

    private ReminderType(String value) {
        this.value = value;
    }

    /**
     * Linear search over the constants; any unknown string, including null, yields null.
     */
    public static ReminderType fromValue(String value) {
        for (ReminderType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }


}
