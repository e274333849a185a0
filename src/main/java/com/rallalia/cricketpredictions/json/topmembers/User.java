package com.rallalia.cricketpredictions.json.topmembers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("avatar_image")
    @Expose
    private String avatarImage;
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * @return the predictionPassRate
     */
    public String getPredictionPassRate() {
        return predictionPassRate;
    }

    /**
     * @param predictionPassRate the predictionPassRate to set
     */
    public void setPredictionPassRate(String predictionPassRate) {
        this.predictionPassRate = predictionPassRate;
    }

    /**
     * @return the predictionCount
     */
    public int getPredictionCount() {
        return predictionCount;
    }

    /**
     * @param predictionCount the predictionCount to set
     */
    public void setPredictionCount(int predictionCount) {
        this.predictionCount = predictionCount;
    }

    /**
     * Primitive int, unlike the Integer counts in Datum: a missing or null "prediction_count"
     * leaves 0, so zero cannot be told apart from absent.
     */
    @SerializedName("prediction_count")
    @Expose

    private int predictionCount;
    /**
     * Pass rates stay strings exactly as sent; any numeric use must parse them and handle a null
     * or malformed value.
     */
    @SerializedName("prediction_pass_rate")
    @Expose
    private String predictionPassRate;
    
    /**
     * The JSON key is "tip_pass_rate" (singular) while the field is tipsPassRate; renaming the
     * field is safe, changing the key string is not.
     */
    @SerializedName("tip_pass_rate")
    @Expose
    private String tipsPassRate;

    /**
     * @return
     *     The groups
     */
    public String getGroups() {
        return groups;
    }

    /**
     * @param groups
     *     The groups
     */
    public void setGroups(String groups) {
        this.groups = groups;
    }

    /**
     * @return
     * The joined
     */
    public String getJoined() {
        return joined;
    }

    /**
     * @param joined
     * The joined
     */
    public void setJoined(String joined) {
        this.joined = joined;
    }

        /**
     * @return the tips_pass_rate
     */
    public String getTipsPassRate() {
        return tipsPassRate;
    }

    /**
     * @param predictionpassrate the tips pass rate to set
     */
    public void setTipsPassRate(String predictionpassrate) {
        // Writes tipsPassRate even though the parameter is named predictionpassrate.
        this.tipsPassRate = predictionpassrate;
    }
    
    /**
     * Both "groups" and "joined" are plain strings; no date or list parsing happens here.
     */
    @SerializedName("groups")
    @Expose
    private String groups;
    
    @SerializedName("joined")
    @Expose
    private String joined;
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

}
