package com.belravel.nrl.live.util.AmIVisible;

import android.view.View;

/**
 * Receives only changes, never repeated reports of the same state.
 */
public interface VisibilityListener
{
    /**
     * Called when a view becomes visible or invisible
     * @param view The view
     * @param isVisible Is it now visible?
     */
    void onVisibilityChanged(View view, boolean isVisible);
}
