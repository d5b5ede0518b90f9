package com.belravel.common.android.loading.autoupdate;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Refreshes a screen every AUTOUPDATE_PERIOD milliseconds (0 = never) while the screen says that it
 * should be, and stops once it says no, finishes, or the period is set to 0. Starting again replaces the
 * screen's earlier schedule.
 */
public class AutoupdateManager
{
    public static long DEFAULT_PERIOD = 30000L;
    public static long AUTOUPDATE_PERIOD = DEFAULT_PERIOD;

    private static final Map<Autoupdatable, Runnable> scheduled = new WeakHashMap<Autoupdatable, Runnable>();

    public static void startUpdating(Autoupdatable target, final Handler handler)
    {
        if (target == null || handler == null)
            return;
        stopUpdating(target, handler);
        if (AUTOUPDATE_PERIOD <= 0)
            return;
        final WeakReference<Autoupdatable> ref = new WeakReference<Autoupdatable>(target);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                Autoupdatable t = ref.get();
                if (t == null || AUTOUPDATE_PERIOD <= 0 || !t.shouldAutoupdate())
                    return;
                if (t instanceof Activity && ((Activity) t).isFinishing())
                    return;
                t.autoupdate();
                handler.postDelayed(this, AUTOUPDATE_PERIOD);
            }
        };
        synchronized (scheduled) {
            scheduled.put(target, tick);
        }
        handler.postDelayed(tick, AUTOUPDATE_PERIOD);
    }

    public static void stopUpdating(Autoupdatable target, Handler handler)
    {
        Runnable tick;
        synchronized (scheduled) {
            tick = scheduled.remove(target);
        }
        if (tick != null && handler != null)
            handler.removeCallbacks(tick);
    }
}
