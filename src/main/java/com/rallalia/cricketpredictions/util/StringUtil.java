package com.rallalia.cricketpredictions.util;

public class StringUtil {
    /**
     * CommentsViewGroup compares comment text to this to pick the non-member layout.
     */
    public static final String PREMIUM_CONTENT = "Premium Content";
}
