package com.belravel.common.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's own usage analytics: a session of actions (page views, events, requests, push steps) that is
 * sent in batches as JSON to the report URL (string resource RES_STRING_URL_REPORT) when
 * ANALYTICS_ENABLED is set. Page views and requests are timed: start* returns a key, end* closes it.
 */
public class AnalyticsManager
{
    private static final String TAG = "AnalyticsManager";
    private static final String PREFS = "belravel_analytics";
    private static final String PREF_USER_ID = "install_id";
    private static final String PREF_YINZ_ID = "yinz_id";
    private static final String PREF_YINZ_TICKET = "yinz_ticket";
    private static final int BATCH_SIZE = 20;

    public static boolean ANALYTICS_ENABLED = false;
    public static boolean LOGGING = false;

    /** String resources holding the app id, the report URL and the Google Analytics id; 0 = not set. */
    public static int RES_STRING_APP_ID = 0;
    public static int RES_STRING_URL_REPORT = 0;
    public static int RES_STRING_GAN_ID = 0;

    public static String REPORT_VERSION = "1";
    public static String CLIENT_ANALYTICS_VERSION = "1";

    public static AnalyticsSession currentSession;
    public static String yinzId;
    public static String advertisingId;

    private static Context appContext;
    private static String userId;
    private static String yinzTicket;
    private static final Map<String, AnalyticsAction> openActions = new HashMap<String, AnalyticsAction>();
    private static final List<AnalyticsAction> pending = new ArrayList<AnalyticsAction>();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private static OkHttpClient client;

    public static boolean hasCurrentSession()
    {
        return currentSession != null;
    }

    /** Starts a new session; the actions of the previous one are sent first. */
    public static void startSession(Context context)
    {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        getUserId(appContext);
        SharedPreferences prefs = prefs(appContext);
        if (yinzId == null) {
            yinzId = prefs.getString(PREF_YINZ_ID, null);
            yinzTicket = prefs.getString(PREF_YINZ_TICKET, null);
        }
        flush();
        currentSession = new AnalyticsSession();
        if (LOGGING)
            Log.v(TAG, "session " + currentSession.id);
    }

