/*
 * Tracks whether a view is at least partly on screen and tells a listener when that changes, by
 * checking the view's global visible rectangle on every scroll change of its view tree. mVisible
 * holds the last reported state and starts false, so a view already on screen is first reported as
 * visible at the first scroll change after register(). register() and unregister() add and remove
 * the same listener instance, which is what lets removal find it.
 */
package com.belravel.nrl.live.util.AmIVisible;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class VisibilityHandler
{
    private boolean mVisible;
    private final View mView;
    private final VisibilityListener mVisibilityListener;

    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener()
    {
        @Override
        public void onScrollChanged()
        {
            // getGlobalVisibleRect returns true when any part of the view is visible, so a single
            // visible pixel counts as visible.
            boolean isVisibleNow = mView.getGlobalVisibleRect(new Rect());
            if (!mVisible && isVisibleNow)
            {
                // was invisible, now visible
                mVisible = true;

                // the view is partially visible. this is sufficient for the event to be triggered
                boolean visible = mView.getGlobalVisibleRect(new Rect());
                if (visible)
                {
                    mVisible = true;
                    if (mVisibilityListener != null)
                    {
                        mVisibilityListener.onVisibilityChanged(mView, true);
                    }
                }
            } else if (mVisible && !isVisibleNow) {
                // visible, now invisible
                mVisible = false;

                if (mVisibilityListener != null)
                {
                    mVisibilityListener.onVisibilityChanged(mView, false);
                }
            }
        }
    };

    VisibilityHandler(View view, VisibilityListener visibilityListener)
    {
        mView = view;
        mVisibilityListener = visibilityListener;
    }

    void register()
    {
        mView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
    }

    void unregister()
    {
        mView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
    }
}
