/*
 * Holds one vision record as eight String fields, each with a getter and setter, and does no
 * parsing or checking. Unlike the planner DTOs it does not implement Serializable, so it cannot go
 * through Java serialization or be passed where a Serializable is required.
 */
package com.evvinex.wilson.elearning.Models;

public class LeaderVisionDTO {
    private String KEY_VISIONID;
    private String KEY_SECTIONID;
    private String KEY_USERID;
    /**
     * KEY_VISION, KEY_VALUES and KEY_STRATEGIES each hold one string, and nothing here splits
     * them, so several values kept in one field stay a single piece of text.
     */
    private String KEY_VISION;
    private String KEY_VALUES;
    private String KEY_STRATEGIES;
    private String KEY_MODULEID;
    /**
     * Sync flag as text; null means it was never set.
     */
    private String KEY_IS_SYNC;

    public String getKEY_VISIONID() {
        return KEY_VISIONID;
    }

    /**
     * Stores any value, null included, with no check; the other setters work the same way.
     */
    public void setKEY_VISIONID(String KEY_VISIONID) {
        this.KEY_VISIONID = KEY_VISIONID;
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

    public String getKEY_VISION() {
        return KEY_VISION;
    }

    public void setKEY_VISION(String KEY_VISION) {
        this.KEY_VISION = KEY_VISION;
    }

    public String getKEY_VALUES() {
        return KEY_VALUES;
    }

    public void setKEY_VALUES(String KEY_VALUES) {
        this.KEY_VALUES = KEY_VALUES;
    }

    public String getKEY_STRATEGIES() {
        return KEY_STRATEGIES;
    }

    public void setKEY_STRATEGIES(String KEY_STRATEGIES) {
        this.KEY_STRATEGIES = KEY_STRATEGIES;
    }

    public String getKEY_MODULEID() {
        return KEY_MODULEID;
    }

    public void setKEY_MODULEID(String KEY_MODULEID) {
        this.KEY_MODULEID = KEY_MODULEID;
    }

    public String getKEY_IS_SYNC() {
        return KEY_IS_SYNC;
    }

    public void setKEY_IS_SYNC(String KEY_IS_SYNC) {
        this.KEY_IS_SYNC = KEY_IS_SYNC;
    }
}
