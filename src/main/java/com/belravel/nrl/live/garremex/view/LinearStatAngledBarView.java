/*
 * Draws a horizontal bar with an 8dp slanted end. A container shape covers the view, and a
 * team-colored shape on top of it spans pct of the width, anchored at the right edge for home and
 * the left edge for away. setColors builds the two paints, and setDimensions sets pct and side.
 * onDraw re-reads the size and rebuilds both paths on every frame, and the paints exist only after
 * setColors has been called.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.common.android.ui.UiUtils;

public class LinearStatAngledBarView extends View {

    private Path outPath;
    private Path inPath;
    /**
     * Cached from getHeight and getWidth in init; refreshed in onDraw so size changes after layout
     * are picked up.
     */
    private int height;
    private int width;
    /**
     * Used as a fraction of the width. For example, pct 0.25 on a 400px-wide view gives a 100px
     * team span.
     */
    private float pct;
    private boolean home;
    private int teamColor;
    private int containerColor;
    private Paint teamPaint;
    private Paint containerPaint;
    private Context context;

    public LinearStatAngledBarView(Context context) {
        super(context);
        this.context = context;
    }

    public LinearStatAngledBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LinearStatAngledBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void init() {
        height = getHeight();
        width = getWidth();
    }

    public void setColors(int teamColor, int containerColor) {
        this.teamColor = teamColor;
        this.containerColor = containerColor;
        teamPaint = new Paint();
        teamPaint.setColor(teamColor);
        teamPaint.setAntiAlias(true);
        teamPaint.setStyle(Paint.Style.FILL);
        containerPaint = new Paint();
        containerPaint.setColor(containerColor);
        containerPaint.setAntiAlias(true);
        containerPaint.setStyle(Paint.Style.FILL);
        this.invalidate();
    }

    /**
     * init here only reads the current size; onDraw reads it again before drawing, so calling this
     * before layout still draws correctly.
     */
    public void setDimensions(float pct, boolean home) {
        this.pct = pct;
        this.home = home;
        init();
        this.invalidate();
    }

    /**
     * For home, the bottom-left corner is moved 8dp inward, so the slant is on the left. For away,
     * the bottom-right corner is moved 8dp inward, so the slant is on the right.
     */
    private Path setOutPath() {
        Path path = new Path();
        if (home) {
            path.moveTo(getPaddingLeft(), getPaddingTop());
            path.lineTo(getPaddingLeft() + width, getPaddingTop());
            path.lineTo(getPaddingLeft() + width, height - getPaddingBottom());
            path.lineTo(getPaddingLeft() + UiUtils.pixelsFromDips(8, context), height - getPaddingBottom());
            path.close();
        } else {
            path.moveTo(getPaddingLeft(), getPaddingTop());
            path.lineTo(getPaddingLeft() + width, getPaddingTop());
            path.lineTo(getPaddingLeft() + width - UiUtils.pixelsFromDips(8, context), height - getPaddingBottom());
            path.lineTo(getPaddingLeft(), height - getPaddingBottom());
            path.close();
        }
        return path;
    }

    /**
     * For home, the shape runs from the right edge leftward by pct*width, and its bottom edge is
     * 8dp shorter so its slant matches the container's. For example, with a 400px width, no
     * padding, pct 0.25 and 8dp = 16px, the top edge spans 300–400 and the bottom edge spans
     * 316–400. For away, the top edge spans 0–100 and the bottom edge spans 0–84.
     */
    private Path setInPath() {
        Path path = new Path();
        if (home) {
            path.moveTo(width - getPaddingRight(), getPaddingTop());
            path.lineTo(width - getPaddingRight(), height - getPaddingBottom());
            path.lineTo(width - getPaddingRight() - pct * (float)width + UiUtils.pixelsFromDips(8, context), height - getPaddingBottom());
            path.lineTo(width - getPaddingRight() - pct * (float)width, getPaddingTop());
            path.close();
        } else {
            path.moveTo(getPaddingLeft(), getPaddingTop());
            path.lineTo(getPaddingLeft() + pct * (float)width, getPaddingTop());
            path.lineTo(getPaddingLeft() + pct * (float)width - UiUtils.pixelsFromDips(8, context), height - getPaddingBottom());
            path.lineTo(getPaddingLeft(), height - getPaddingBottom());
            path.close();
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init();
        outPath = setOutPath();
        inPath = setInPath();
        // The container is drawn first so the team shape paints over it.
        canvas.drawPath(outPath, containerPaint);
        canvas.drawPath(inPath, teamPaint);
    }
}
