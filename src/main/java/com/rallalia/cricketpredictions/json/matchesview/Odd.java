package com.rallalia.cricketpredictions.json.matchesview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Odds from one bookmaker, kept as the strings the JSON sends. Parse them before any arithmetic,
 * and expect null for any key that is absent.
 */
public class Odd {

    @SerializedName("bookmaker")
    @Expose
    private String bookmaker;
    @SerializedName("odds1")
    @Expose
    private String odds1;
    /**
     * Held as a String like odds1 and odds2, so it is null, not 0, when the key is missing.
     */
    @SerializedName("draw")
    @Expose
    private String draw;
    @SerializedName("odds2")
    @Expose
    private String odds2;

    /**
     * @return The bookmaker
     */
    public String getBookmaker() {
        return bookmaker;
    }

    /**
     * @param bookmaker The bookmaker
     */
    public void setBookmaker(String bookmaker) {
        this.bookmaker = bookmaker;
    }

    /**
     * @return The odds1
     */
    public String getOdds1() {
        return odds1;
    }

    /**
     * @param odds1 The odds1
     */
    public void setOdds1(String odds1) {
        this.odds1 = odds1;
    }

    /**
     * @return The draw
     */
    public String getDraw() {
        return draw;
    }

    /**
     * @param draw The draw
     */
    public void setDraw(String draw) {
        this.draw = draw;
    }

    /**
     * @return The odds2
     */
    public String getOdds2() {
        return odds2;
    }

    /**
     * @param odds2 The odds2
     */
    public void setOdds2(String odds2) {
        this.odds2 = odds2;
    }

}
