package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A loading image that turns with the app's spinner animation (RESOURCE_ID_ANIMATION, set at
 * start-up) while it is shown.
 */
public class ProgressSpinner extends AppCompatImageView {

    public static int RESOURCE_ID_ANIMATION = 0;

    public ProgressSpinner(Context context) {
        super(context);
    }

    public ProgressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        if (RESOURCE_ID_ANIMATION == 0) return;
        Animation spin = AnimationUtils.loadAnimation(getContext(), RESOURCE_ID_ANIMATION);
        startAnimation(spin);
    }

    public void stopAnimation() {
        clearAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == View.VISIBLE) startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (getAnimation() == null) startAnimation();
        } else {
            stopAnimation();
        }
    }
}
