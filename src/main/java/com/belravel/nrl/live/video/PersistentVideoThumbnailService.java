/*
 * Shows a floating, draggable video thumbnail above other apps by adding an inflated layout
 * straight to the WindowManager from a started Service. onCreate builds the overlay window, wires
 * touch dragging, creates the player with its layout controller and starts playing a fixed embed
 * code. onDestroy removes the overlay. The service refuses binding.
 */
package com.belravel.nrl.live.video;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.VelmenixPlayerLayout;
import com.velmenix.android.PlayerDomain;
import com.velmenix.android.ui.OptimizedVelmenixPlayerLayoutController;
import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageFormatter;

import java.util.Observable;
import java.util.Observer;

public class PersistentVideoThumbnailService extends Service
{
	@Override
	public void onCreate()
	{
		super.onCreate();

		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		viewParent = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.persistent_video_thumbnail, null);
		videoPlayerLayout = (VelmenixPlayerLayout)viewParent.findViewById(R.id.persistent_video_player);
		videoPlayerFrame = viewParent.findViewById(R.id.persistent_video_player_frame);

		// The window uses the TYPE_PHONE overlay type with FLAG_NOT_FOCUSABLE, so key focus stays
		// with the windows underneath. It wraps its content and starts at x 0, y 100.
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.x = 0;
		params.y = 100;

		// drag the floating thumbnail around the screen
		viewParent.setOnTouchListener(new View.OnTouchListener()
		{
			// Window position and raw touch point recorded at ACTION_DOWN, used as the base for
			// each move.
			private int initialX;
			private int initialY;
			private float initialTouchX;
			private float initialTouchY;

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						initialX = params.x;
						initialY = params.y;
						initialTouchX = event.getRawX();
						initialTouchY = event.getRawY();

						return true;

					case MotionEvent.ACTION_UP:
						return true;

					case MotionEvent.ACTION_MOVE:
						// Raw screen coordinates are used because the view itself moves, which
						// would shift view-relative coordinates. For example, a window at (0,100)
						// touched at (200,300) and dragged to (250,280) moves to (50,80).
						params.x = initialX + (int) (event.getRawX() - initialTouchX);
						params.y = initialY + (int) (event.getRawY() - initialTouchY);
						windowManager.updateViewLayout(viewParent, params);
						return true;

					default:
						return false;
				}
			}
		});

		// After this point the overlay stays on screen until onDestroy removes it.
		windowManager.addView(viewParent, params);

		player = new VelmenixPlayer(getString(R.string.velmenix_partner_code), new PlayerDomain(getString(R.string.velmenix_domain)));
		layoutController = new OptimizedVelmenixPlayerLayoutController(videoPlayerLayout, player);
		// Playback stops when the video ends instead of taking another end action.
		player.setActionAtEnd(VelmenixPlayer.ActionAtEnd.STOP);
		setupVelmenixPlayer();
	}

	private void setVideoPlayerDimensions(ImageFormatter.ImageSpecs specs)
	{
		// For wide or square specs the height is kept and the width is derived at 16:9, so a
		// height of 360 gives a width of 640.
		if(specs != null && specs.height <= specs.width)
		{
			//configure the dimensions of the video player
			ViewGroup.LayoutParams videoParams = videoPlayerLayout.getLayoutParams();
			videoParams.height = specs.height;
			videoParams.width = (int)((videoParams.height * 16) / 9.0f);
			if(videoParams instanceof FrameLayout.LayoutParams)
				((FrameLayout.LayoutParams)videoParams).gravity = Gravity.CENTER_HORIZONTAL;
			videoPlayerLayout.setLayoutParams(videoParams);
		}

		else
		{
			// Set width as min of parent width and R.dimen.article_fragment_width
			final ViewGroup.LayoutParams params = videoPlayerLayout.getLayoutParams();
			// Otherwise the width is capped at the smaller of the parent's width and
			// article_fragment_width, and the height follows at 9:16, so a width of 640 gives a
			// height of 360.
			params.width = Math.min(((View)videoPlayerLayout.getParent()).getWidth(), (int)getResources().getDimension(R.dimen.article_fragment_width));

			// Configure height to be 9/16 of width
			params.height = (int) ((params.width * 9) / 16.0f);
			videoPlayerLayout.setLayoutParams(params);
		}
	}

	private void setupVelmenixPlayer()
	{
		player.addObserver(new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				DLog.v("GOT PLAYER STATE: " + player.getState());

				if(player == null)
					return;
			}
		});

		// Playback starts only when the embed code is accepted. Otherwise an error is logged.
		if(player == null || !player.setEmbedCode("EwdXB5dzqVVKV2b2KytrKPBeJxdJrY-F"))
			DLog.v("ERROR using setEmbedCode.  Unable to load video.");
		else
			player.play();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Removes the overlay window so it does not outlive the service.
		if(viewParent != null)
			windowManager.removeView(viewParent);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means clients cannot bind; the service works only when started.
		return null;
	}

	private VelmenixPlayer player;
	private OptimizedVelmenixPlayerLayoutController layoutController;

	private ViewGroup viewParent;
	private WindowManager windowManager;

	private VelmenixPlayerLayout videoPlayerLayout;

	private View videoPlayerFrame;

	private WindowManager.LayoutParams params;
}
