/*
 * Reads a video URL, live flag, title and description from the launching intent and fills in a
 * default for any missing extra. It then loads the URL into a VrVideoView, as HLS when live and in
 * the default format otherwise. The widget's event listener drives the seek bar: its maximum is
 * set once loading succeeds, its progress follows each new frame, and user drags seek the video. A
 * tap on the video toggles the isPaused flag, which onPause also sets and which is saved and
 * restored with the playback position and duration when the activity is recreated.
 */
package com.belravel.nrl.live.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.vrplayer.config.Config;

import java.io.IOException;

/**
 * Plays a 360° video in a Google VR widget, with a seek bar and title, description and disclaimer texts.
 */
public class NRLCardboardActivity extends YinzUniversalActivity {

    /**
     * Intent extra keys; callers must use these exact strings, and any key left out gets the
     * default chosen in onCreate.
     */
    public static final String EXTRA_VIDEO_URL = "Cardboard Activity Extra Video URL";
    public static final String EXTRA_IS_LIVE = "Cardboard Activity Extra Is Live";
    public static final String EXTRA_DESCRIPTION = "Cardboard Activity Extra Description";
    public static final String EXTRA_TITLE = "Cardboard Activity Extra Title";

    private static final String TAG = NRLCardboardActivity.class.getSimpleName();

    private TextView titleView;
    private TextView descriptionView;
    private TextView disclaimerView;
    private SeekBar seekBar;

    /**
     * Bundle keys written in onSaveInstanceState; onRestoreInstanceState reads back the position,
     * duration and paused keys.
     */
    private static final String STATE_PROGRESS_TIME = "progressTime";
    private static final String STATE_VIDEO_DURATION = "videoDuration";
    private static final String STATE_IS_PAUSED = "isPaused";
    private static final String STATE_TITLE = "title";
    private static final String STATE_DESCRIPTION = "description";
    private static final String STATE_VIDEO_URL = "videoUrl";

    private String videoUrl;
    private String title;

