/*
 * Holds the data object of a share response as Gson maps it, with two string fields read from the
 * cricket_ios_share and cricket_android_share keys. No logic runs here, and a missing key leaves
 * its getter returning null.
 */
package com.rallalia.cricketpredictions.json.share;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("cricket_ios_share")
    @Expose
    private String cricketIosShare;
    /**
     * Only this value and its iOS counterpart are mapped; Gson skips any other keys in the same
     * JSON object.
     */
    @SerializedName("cricket_android_share")
    @Expose
    private String cricketAndroidShare;

    /**
     * 
     * @return
     *     The cricketIosShare
     */
    public String getCricketIosShare() {
        return cricketIosShare;
    }

    /**
     * 
     * @param cricketIosShare
     *     The cricket_ios_share
     */
    public void setCricketIosShare(String cricketIosShare) {
        this.cricketIosShare = cricketIosShare;
    }

    /**
     * 
     * @return
     *     The cricketAndroidShare
     */
    public String getCricketAndroidShare() {
        return cricketAndroidShare;
    }

    /**
     * 
     * @param cricketAndroidShare
     *     The cricket_android_share
     */
    public void setCricketAndroidShare(String cricketAndroidShare) {
        this.cricketAndroidShare = cricketAndroidShare;
    }

}
