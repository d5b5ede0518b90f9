package com.belravel.common.android.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belravel.common.android.ui.ViewFormatter;

import java.util.ArrayList;

/**
 * Base of the app's activities. It keeps NavigationManager's stack of open activities up to date
 * and tells every registered ActivityLifecycleExtension about each lifecycle step.
 */
public class YinzActivity extends AppCompatActivity {

    /**
     * App-wide code that follows every YinzActivity's lifecycle (surveys, analytics ...).
     */
    public interface ActivityLifecycleExtension {
        void onActivityCreated(Activity activity);
        void onActivityStarted(Activity activity);
        void onActivityResumed(Activity activity);
        void onActivityPaused(Activity activity);
        void onActivityStopped(Activity activity);
        void onActivityDestroyed(Activity activity);
    }

    private static final ArrayList<ActivityLifecycleExtension> lifecycleExtensions = new ArrayList<ActivityLifecycleExtension>();

    public static void registerLifecycleExtension(ActivityLifecycleExtension extension) {
        if (extension == null) return;
        synchronized (lifecycleExtensions) {
            if (!lifecycleExtensions.contains(extension)) lifecycleExtensions.add(extension);
        }
    }

    private static ActivityLifecycleExtension[] extensions() {
        synchronized (lifecycleExtensions) {
            return lifecycleExtensions.toArray(new ActivityLifecycleExtension[0]);
        }
    }

    protected ViewFormatter format = new ViewFormatter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationManager.activityCreated(this);
        for (ActivityLifecycleExtension e : extensions()) e.onActivityCreated(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ActivityLifecycleExtension e : extensions()) e.onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityLifecycleExtension e : extensions()) e.onActivityResumed(this);
        NavigationManager.activityResumed(this);
    }

    @Override
    protected void onPause() {
        for (ActivityLifecycleExtension e : extensions()) e.onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (ActivityLifecycleExtension e : extensions()) e.onActivityStopped(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (ActivityLifecycleExtension e : extensions()) e.onActivityDestroyed(this);
        NavigationManager.activityDestroyed(this);
        super.onDestroy();
    }
}
