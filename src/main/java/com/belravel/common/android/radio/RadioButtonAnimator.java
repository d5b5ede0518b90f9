package com.belravel.common.android.radio;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Keeps a toolbar radio button in step with RadioService: the play icon while stopped, the
 * buffering icon with the animation running while the stream opens, and the stop icon while
 * playing. All view changes are posted to the handler given with the UI elements.
 */
public class RadioButtonAnimator {

    /** Animation played on the button while buffering; 0 for none. */
    public static int RESOURCE_ID_RADIO_ANIMATION = 0;
    /** Colour state list that tints the button icons; 0 leaves them as they are. */
    public static int RESOURCE_ID_BUTTON_COLOR_STATE_LIST = 0;

    public enum AnimationType {
        /** The configured animation repeats while buffering. */
        PULSE,
        /** No animation; only the icons change. */
        NONE
    }

    private final AnimationType type;
    private final Drawable playDrawable;
    private final Drawable stopDrawable;
    private final Drawable bufferingDrawable;

    private Activity activity;
    private Handler handler;
    private MenuItem menuItem;
    private View menuItemView;

    public RadioButtonAnimator(AnimationType type, Drawable playDrawable, Drawable stopDrawable, Drawable bufferingDrawable) {
        this.type = type;
        this.playDrawable = playDrawable;
        this.stopDrawable = stopDrawable;
        this.bufferingDrawable = bufferingDrawable;
    }

    /**
     * The handler may be null, in which case updates are posted to the main thread.
     */
    public void setUIElements(Activity activity, Handler handler, MenuItem menuItem, View menuItemView) {
        this.activity = activity;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        this.menuItem = menuItem;
        this.menuItemView = menuItemView;
        tintIcons();
        updateRadioButtonState();
    }

    public void onBufferingStarted() {
        updateRadioButtonState();
    }

    public void onStarted() {
        updateRadioButtonState();
    }

    public void onStopped(RadioService.RadioStoppageReason reason) {
        updateRadioButtonState();
    }

    public void updateRadioButtonState() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
    }

    private void applyState() {
        Drawable icon;
        boolean animate = false;
        if (RadioService.BUFFERING) {
            icon = bufferingDrawable;
            animate = type == AnimationType.PULSE;
        } else if (RadioService.PLAYING || RadioService.RUNNING) {
            icon = stopDrawable;
        } else {
            icon = playDrawable;
        }

        if (menuItem != null && icon != null) {
            menuItem.setIcon(icon);
        }
        if (menuItemView instanceof ImageView && icon != null) {
            ((ImageView) menuItemView).setImageDrawable(icon);
        }

        View animated = menuItemView;
        if (animated == null) {
            return;
        }
        if (animate && RESOURCE_ID_RADIO_ANIMATION != 0 && activity != null) {
            if (animated.getAnimation() == null) {
                Animation animation = AnimationUtils.loadAnimation(activity, RESOURCE_ID_RADIO_ANIMATION);
                animation.setRepeatCount(Animation.INFINITE);
                animated.startAnimation(animation);
            }
        } else {
            animated.clearAnimation();
        }
    }

    private void tintIcons() {
        if (RESOURCE_ID_BUTTON_COLOR_STATE_LIST == 0 || activity == null) {
            return;
        }
        ColorStateList tint = ContextCompat.getColorStateList(activity, RESOURCE_ID_BUTTON_COLOR_STATE_LIST);
        if (tint == null) {
            return;
        }
        for (Drawable d : new Drawable[]{playDrawable, stopDrawable, bufferingDrawable}) {
            if (d != null) {
                DrawableCompat.setTintList(DrawableCompat.wrap(d.mutate()), tint);
            }
        }
    }
}
