/*
 * One entry of the pages list; only its content field is mapped.
 */
package com.rallalia.cricketpredictions.json.pages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("content")
    @Expose
    private String content;

    public String getContent() {
        return content;
    }
}
