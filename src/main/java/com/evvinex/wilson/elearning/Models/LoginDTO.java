/*
 * Holds a login reply that Gson fills from JSON: an errors list, a message, a Boolean response and
 * a nested LoginResult that Gson builds from the "result" key.
 */
package com.evvinex.wilson.elearning.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginDTO {
    @SerializedName("errors")
    @Expose
    private List<Object> errors = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Boolean, so a reply without "response" leaves it null, and unboxing it throws
     * NullPointerException.
     */
    @SerializedName("response")
    @Expose
    private Boolean response;
    /**
     * Null when the reply has no "result" key or it is JSON null, so check it before calling
     * anything on it.
     */
    @SerializedName("result")
    @Expose
    private LoginResult result;

    public List<Object> getErrors() {
        return errors;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getResponse() {
        return response;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }

    public LoginResult getResult() {
        return result;
    }

    public void setResult(LoginResult result) {
        this.result = result;
    }

}
