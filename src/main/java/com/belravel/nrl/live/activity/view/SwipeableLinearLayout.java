/*
 * A LinearLayout that holds a SwipeCallback set through setSwipeCallback, while touch dispatch
 * goes through LinearLayout's own handling.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SwipeableLinearLayout extends LinearLayout {

    private SwipeCallback swipeCallback;

    public SwipeableLinearLayout(Context context) {
        super(context);
    }

    public SwipeableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the parent's dispatch result unchanged, so touch handling matches a plain
     * LinearLayout.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setSwipeCallback(SwipeCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }
}
