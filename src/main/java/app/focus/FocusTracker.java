/*
 * Listens for global focus changes and turns each side of a change into a FocusDispatch for that
 * view, carried out on the main thread. The tracker holds its activity weakly and also carries a
 * class-wide map, an attached flag and a pending-view set. The listener method does not touch any
 * of these three.
 */
package app.focus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import app.tasks.FocusDispatch;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FocusTracker implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public static final HashMap trackers = new HashMap<>();
    public final AtomicBoolean attached;
    /**
     * Weak so the tracker does not keep a finished activity reachable.
     */
    public final WeakReference activityRef;
    /**
     * Bound to the main Looper, so posted dispatches run on the UI thread whichever thread reports
     * the change.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final LinkedHashSet pendingViews = new LinkedHashSet<>();

    public FocusTracker(Activity activity) {
        activityRef = new WeakReference<>(activity);
        attached = new AtomicBoolean(false);
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Handler handler = this.mainHandler;
        // Runs the dispatch at once on the main thread, otherwise posts it there.
        if (oldFocus != null) {
            // The view losing focus is dispatched before the one gaining it; posted runnables on
            // one Handler run in posting order, so the order holds either way.
            FocusDispatch dispatch = new FocusDispatch(6, oldFocus, this);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                dispatch.run();
            } else {
                handler.post(dispatch);
            }
        }
        // Either view can be null; a null side is skipped while the other is still dispatched.
        if (newFocus != null) {
            FocusDispatch dispatch = new FocusDispatch(6, newFocus, this);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                dispatch.run();
            } else {
                handler.post(dispatch);
            }
        }
    }
}
