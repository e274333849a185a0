package com.rallalia.cricketpredictions.json.matchesview;

import com.rallalia.cricketpredictions.json.matches.Series;
import com.rallalia.cricketpredictions.json.matches.Team;
import com.rallalia.cricketpredictions.json.matches.Venue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One match with its preview, as the match screen loads it.
 */
public class Data {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("home_team")
    @Expose
    private Team homeTeam;

    @SerializedName("away_team")
    @Expose
    private Team awayTeam;

    @SerializedName("series")
    @Expose
    private Series series;

    @SerializedName("venue")
    @Expose
    private Venue venue;

    @SerializedName("start_date_time")
    @Expose
    private String startDateTime;

    @SerializedName("preview")
    @Expose
    private Preview preview;

    public int getId() {
        return id;
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public Series getSeries() {
        return series;
    }

    public Venue getVenue() {
        return venue;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public Preview getPreview() {
        return preview;
    }
}
