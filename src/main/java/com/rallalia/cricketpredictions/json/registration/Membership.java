/*
 * Holds the membership object nested in the registration data, filled by Gson from the premium,
 * paid, start_time and expire_time keys. Every field is typed Object, so each keeps the raw value
 * type Gson chose, and no flag or time logic happens here.
 */
package com.rallalia.cricketpredictions.json.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Membership {

    @SerializedName("premium")
    @Expose
    private Object premium;
    @SerializedName("paid")
    @Expose
    private Object paid;
    /**
     * A time sent as a JSON number comes back as a Double, for example 1500000000 prints as 1.5E9,
     * so convert with longValue() before doing time arithmetic.
     */
    @SerializedName("start_time")
    @Expose
    private Object startTime;
    @SerializedName("expire_time")
    @Expose
    private Object expireTime;

    /**
     * 
     * @return
     *     The premium
     */
    public Object getPremium() {
        return premium;
    }

    /**
     * 
     * @param premium
     *     The premium
     */
    public void setPremium(Object premium) {
        this.premium = premium;
    }

    /**
     * 
     * @return
     *     The paid
     */
    public Object getPaid() {
        return paid;
    }

    /**
     * 
     * @param paid
     *     The paid
     */
    public void setPaid(Object paid) {
        this.paid = paid;
    }

    /**
     * 
     * @return
     *     The startTime
     */
    public Object getStartTime() {
        return startTime;
    }

    /**
     * 
     * @param startTime
     *     The start_time
     */
    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    /**
     * 
     * @return
     *     The expireTime
     */
    public Object getExpireTime() {
        return expireTime;
    }

    /**
     * 
     * @param expireTime
     *     The expire_time
     */
    public void setExpireTime(Object expireTime) {
        this.expireTime = expireTime;
    }

}
