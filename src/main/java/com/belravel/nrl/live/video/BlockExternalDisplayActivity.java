/*
 * Stops video from showing on an external display. On API 17 and later, while blocking is enabled
 * and the activity is resumed, a MediaRouter callback covers any live-video route's presentation
 * display with a fixed layout. On older versions a HardwareObserver on "hdmi" tracks plug state
 * and calls the subclass's onHDMIPlugged hook. Subclasses must call blockVideo(true) before
 * onResume for any listener to be registered, because onResume and onPause do nothing otherwise.
 */
package com.belravel.nrl.live.video;

import android.annotation.TargetApi;
import android.app.Presentation;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRouter;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.activity.GeoFencedActivity;

public abstract class BlockExternalDisplayActivity extends GeoFencedActivity
{
	private final String TAG = "BlockExternalDisplayActivity";
	/**
	 * Set only through blockVideo. It gates registration in onResume and onPause and the HDMI
	 * hook.
	 */
	private boolean mShouldBlockVideo = false;
	private boolean mIsHDMIPlugged = false;
	private ExternalDisplayHandler mDisplayHandler;
	private HardwareObserver mHDMIObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Exactly one mechanism is created, so the other field stays null and each use is guarded
		// by the same version check.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			mDisplayHandler = new ExternalDisplayHandler();
		}
		else {
			try {
				// If the observer cannot be created, mHDMIObserver stays null, which onResume and
				// onPause check for.
				mHDMIObserver = new HardwareObserver("hdmi");
				mHDMIObserver.addHardwareChangeListener(new HDMIListener());
			} catch (Exception e) {
				DLog.v(TAG, "HDMI not found");
			}
		}
	}

	protected void blockVideo(boolean doBlockVideo)
	{
		mShouldBlockVideo = doBlockVideo;
	}

	/**
	 * On API 17 and later the presentation covers the external display, so playback itself is
	 * never blocked. Below that, blocking needs both the flag and a plugged HDMI cable.
	 */
	protected boolean shouldBlockVideoPlayback()
	{
		// Use official API in Jelly Bean MR1
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			return false;
		}
		return mShouldBlockVideo && mIsHDMIPlugged;
	}

	protected abstract void onHDMIPlugged();

	@Override
	protected void onResume() {
		super.onResume();
		if (!mShouldBlockVideo) return;

		// Use official API in Jelly Bean MR1
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			mDisplayHandler.listenMediaRouterCallback();
			// Checks the current route right away, because the callback reports only later
			// changes.
			mDisplayHandler.updatePresentation();
		}
		else {
			if (mHDMIObserver != null)
				mHDMIObserver.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!mShouldBlockVideo) return;

		// Use official API in Jelly Bean MR1
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			mDisplayHandler.clearMediaRouterCallback();
		} else
		{
			if (mHDMIObserver != null)
				mHDMIObserver.stop();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Use official API in Jelly Bean MR1
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			// Runs whatever the blocking flag is. dismissPresentation tolerates having no
			// presentation.
			mDisplayHandler.dismissPresentation();
		}
	}

	private class HDMIListener implements HardwareObserver.HardwareStateChangeListener
	{
		@Override
		public void onHardwareStateChange(String path) 
		{
			// The state string is parsed as an integer, and anything unparsable counts as 0,
			// meaning unplugged. For example "1" sets plugged, while "0" or "abc" clears it.
			int isPlugged = 0;
			try {
				isPlugged = Integer.valueOf(path);
			} catch (Exception e) {}
			mIsHDMIPlugged = isPlugged != 0;

			if (mIsHDMIPlugged && mShouldBlockVideo)
			{
				DLog.v(TAG,"HDMI is plugged");
				onHDMIPlugged();
			}

		}
	}

	// Use official API in Jelly Bean MR1
	@TargetApi(17)
	private class ExternalDisplayHandler
	{
		private MediaRouter mMediaRouter;
		private ExternalPresentation mPresentation;
		private final MediaRouterCallback mMediaRouterCallback = new MediaRouterCallback();
		private final PresentationDismissListener mOnDismissListener = new PresentationDismissListener();

		public ExternalDisplayHandler()
		{
			mMediaRouter = (MediaRouter) getSystemService(Context.MEDIA_ROUTER_SERVICE);
		}

		private void listenMediaRouterCallback()
		{
			mMediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, mMediaRouterCallback);
		}

		private class MediaRouterCallback extends MediaRouter.SimpleCallback {
			@Override
			public void onRouteSelected(MediaRouter router, int type, MediaRouter.RouteInfo info)
			{
				DLog.v(TAG, "onRouteSelected: type=" + type + ", info=" + info);
				updatePresentation();
			}

			@Override
			public void onRouteUnselected(MediaRouter router, int type, MediaRouter.RouteInfo info)
			{
				DLog.v(TAG, "onRouteUnselected: type=" + type + ", info=" + info);
				updatePresentation();
			}

			@Override
			public void onRoutePresentationDisplayChanged(MediaRouter router, MediaRouter.RouteInfo info)
			{
				DLog.v(TAG, "onRoutePresentationDisplayChanged: info=" + info);
				updatePresentation();
			}
		}

		/**
		 * Keeps at most one presentation, tied to the selected live-video route's display. When
		 * the display changes or goes away, the old presentation is dismissed. When a display
		 * exists and none is shown, a new one is shown on it.
		 */
		private void updatePresentation()
		{
			// Get the current route and its presentation display.
			MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(
					MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
			Display presentationDisplay = route != null ? route.getPresentationDisplay() : null;

			// Dismiss the current presentation if the display has changed.
			if (mPresentation != null && mPresentation.getDisplay() != presentationDisplay) {
				DLog.v(TAG, "Dismissing presentation because the current route no longer "
						+ "has a presentation display.");
				mPresentation.dismiss();
				mPresentation = null;
			}

			// Show a new presentation if needed.
			if (mPresentation == null && presentationDisplay != null) {
				DLog.v(TAG, "Showing presentation on display: " + presentationDisplay);
				mPresentation = new ExternalPresentation(BlockExternalDisplayActivity.this, presentationDisplay);
				mPresentation.setOnDismissListener(mOnDismissListener);
				try {
					mPresentation.show();
				} catch (WindowManager.InvalidDisplayException ex) {
					DLog.e(TAG, ex);
					// If the display became invalid, the reference is cleared so the next route
					// event can retry.
					mPresentation = null;
				}
			}
		}

		private void dismissPresentation()
		{
			if (mPresentation != null) {
				DLog.v(TAG, "Dismissing presentation because the activity is no longer visible.");
				mPresentation.dismiss();
				mPresentation = null;
			}
		}

		private void clearMediaRouterCallback()
		{
			mMediaRouter.removeCallback(mMediaRouterCallback);
		}

		private class ExternalPresentation extends Presentation
		{
			public ExternalPresentation(Context context, Display display)
			{
				super(context, display);
			}

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.velmenix_external_display);
			}
		}

		private class PresentationDismissListener implements DialogInterface.OnDismissListener
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// Clears the field only for the current presentation, so a late dismissal from a
				// replaced presentation cannot drop the newer one.
				if (dialog == mPresentation)
				{
					DLog.v(TAG, "Presentation was dismissed.");
					mPresentation = null;
				}
			}
		}
	}
}
