package com.belravel.common.android.ui.syncscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scrolling, so that two of them can be kept in step.
 */
public class CustomizedHorizontalScrollView extends HorizontalScrollView {

    private ScrollListener scrollListener;

    public CustomizedHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomizedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.onScrollChanged(this, l, t, oldl, oldt);
    }
}
