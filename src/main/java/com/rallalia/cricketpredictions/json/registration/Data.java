/*
 * Holds the data object of a registration response as Gson maps it: each field takes the JSON key
 * named in its @SerializedName, and the membership key is read into a nested Membership. Values
 * are only stored and returned through plain getters and setters, with no checks or conversion. A
 * key absent from the JSON leaves its field null, including the boxed Integer id. @Expose only has
 * an effect when the Gson instance is built to exclude fields without it.
 */
package com.rallalia.cricketpredictions.json.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Boxed so a missing or null id stays null instead of becoming 0; callers that unbox it must
     * check for null first.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives: null stays null, a string becomes a
     * String, a number a Double and an object a map, so callers must check the runtime type before
     * casting.
     */
    @SerializedName("date_of_birth")
    @Expose
    private Object dateOfBirth;
    /**
     * Same Object typing as dateOfBirth: a JSON true or false arrives as a Boolean, while a JSON 1
     * arrives as the Double 1.0, so an equals check against Integer 1 fails.
     */
    @SerializedName("preview_notifications")
    @Expose
    private Object previewNotifications;
    @SerializedName("prediction_notifications")
    @Expose
    private Object predictionNotifications;
    @SerializedName("tips_notifications")
    @Expose
    private Object tipsNotifications;
    @SerializedName("default_odds_format")
    @Expose
    private String defaultOddsFormat;
    /**
     * Filled by parsing the nested JSON object into Membership; a null or absent membership key
     * leaves this null, so callers must check it before reading its fields.
     */
    @SerializedName("membership")
    @Expose
    private Membership membership;
    @SerializedName("avatar_image")
    @Expose
    private String avatarImage;
    /**
     * Copied from the response as is, with no trimming or validation.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * 
     * @param email
     *     The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 
     * @return
     *     The displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * 
     * @param displayName
     *     The display_name
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * 
     * @return
     *     The dateOfBirth
     */
    public Object getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * 
     * @param dateOfBirth
     *     The date_of_birth
     */
    public void setDateOfBirth(Object dateOfBirth) {
        // Accepts any type; when Gson serializes this object, the value is written in whatever
        // JSON form its runtime type maps to.
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * 
     * @return
     *     The previewNotifications
     */
    public Object getPreviewNotifications() {
        return previewNotifications;
    }

    /**
     * 
     * @param previewNotifications
     *     The preview_notifications
     */
    public void setPreviewNotifications(Object previewNotifications) {
        this.previewNotifications = previewNotifications;
    }

    /**
     * 
     * @return
     *     The predictionNotifications
     */
    public Object getPredictionNotifications() {
        return predictionNotifications;
    }

    /**
     * 
     * @param predictionNotifications
     *     The prediction_notifications
     */
    public void setPredictionNotifications(Object predictionNotifications) {
        this.predictionNotifications = predictionNotifications;
    }

    /**
     * 
     * @return
     *     The tipsNotifications
     */
    public Object getTipsNotifications() {
        return tipsNotifications;
    }

    /**
     * 
     * @param tipsNotifications
     *     The tips_notifications
     */
    public void setTipsNotifications(Object tipsNotifications) {
        this.tipsNotifications = tipsNotifications;
    }

    /**
     * 
     * @return
     *     The defaultOddsFormat
     */
    public String getDefaultOddsFormat() {
        return defaultOddsFormat;
    }

    /**
     * 
     * @param defaultOddsFormat
     *     The default_odds_format
     */
    public void setDefaultOddsFormat(String defaultOddsFormat) {
        this.defaultOddsFormat = defaultOddsFormat;
    }

    /**
     * 
     * @return
     *     The membership
     */
    public Membership getMembership() {
        // Returns the held Membership instance itself, so changes made through its setters are
        // seen by this object too.
        return membership;
    }

    /**
     * 
     * @param membership
     *     The membership
     */
    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    /**
     * 
     * @return
     *     The avatarImage
     */
    public String getAvatarImage() {
        return avatarImage;
    }

    /**
     * 
     * @param avatarImage
     *     The avatar_image
     */
    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    /**
     * 
     * @return
     *     The accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 
     * @param accessToken
     *     The access_token
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

}
