package com.belravel.common.android.radio;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

/**
 * Click listener for a radio button bound to one stream: a click starts RadioService with the
 * stream, or stops it when it is running. While the stream buffers, the clicked view runs the
 * configured animation.
 */
public class RadioButtonListener implements View.OnClickListener, RadioService.RadioServiceListener,
        View.OnAttachStateChangeListener {

    /** Animation run on the button while the stream buffers; 0 for none. */
    public static int RESOURCE_ID_RADIO_ANIMATION = 0;

    private final Context context;
    private Stream stream;
    private View button;

    public RadioButtonListener(Context context, Stream stream) {
        this.context = context.getApplicationContext();
        this.stream = stream;
    }

    @Override
    public void onClick(View v) {
        if (button != v) {
            v.addOnAttachStateChangeListener(this);
        }
        button = v;
        // A click while the stream is opening is ignored.
        if (RadioService.BUFFERING) {
            return;
        }
        Intent intent = new Intent(context, RadioService.class);
        RadioService.addRadioListener(this);
        if (RadioService.RUNNING) {
            context.stopService(intent);
        } else if (stream != null && stream.url != null && stream.url.length() > 0) {
            RadioService.url = stream.url;
            RadioService.streamName = stream.label;
            ContextCompat.startForegroundService(context, intent);
        }
    }

    @Override
    public void onBufferingStarted() {
        if (button != null && RESOURCE_ID_RADIO_ANIMATION != 0 && playsThisStream()) {
            Animation animation = AnimationUtils.loadAnimation(button.getContext(), RESOURCE_ID_RADIO_ANIMATION);
            animation.setRepeatCount(Animation.INFINITE);
            button.startAnimation(animation);
        }
    }

    @Override
    public void onStarted() {
        if (button != null && playsThisStream()) {
            button.clearAnimation();
            button.setSelected(true);
        }
    }

    /** Whether the radio service's stream is this button's stream. */
    private boolean playsThisStream() {
        return stream != null && stream.url != null && stream.url.equals(RadioService.url);
    }

    @Override
    public void onStopped(RadioService.RadioStoppageReason reason) {
        if (button != null) {
            button.clearAnimation();
            button.setSelected(false);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        RadioService.addRadioListener(this);
    }

    /** The service holds this listener only while its button is on screen, so leaving lets both go. */
    @Override
    public void onViewDetachedFromWindow(View v) {
        RadioService.removeRadioListener(this);
    }
}
