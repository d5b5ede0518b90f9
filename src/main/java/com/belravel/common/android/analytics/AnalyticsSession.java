package com.belravel.common.android.analytics;

import java.util.UUID;

/**
 * One visit of the app, from AnalyticsManager.startSession to the next session. Makes the actions that
 * belong to it.
 */
public class AnalyticsSession
{
    public final String id = UUID.randomUUID().toString();
    public final long startTime = System.currentTimeMillis();

    public AnalyticsAction getEvent(AnalyticsAction.ActionType type, String resourceMajor, String resourceMinor,
                                    String eventMinor, String teamId)
    {
        return new AnalyticsAction(UUID.randomUUID().toString(), id, type, resourceMajor, resourceMinor, eventMinor, teamId);
    }
}
