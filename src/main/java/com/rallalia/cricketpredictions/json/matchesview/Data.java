package com.rallalia.cricketpredictions.json.matchesview;

import com.rallalia.cricketpredictions.json.matches.Match;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One match with its preview, as the match screen loads it.
 */
public class Data extends Match {

    @SerializedName("preview")
    @Expose
    private Preview preview;

    public Preview getPreview() {
        return preview;
    }
}
