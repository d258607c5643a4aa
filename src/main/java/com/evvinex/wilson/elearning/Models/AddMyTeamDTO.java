/*
 * Holds a server reply that Gson fills from JSON: an errors list, a message, a Boolean flag and a
 * String result, each bound to its JSON key by @SerializedName; @Expose only has an effect when
 * the Gson instance is built to skip fields that lack it.
 */
package com.evvinex.wilson.elearning.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddMyTeamDTO {
    @SerializedName("errors")
    @Expose
    private List<Object> errors = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Boolean, so a reply without "response" leaves it null, and unboxing it in an if throws
     * NullPointerException; test for null first.
     */
    @SerializedName("response")
    @Expose
    private Boolean response;
    @SerializedName("result")
    @Expose
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
