/*
 * Email, display name and avatar are kept as plain strings, while membership is a nested object.
 * After a payment, PaymentSingleMatchFragment reads only the premium and paid flags from
 * membership.
 */
package com.rallalia.cricketpredictions.json.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in account as getProfile returns it.
 */
public class Data {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    @SerializedName("avatar_image")
    @Expose
    private String avatarImage;

    /**
     * May be null if the JSON omits it, and getMembership() would then return null.
     */
    @SerializedName("membership")
    @Expose
    private Membership membership;

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarImage() {
        return avatarImage;
    }

    public Membership getMembership() {
        return membership;
    }
}
