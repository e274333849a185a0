/*
 * Gson model for one comment entry, mapping snake_case JSON keys onto fields with plain getters
 * and setters. Visibility, moderation and pass/fail are boxed Integers, so a missing key reads
 * back as null. The id and parent are primitive ints that fall back to 0. The visibility constants
 * are the codes callers compare against getCommentVisibility; the class itself never checks them.
 */
package com.rallalia.cricketpredictions.json.predictions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * Codes for the comment_visibility value, 0 to 3; nothing here rejects a number outside that
     * range.
     */
    public static final int COMMENT_VISIBILITY_PRIVATE = 0;
    public static final int COMMENT_VISIBILITY_PUBLIC = 1;
    public static final int COMMENT_VISIBILITY_PREMIUM = 2;
    public static final int COMMENT_VISIBILITY_PAID = 3;

    /**
     * Primitive int, so an absent id deserialises as 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("comment_title")
    @Expose
    private String commentTitle;
    @SerializedName("comment_date")
    @Expose
    private String commentDate;
    @SerializedName("comment_content")
    @Expose
    private String commentContent;
    /**
     * Boxed so an absent visibility (null) stays distinct from private (0); compare after a null
     * check, since unboxing null throws.
     */
    @SerializedName("comment_visibility")
    @Expose
    private Integer commentVisibility;
    /**
     * Boxed like visibility; a missing moderation key reads as null.
     */
    @SerializedName("comment_moderation")
    @Expose
    private Integer commentModeration;
    /**
     * Boxed, so a comment with no pass/fail result reads as null rather than 0.
     */
    @SerializedName("comment_pass_fail")
    @Expose
    private Integer commentPassFail;
    /**
     * Primitive int: a missing parent reads as 0, the same as an explicit 0.
     */
    @SerializedName("comment_parent")
    @Expose
    private int commentParent;
    @SerializedName("comment_type")
    @Expose
    private String commentType;
    /**
     * Author resolves to the type in this same package, since none is imported.
     */
    @SerializedName("author")
    @Expose
    private Author author;

    /**
     *
     * @return
     * The id
     */
    public int getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The commentTitle
     */
    public String getCommentTitle() {
        return commentTitle;
    }

    /**
     *
     * @param commentTitle
     * The comment_title
     */
    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    /**
     *
     * @return
     * The commentDate
     */
    public String getCommentDate() {
        return commentDate;
    }

    /**
     *
     * @param commentDate
     * The comment_date
     */
    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    /**
     *
     * @return
     * The commentContent
     */
    public String getCommentContent() {
        return commentContent;
    }

    /**
     *
     * @param commentContent
     * The comment_content
     */
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     *
     * @return
     * The commentVisibility
     */
    public Integer getCommentVisibility() {
        // May return null when the key was absent.
        return commentVisibility;
    }

    /**
     *
     * @param commentVisibility
     * The comment_visibility
     */
    public void setCommentVisibility(Integer commentVisibility) {
        // Accepts null, which clears the visibility instead of setting it to private.
        this.commentVisibility = commentVisibility;
    }

    /**
     *
     * @return
     * The commentModeration
     */
    public Integer getCommentModeration() {
        return commentModeration;
    }

    /**
     *
     * @param commentModeration
     * The comment_moderation
     */
    public void setCommentModeration(Integer commentModeration) {
        this.commentModeration = commentModeration;
    }

    /**
     *
     * @return
     * The commentPassFail
     */
    public Integer getCommentPassFail() {
        return commentPassFail;
    }

    /**
     *
     * @param commentPassFail
     * The comment_pass_fail
     */
    public void setCommentPassFail(Integer commentPassFail) {
        this.commentPassFail = commentPassFail;
    }

    /**
     *
     * @return
     * The commentParent
     */
    public int getCommentParent() {
        return commentParent;
    }

    /**
     *
     * @param commentParent
     * The comment_parent
     */
    public void setCommentParent(int commentParent) {
        this.commentParent = commentParent;
    }

    /**
     *
     * @return
     * The commentType
     */
    public String getCommentType() {
        return commentType;
    }

    /**
     *
     * @param commentType
     * The comment_type
     */
    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    /**
     *
     * @return
     * The author
     */
    public Author getAuthor() {
        return author;
    }

    /**
     *
     * @param author
     * The author
     */
    public void setAuthor(Author author) {
        this.author = author;
    }

}
