package com.rallalia.cricketpredictions.util;

public class StringUtil {
    /**
     * Comment and preview text equal to this marks content the user may not see; the views then show
     * the non-member layout or the buy options.
     */
    public static final String PREMIUM_CONTENT = "Premium Content";
}
