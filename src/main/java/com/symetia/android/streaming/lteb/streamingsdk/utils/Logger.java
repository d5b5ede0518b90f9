/*
 * Writes lines to the Android log under one tag, each prefixed with the calling thread id and the
 * calling class and method. A single static switch silences all of them.
 */
package com.symetia.android.streaming.lteb.streamingsdk.utils;

import android.util.Log;

import java.util.Locale;
import java.util.MissingFormatArgumentException;

public class Logger {
    private static String TAG = "LTEB_SDK";
    /**
     * Public and mutable; when it is false, every method returns before any message is formatted.
     */
    public static boolean LOGGING_ENABLED = true;


    public static void info(String format, Object... args) {
        if (LOGGING_ENABLED) Log.i(TAG, buildMessage(format, args));
    }

    public static void debug(String format, Object... args) {
        if (LOGGING_ENABLED) Log.d(TAG, buildMessage(format, args));
    }

    public static void verbose(String format, Object... args) {
        if (LOGGING_ENABLED) Log.v(TAG, buildMessage(format, args));
    }

    public static void warn(String format, Object... args) {
        if (LOGGING_ENABLED) Log.w(TAG, buildMessage(format, args));
    }

    public static void error(Throwable t) {
        if (LOGGING_ENABLED) Log.e(TAG, "", t);
    }

    public static void error(String format, Object... args) {
        if (LOGGING_ENABLED) Log.e(TAG, buildMessage(format, args));
    }

    public static void error(Throwable t, String format, Object... args) {
        if (LOGGING_ENABLED) Log.e(TAG, buildMessage(format, args), t);
    }

    private static String buildMessage(String format, Object... args) {
        if (format == null) {
            return "";
        }
        try {
            // With no arguments the format is used as it is, so a literal percent sign is not
            // interpreted.
            String msg = (args == null || args.length == 0) ? format
                    : String.format(format, args);

            StackTraceElement trace[] = (new Throwable()).fillInStackTrace()
                    .getStackTrace();
            String caller = "<unknown>";
            // Index 0 is buildMessage and index 1 is the public logging method, so the search
            // starts at the frame that called Logger.
            for (int i = 2; i < trace.length; i++) {
                Class<?> clazz = trace[i].getClass();
                if (!clazz.equals(Logger.class)) {
                    String callingClass = trace[i].getClassName();
                    // Strips the package and then any outer class, so
                    // com.a.SplunkSessionManager$Builder in <init> becomes Builder.<init>.
                    callingClass = callingClass.substring(callingClass
                            .lastIndexOf('.') + 1);
                    callingClass = callingClass.substring(callingClass
                            .lastIndexOf('$') + 1);

                    caller = callingClass + "." + trace[i].getMethodName();
                    break;
                }
            }
            return String.format(Locale.ENGLISH, "[%d] %s: %s",
                    Thread.currentThread().getId(), caller, msg);

        } catch (MissingFormatArgumentException mfae) {
            // A format that asks for more arguments than it is given, such as "%s %s" with one
            // argument, logs the exception instead, and the message becomes empty.
            error(mfae);
            return "";
        }
    }

    // Intentionally does nothing
    public static void leaveBreadcrumb(String lastLog) {
    }
}
