/*
 * Holds the same Gson reply fields as AddMyTeamDTO (errors, message and a Boolean response), but
 * here result is a list of Strings, to match a reply whose "result" key holds a JSON array.
 */
package com.evvinex.wilson.elearning.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsertTeamDTO {
    @SerializedName("errors")
    @Expose
    private List<Object> errors = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Boolean: null when the reply has no "response" key, so check it before unboxing.
     */
    @SerializedName("response")
    @Expose
    private Boolean response;
    /**
     * Stays null when the reply has no "result" key; if "result" is a plain string instead of an
     * array, Gson fails to parse the reply.
     */
    @SerializedName("result")
    @Expose
    private List<String> result = null;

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

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

}
