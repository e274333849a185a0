/*
 * Gson model for two fee amounts, per month and per match, exposed only through getters since the
 * class has no setters.
 */
package com.rallalia.cricketpredictions.json.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanData {

    /**
     * A missing fee key leaves the float at 0.0.
     */
    @SerializedName("fee_per_month")
    @Expose
    private float feePerMonth;
    @SerializedName("fee_per_match")
    @Expose
    private float feePerMatch;

    /**
     *
     * @return
     * The feePerMatch
     */
    public float getFeePerMatch() {
        return feePerMatch;
    }
    /**
     *
     * @return
     * The feePerMonth
     */
    public float getFeePerMonth() {
        return feePerMonth;
    }


}
