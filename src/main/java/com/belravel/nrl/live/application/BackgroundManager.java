package com.belravel.nrl.live.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app as a whole goes to the foreground (its first activity resumes) or
 * to the background (no activity has been resumed for a moment, so that moving between screens does
 * not count).
 */
public class BackgroundManager implements Application.ActivityLifecycleCallbacks
{
    public interface Listener
    {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static final long BACKGROUND_DELAY = 1000L;

    private static BackgroundManager instance;

    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean inBackground = true;
    private Runnable backgroundTransition;

    public static synchronized BackgroundManager get(Application application)
    {
        if (instance == null) {
            instance = new BackgroundManager();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void registerListener(Listener listener)
    {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        if (backgroundTransition != null) {
            handler.removeCallbacks(backgroundTransition);
            backgroundTransition = null;
        }
        if (inBackground) {
            inBackground = false;
            for (Listener listener : listeners)
                listener.onBecameForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        if (!inBackground && backgroundTransition == null) {
            backgroundTransition = new Runnable() {
                @Override
                public void run() {
                    inBackground = true;
                    backgroundTransition = null;
                    for (Listener listener : listeners)
                        listener.onBecameBackground();
                }
            };
            handler.postDelayed(backgroundTransition, BACKGROUND_DELAY);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
