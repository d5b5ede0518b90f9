package com.belravel.common.android.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * The time label of a social stream post: the time for a post from today, else the date.
 */
public class SocialStreamDateFormatter {

    private SocialStreamDateFormatter() {
    }

    /**
     * @param created the post's creation time as a unix timestamp, in seconds (a value too large
     *                for seconds is taken as milliseconds)
     */
    public static String formatTimeOrDate(long created) throws ParseException {
        long millis = created < 100000000000L ? created * 1000L : created;
        return formatTimeOrDate(new Date(millis));
    }

    public static String formatTimeOrDate(Date date) throws ParseException {
        if (date == null) throw new ParseException("No date", 0);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        if (today) {
            return DateFormatter.formatTime(date, false).toLowerCase();
        }
        return DateFormatter.formatDate(date, DateFormatter.DATE_FORMATTER_MONTH_SHORT_NO_YEAR_AUS);
    }
}
