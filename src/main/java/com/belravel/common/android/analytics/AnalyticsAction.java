package com.belravel.common.android.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One thing the user did or saw, as the analytics report sends it: a page view, an event, a network
 * request or a push notification step. Timed actions (page views, requests) get their end time when they
 * are ended.
 */
public class AnalyticsAction
{
    public enum ActionType
    {
        PAGE_LOAD,
        PAGE_VIEW,
        EVENT,
        REQUEST,
        PUSH_VIEW,
        PUSH_OPENED_APP,
        PUSH_CLICK
    }

    public final String key;
    public final String sessionId;
    public final ActionType type;
    public final String resourceMajor;
    public final String resourceMinor;
    public final String eventMinor;
    public final String teamId;
    public final long startTime;
    public long endTime;
    public int errorCode;

    public AnalyticsAction(String key, String sessionId, ActionType type, String resourceMajor, String resourceMinor,
                           String eventMinor, String teamId)
    {
        this.key = key;
        this.sessionId = sessionId;
        this.type = type;
        this.resourceMajor = resourceMajor;
        this.resourceMinor = resourceMinor;
        this.eventMinor = eventMinor;
        this.teamId = teamId;
        this.startTime = System.currentTimeMillis();
    }

    public JSONObject toJSON()
    {
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            json.put("session", sessionId);
            json.put("type", type.name());
            json.put("res_major", resourceMajor == null ? "" : resourceMajor);
            json.put("res_minor", resourceMinor == null ? "" : resourceMinor);
            json.put("event_minor", eventMinor == null ? "" : eventMinor);
            json.put("team_id", teamId == null ? "" : teamId);
            json.put("start", startTime);
            if (endTime > 0)
                json.put("end", endTime);
            if (errorCode != 0)
                json.put("error", errorCode);
        } catch (JSONException e) {
            // only non-finite numbers make put() throw
        }
        return json;
    }

    @Override
    public String toString()
    {
        return type + " " + resourceMajor + "/" + resourceMinor + (eventMinor == null || eventMinor.length() == 0 ? "" : "/" + eventMinor);
    }
}
