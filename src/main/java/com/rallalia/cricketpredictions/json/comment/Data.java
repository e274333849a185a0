package com.rallalia.cricketpredictions.json.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Comment record whose "id" is a String. The predictions Datum reads the same key as an int, so
 * ids from the two models do not compare directly.
 */
public class Data {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Object, so any JSON type is accepted. A string arrives as String, a number as Double, and a
     * missing or null key as null.
     */
    @SerializedName("comment_title")
    @Expose
    private Object commentTitle;
    @SerializedName("comment_date")
    @Expose
    private String commentDate;
    @SerializedName("comment_content")
    @Expose
    private String commentContent;
    /**
     * These four ints are primitives. A missing or null key leaves 0, which looks the same as a
     * sent 0.
     */
    @SerializedName("comment_visibility")
    @Expose
    private int commentVisibility;
    @SerializedName("comment_moderation")
    @Expose
    private int commentModeration;
    @SerializedName("comment_pass_fail")
    @Expose
    private int commentPassFail;
    /**
     * A missing key gives 0 here, so 0 cannot be told apart from an explicit value of 0.
     */
    @SerializedName("comment_parent")
    @Expose
    private int commentParent;
    @SerializedName("comment_type")
    @Expose
    private String commentType;
    /**
     * Author from this package. Stays null when "author" is absent or null, so check it before
     * reading its fields.
     */
    @SerializedName("author")
    @Expose
    private Author author;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The commentTitle
     */
    public Object getCommentTitle() {
        return commentTitle;
    }

    /**
     * @param commentTitle The comment_title
     */
    public void setCommentTitle(Object commentTitle) {
        this.commentTitle = commentTitle;
    }

    /**
     * @return The commentDate
     */
    public String getCommentDate() {
        return commentDate;
    }

    /**
     * @param commentDate The comment_date
     */
    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    /**
     * @return The commentContent
     */
    public String getCommentContent() {
        return commentContent;
    }

    /**
     * @param commentContent The comment_content
     */
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * @return The commentVisibility
     */
    public int getCommentVisibility() {
        return commentVisibility;
    }

    /**
     * @param commentVisibility The comment_visibility
     */
    public void setCommentVisibility(int commentVisibility) {
        this.commentVisibility = commentVisibility;
    }

    /**
     * @return The commentModeration
     */
    public int getCommentModeration() {
        return commentModeration;
    }

    /**
     * @param commentModeration The comment_moderation
     */
    public void setCommentModeration(int commentModeration) {
        this.commentModeration = commentModeration;
    }

    /**
     * @return The commentPassFail
     */
    public int getCommentPassFail() {
        return commentPassFail;
    }

    /**
     * @param commentPassFail The comment_pass_fail
     */
    public void setCommentPassFail(int commentPassFail) {
        this.commentPassFail = commentPassFail;
    }

    /**
     * @return The commentParent
     */
    public int getCommentParent() {
        return commentParent;
    }

    /**
     * @param commentParent The comment_parent
     */
    public void setCommentParent(int commentParent) {
        this.commentParent = commentParent;
    }

    /**
     * @return The commentType
     */
    public String getCommentType() {
        return commentType;
    }

    /**
     * @param commentType The comment_type
     */
    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    /**
     * @return The author
     */
    public Author getAuthor() {
        return author;
    }

    /**
     * @param author The author
     */
    public void setAuthor(Author author) {
        this.author = author;
    }

}
