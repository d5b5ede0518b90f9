/*
 * Shows a column of wallpaper previews from an XML feed and lets the user save a chosen wallpaper
 * to external storage. loadWithNode parses the feed into WallpaperData, which populate then reads,
 * so it must run first. populate requests a preview for each entry not yet shown, and each
 * arriving bitmap becomes a tappable ImageView in the frame, tagged with its Downloadable. A tap
 * asks for confirmation, fetches the full-size image and writes the cached bytes to a timestamped
 * JPEG on a worker thread. The wallpaper cache is cleared when the activity is destroyed.
 */
package com.belravel.nrl.live.wallpapers;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.MediaFileScanner;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.WallpaperCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.util.config.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public class WallpaperActivity extends LoadingActivity implements View.OnClickListener, ImageCache.ImageCacheListener {

	private enum State {
		NEED_PREVIEW,
		S0_NEED_PHOTO,
		S1_WAIT_SUBMIT,
		S2_SUBMITTING,
		S3_WAIT_SAVE,
		S4_SAVING,
	}

	/**
	 * Caps how many preview requests populate starts in one pass.
	 */
	private static final int MAX_WALLPAPER_COUNT = 100;
	
	private LinearLayout frame;
	
	private State state;
	
	private ImageView previewThumb;
	private Bitmap previewPhoto;
	private TextView previewText;
	private Button buttonSelect;
	
	private TextView description;
	
	private Button buttonSubmit;
	
	/**
	 * Preview bitmaps keyed by wallpaper id. populate skips ids already present, so a repeated
	 * call only requests previews still missing.
	 */
	private HashMap<String, Bitmap> previewMap = new HashMap<String, Bitmap>();

    private Bitmap userPhoto;
    private String userPhotoTemporaryPath;
    private Bitmap resultPhoto;
    private byte[] resultPhotoBytes;
	private Downloadable selectedKeepsake;
	

	private static final int REQUEST_PICK_USER_PHOTO = 2;
	private static final int REQUEST_TAKE_USER_PHOTO = 1;
	private static final int REQUEST_SELECT_KEEPSAKE = 3;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// start in the preview state
		state = State.NEED_PREVIEW;
		
		super.onCreate(savedInstanceState);
	}

    @Override
    protected void onDestroy() {
		DLog.v("Clearing WP cache");
		// Drops cached wallpaper images so they do not outlive this screen.
		WallpaperCache.clearCache();
    	super.onDestroy();
    }
	

	@Override
	protected void populateViews() {
		// The layout must provide wallpaper_activity_frame. Every preview and the empty-feed
		// message are added to that LinearLayout.
		setContentView(R.layout.wallpaper_activity);

		this.frame = (LinearLayout) findViewById(R.id.wallpaper_activity_frame);
	}

	@Override
	public void populateTitlebar() {
		super.populateTitlebar();

		titlebar.setCenterTitle(R.string.wallpapers_title);
	}

	private WallpaperData data;
	
	@Override
	protected void loadWithNode(Node node) {
		
		data = new WallpaperData(node);
		
	}

	@Override
	protected void populate() {

		// An empty feed shows a centred 14dp message in place of previews and starts no downloads.
		if (data.wallpapers.size() == 0) {
			TextView text = new TextView(this);
			text.setText("No wallpapers available at this time.");
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			text.setLayoutParams(lp);
			frame.addView(text);
			return;
		}
		
		// load each of our given image urls
		int count = 0;
		for(Downloadable wallpaper : data.wallpapers)
		{
			if (previewMap.get(wallpaper.id) == null) {
				// Shows the spinner on the first request that is actually needed and leaves it
				// alone after that.
				if (!spinnerFrame.isShown()) {
					postShowSpinner();
				}
				// Passes the Downloadable as the tag, so onImageRetreived can tell which entry
				// each bitmap belongs to.
				WallpaperCache.retreiveImage(mainHandler, wallpaper.preview_url, this, wallpaper);
				++count;
			}
            if (count == MAX_WALLPAPER_COUNT)
                break;
		}
	}

	@Override
	public void onImageRetreived(String url, Bitmap bitmap, Object tag) {
		
		Downloadable wallpaper = (Downloadable) tag;
		
		// A null bitmap adds nothing for that entry, but the spinner is still hidden below.
		if (bitmap != null)
		{
			DLog.v("Bitmap size: width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
			// Recording the bitmap makes later populate calls skip this id.
			previewMap.put(wallpaper.id, bitmap);
	
			LayoutParams lp;
			// create a new image view to hold our bitmap
			ImageView imageView = new ImageView(WallpaperActivity.this);
			imageView.setImageBitmap(bitmap);
					
			// Width is the display width minus 30 and height the display width minus 80, each with
			// a floor. At 720 wide the view is 690 by 640; at 300 wide the floors give 300 by 260.
			lp = new LayoutParams(
						Math.max(Config.DISPLAY_WIDTH - 30, 300),
						Math.max(Config.DISPLAY_WIDTH - 80, 260));
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			imageView.setLayoutParams(lp);
					
			imageView.setPadding(0, 30, 0, 30);
	
			imageView.setOnClickListener(this);
			// The tag lets onClick recover which wallpaper was tapped.
			imageView.setTag(wallpaper);
			frame.addView(imageView);
		}
		DLog.v("previewMap size: " + previewMap.size());
		// Called after every result, whether or not the bitmap loaded.
		postHideSpinner();
	}

	private boolean imageNeeded(String wallpaperId) {
		final int num = frame.getChildCount();
		Downloadable wp;
		for (int i = 0; i < num; ++i) {
			wp = (Downloadable) frame.getChildAt(i).getTag();
			if (wp != null) {
				if (wp.id.equals(wallpaperId)) return false;
			}
		}
		return true;
	}
	
	@Override
	public void onClick(View v) {
		
		// Only views tagged with a Downloadable, the preview images, open the save prompt. Every
		// click still reaches super.onClick below.
		final Downloadable wallpaper = (Downloadable) v.getTag();
		
		if (wallpaper != null) {
			Popup.actionPopup(
				this,
					"Save Wallpaper",
					"Would you like to save this wallpaper to your device?",

					// If OK is selected
					new Runnable() {
						public void run()
						{
							postShowSpinner();
							
							// Fetches the full-size image through the cache. The bitmap only
							// signals success, because saveWallpaper reads the raw bytes the cache
							// kept for download_url.
							WallpaperCache.retreiveImage
							(
								mainHandler, wallpaper.download_url, new ImageCache.ImageCacheListener()
								{
									@Override
									public void onImageRetreived(String url, Bitmap bitmap, Object tag)
									{
										postHideSpinner();
										
										Downloadable wallpaper = (Downloadable) tag;
										
										// Saving needs both the tag and a bitmap; otherwise the
										// user gets a retry message.
										if (wallpaper != null && bitmap != null)
											saveWallpaper(wallpaper);
										else
											Popup.popup(WallpaperActivity.this, "Problem Downloading Wallpaper", "There was a problem downloading the wallpaper.  Please try again.");
									}
								},
								wallpaper // this is our tag
							);
						}
					},
					"OK",

				// If cancel is selected
				new Runnable() {
					public void run()
					{
						// do nothing
					}},
				"Cancel");
		}
		super.onClick(v);
		
	}


	private void saveWallpaper(Downloadable wallpaper) {
		state = State.S4_SAVING;
		showSpinner();
		
		// The bytes are read before the worker thread starts. They are null when the cache holds
		// nothing for the URL, a case saveResultImageSync handles.
		final byte[] bytes = WallpaperCache.cachedBytesForUrl(wallpaper.download_url);
		// save file in separate thread
		new Thread() {
			public void run() {
				saveResultImageSync(bytes);				
			}
		}.start();
		
	}

	private void saveResultImageSync(byte[] bytes) {
		
		if (bytes == null) {
			Popup.popup(this, "Unable to Save Wallpaper", "There was a problem saving the wallpaper.  Please try again.");
			super.postHideSpinner();
			return;
		}
		
		// This local state shadows the State field and holds the storage-state string.
		String state = Environment.getExternalStorageState();
		DLog.v("...External Storage state: " + state);
		boolean mExternalStorageAvailable = false;
	    boolean mExternalStorageWriteable = false;
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        // We can read and write the media
	        mExternalStorageAvailable = mExternalStorageWriteable = true;
	    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        // We can only read the media
	        mExternalStorageAvailable = true;
	        mExternalStorageWriteable = false;
	    } else {
	        // Something else is wrong. It may be one of many other states, but all we need
	        //  to know is we can neither read nor write
	        mExternalStorageAvailable = mExternalStorageWriteable = false;
	    }
	    
	    // Only MEDIA_MOUNTED gets past this check. Read-only or any other state shows a message,
	    // hides the spinner and stops.
	    if (mExternalStorageAvailable == false || mExternalStorageWriteable == false) {
	    	DLog.v("Device storage media unavailable: state:" + state);
	    	Popup.popup(this, "Unable to Save Wallpaper", "Device storage media is currently unavailable.  Please check your removable media card and try again.");
	    	super.postHideSpinner();
	    	return;
	    }

	    
	    File sdcard = Environment.getExternalStorageDirectory();
		// Files go in a directory named by media_directory_name under the external storage root,
		// and mkdirs creates it if absent.
		File dir = new File(sdcard, getResources().getString(R.string.media_directory_name));
		// The millisecond timestamp gives each save a distinct name of the form image<millis>.jpg.
		final String suffix = String.valueOf(System.currentTimeMillis());
		final File file = new File(dir, "image" + suffix + ".jpg");
		try {

			dir.mkdirs();
			DLog.v("...Attempting to save file to : " + file.getAbsolutePath());
			OutputStream output = new FileOutputStream(file);
			try {
				output.write(bytes);
			} finally {
				// The stream is closed even when the write throws, and the IOException then
				// reaches the catch below.
				output.close();
			}

			/*
		    	 * Tell the media scanner about the new file so that it is
		    	 * immediately available to the user.
		         */
		    new MediaFileScanner(this, file).scanFile();

			Popup.popupAndPop(this, "Wallpaper Saved", "The wallpaper has been successfully saved to your "+ getResources().getString(R.string.media_directory_name)+" media directory.  To set your device's wallpaper, go to Settings > Display and choose the image from the Gallery.");
		}
		catch (IOException e) 
		{
			// A write failure is only logged; no popup is shown, and the spinner is still hidden
			// below.
			DLog.v("ExternalStorage Error writing " + file + ": " + e.getMessage());
		}

		// Reached after success or an IOException. The early-return paths above hide the spinner
		// themselves.
		super.postHideSpinner();		

	}
	
	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_wallpapers;
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_WALLPAPERS;
	}

	@Override
	protected boolean usesRefreshButton() {
		return true;
	}
}
