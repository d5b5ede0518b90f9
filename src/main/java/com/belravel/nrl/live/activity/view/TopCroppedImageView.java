/*
 * Displays an image through a custom matrix that enlarges it, centres it horizontally and pins its
 * top edge to the view's top, so the overflow is cut from the sides and bottom. The matrix is
 * recomputed in setFrame, before the frame changes, and again in onLayout, after it, so the final
 * matrix uses the view's current size.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class TopCroppedImageView extends ImageView {

    public TopCroppedImageView(Context context) {
        super(context);
        init();
    }

    public TopCroppedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public TopCroppedImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public TopCroppedImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // At this point getWidth and getHeight still report the old frame; the onLayout pass
        // recomputes with the new one.
        recomputeImgMatrix();

        return super.setFrame(l, t, r, b);
    }

    private void recomputeImgMatrix() {
        final Drawable d = getDrawable();
        // Without a drawable there is nothing to scale.
        if (d == null) {
            return;
        }
        final Matrix matrix = getImageMatrix();
        final int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int vheight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int dwidth = d.getIntrinsicWidth();
        final int dheight = d.getIntrinsicHeight();

        Log.d("TOP_CROP", " view width = [" + vwidth + "], view height = [" + vheight + "], drawable width = [" + dwidth + "], drawable height = [" + dheight + "]");

        float scale;
        // Compares aspect ratios by cross-multiplying, which is true when the drawable is wider
        // than the view. Wider images scale to twice the height fit, others to 1.6 times the width
        // fit. Example: a 100x100 view with a 200x100 drawable gives scale 2, a 400-wide image
        // shifted left by 150.
        if (dwidth * vheight > vwidth * dheight) {
            Log.d("TOP_CROP", "dw*vh > dh*vw");
            scale = (float) vheight * 2f / (float) dheight;
        } else {
            Log.d("TOP_CROP", "dw*vh < dh*vw");
            scale = (float) vwidth * 1.6f / (float) dwidth;
        }

        Log.d("TOP_CROP", "recomputeImgMatrix() called scale = [" + scale + "]");

        // Center horizontally, keep the top edge anchored
        matrix.setScale(scale, scale);
        matrix.postTranslate(-((dwidth*scale - vwidth)/2f), 0);
        setImageMatrix(matrix);
    }

    private void init() {
        // The MATRIX scale type makes ImageView draw with the image matrix set in
        // recomputeImgMatrix.
        setScaleType(ScaleType.MATRIX);
    }
}
