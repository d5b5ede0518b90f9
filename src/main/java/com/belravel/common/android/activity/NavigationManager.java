package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The stack of open YinzActivities (oldest first), so that code without an activity at hand can
 * pop back: popActivity closes the top one, popToRoot every one above the first. A "second
 * intent" is a screen to open on top of the root, e.g. from a deep link or a notification: it
 * starts right away when an activity is already up, or else when the first one resumes.
 */
public class NavigationManager {

    private static final ArrayList<WeakReference<Activity>> stack = new ArrayList<WeakReference<Activity>>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static Intent secondIntent;
    private static long secondIntentDelay;

    static synchronized void activityCreated(Activity activity) {
        prune();
        stack.add(new WeakReference<Activity>(activity));
    }

    static synchronized void activityDestroyed(Activity activity) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == activity) stack.remove(i);
        }
    }

    /**
     * Starts a pending second intent from the first activity that resumes.
     */
    static void activityResumed(Activity activity) {
        Intent intent;
        long delay;
        synchronized (NavigationManager.class) {
            intent = secondIntent;
            delay = secondIntentDelay;
            secondIntent = null;
            secondIntentDelay = 0;
        }
        if (intent != null) launch(activity, intent, delay);
    }

    private static void prune() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a.isFinishing()) stack.remove(i);
        }
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public static synchronized Activity topActivity() {
        prune();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Finishes the activity on top of the stack.
     */
    public static void popActivity() {
        final Activity top = topActivity();
        if (top == null) return;
        top.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                top.finish();
            }
        });
    }

    /**
     * Finishes every activity above the root (the first one opened).
     */
    public static void popToRoot() {
        final ArrayList<Activity> toFinish = new ArrayList<Activity>();
        synchronized (NavigationManager.class) {
            prune();
            for (int i = stack.size() - 1; i >= 1; i--) {
                Activity a = stack.get(i).get();
                if (a != null) toFinish.add(a);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Activity a : toFinish) a.finish();
            }
        });
    }

    public static void setSecondIntent(Context context, Intent intent) {
        setSecondIntentDelayed(context, intent, 0L);
    }

    /**
     * Opens intent delayMillis after an activity is up: now when one is open, else after the
     * first one resumes.
     */
    public static void setSecondIntentDelayed(Context context, Intent intent, long delayMillis) {
        if (intent == null) return;
        Activity top = topActivity();
        if (top != null) {
            launch(top, intent, delayMillis);
        } else {
            synchronized (NavigationManager.class) {
                secondIntent = intent;
                secondIntentDelay = delayMillis;
            }
        }
    }

    private static void launch(final Context context, final Intent intent, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, delayMillis);
    }
}
