/*
 * Holds a JSON reply mapped by Gson: a message, a Boolean flag, an untyped result and an error
 * list, each bound to its JSON key by @SerializedName, with plain getters and setters.
 */
package com.evvinex.wilson.elearning.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserFirstSuccessResponseDTO {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private Boolean response;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives (a map, list, string,
     * number or boolean), and callers must cast it.
     */
    @SerializedName("result")
    @Expose
    private Object result;
    @SerializedName("errors")
    @Expose
    private List<Object> errors = null;

    public List<Object> getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getResponse() {
        return response;
    }

    public Object getResult() {
        return result;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(Boolean response) {
        this.response = response;
    }

    public void setResult(Object result) {
        this.result = result;
    }

}
