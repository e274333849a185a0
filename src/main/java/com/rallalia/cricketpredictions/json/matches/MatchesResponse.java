package com.rallalia.cricketpredictions.json.matches;

import com.rallalia.cricketpredictions.json.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of matches, with the number of pages there are.
 */
public class MatchesResponse extends BaseResponse<List<Match>> {

    @SerializedName("page_count")
    @Expose
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }
}