    /** The id of this installation, made once and kept. */
    public static String getUserId(Context context)
    {
        if (userId == null) {
            SharedPreferences prefs = prefs(context);
            userId = prefs.getString(PREF_USER_ID, null);
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                prefs.edit().putString(PREF_USER_ID, userId).apply();
            }
        }
        return userId;
    }

    /** The device's advertising id when one is known, else "". */
    public static String getAdvertisingId()
    {
        return advertisingId == null ? "" : advertisingId;
    }

    public static void setYinzId(Context context, String id, String ticket)
    {
        yinzId = id;
        yinzTicket = ticket;
        prefs(context).edit().putString(PREF_YINZ_ID, id).putString(PREF_YINZ_TICKET, ticket).apply();
    }

    public static void clearYinzId(Context context)
    {
        yinzId = null;
        yinzTicket = null;
        prefs(context).edit().remove(PREF_YINZ_ID).remove(PREF_YINZ_TICKET).apply();
    }

    public static void registerAction(AnalyticsAction action)
    {
        if (action == null)
            return;
        if (LOGGING)
            Log.v(TAG, action.toString());
        synchronized (pending) {
            pending.add(action);
            if (pending.size() < BATCH_SIZE)
                return;
        }
        flush();
    }

    public static void registerEvent(String resourceMajor, String resourceMinor, String eventMinor)
    {
        registerEvent(resourceMajor, resourceMinor, eventMinor, null);
    }

    public static void registerEvent(String resourceMajor, String resourceMinor, String eventMinor, String teamId)
    {
        AnalyticsAction action = newAction(AnalyticsAction.ActionType.EVENT, resourceMajor, resourceMinor, eventMinor, teamId);
        if (action != null)
            registerAction(action);
    }

    /** Returns the key that endPageView takes, or null without a session. */
    public static String startPageView(String resourceMajor, String resourceMinor, String ganString, String teamId)
    {
        return open(newAction(AnalyticsAction.ActionType.PAGE_VIEW, resourceMajor, resourceMinor, ganString, teamId));
    }

    public static void endPageView(String key)
    {
        close(key, 0);
    }

    /** Returns the key that endRequest and errorRequest take, or null without a session. */
    public static String startRequest(String resourceMajor, String resourceMinor, String eventMinor)
    {
        return open(newAction(AnalyticsAction.ActionType.REQUEST, resourceMajor, resourceMinor, eventMinor, null));
    }

    public static void endRequest(String key)
    {
        close(key, 0);
    }

    public static void errorRequest(String key, int errorCode)
    {
        close(key, errorCode == 0 ? -1 : errorCode);
    }

    public static void registerPushViewEvent(String resourceMajor, String resourceMinor, String pushId, String appId)
    {
        registerPush(AnalyticsAction.ActionType.PUSH_VIEW, resourceMajor, resourceMinor, pushId, appId);
    }

    public static void registerPushOpenedAppEvent(String resourceMajor, String resourceMinor, String pushId, String appId)
    {
        registerPush(AnalyticsAction.ActionType.PUSH_OPENED_APP, resourceMajor, resourceMinor, pushId, appId);
    }

    public static void registerPushClickEvent(String resourceMajor, String resourceMinor, String pushId, String appId)
    {
        registerPush(AnalyticsAction.ActionType.PUSH_CLICK, resourceMajor, resourceMinor, pushId, appId);
    }

    private static void registerPush(AnalyticsAction.ActionType type, String resourceMajor, String resourceMinor, String pushId, String appId)
    {
        AnalyticsAction action = newAction(type, resourceMajor == null ? "PUSH" : resourceMajor,
                resourceMinor == null ? pushId : resourceMinor, appId, null);
        if (action != null)
            registerAction(action);
    }

    private static AnalyticsAction newAction(AnalyticsAction.ActionType type, String resourceMajor, String resourceMinor,
                                             String eventMinor, String teamId)
    {
        AnalyticsSession session = currentSession;
        if (session == null)
            return null;
        return session.getEvent(type, resourceMajor, resourceMinor, eventMinor, teamId);
    }

    private static String open(AnalyticsAction action)
    {
        if (action == null)
            return null;
        synchronized (openActions) {
            openActions.put(action.key, action);
        }
        return action.key;
    }

    private static void close(String key, int errorCode)
    {
        if (key == null)
            return;
        AnalyticsAction action;
        synchronized (openActions) {
            action = openActions.remove(key);
        }
        if (action == null)
            return;
        action.endTime = System.currentTimeMillis();
        action.errorCode = errorCode;
        registerAction(action);
    }

    /** Sends the actions collected so far (dropped when analytics are off or no report URL is set). */
    public static void flush()
    {
        final List<AnalyticsAction> batch;
        synchronized (pending) {
            if (pending.isEmpty())
                return;
            batch = new ArrayList<AnalyticsAction>(pending);
            pending.clear();
        }
        final Context context = appContext;
        if (!ANALYTICS_ENABLED || context == null || RES_STRING_URL_REPORT == 0)
            return;
        final String url = context.getString(RES_STRING_URL_REPORT);
        final String appId = RES_STRING_APP_ID == 0 ? "" : context.getString(RES_STRING_APP_ID);
        sender.execute(new Runnable() {
            @Override
            public void run() {
                send(url, report(appId, batch));
            }
        });
    }

    private static JSONObject report(String appId, List<AnalyticsAction> batch)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", appId);
            json.put("report_version", REPORT_VERSION);
            json.put("client_version", CLIENT_ANALYTICS_VERSION);
            json.put("user_id", userId);
            json.put("advertising_id", getAdvertisingId());
            if (yinzId != null)
                json.put("yinz_id", yinzId);
            JSONArray actions = new JSONArray();
            for (AnalyticsAction action : batch)
                actions.put(action.toJSON());
            json.put("actions", actions);
        } catch (JSONException e) {
            // only non-finite numbers make put() throw
        }
        return json;
    }

    private static void send(String url, JSONObject report)
    {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://")))
            return;
        try {
            if (client == null)
                client = new OkHttpClient();
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json"), report.toString()))
                    .build();
            Response response = client.newCall(request).execute();
            response.close();
        } catch (IOException | RuntimeException e) {
            if (LOGGING)
                Log.w(TAG, "Could not send analytics report", e);
        }
    }

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
