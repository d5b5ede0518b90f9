package com.belravel.common.android.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's Application. onCreate loads the app's configuration (loadConfig); the subclass
 * answers the feature switches that the shared screens read, and says whether onboarding must be shown
 * and with which screen.
 */
public abstract class BaseApplication extends Application
{
    private static BaseApplication instance;

    public static BaseApplication getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        loadConfig();
    }

    /** Reads the app's configuration; called once from onCreate. */
    public abstract void loadConfig();

    public abstract boolean onboardingNeedsShown();

    public abstract Intent getOnboardingIntent(Context context);

    public boolean hideHeadlineArea()
    {
        return false;
    }

    public boolean hideTurnerVideos()
    {
        return false;
    }

    public boolean useStandingsDivider()
    {
        return false;
    }

    public boolean includeScheduelDownloadOnScheduleActivity()
    {
        return false;
    }

    public boolean includeScheduleDownloadOnCalendarActivity()
    {
        return false;
    }

    public boolean noTabsOnPlayerStatsPage()
    {
        return false;
    }
}
