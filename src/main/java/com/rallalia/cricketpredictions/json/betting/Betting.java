/*
 * Gson model of one betting item. Each field comes from the JSON key named in its SerializedName.
 * @Expose matters only when Gson is built to skip unexposed fields. There are getters and no
 * setters, so values come only from deserialization.
 */
package com.rallalia.cricketpredictions.json.betting;

import com.rallalia.cricketpredictions.json.comment.Author;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A betting guide or strategy. Its content is the full text, or "login" or "paid" when the caller
 * may not see it yet; the counts arrive as strings.
 */
public class Betting {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("excerpt")
    @Expose
    private String excerpt;

    /**
     * Kept as the raw string from the server; it is not parsed here.
     */
    @SerializedName("published_date")
    @Expose
    private String publishedDate;

    @SerializedName("comment_count")
    @Expose
    private String commentCount;

    @SerializedName("view_count")
    @Expose
    private String viewCount;

    /**
     * Nested object, mapped to this package's Category.
     */
    @SerializedName("category")
    @Expose
    private Category category;

    /**
     * Image reference kept as a plain string.
     */
    @SerializedName("main_image")
    @Expose
    private String mainImage;

    @SerializedName("public_content")
    @Expose
    private String publicContent;

    @SerializedName("content")
    @Expose
    private String content;

    /**
     * Uses the comment package's Author type.
     */
    @SerializedName("author")
    @Expose
    private Author author;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public Category getCategory() {
        return category;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getPublicContent() {
        return publicContent;
    }

    public String getContent() {
        return content;
    }

    public Author getAuthor() {
        return author;
    }
}
