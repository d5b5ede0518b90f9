/*
 * Draws a ring split into three stacked arcs to show a head-to-head record. onDraw first paints a
 * full circle in the high-wins colour. It then overlays an arc covering the low-wins plus ties
 * fraction in the ties colour, and finally the low-wins fraction on top, so what stays visible of
 * each layer is that layer's share. Two short white ticks mark the start point and the low-wins
 * boundary. Angles start at twelve o'clock and run clockwise, and the colour setters and
 * single-value setters request a redraw.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belravel.common.android.ui.UiUtils;

public class HeadToHeadRecordArcView extends View
{
    /**
     * Both are fractions of a full turn; 0.25 means a quarter of the ring.
     */
    float low_wins_percentage = 0, ties_percentage = 0;

    private Paint lowWinsPaint;
    private Paint tiesPaint;
    private Paint highWinsPaint;
    private Paint border;
    private int stroke_width;
    /**
     * Alpha is zero, so the low-wins arc is invisible until a colour is set, like the other two
     * transparent defaults.
     */
    private int low_wins_color = 0x00FFFFFF;
    private int ties_color = Color.TRANSPARENT;
    private int high_wins_color = Color.TRANSPARENT;
    /**
     * Passed to drawArc as useCenter. It is false by default and every colour setter sets it
     * false, so the arcs stay open strokes.
     */
    private boolean fill_circle;
    private RectF rect;
    private Context context;

    public HeadToHeadRecordArcView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HeadToHeadRecordArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HeadToHeadRecordArcView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }


    /**
     * All four paints start with the same 20 dp stroke.
     */
    private void init()
    {
        stroke_width = UiUtils.pixelsFromDips(20, context);
        lowWinsPaint = new Paint();
        lowWinsPaint.setColor(low_wins_color);
        lowWinsPaint.setAntiAlias(true);
        lowWinsPaint.setStyle(Paint.Style.STROKE);
        lowWinsPaint.setStrokeWidth(stroke_width);

        highWinsPaint = new Paint();
        highWinsPaint.setColor(high_wins_color);
        highWinsPaint.setAntiAlias(true);
        highWinsPaint.setStyle(Paint.Style.STROKE);
        highWinsPaint.setStrokeWidth(stroke_width);

        tiesPaint = new Paint();
        tiesPaint.setColor(ties_color);
        tiesPaint.setAntiAlias(true);
        tiesPaint.setStyle(Paint.Style.STROKE);
        tiesPaint.setStrokeWidth(stroke_width);


        border = new Paint();
        border.setColor(Color.WHITE);
        border.setAntiAlias(true);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(stroke_width);

        rect = new RectF();
    }

    /**
     * Changes only the three segment paints, not the border; the new width shows on the next draw.
     */
    public void setStrokeWidth(int width)
    {
        stroke_width = width;
        lowWinsPaint.setStrokeWidth(stroke_width);
        tiesPaint.setStrokeWidth(stroke_width);
        highWinsPaint.setStrokeWidth(stroke_width);
    }

    public void setPaintStyle(Paint.Style style)
    {
        lowWinsPaint.setStyle(style);
        tiesPaint.setStyle(style);
        highWinsPaint.setStyle(style);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Width is used for both dimensions, so the ring assumes a square view. Insetting by the
        // stroke width keeps the stroke inside the bounds; for example, a width of 200 with a
        // stroke of 40 gives a rect from 40 to 160.
        int circle_diameter = getWidth();
        int gap = 0;
        rect.set(gap + stroke_width, gap + stroke_width, circle_diameter + gap - stroke_width, circle_diameter + gap - stroke_width);
        // Draw order matters because each later arc paints over the earlier ones. With low 0.4 and
        // ties 0.1, the ties arc spans 180° and the low-wins arc 144°, so low wins shows from 0 to
        // 144°, ties from 144 to 180° and high wins from 180 to 360°.
        canvas.drawArc(rect,  -90, 360, fill_circle, highWinsPaint);
        canvas.drawArc(rect,  -90, (low_wins_percentage + ties_percentage) * 360, fill_circle, tiesPaint);
        canvas.drawArc(rect,  -90, low_wins_percentage * 360, fill_circle, lowWinsPaint);

        // White ticks of 0.9° at the top and at the low-wins/ties boundary, which is 144° in the
        // example above.
        canvas.drawArc(rect,  -90, .9f, fill_circle, border);
        canvas.drawArc(rect,  -90 + (low_wins_percentage * 360), .9f, fill_circle, border);

    }

    /**
     * Sets the fraction of the circle covered by the low wins arc.
     */
    public void setLowWins(float low_wins_percent)
    {
        low_wins_percentage = low_wins_percent;
        invalidate();
    }

    public void setTiesPercentage(float ties_percentage)
    {
        this.ties_percentage = ties_percentage;
        invalidate();
    }

    /**
     * Sets both fractions without invalidating; they are used on the next draw.
     */
    public void setPercentages(float low_wins_percentage, float ties_percentage)
    {
        this.low_wins_percentage = low_wins_percentage;
        this.ties_percentage = ties_percentage;
    }

    public void setLowWinsColor(int color)
    {
        fill_circle = false;
        low_wins_color = color;
        lowWinsPaint.setColor(low_wins_color);
        invalidate();
    }

    public void setTiesColor(int color)
    {
        fill_circle = false;
        ties_color = color;
        tiesPaint.setColor(ties_color);
        invalidate();
    }

    public void setHighWinsColor(int color)
    {
        fill_circle = false;
        high_wins_color = color;
        highWinsPaint.setColor(high_wins_color);
        invalidate();
    }
}
