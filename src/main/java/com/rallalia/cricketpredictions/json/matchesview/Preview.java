package com.rallalia.cricketpredictions.json.matchesview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A match preview: its text ("Premium Content" when the caller may not see it), picture, date
 * ("yyyy-MM-dd HH:mm:ss") and author.
 */
public class Preview {

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("author")
    @Expose
    private Author author;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public Author getAuthor() {
        return author;
    }
}
