/*
 * Holds one question row as eight String fields that start null, set and read only through the
 * setters and getters below. It has no Gson annotations and does not implement Serializable,
 * unlike several sibling models. Writing it to an ObjectOutputStream would therefore throw
 * NotSerializableException.
 */
package com.evvinex.wilson.elearning.Models;

public class QuestionDTO {
    private String KEY_QUESTIONID=null;

    private String KEY_TEMPLATETYPEID=null;
    private String KEY_TEMPLATETYPENAME=null;
    private String KEY_SECTIONID=null;

    /**
     * The sync state is a String, not a boolean. Any check on it compares text, and null is a
     * state distinct from every stored value.
     */
    private String KEY_IS_SYNC=null;
    private String KEY_USERID=null;
    private String KEY_MODULEID=null;
    /**
     * A free-form String payload. This class neither parses nor checks its content, so its format
     * is whatever the code that sets it decides.
     */
    private String KEY_DATA=null;


    //Setters
    public void setKEY_DATA(String KEY_DATA) {
        this.KEY_DATA = KEY_DATA;
    }
    public void setKEY_IS_SYNC(String KEY_IS_SYNC) {
        this.KEY_IS_SYNC = KEY_IS_SYNC;
    }
    public void setKEY_MODULEID(String KEY_MODULEID) {
        this.KEY_MODULEID = KEY_MODULEID;
    }
    public void setKEY_QUESTIONID(String KEY_QUESTIONID) {
        this.KEY_QUESTIONID = KEY_QUESTIONID;
    }
    public void setKEY_SECTIONID(String KEY_SECTIONID) {
        this.KEY_SECTIONID = KEY_SECTIONID;
    }

    public void setKEY_TEMPLATETYPEID(String KEY_TEMPLATETYPEID) {
        this.KEY_TEMPLATETYPEID = KEY_TEMPLATETYPEID;
    }

    public void setKEY_TEMPLATETYPENAME(String KEY_TEMPLATETYPENAME) {
        this.KEY_TEMPLATETYPENAME = KEY_TEMPLATETYPENAME;
    }

    public void setKEY_USERID(String KEY_USERID) {
        this.KEY_USERID = KEY_USERID;
    }


    //getters


    public String getKEY_DATA() {
        return KEY_DATA;
    }

    public String getKEY_IS_SYNC() {
        return KEY_IS_SYNC;
    }

    public String getKEY_MODULEID() {
        return KEY_MODULEID;
    }

    public String getKEY_QUESTIONID() {
        return KEY_QUESTIONID;
    }

    public String getKEY_SECTIONID() {
        return KEY_SECTIONID;
    }

    public String getKEY_TEMPLATETYPEID() {
        return KEY_TEMPLATETYPEID;
    }

    public String getKEY_TEMPLATETYPENAME() {
        return KEY_TEMPLATETYPENAME;
    }

    public String getKEY_USERID() {
        return KEY_USERID;
    }
}