    private VrVideoView videoWidgetView;
    /**
     * Whether playback is paused; togglePause flips it, onPause forces it true, and it is carried
     * through saved state.
     */
    private boolean isPaused = false;
    /**
     * Selects HLS input in onCreate; comes from EXTRA_IS_LIVE or, when that extra is absent, from
     * the URL's extension.
     */
    private boolean isLive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardboard_view);

        // Keeps the display on while the activity exists; onDestroy clears the flag again.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setFeatureTitle(Config.activityTitle);

        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());

        // Read the video parameters from the launching intent.
        Intent intent = getIntent();

        if (intent.hasExtra(NRLCardboardActivity.EXTRA_VIDEO_URL)) {
            videoUrl = intent.getStringExtra(NRLCardboardActivity.EXTRA_VIDEO_URL);
        } else {
            // An empty URL still reaches loadVideo below, and it makes isLive false when no live
            // extra is given.
            videoUrl = "";
        }

        if (intent.hasExtra(NRLCardboardActivity.EXTRA_IS_LIVE)) {
            // An explicit extra wins over the extension check.
            isLive = intent.getBooleanExtra(NRLCardboardActivity.EXTRA_IS_LIVE, false);
        } else {
            // Example: with no live extra, a URL ending in playlist.m3u8 gives true and HLS
            // loading, while one ending in .mp4, or an empty URL, gives false.
            isLive = !TextUtils.isEmpty(videoUrl) && videoUrl.endsWith(".m3u8");
        }

        if (intent.hasExtra(NRLCardboardActivity.EXTRA_TITLE)) {
            title = intent.getStringExtra(NRLCardboardActivity.EXTRA_TITLE);
        } else {
            title = "NRL VR Video";
        }

        String description;
        if (intent.hasExtra(NRLCardboardActivity.EXTRA_DESCRIPTION)) {
            description = intent.getStringExtra(NRLCardboardActivity.EXTRA_DESCRIPTION);
        } else {
            description = "Experience this NRL video in VR";
        }

        titleView = findViewById(R.id.cardboard_title);
        descriptionView = findViewById(R.id.cardboard_description);
        disclaimerView = findViewById(R.id.cardboard_disclaimer);

        // Resolves the colour resource from Config into a colour int, which all three text views
        // then share.
        int secondaryColorRes = getResources().getColor(Config.secondaryColor);
        titleView.setTextColor(secondaryColorRes);
        descriptionView.setTextColor(secondaryColorRes);
        disclaimerView.setTextColor(secondaryColorRes);

        titleView.setText(title);

        descriptionView.setText(description);

        disclaimerView.setText(Config.disclaimerString);

        videoWidgetView = findViewById(R.id.video_view);
        // Set before loading, so load success, load error, frame, click and completion events all
        // go to ActivityEventListener.
        videoWidgetView.setEventListener(new ActivityEventListener());

        // Hide the widget's info button
        videoWidgetView.setInfoButtonEnabled(false);

        VrVideoView.Options options = new VrVideoView.Options();

        // Both branches use TYPE_MONO; only the input format differs.
        if (isLive) {
            options.inputFormat = VrVideoView.Options.FORMAT_HLS;
            options.inputType = VrVideoView.Options.TYPE_MONO;
        } else {
            options.inputFormat = VrVideoView.Options.FORMAT_DEFAULT;
            options.inputType = VrVideoView.Options.TYPE_MONO;
        }

        try {
            videoWidgetView.loadVideo(Uri.parse(videoUrl), options);
        } catch (IOException e) {
            // A failed load is only logged and the activity stays open.
            DLog.e("Error playing live stream", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Position and duration come from the widget in milliseconds, so the seek bar works in
        // milliseconds too.
        savedInstanceState.putLong(STATE_PROGRESS_TIME, videoWidgetView.getCurrentPosition());
        savedInstanceState.putLong(STATE_VIDEO_DURATION, videoWidgetView.getDuration());
        savedInstanceState.putBoolean(STATE_IS_PAUSED, isPaused);
        savedInstanceState.putString(STATE_TITLE, titleView.getText().toString());
        savedInstanceState.putString(STATE_DESCRIPTION, descriptionView.getText().toString());
        savedInstanceState.putString(STATE_VIDEO_URL, videoUrl);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has loaded the video, so videoWidgetView already exists when seeking
        // back to the saved position.
        long progressTime = savedInstanceState.getLong(STATE_PROGRESS_TIME);
        videoWidgetView.seekTo(progressTime);
        // The long millisecond values are cast to int for the seek bar.
        seekBar.setMax((int) savedInstanceState.getLong(STATE_VIDEO_DURATION));
        seekBar.setProgress((int) progressTime);

        isPaused = savedInstanceState.getBoolean(STATE_IS_PAUSED);
        // Reapplies a saved pause to the newly loaded video.
        if (isPaused) {
            videoWidgetView.pauseVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoWidgetView.pauseRendering();
        // Setting the flag here, not through togglePause, means the first tap after returning
        // calls playVideo.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only rendering resumes; playback waits for the user's next tap if it was paused.
        videoWidgetView.resumeRendering();
    }

    @Override
    protected void onDestroy() {
        // Shuts the widget down before the base class tears down the activity.
        videoWidgetView.shutdown();

        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onDestroy();
    }

    /**
     * Seeks the video when the user drags the seek bar.
     */
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress set from code by onNewFrame and onRestoreInstanceState arrives with
            // fromUser false, so only drags seek; without this check each frame update would seek
            // the video to its own position.
            if (fromUser) {
                videoWidgetView.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Listen to the important events from widget.
     */
    private class ActivityEventListener extends VrVideoEventListener {
        /**
         * Called by video widget on the UI thread when it's done loading the video.
         */
        @Override
        public void onLoadSuccess() {
            Log.i(TAG, "Successfully loaded video " + videoWidgetView.getDuration());
            // Sets the bar's range to the duration in milliseconds once the widget knows it.
            seekBar.setMax((int) videoWidgetView.getDuration());
        }

        /**
         * Called by video widget on the UI thread on any asynchronous error.
         */
        @Override
        public void onLoadError(String errorMessage) {
            Toast.makeText(NRLCardboardActivity.this, "Error loading video: " + errorMessage, Toast.LENGTH_LONG).show();
            Log.e(TAG, "Error loading video: " + errorMessage);
        }

        @Override
        public void onClick() {
            // A tap on the video widget switches between play and pause.
            togglePause();
        }

        @Override
        public void onNewFrame() {
            // Runs on each rendered frame and moves the bar to the current position without
            // seeking, because fromUser is false here.
            seekBar.setProgress((int) videoWidgetView.getCurrentPosition());
        }

        /**
         * Called by video widget on the UI thread when the video reached playback completion
         */
        @Override
        public void onCompletion() {
            // Rewinds to the start; isPaused is left unchanged.
            videoWidgetView.seekTo(0);
        }
    }

    /**
     * Switches the widget between playing and paused.
     */
    private void togglePause() {
        if (isPaused) {
            videoWidgetView.playVideo();
        } else {
            videoWidgetView.pauseVideo();
        }
        // Flips the flag after the widget call so it matches the state just requested.
        isPaused = !isPaused;
    }

    /**
     * Implemented so that we can send Analytics
     */
    @Override
    public String getAnalyticsMinorString() {
        // Returns the title taken from the intent, or its default, as set in onCreate.
        return title;
    }

    /**
     * Implemented so that we can send Analytics
     */
    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_vr_video;
    }

}
