/*
 * Wraps a server reply as a message, a success flag, an error list and a result, each mapped by
 * Gson through its @SerializedName key.
 */
package com.evvinex.wilson.elearning.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileDataDTO {

    @Expose
    @SerializedName("message")
    private String message;
    /**
     * A boxed Boolean, so it is null when the key is absent. Unboxing it directly in an if
     * statement would then throw a NullPointerException.
     */
    @Expose
    @SerializedName("response")
    private Boolean response;
    @Expose
    @SerializedName("errors")
    private List<Object> errors = null;
    /**
     * Typed as Object, so Gson builds generic values here: a map for a JSON object, a list for an
     * array and a Double for a number. Callers must cast the value or re-map it.
     */
    @Expose
    @SerializedName("result")
    private Object result;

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

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }



}
