package com.rallalia.cricketpredictions.json.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Author {

    /**
     * Primitive, so a missing or null "id" leaves 0, which cannot be told apart from a real 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("avatar_image")
    @Expose
    private String avatarImage;
    @SerializedName("groups")
    @Expose
    private String groups;
    @SerializedName("joined")
    @Expose
    private String joined;
    @SerializedName("prediction_count")
    @Expose
    private int predictionCount;
    /**
     * Declared as Object, so Gson accepts any JSON type here. A number arrives as Double and text
     * as String, so check the type before casting.
     */
    @SerializedName("prediction_pass_rate")
    @Expose
    private Object predictionPassRate;
    /**
     * Primitive, so an absent count reads as 0, the same as for predictionCount.
     */
    @SerializedName("tip_count")
    @Expose
    private int tipCount;
    /**
     * Same as predictionPassRate: a Double, a String or null, depending on what the JSON holds.
     */
    @SerializedName("tip_pass_rate")
    @Expose
    private Object tipPassRate;

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return The displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName The display_name
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return The avatarImage
     */
    public String getAvatarImage() {
        return avatarImage;
    }

    /**
     * @param avatarImage The avatar_image
     */
    public void setAvatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    /**
     * @return The groups
     */
    public String getGroups() {
        return groups;
    }

    /**
     * @param groups The groups
     */
    public void setGroups(String groups) {
        this.groups = groups;
    }

    /**
     * @return The joined
     */
    public String getJoined() {
        return joined;
    }

    /**
     * @param joined The joined
     */
    public void setJoined(String joined) {
        this.joined = joined;
    }

    /**
     * @return The predictionCount
     */
    public int getPredictionCount() {
        return predictionCount;
    }

    /**
     * @param predictionCount The prediction_count
     */
    public void setPredictionCount(int predictionCount) {
        this.predictionCount = predictionCount;
    }

    /**
     * @return The predictionPassRate
     */
    public Object getPredictionPassRate() {
        return predictionPassRate;
    }

    /**
     * @param predictionPassRate The prediction_pass_rate
     */
    public void setPredictionPassRate(Object predictionPassRate) {
        this.predictionPassRate = predictionPassRate;
    }

    /**
     * @return The tipCount
     */
    public int getTipCount() {
        return tipCount;
    }

    /**
     * @param tipCount The tip_count
     */
    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    /**
     * @return The tipPassRate
     */
    public Object getTipPassRate() {
        return tipPassRate;
    }

    /**
     * @param tipPassRate The tip_pass_rate
     */
    public void setTipPassRate(Object tipPassRate) {
        this.tipPassRate = tipPassRate;
    }

}
