package com.belravel.nrl.live.util.AmIVisible;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A manager for handling visibility changes of views.
 *
 * Use VisibilityManager.getInstance() to access the singleton
 */
public class VisibilityManager
{
    /**
     * Created lazily on first access and kept for the life of the process.
     */
    private static VisibilityManager sInstance;

    /**
     * Holds one handler per view. Registering the same view again replaces its map entry.
     */
    private HashMap<View, VisibilityHandler> mHandlersHashMap;

    private VisibilityManager()
    {
        mHandlersHashMap = new HashMap<>();
    }

    /**
     * Returns the singleton VisibilityManager instance
     * @return the singleton VisibilityManager instance
     */
    public static VisibilityManager getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new VisibilityManager();
        }
        return sInstance;
    }

    /**
     * Register for visibility changes on a given view
     * @param view The view
     * @param listener The listener for returning visibility changes
     */
    public void register(View view, VisibilityListener listener)
    {
        VisibilityHandler previous = mHandlersHashMap.get(view);
        if (previous != null)
        {
            previous.unregister();
        }

        // The handler starts receiving scroll callbacks as soon as it is registered here.
        VisibilityHandler handler = new VisibilityHandler(view, listener);
        handler.register();

        mHandlersHashMap.put(view, handler);
    }

    /**
     * Cancel visibility change notifications for a given view
     * @param view The view
     */
    public void unregister(View view)
    {
        // The view must already be registered, because get gives no handler for an unknown view.
        mHandlersHashMap.get(view).unregister();
        mHandlersHashMap.remove(view);
    }

    /**
     * Cancel visibility change notifications for all registered views
     */
    public void unregisterAll()
    {
        // iterate over a copy, since unregister() removes entries from the map
        for (View view : new ArrayList<>(mHandlersHashMap.keySet()))
        {
            unregister(view);
        }
    }
}
