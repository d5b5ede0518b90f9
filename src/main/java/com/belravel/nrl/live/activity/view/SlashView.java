package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;

/**
 * A slanted divider line between two items in a row: from the view's top right to its bottom
 * left, in the slash divider colour.
 */
public class SlashView extends View {

    private Paint paint;

    public SlashView(Context context) {
        super(context);
        init(context);
    }

    public SlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.slash_divider));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(UiUtils.pixelsFromDips(1, context));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        canvas.drawLine(getWidth() - getPaddingRight() - inset, getPaddingTop(),
                getPaddingLeft() + inset, getHeight() - getPaddingBottom(), paint);
    }
}
