/*
 * Resolves a video id from either a push notification or a view link, fetches that video, plays it
 * and closes. onCreate takes the id from an extra for push launches, or from the "id" query
 * parameter of an ACTION_VIEW data URL. The DataLoader builds a different URL for each source.
 * dispatchLoaders finishes at once when no id was found; otherwise loadCallback parses the result
 * into a MediaItem and populateCallback plays it and finishes.
 */
package com.belravel.nrl.live.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.media.data.MediaItem;

public class VideoLookupActivity extends YinzUniversalActivity{

    public static final String EXTRA_MEDIA_ID = "Video lookup activity media id";
    public static final String EXTRA_PUSH_FLAG = "Video lookup activity push identifier";
    private String videoId;
    private DataLoader loader;
    /**
     * Filled from the push extra, defaulting to false, and read again when the loading URL is
     * built.
     */
    private Boolean pushLink;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Intent intent = this.getIntent();
        String action = intent.getAction();
        String url = intent.getDataString();
        pushLink = intent.getBooleanExtra(EXTRA_PUSH_FLAG,false);
        // Push links carry the id as an extra. Other links must be ACTION_VIEW with an "id" query
        // parameter. Otherwise videoId stays null and the activity finishes without a lookup.
        if(pushLink){
            videoId = intent.getStringExtra(EXTRA_MEDIA_ID);
        }else{
            if(Intent.ACTION_VIEW.equals(action) && url != null) {
                Uri uri = Uri.parse(url);
                // A missing "id" parameter leaves videoId null, so dispatchLoaders finishes
                // without loading.
                videoId = uri.getQueryParameter("id");

            } else {
                DLog.v("Missing data in video lookup activity.  Action?  " + action + ", is data null? " + (url == null));
            }
        }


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
            protected String getLoadingUrl(){
                if(VideoLookupActivity.this.pushLink){
                    return BaseConfig.getBaseUrl() + VideoLookupActivity.this.getResources().getString(getLoadingPath()) + VideoLookupActivity.this.videoId;
                }else {
                    return BaseConfig.getBaseUrl() + VideoLookupActivity.this.getResources().getString(getLoadingPath()) + "?webId=" + VideoLookupActivity.this.videoId;
                }
            }

            @Override
            protected String getLoadingId()
            {
                return VideoLookupActivity.this.videoId;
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
                return R.string.LOADING_PATH_VIDEO_LOOKUP;
            }

            @Override
            protected boolean loadRequired() {
                // Always loads, since the activity exists only to fetch this one video.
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
        // Without an id there is nothing to look up, so the activity closes before any spinner or
        // request.
        if(videoId == null){
            finish();
            return;
        }
        DLog.v("VIDEOLOOKUP", "DISPATCHING LOOKUP FOR ID: " + videoId);
        postShowSpinner();
        loader.dispatchLoad(new DataLoader.LoadFunctionWrapper() {
            private MediaItem item;
            @Override
            public void loadCallback(Node nd) {
                // Unlike the media lookup, the item sits directly under the response root.
                item = new MediaItem(nd.getChildWithName("Item"));
            }

            @Override
            public void loadJSONCallback(String json) {

            }

            @Override
            public void populateCallback() {

                // The analytics label depends on whether the item is a live event; the activity
                // finishes right after starting playback.
                MediaActivity.playMediaItem(VideoLookupActivity.this, item, getResources().getString(item.live_event? R.string.analytics_res_major_video_live_play: R.string.analytics_res_major_video_vod));
                finish();
            }
        }, false);
    }
}
