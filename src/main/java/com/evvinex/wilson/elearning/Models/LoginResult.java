/*
 * Holds the user record returned by a login call as a Gson-mapped bean: Gson fills each annotated
 * field from the JSON key named in its @SerializedName, and the rest of the program reads the
 * values back through plain getters and setters. Every field is a String, so numbers, booleans and
 * dates in the response are kept as text, and any parsing is left to the caller. Three fields
 * carry no Gson annotations and are filled only through their setters, or under their own field
 * names when Gson is not limited to @Expose fields.
 */
package com.evvinex.wilson.elearning.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResult {

    @Expose
    @SerializedName("androidToken")
    private String androidToken;
    @Expose
    @SerializedName("android_version_code")
    private String androidVersionCode;
    @Expose
    @SerializedName("currentModuleID")
    private String currentModuleID;
    @Expose
    @SerializedName("currentSectionID")
    private String currentSectionID;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("groupID")
    private String groupID;
    /**
     * Kept as a String, so Gson's String adapter stores a JSON true or false as the text "true" or
     * "false". Callers must compare text here, not a boolean, and null means the key was absent.
     */
    @Expose
    @SerializedName("isExpired")
    private String isExpired;
    @Expose
    @SerializedName("lastLoginDate")
    private String lastLoginDate;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("loginToken")
    private String loginToken;
    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @Expose
    @SerializedName("userID")
    private String userID;

    private String KEY_USERTYPE;

    /**
     * The Java name differs from the wire name. The JSON key nickName is read into KEY_NickNAME,
     * and it is written back under nickName when serialized.
     */
    @Expose
    @SerializedName("nickName")
    private String KEY_NickNAME;

    /**
     * Bound to the JSON key profileImage, not to the field name, so renaming the field does not
     * change the JSON it reads.
     */
    @Expose
    @SerializedName("profileImage")
    private String KEY_PROFILEPIC;
    /**
     * Like KEY_USERTYPE, this field and the next are unannotated. They are separate from the
     * annotated currentSectionID and currentModuleID above, so writing one pair leaves the other
     * pair unchanged.
     */
    private String KEY_USERCURRENTSECTION;
    private String KEY_CURRENTMODULE;
    @Expose
    @SerializedName("address")
        private String KEY_UserAddress;

    public String getAndroidToken() {
        return androidToken;
    }

    public void setAndroidToken(String androidToken) {
        this.androidToken = androidToken;
    }

    public String getAndroidVersionCode() {
        return androidVersionCode;
    }

    public void setAndroidVersionCode(String androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
    }

    public String getCurrentModuleID() {
        return currentModuleID;
    }

    public void setCurrentModuleID(String currentModuleID) {
        this.currentModuleID = currentModuleID;
    }

    public String getCurrentSectionID() {
        return currentSectionID;
    }

    public void setCurrentSectionID(String currentSectionID) {
        this.currentSectionID = currentSectionID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getKEY_USERTYPE() {
        return KEY_USERTYPE;
    }

    public void setKEY_USERTYPE(String KEY_USERTYPE) {
        this.KEY_USERTYPE = KEY_USERTYPE;
    }

    public String getKEY_NickNAME() {
        return KEY_NickNAME;
    }

    public void setKEY_NickNAME(String KEY_NickNAME) {
        this.KEY_NickNAME = KEY_NickNAME;
    }

    public String getKEY_PROFILEPIC() {
        return KEY_PROFILEPIC;
    }

    public void setKEY_PROFILEPIC(String KEY_PROFILEPIC) {
        this.KEY_PROFILEPIC = KEY_PROFILEPIC;
    }

    public String getKEY_USERCURRENTSECTION() {
        return KEY_USERCURRENTSECTION;
    }

    public void setKEY_USERCURRENTSECTION(String KEY_USERCURRENTSECTION) {
        this.KEY_USERCURRENTSECTION = KEY_USERCURRENTSECTION;
    }

    public String getKEY_CURRENTMODULE() {
        return KEY_CURRENTMODULE;
    }

    public void setKEY_CURRENTMODULE(String KEY_CURRENTMODULE) {
        this.KEY_CURRENTMODULE = KEY_CURRENTMODULE;
    }

    public String getKEY_UserAddress() {
        return KEY_UserAddress;
    }

    public void setKEY_UserAddress(String KEY_UserAddress) {
        this.KEY_UserAddress = KEY_UserAddress;
    }
}
