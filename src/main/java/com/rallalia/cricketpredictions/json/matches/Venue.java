/*
 * Where a match is played; only the name is mapped.
 */
package com.rallalia.cricketpredictions.json.matches;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Venue {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
