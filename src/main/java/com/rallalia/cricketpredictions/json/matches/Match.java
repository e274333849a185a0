package com.rallalia.cricketpredictions.json.matches;

import com.rallalia.cricketpredictions.json.series.Datum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A match of the lists. start_date_time is day-month-year first ("05-03-2016 14:30:00"); type is
 * the list section it is shown in, set by the adapter and not sent by the server.
 */
public class Match {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("start_date_time")
    @Expose
    private String startDateTime;

    @SerializedName("home_team")
    @Expose
    private Team homeTeam;

    @SerializedName("away_team")
    @Expose
    private Team awayTeam;

    @SerializedName("series")
    @Expose
    private Datum series;

    @SerializedName("venue")
    @Expose
    private Venue venue;

    private transient String type;

    public int getId() {
        return id;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public Team getHomeTeam() {
        return homeTeam;
    }

    public Team getAwayTeam() {
        return awayTeam;
    }

    public Datum getSeries() {
        return series;
    }

    public Venue getVenue() {
        return venue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
