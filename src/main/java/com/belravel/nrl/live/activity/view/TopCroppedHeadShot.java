/*
 * Shows a player headshot fetched by URL through ImageCache, with an optional overlay image set
 * from a resource. The headshot view stays invisible until a bitmap for the current URL arrives.
 * setUrl and onSizeChanged request the bitmap; onImageRetreived stores it and posts an invalidate;
 * onDraw then formats it into the ImageView and makes it visible. The width and height recorded by
 * onSizeChanged decide whether setUrl can deliver a result straight to this view.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;

public class TopCroppedHeadShot extends LinearLayout implements ImageCache.ImageCacheListener {

	private ImageView headshotView;
	private Bitmap headshot;
	private ImageView overlayView;
	private String headShotUrl;
	/**
	 * Both stay 0 until the first onSizeChanged, and setUrl treats 0 as not yet sized.
	 */
	private int width = 0, height = 0;
	private ViewFormatter formatter = new ViewFormatter();
	/**
	 * Set once a bitmap for the current URL has been stored. onDraw shows the headshot only after
	 * that.
	 */
	private boolean imageLoaded = false;

	
	public TopCroppedHeadShot(Context context) {
		super(context);

		init(context);
	}

	public TopCroppedHeadShot(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);

	}

	private void init(Context context) {

		LayoutInflater mInflater = LayoutInflater.from(context);
		ViewGroup mViewGroup = (ViewGroup) mInflater.inflate(
				R.layout.top_cropped_headshot, this);

		headshotView = (ImageView) mViewGroup
				.findViewById(R.id.top_cropped_headshot_player_image);
		// Hidden so that nothing shows before the first bitmap is loaded and drawn.
		headshotView.setVisibility(View.INVISIBLE);

		overlayView = (ImageView) mViewGroup
				.findViewById(R.id.top_cropped_headshot_overlay);

	}

	public void setOverlayView(int resource) {

		if (overlayView != null) {
			overlayView.setImageResource(resource);
			// The overlay becomes visible only once a resource is given.
			overlayView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Once the view has a size, the displayed image is loaded here. Before that, the listener here
	 * ignores its result, so this call only fills the cache and the image is loaded in onSizeChanged.
	 */
	public void setUrl(String url) {
		// The headshot is stretched to fill this view before any image arrives.
		headshotView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		headshotView.getLayoutParams().height = LayoutParams.MATCH_PARENT;

		headShotUrl = url;

		if (width > 0 && height > 0) {
			if (ImageCache.containsImageForUrl(url)) {
				// A cached bitmap is delivered synchronously, through the same callback an async
				// fetch would use, with the URL as the tag.
				onImageRetreived(url, ImageCache.cachedImageForUrl(url), url);
			} else {
				ImageCache.retreiveImage(headshotView.getHandler(), url, this, url);
			}
		} else if (!ImageCache.containsImageForUrl(url)) {

			ImageCache.ImageCacheListener imageReceiver = new ImageCache.ImageCacheListener() {

				@Override
				public void onImageRetreived(String url, Bitmap bm, Object tag) {
				}

			};

			ImageCache.retreiveImage(headshotView.getHandler(), url,
					imageReceiver, null);

		}

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		if (imageLoaded && headshot != null) {

			formatter.formatImageView(headshotView, headshot);
			headshotView.setVisibility(VISIBLE);
			
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		width = w;
		height = h;

		// A new request is made only when both width and height changed. A change in one dimension
		// alone leaves the image as it is.
		if (w != oldw && h != oldh) {
			if (ImageCache.containsImageForUrl(headShotUrl)) {
				onImageRetreived(headShotUrl,
						ImageCache.cachedImageForUrl(headShotUrl),
						headShotUrl);
			} else {
				ImageCache.retreiveImage(headshotView.getHandler(),
						headShotUrl, this, headShotUrl);
			}

		}

	}

	@Override
	public void onImageRetreived(String url, Bitmap bm, Object tag) {

		// A null bitmap is ignored, leaving the headshot hidden.
		if (bm == null)
			return;

		// The tag is the URL the request was made for, so a result for an earlier URL is dropped
		// once setUrl has moved on.
		if (tag.toString().equals(headShotUrl)) {
			cropBitmap(bm);
			imageLoaded = true;
			// postInvalidate can be called from any thread; the actual display happens in onDraw.
			postInvalidate();
		}

	}
 

	private void cropBitmap(Bitmap bm) {

		float whrat = (float) width / (float) height;
		int x = (int) Math.floor(bm.getWidth() * whrat);
		int x2 = Math.min(bm.getWidth(), width);

		final double density = getResources().getDisplayMetrics().density;

		try {

			// The bitmap is kept whole; fitting it into headshotView is left to the formatter in
			// onDraw.
			headshot = bm;

		} catch (Exception e) {
			DLog.e("TOPCROP Error cropping bitmap", e);
		}
	}

}
