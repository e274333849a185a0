/*
 * Static helpers that split one combined date-and-time string into display parts. On too-short,
 * malformed or null input they print the stack trace and return null.
 */
package com.rallalia.cricketpredictions.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateAndTimeParser {
    private DateAndTimeParser() {

    }

    /**
     * Takes everything from index 11 on, so "25-12-2015 14:30" gives "14:30 GMT".
     */
    public static String parseTime(String dateAndTime) {
        try {
            return dateAndTime.substring(11) + " GMT";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String parseDate(String dateAndTime) {
        try {
            // The first ten characters must be day-month-year joined by hyphens, e.g. "25-12-2015"
            // formats as "25 Dec 2015", with the month name following the default locale.
            String dateString = dateAndTime.substring(0, 10);
            String[] dateArray = dateString.split("-");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, Integer.parseInt(dateArray[0]));
            // Calendar months are zero-based, so 12 becomes 11.
            calendar.set(Calendar.MONTH, Integer.parseInt(dateArray[1]) - 1);
            calendar.set(Calendar.YEAR, Integer.parseInt(dateArray[2]));
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
            return formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
