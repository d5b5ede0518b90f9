package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;

/**
 * A match's two-team background: the home team's colour on the left, the away team's colour on
 * the right, split by a slant through the middle (moved sideways by the offset, in dp) with a thin
 * divider along it. The children are drawn on top. The slant's angle, lean and offset come from
 * SlashLayoutSettings (layout attributes "slashAngle", "slashLeft", "slashOffset").
 */
public class SlashLayout extends FrameLayout {

    private SlashLayoutSettings settings;

    private Paint homePaint;
    private Paint awayPaint;
    private Paint dividerPaint;

    private final Path awayPath = new Path();
    private final Path dividerPath = new Path();

    public SlashLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SlashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        settings = new SlashLayoutSettings(context, attrs);

        // Both team colours start transparent, so the layout shows nothing of its own until set.
        homePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        homePaint.setColor(Color.TRANSPARENT);
        awayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        awayPaint.setColor(Color.TRANSPARENT);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(R.color.slash_divider));

        // A FrameLayout skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    public void setHomeBackgroundColor(int color) {
        homePaint.setColor(color);
        invalidate();
    }

    public void setAwayBackgroundColor(int color) {
        awayPaint.setColor(color);
        invalidate();
    }

    /**
     * Moves the slant sideways by offset dp (positive: to the right).
     */
    public void setOffset(int offset) {
        settings.setOffset(offset);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }

        // Horizontal distance between the slant's top and bottom ends.
        float perp = (float) (height * Math.tan(Math.toRadians(settings.getAngle())));
        float centre = width / 2f + UiUtils.pixelsFromDips(settings.getOffset(), getContext());
        float lean = settings.isDirectionLeft() ? perp / 2 : -perp / 2;
        float topX = centre + lean;
        float bottomX = centre - lean;

        canvas.drawRect(0, 0, width, height, homePaint);

        awayPath.reset();
        awayPath.moveTo(topX, 0);
        awayPath.lineTo(width, 0);
        awayPath.lineTo(width, height);
        awayPath.lineTo(bottomX, height);
        awayPath.close();
        canvas.drawPath(awayPath, awayPaint);

        float band = UiUtils.pixelsFromDips(3, getContext());
        dividerPath.reset();
        dividerPath.moveTo(topX - band / 2, 0);
        dividerPath.lineTo(topX + band / 2, 0);
        dividerPath.lineTo(bottomX + band / 2, height);
        dividerPath.lineTo(bottomX - band / 2, height);
        dividerPath.close();
        canvas.drawPath(dividerPath, dividerPaint);

        super.onDraw(canvas);
    }
}
