/*
 * Declares one callback that receives a MotionEvent.
 */
package com.belravel.nrl.live.activity.view;

import android.view.MotionEvent;

public interface SwipeCallback {
    void setGestureDetector(MotionEvent event);
}
