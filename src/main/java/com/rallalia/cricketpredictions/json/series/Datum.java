/*
 * Holds one series entry as Gson reads it from JSON: an id, an alias and an image, exposed only
 * through getters.
 */
package com.rallalia.cricketpredictions.json.series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * As a primitive, the id reads as 0 when the JSON leaves it out.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("alias")
    @Expose
    private String alias;

    @SerializedName("image")
    @Expose
    private String image;

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getImage() {
        return image;
    }
}
