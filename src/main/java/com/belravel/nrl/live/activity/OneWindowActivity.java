/*
 * Shows a full-screen image from a URL passed in the intent, with an optional tap-through link and
 * an OK button that closes the screen. The load is built once in onCreate as a Runnable, run in
 * onStart and cancelled in onStop, so a stop before it completes lets the next start try again.
 * imageLoaded prevents reloading after a success. The OK button stays invisible until the image
 * loads, and a failed load closes the activity.
 */
package com.belravel.nrl.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;

public class OneWindowActivity extends Activity {
    public static final String EXTRA_SPLASH_IMAGE_URL = "splash url";
    public static final String EXTRA_CLICKTHROUGH_URL = "clickthrough url";

    private ImageView contentImage;
    private Runnable loadImage;
    /**
     * Set only by a successful load, so onStart does not load again when the activity returns to
     * the foreground.
     */
    private boolean imageLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_one_window);
        contentImage = findViewById(R.id.content_image);
        final Button okButton = findViewById(R.id.button1);
        // Kept hidden so the screen can only be dismissed with the button once the image is
        // showing.
        okButton.setVisibility(View.INVISIBLE);

        String splashImageUrl = getIntent().getStringExtra(EXTRA_SPLASH_IMAGE_URL);
        if (splashImageUrl != null) {
            loadImage = () -> Picasso.get().load(splashImageUrl).into(contentImage, new Callback() {
                @Override
                public void onSuccess() {
                    imageLoaded = true;
                    runOnUiThread(() -> okButton.setVisibility(View.VISIBLE));
                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().cancelRequest(contentImage);
                    finish();
                }
            });
        }

        String clickThroughUrl = getIntent().getStringExtra(EXTRA_CLICKTHROUGH_URL);
        // A tap on the image opens the link with ACTION_VIEW; with a missing or empty URL the
        // image has no click action.
        if (!TextUtils.isEmpty(clickThroughUrl)) {
            Intent clickThroughIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickThroughUrl));
            contentImage.setOnClickListener(view -> startActivity(clickThroughIntent));
        }

        okButton.setOnClickListener(view -> finish());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With no splash URL, loadImage is null and nothing is loaded.
        if (loadImage != null && !imageLoaded) {
            loadImage.run();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops an unfinished load while the screen is not visible; imageLoaded then stays false,
        // so onStart starts it again.
        Picasso.get().cancelRequest(contentImage);
    }
}
