/*
 * Looks up one media item by an id from the launching intent, plays it, and closes. The id is read
 * in onCreate and supplies the DataLoader's loading id. dispatchLoaders shows a spinner and starts
 * the load, loadCallback parses the response into a MediaItem, and populateCallback plays it with
 * a live or on-demand analytics label, then finishes the activity.
 */
package com.belravel.nrl.live.media;

import android.os.Bundle;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.media.data.MediaItem;

public class MediaLookupActivity extends YinzUniversalActivity{

    public static final String EXTRA_MEDIA_ID = "Media lookup activity media id";
    private String id;
    private DataLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        id = getIntent().getStringExtra(EXTRA_MEDIA_ID);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void populateViews()
    {
        setContentView(R.layout.video_lookup_activity);
    }

    @Override
    protected void initLoaders()
    {
        super.initLoaders();

        loader = new DataLoader(0, this, true) {
            @Override
            protected String getLoadingId()
            {
                return MediaLookupActivity.this.id;
            }

            @Override
            protected boolean cannedEnabled()
            {
                // Canned data is enabled only when the loader reports a nonzero canned id.
                return getCannedLoadingId() != 0;
            }

            @Override
            protected int getLoadingPath()
            {
                return R.string.LOADING_PATH_MEDIA_ITEM;
            }

            @Override
            protected boolean loadRequired() {
                // Always loads, since the activity exists only to fetch this one item.
                return  true;
            }
        };
        loader.nodeUpdater = true;
    }

    @Override
    protected boolean lockPortraitOnMobile() {
        return false;
    }

    @Override
    protected void dispatchLoaders()
    {
        DLog.v("MEDIALOOKUP", "DISPATCHING LOOKUP FOR ID: " + id);
        postShowSpinner();
        loader.dispatchLoad(new DataLoader.LoadFunctionWrapper() {
            private MediaItem item;
            @Override
            public void loadCallback(Node nd) {
                // Expects the item under a MediaSection child of the response root.
                item = new MediaItem(nd.getChildWithName("MediaSection").getChildWithName("Item"));
            }

            @Override
            public void loadJSONCallback(String json) {

            }

            @Override
            public void populateCallback() {
                // The analytics label depends on whether the item is a live event; the activity
                // finishes right after starting playback.
                MediaActivity.playMediaItem(MediaLookupActivity.this, item, getResources().getString(item.live_event? R.string.analytics_res_major_video_live_play: R.string.analytics_res_major_video_vod));
                finish();
            }
        }, false);
    }
}
