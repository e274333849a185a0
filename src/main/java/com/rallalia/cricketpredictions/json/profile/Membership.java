/*
 * After a successful payment, premium and paid are saved to user preferences as the ints received.
 * expireTime stays an unparsed string.
 */
package com.rallalia.cricketpredictions.json.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Membership flags (1 = yes) and the expiry day, "yyyy-MM-dd".
 */
public class Membership {

    @SerializedName("premium")
    @Expose
    private int premium;

    @SerializedName("paid")
    @Expose
    private int paid;

    @SerializedName("expire_time")
    @Expose
    private String expireTime;

    public int getPremium() {
        return premium;
    }

    public int getPaid() {
        return paid;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
