/*
 * Hosts the ringtone screen for the tricode passed in the launching intent. It installs one
 * AudioDownloadFragment in the layout's frame and hands it that tricode. Loading status comes from
 * the fragment, and the tricode is the analytics minor string. The fragment is found by the tag
 * "AudioFrag" before a new one is built, so a recreated activity puts back the instance the
 * fragment manager already holds.
 */
package com.belravel.nrl.live.media.audio;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.symetia.nrl.R;
import com.belravel.nrl.live.activity.YinzUniversalActivity;

public class AudioDownloadActivity extends YinzUniversalActivity {

    public static final String EXTRA_TRICODE = "Audio activity extra tricode";
    public static final String EXTRA_ANALYTICS_RES_MAJOR = "Audio Activity Resource Major";
    public String tricode;
    
    private AudioDownloadFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is null when the intent carries no extra. The same value goes to the fragment and
        // is returned by getAnalyticsMinorString.
        tricode = getIntent().getStringExtra(EXTRA_TRICODE);
        Bundle args = new Bundle();                     
        args.putString(AudioDownloadFragment.ARGUMENT_TRICODE, tricode);
        super.onCreate(savedInstanceState);

        setFeatureTitle("RINGTONES");

        setContentView(R.layout.audio_download_activity);

        // Initialize the fragment
        fragment = (AudioDownloadFragment) getSupportFragmentManager().findFragmentByTag("AudioFrag");
        // After recreation the fragment manager still holds the old fragment under its tag, so it
        // is reused and keeps its loaded data and player.
        if (fragment == null) {
            fragment = AudioDownloadFragment.newInstance(tricode);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replacing under the same tag lets the lookup above find this instance next time.
        transaction.replace(R.id.audio_fragment_frame, fragment, "AudioFrag");
        transaction.commit();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onClick(View v) {

        super.onClick(v);
    }



    @Override
    protected boolean refresh(boolean forceRefresh) {
        super.refresh(forceRefresh);
        // The base refresh is still run, but this method always reports false whatever
        // forceRefresh is.
        return false;
    }

    @Override
    protected boolean isLoading() {
        // This relies on onCreate having set fragment; before that it would throw.
        return fragment.isLoading();
    }

    @Override
    protected boolean hasOverlayActionBar() {
        return false;
    }

    @Override
    protected boolean isTopLevelActivity() {
        return false;
    }

    @Override
    public String getAnalyticsMajorString() {
        return getResources().getString(R.string.analytics_res_major_audio);
    }

    @Override
    public String getAnalyticsMinorString() {
        return tricode;
    }

    @Override
    protected int getMenuResource() {
        return R.menu.empty;
    }
}
