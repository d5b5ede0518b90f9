/*
 * Hosts a media list and an embedded video player fragment in one screen, choosing its layout by
 * device type and orientation. onCreate restores a playing item from saved state or starts one
 * from launch extras, and onSaveInstanceState stores the selected item and playhead so rotation
 * can resume playback. Clicking a list item either plays it in place or hands it to another
 * activity, depending on which class the play intent targets. Layout, tab bar and analytics
 * overrides all key off Config.isTabletApp and the current orientation.
 */
package com.belravel.nrl.live.media;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.video.VelmenixPlayerFragment;

public class VideoMediaActivity extends MediaActivity implements MediaRVAdapter.OnMediaClickListener
{
	/**
	 * Player fragment currently attached to media_video_player_frame, or null when nothing has
	 * played yet.
	 */
	private VelmenixPlayerFragment videoFragment;

	private static final String SAVE_INSTANCE_MEDIA_ITEM = "Video media activity save instance media item";
	private static final String SAVE_INSTANCE_VIDEO_PLAYHEAD_TIME = "Video media activity save instance playhead time";

	/**
	 * Item being played; its presence decides whether onSaveInstanceState writes anything.
	 */
	private MediaItem selectedItem;

	private View root;
	private View videoFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Intent intent = getIntent();

		super.onCreate(savedInstanceState);

		root = findViewById(R.id.media_video_root);
		videoFrame = findViewById(R.id.media_video_player_frame);

		//attempt to retrieve MediaItem from save instance state
		if(savedInstanceState != null)
		{
			DLog.v("VIDEOMEDIA", "retrieving media item");

			// The fragment manager may already have recreated the player after a configuration
			// change, so the item is restored here and the existing fragment is reused below.
			selectedItem = (MediaItem)savedInstanceState.getSerializable(SAVE_INSTANCE_MEDIA_ITEM);
			int playheadTime = savedInstanceState.getInt(SAVE_INSTANCE_VIDEO_PLAYHEAD_TIME, 0);

			if(selectedItem != null)
			{
				setupPlayerLayout();

				DLog.v("VIDEOMEDIA", "starting video from media item");

				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();

				// Reusing the retained fragment keeps the running player instead of building a
				// second one. A new one is built only when none exists, and it is seeded with the
				// saved playhead so playback resumes where it stopped.
				videoFragment = (VelmenixPlayerFragment) fm.findFragmentByTag(VelmenixPlayerFragment.FRAGMENT_TAG);
				if(videoFragment == null)
				{
					DLog.v("VIDEOMEDIA", "find fragment by tag returned null");
					videoFragment = VelmenixPlayerFragment.newInstance(selectedItem, "", playheadTime, this, !Config.isTabletApp);
				}
				ft.replace(R.id.media_video_player_frame, videoFragment, VelmenixPlayerFragment.FRAGMENT_TAG);
				ft.commit();

				// Once a video is showing, rotation is freed so the player can go full screen in
				// landscape.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			}
			else
				DLog.v("VIDEOMEDIA", "media item was null!");
		}

		//otherwise attempt to retrieve from intent
		else if(intent.hasExtra("Velmenix player activity extra embed code"))
		{
			DLog.v("VIDEOMEDIA", "starting video from intent");

			setupPlayerLayout();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			videoFragment = VelmenixPlayerFragment.newInstance(intent, !Config.isTabletApp);
			ft.replace(R.id.media_video_player_frame, videoFragment, VelmenixPlayerFragment.FRAGMENT_TAG);
			ft.commit();

			// The item is rebuilt from the same extras so that a later save can persist it.
			selectedItem = MediaItem.fromVelmenixExtras(intent.getExtras());

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}

		//otherwise we're portrait on a phone
		else if(!Config.isTabletApp && isPortraitOrientation())
		{
			// Requesting portrait first means the following LOCKED request pins the screen in
			// portrait.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		if(selectedItem != null)
		{
			DLog.v("VIDEOMEDIA", "saving media item");
			outState.putSerializable(SAVE_INSTANCE_MEDIA_ITEM, selectedItem);
			// The playhead is saved only when a fragment exists. Otherwise restore falls back to 0
			// through the default in getInt.
			if(videoFragment != null)
				outState.putInt(SAVE_INSTANCE_VIDEO_PLAYHEAD_TIME, videoFragment.getPlayheadTime());
		}
	}

	@Override
	protected void addMediaFragment()
	{
		// In phone landscape no list fragment is added, so the player can use the whole screen.
		if (Config.isTabletApp || isPortraitOrientation()) {
			DLog.v("VIDEOMEDIA", "add media fragment");
			super.addMediaFragment();
			// Clicks are routed back here so that onMediaClicked can start playback.
			mediaFragment.setOnMediaClickListener(this);
		}
	}

	@Override
	protected boolean isTopLevelActivity()
	{
		return isPortraitOrientation();
	}

	@Override
	protected boolean showBottomTabBar()
	{
		return isPortraitOrientation() || Config.isTabletApp;
	}

	@Override
	public void onMediaClicked(MediaItem mediaItem)
	{
		if(mediaItem != null)
		{
			this.selectedItem = mediaItem;

			if(!isFinishing()) {
				
				final Intent intent = getIntentToPlayVelmenixVideo(this, selectedItem, "", null);

				if(intent != null) {

					DLog.v("VIDEOMEDIA", "Intent target class: " + intent.getComponent().getClassName());

					// Play in place only when the resolved intent targets this activity's own
					// class; any other target gets a separate activity.
					if (getClass().getCanonicalName().equals(intent.getComponent().getClassName())) {
						if (!isFinishing()) {
							setupPlayerLayout();
							FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
							videoFragment = VelmenixPlayerFragment.newInstance(mediaItem, "", this, !Config.isTabletApp);
							ft.replace(R.id.media_video_player_frame, videoFragment, VelmenixPlayerFragment.FRAGMENT_TAG);
							ft.commit();
						}
					} else {
						// The current player is suspended before leaving so that two videos do not
						// play at once.
						if(videoFragment != null)
							videoFragment.requestSuspendPlayer(this, false);

						startActivity(intent);
					}
				}
			}

			// Runs even when the activity is finishing or no intent was produced.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}
	}

	private void setupPlayerLayout()
	{
		// In phone landscape the frame's visibility is left unchanged.
		if(Config.isTabletApp || isPortraitOrientation())
			format.setViewVisibility(videoFrame, View.VISIBLE);
	}

	@Override
	protected void onHDMIPlugged()
	{
		// Suspends only for items flagged live_now; other items keep playing.
		if(videoFragment != null && selectedItem != null && selectedItem.live_now)
			videoFragment.requestSuspendPlayer(this);
	}

	@Override
	protected boolean hasOverlayActionBar() {
		return true;
	}

	@Override
	protected boolean lockPortraitOnMobile()
	{
		return false;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.video_media_activity;
	}

	@Override
	public String getAnalyticsMajorString() {
		if (isPortraitOrientation ())
			return super.getAnalyticsMajorString();
		else
			return "";
	}
}
