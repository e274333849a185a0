package com.rallalia.cricketpredictions.util;

import android.content.Context;

public class ViewUtil {
    private ViewUtil() {

    }

    /**
     * Whole pixels for the given dp on this screen.
     */
    public static int convertDpToPixel(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
