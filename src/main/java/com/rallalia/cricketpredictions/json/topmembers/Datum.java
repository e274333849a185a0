package com.rallalia.cricketpredictions.json.topmembers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * All counts are boxed Integer: an absent or null key yields null, not 0, so summing or
     * comparing them without a null check throws NullPointerException.
     */
    @SerializedName("prediction_count")
    @Expose
    private Integer predictionCount;
    @SerializedName("tip_count")
    @Expose
    private Integer tipCount;
    @SerializedName("preview_count")
    @Expose
    private Integer previewCount;
    @SerializedName("comment_count")
    @Expose
    private Integer commentCount;
    @SerializedName("forum_post_count")
    @Expose
    private Integer forumPostCount;
    @SerializedName("guide_count")
    @Expose
    private Integer guideCount;
    /**
     * Points and rank are taken as sent; this class neither computes rank from points nor checks
     * that the two agree.
     */
    @SerializedName("points")
    @Expose
    private Integer points;
    @SerializedName("rank")
    @Expose
    private Integer rank;

    /**
     * @return the user
     */
    public User getUser() {
        return user;
    }

    /**
     * @param user the user to set
     */
    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Declared after its accessors but bound like the others; a missing "user" key leaves null, so
     * getUser() results need a null check.
     */
    @SerializedName("user")
    @Expose
    private User user;

    /**
     * 
     * @return
     *     The predictionCount
     */
    public Integer getPredictionCount() {
        return predictionCount;
    }

    /**
     * 
     * @param predictionCount
     *     The prediction_count
     */
    public void setPredictionCount(Integer predictionCount) {
        this.predictionCount = predictionCount;
    }

    /**
     * 
     * @return
     *     The tipCount
     */
    public Integer getTipCount() {
        return tipCount;
    }

    /**
     * 
     * @param tipCount
     *     The tip_count
     */
    public void setTipCount(Integer tipCount) {
        this.tipCount = tipCount;
    }

    /**
     * 
     * @return
     *     The previewCount
     */
    public Integer getPreviewCount() {
        return previewCount;
    }

    /**
     * 
     * @param previewCount
     *     The preview_count
     */
    public void setPreviewCount(Integer previewCount) {
        this.previewCount = previewCount;
    }

    /**
     * 
     * @return
     *     The commentCount
     */
    public Integer getCommentCount() {
        return commentCount;
    }

    /**
     * 
     * @param commentCount
     *     The comment_count
     */
    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * 
     * @return
     *     The forumPostCount
     */
    public Integer getForumPostCount() {
        return forumPostCount;
    }

    /**
     * 
     * @param forumPostCount
     *     The forum_post_count
     */
    public void setForumPostCount(Integer forumPostCount) {
        this.forumPostCount = forumPostCount;
    }

    /**
     * 
     * @return
     *     The guideCount
     */
    public Integer getGuideCount() {
        return guideCount;
    }

    /**
     * 
     * @param guideCount
     *     The guide_count
     */
    public void setGuideCount(Integer guideCount) {
        this.guideCount = guideCount;
    }

    /**
     * 
     * @return
     *     The points
     */
    public Integer getPoints() {
        return points;
    }

    /**
     * 
     * @param points
     *     The points
     */
    public void setPoints(Integer points) {
        this.points = points;
    }

    /**
     * 
     * @return
     *     The rank
     */
    public Integer getRank() {
        return rank;
    }

    /**
     * 
     * @param rank
     *     The rank
     */
    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
