package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that tells its listener each time its size changes (e.g. so a table can line up the
 * widths of its columns).
 */
public class SizeReportingView extends FrameLayout {

    public interface SizeReportListener {
        void onSizeReported(int width, int height, int oldWidth, int oldHeight);
    }

    private SizeReportListener listener;

    public SizeReportingView(Context context) {
        super(context);
    }

    public SizeReportingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeReportingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeReportListener(SizeReportListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) listener.onSizeReported(w, h, oldw, oldh);
    }
}
