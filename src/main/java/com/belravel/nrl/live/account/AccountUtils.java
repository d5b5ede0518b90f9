/*
 * Static helpers for expiration strings that hold epoch timestamps. One logs a token with its
 * expiry, one treats a session as valid only when the token is non-empty and the expiry lies in
 * the future, and one turns a relative lifetime into an absolute timestamp. Flags choose between
 * seconds and milliseconds.
 */
package com.belravel.nrl.live.account;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AccountUtils {

    public static void printAuthData(String tag, String token, String expire, boolean isMillis) {

        // Returns before any string building when logging is off, so callers can invoke this
        // freely.
        if (!DLog.LOGGING) {
            return;
        }

        DLog.v("YCAuth", "Printing " + tag + " auth data:" +
                "\nAccess token: " + token);
        if (expire == null || expire.length() == 0) {
            DLog.v("YCAuth", "Expiration: Invalid");
        } else {
            long l = 0l;
            try {
                l = Long.parseLong(expire);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Zero covers both an unparsable string and a literal "0"; both print as invalid.
            if (l == 0) {
                DLog.v("YCAuth", "Expiration: Invalid");
            } else {
                if (isMillis)
                    l = l * 1000;
                Date date = new Date();
                date.setTime(l);
                String dateStr = "", timeStr = "";
                try {
                    dateStr = DateFormatter.formatDate(date, true);
                    timeStr = DateFormatter.formatTime(date, true);
                } catch (ParseException e) {}
                DLog.v("YCAuth", "Expiration: " + l + " " + dateStr + " " + timeStr);
            }
        }
    }

    public static boolean isSessionValid(String accessToken, String expirationDateStr) {

        if (accessToken == null || accessToken.length() == 0 ||
                expirationDateStr == null || expirationDateStr.length() == 0) {
            return false;
        }

        // A parse failure leaves zero, the epoch itself, which is never after now, so the session
        // is reported invalid.
        long expirationTimestamp = 0;
        try {
            expirationTimestamp = Long.parseLong(expirationDateStr);
        } catch (NumberFormatException e) {
            expirationTimestamp = 0;
            e.printStackTrace();
        }

        Calendar nowCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar expCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // The expiration is read as milliseconds since the epoch; a seconds value would land near
        // the epoch and fail.
        expCal.setTime(new java.util.Date(expirationTimestamp));

        if (accessToken != null && expCal.after(nowCal)) {
            return true;
        }

        return false;
    }

    /**
     * Example: "3600" with expiresAsMillis false becomes 3,600,000 ms, is added to the current
     * millis, then divided back, giving the current epoch seconds plus 3600.
     */
    public static String absoluteExpiration(String timeFromNow, boolean expiresAsMillis) {

        long t = 0;
        try {
            t = Long.parseLong(timeFromNow);
            if (!expiresAsMillis)
                t *= 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // An empty result is rejected by isSessionValid.
            return "";
        }
        t += System.currentTimeMillis();
        if (!expiresAsMillis)
            t /= 1000;

        return String.valueOf(t);
    }
}
