package com.rallalia.cricketpredictions.json.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One error of a response: the field it concerns, when any, and the message to show.
 */
public class Error {

    @SerializedName("field")
    @Expose
    private String field;
    @SerializedName("message")
    @Expose
    private String message;

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }
}
