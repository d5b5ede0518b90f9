package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: the full colour covers the given percentage of it (clockwise from the top) and the
 * empty colour the rest.
 */
public class PercentArcView extends View {

    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percentage;

    public PercentArcView(Context context) {
        super(context);
        init();
    }

    public PercentArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PercentArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float stroke = UiUtils.pixelsFromDips(6, getContext());
        for (Paint p : new Paint[]{fullPaint, emptyPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
            p.setStrokeCap(Paint.Cap.BUTT);
        }
        fullPaint.setColor(Color.BLACK);
        emptyPaint.setColor(Color.LTGRAY);
    }

    /**
     * A fraction, 0 to 1 (its callers pass value / max, and 1 for a full ring); values outside
     * are clamped.
     */
    public void setPercentage(float percentage) {
        this.percentage = Math.max(0f, Math.min(1f, percentage));
        invalidate();
    }

    public void setFullColor(int color) {
        fullPaint.setColor(color);
        invalidate();
    }

    public void setEmptyColor(int color) {
        emptyPaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(int pixels) {
        fullPaint.setStrokeWidth(pixels);
        emptyPaint.setStrokeWidth(pixels);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = fullPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        float sweep = 360f * percentage;
        canvas.drawArc(oval, -90f + sweep, 360f - sweep, false, emptyPaint);
        canvas.drawArc(oval, -90f, sweep, false, fullPaint);
    }
}
