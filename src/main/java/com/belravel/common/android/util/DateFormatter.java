package com.belravel.common.android.util;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formats of the feed screens, and the ISO 8601 parser for feed timestamps.
 * "AUS" formats put the day before the month; the others follow the US order. All use the
 * device's time zone. SimpleDateFormat is not thread-safe, so the shared formats are only used
 * under their own lock by the format methods here (callers that format with them directly do so
 * on the main thread).
 */
public class DateFormatter {

    /* Times */
    public static final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("h:mm a", Locale.getDefault());
    public static final SimpleDateFormat TIME_FORMATTER_SECONDS = new SimpleDateFormat("h:mm:ss a", Locale.getDefault());

    /* Day of week, day, month, year */
    public static final SimpleDateFormat DATE_FORMATTER_DOW_AUS = new SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_DOW_AUS_HEAD = new SimpleDateFormat("EEEE d MMMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_DOW_NO_YEAR_AUS = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_DOW_NO_YEAR_AUS_FULL = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_DOW_SHORT_NO_YEAR = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_DOW_TIME_SHORT_NO_YEAR = new SimpleDateFormat("EEE, MMM d h:mm a", Locale.getDefault());

    /* Short day-and-month forms, e.g. "Sat 4 Mar, 7:30 pm" */
    public static final SimpleDateFormat DATE_FORMATTER_SHORT_1 = new SimpleDateFormat("EEE d MMM, h:mm a", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_SHORT_2 = new SimpleDateFormat("d MMM, h:mm a", Locale.getDefault());

    /* Month forms */
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_SHORT_AUS = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_SHORT_AUS_SMALL = new SimpleDateFormat("d MMM yy", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_SHORT_NO_YEAR = new SimpleDateFormat("MMM d", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMATTER_MONTH_SHORT_NO_YEAR_AUS = new SimpleDateFormat("d MMM", Locale.getDefault());

    /* Numeric */
    public static final SimpleDateFormat DATE_FORMATTER_NUMERIC_AUS = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    private static final DateTimeFormatter ISO_PARSER = ISODateTimeFormat.dateTimeParser();

    private DateFormatter() {
    }

    /**
     * Parses an ISO 8601 timestamp ("2017-03-04T19:30:00", with or without fraction and offset).
     * One without an offset is taken as local time.
     */
    public static Date parseIso8601(String timestamp) throws ParseException {
        if (timestamp == null || timestamp.trim().length() == 0) {
            throw new ParseException("Empty timestamp", 0);
        }
        try {
            return ISO_PARSER.parseDateTime(timestamp.trim()).toDate();
        } catch (IllegalArgumentException e) {
            throw new ParseException("Not an ISO 8601 timestamp: " + timestamp, 0);
        }
    }

    /**
     * The date in the given format. A null date cannot be formatted and throws.
     */
    public static String formatDate(Date date, DateFormat format) throws ParseException {
        if (date == null) throw new ParseException("No date", 0);
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * The date as "Sat 4 Mar 2017", or "Sat 4 Mar" without the year.
     */
    public static String formatDate(Date date, boolean withYear) throws ParseException {
        return formatDate(date, withYear ? DATE_FORMATTER_DOW_AUS : DATE_FORMATTER_DOW_NO_YEAR_AUS);
    }

    /**
     * The time as "7:30 PM", or "7:30:15 PM" with seconds.
     */
    public static String formatTime(Date date, boolean withSeconds) throws ParseException {
        return formatDate(date, withSeconds ? TIME_FORMATTER_SECONDS : TIME_FORMATTER);
    }
}
