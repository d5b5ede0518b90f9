// Stand-in for Splunk Mint (crash reporting): keeps the session's settings; reports nothing.
package com.splunk.mint;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Mint {

    private static String apiKey;
    private static String environment;
    private static boolean sessionStarted;

    public static void initAndStartSession(Context context, String key) {
        apiKey = key;
        sessionStarted = true;
    }

    public static void setApplicationEnvironment(String env) {
        environment = env;
    }
    private static String userIdentifier;
    private static int autoFlushMinimumInterval;
    private static final Map<String, Object> extraData = new HashMap<>();
    private static final Map<String, String> openTransactions = new HashMap<>();

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setAutoFlushMinimumInterval(int seconds) {
        autoFlushMinimumInterval = seconds;
    }

    public static void closeSession(Application application) {
        sessionStarted = false;
    }

    public static void flush() {
    }

    public static void logEvent(String name, MintLogLevel level, HashMap<String, Object> data) {
    }

    public static void clearExtraData() {
        synchronized (extraData) {
            extraData.clear();
        }
    }

    /** Opens a named transaction and returns its id. */
    public static String transactionStart(String name) {
        String id = UUID.randomUUID().toString();
        synchronized (openTransactions) {
            openTransactions.put(id, name);
        }
        return id;
    }

    public static void transactionStop(String transactionId, HashMap<String, Object> data) {
        synchronized (openTransactions) {
            openTransactions.remove(transactionId);
        }
    }
}
