/*
 * Shows a list of keepsakes loaded from a data feed, passes the tapped one to the hosting
 * KeepsakePickFirstActivity, and then handles the edited photo that comes back. The loader parses
 * the feed into KeepsakeData in loadWithNode, and populate turns it into one row per keepsake;
 * thumbnails arrive asynchronously through ThumbnailCache and onImageRetreived. onResult takes the
 * edited temp file: overlay keepsakes are ready to save at once, while other types are posted to
 * the server on a background thread and the returned image becomes the result. The state field
 * follows this flow across threads, survives recreation through onSaveInstanceState and onCreate,
 * and decides what the select and submit buttons do.
 */
package com.belravel.nrl.live.keepsake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.social.twitter.Shareable;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.BitmapUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FileSystemUtils;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.MediaFileScanner;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KeepsakePickFirstFragment extends LoadingFragment implements View.OnClickListener, ImageCache.ImageCacheListener, Shareable, AdapterView.OnItemClickListener {

	/**
	 * Parsed feed, set by loadWithNode and read by populate and by the preview click, which sends
	 * its keepsake list onward.
	 */
	private KeepsakeData data;
	/**
	 * Path of the edited image file from the edit result; it is the source for the preview decode
	 * in onResult and for the rename in renameTempToPermanent.
	 */
	private String photoTempPath;

	private boolean all_previews_loaded;
	private DataLoader keepsakeLoader;
    private View rootView;

    private Button buttonSubmit, buttonSelect, buttonShare;
    private ImageView previewThumb;
    private TextView previewText, description;
    private Keepsake selectedKeepsake;
    private Bitmap resultPhoto;
    /**
     * Raw image bytes returned by the server in submitUserPhotoNetwork; saveResultImageSync writes
     * them to disk unchanged for WARP keepsakes.
     */
    private byte[] resultPhotoBytes;
    private Bitmap previewPhoto;
    /**
     * Written from both the UI thread and the background threads started in onResult and
     * saveResultImage, and saved by name across recreation.
     */
    private KeepsakePickFirstActivity.State state;
    private boolean single_keepsake;
    /**
     * Last file written or renamed by a save; onClick refuses to share until it is set, and
     * shareOnTwitter attaches it to the tweet.
     */
    private File savedFile;
    private ListView list;
    private ArrayListAdapter<KeepsakeRow> listAdapter;

    /**
     * Bundle key under which the state name is stored and read back.
     */
    private final static String ARG_STATE = "keepsake state";

    public static KeepsakePickFirstFragment newInstance(){

        KeepsakePickFirstFragment fragment = new KeepsakePickFirstFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fresh start clears the image cache and begins at NEED_PREVIEW; a recreation restores
        // the name stored by onSaveInstanceState, and Enum.valueOf throws if that name is not a
        // constant of State.
        if (savedInstanceState == null) {
            ImageCache.clearCache();
            DLog.v("Keepsake", "state was null");
            state = KeepsakePickFirstActivity.State.NEED_PREVIEW;
        } else {
            String s = savedInstanceState.getString(ARG_STATE);
            state = KeepsakePickFirstActivity.State.valueOf(s);
            DLog.v("Keepsake", "Found state in on create: " + state);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Whenever the fragment comes to the front, the host's submit button is hidden again.
        KeepsakePickFirstActivity activity = (KeepsakePickFirstActivity) getActivity();
        if (activity != null) {
            activity.showSubmitButton(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built by the superclass and kept so onActivityCreated can find the list
        // in it; the analytics reports below fire each time the view is created.
        rootView = super.onCreateView(inflater,container,savedInstanceState);

		 //omniture analytics
         if (TMAnalyticsManager.OMNITURE_ENABLED) {
             TMAnalyticsManager.reportKeepsakeSelection();
         }
        if(NielsenAnalyticsManager.NIELSEN_ENABLED) {
            NielsenAnalyticsManager.reportKeepsake();
        }


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        list = (ListView) rootView.findViewById(R.id.list);

        // Rows are rendered through a single layout; the view tag is set to the keepsake id on
        // every bind so a recycled view can be matched again when a thumbnail arrives later.
        listAdapter = new ArrayListAdapter<KeepsakeRow>(this.getActivity(), new ArrayList<KeepsakeRow>()) {
            @Override
            protected View getView(View convertView, KeepsakeRow row, int position) {
            	if(row.type == KeepsakeRow.KeepsakeType.KEEPSAKE) {
                	return getKeepsakeView(convertView, row);
            	} else {
                	return getKeepsakeView(convertView, row);
            	}
            }
            
            private View getKeepsakeView(View convertView, KeepsakeRow row) {
                if (convertView == null) {
                    // A recycled view is reused as is; only a missing one is inflated.
                    convertView = inflate.inflate(R.layout.keepsake_item_view, null);
                }

                format.formatTextView(convertView, R.id.keepsake_title, row.keepsake.title)
                    .setTextColor(Color.BLACK);

                format.setViewVisibility(convertView, R.id.liu_badge, View.INVISIBLE);

                convertView.setTag(row.keepsake.id);
                // A cached thumbnail is shown at once; otherwise a fetch is started with this
                // fragment as the listener and the keepsake as the tag, and onImageRetreived
                // places the image later.
                if (ThumbnailCache.containsImageForUrl(row.keepsake.thumb_url)) {
                    format.formatImageView(convertView, R.id.keepsake_thumb, ThumbnailCache.cachedImageForUrl(row.keepsake.thumb_url));
                } else {
                    ThumbnailCache.retreiveImage(KeepsakePickFirstFragment.this.handler, row.keepsake.thumb_url, KeepsakePickFirstFragment.this, row.keepsake);
                }

                return convertView;
            }
        };

        list.setAdapter(listAdapter);
        // Taps go to onItemClick, which forwards the keepsake to the activity.
        list.setOnItemClickListener(this);
    }

    @Override
    public void onImageRetreived(String url, final Bitmap image, Object tag) {

        // The tag is the keepsake passed to retreiveImage; findViewWithTag finds the row only if a
        // visible view still carries that id, so a result for a row that has scrolled away or been
        // rebound is not placed.
        final Keepsake keepsake = (Keepsake) tag;
        final View row = list.findViewWithTag(keepsake.id);

        DLog.v("Keepsake", "Called back to image retrieved: ");

        if (image != null && row != null) {

            // The update is posted to the UI thread because this callback may run elsewhere; the
            // spinner is hidden once the image is shown.
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DLog.v("Keepsake", "Posting image and hiding spinner: ");
                    format.formatImageView(row, R.id.keepsake_thumb, image, true);
                    hideSpinner();
                }
            });

            BitmapUtils.memoryCheck(image);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a name so onCreate can rebuild the enum with valueOf.
        outState.putCharSequence(ARG_STATE, state.name());
        DLog.v("Keepsake", "Saving instance state");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DLog.v("Keepsake", "CALLING ON DESTROY IN RESULT ACTIVITY");
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        // Loader id 0 fetches the keepsake feed path and reports that a load is always required.
        keepsakeLoader = new DataLoader(0, this) {

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_KEEPSAKE;
            }

            @Override
            protected boolean loadRequired() {
                return true;
            }
        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        // The true flag is passed to this loader's dispatch; refreshes below forward their own
        // flag to the same loader.
        keepsakeLoader.dispatchLoad(true);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean b) {
        super.dispatchLoadersRefresh(b);
        keepsakeLoader.refresh(b);
    }

    @Override
    public boolean isLoading() {
        // Only the keepsake loader is consulted, not the superclass's loaders.
        return keepsakeLoader.isLoading();
    }

    @Override
    protected void loadWithNode(int loadId, Node node) {
        // Replaces any earlier data with a fresh parse of the feed node; the rows are built later
        // in populate.
        data = new KeepsakeData(node);
        DLog.v("Keepsake", "Keepsake count: " + data.keepsakes.size());
    }

    @Override
    protected void populate(int loadId) {
        super.populate(loadId);

        // Nothing is built while the fragment is detached, so the list keeps its old rows.
        if(!isAdded()) return;

        getResources();

        // One row per keepsake, in feed order; for example a feed of three keepsakes gives three
        // rows, and the adapter's items are replaced, not appended to.
        ArrayList<KeepsakeRow> rows = new ArrayList<KeepsakeRow>();
        for(Keepsake keepsake : data.keepsakes) {
            rows.add(new KeepsakeRow(keepsake));
    	}

	    listAdapter.setItems(rows);
	    list.invalidateViews();
    }
    
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row at the tapped position supplies the keepsake handed to the activity, which
		// decides what happens next.
		KeepsakeRow row = listAdapter.itemAtIndex(position);
		Keepsake keepsake = row.keepsake;
		if (row == null || keepsake == null) return;
		
        KeepsakePickFirstActivity parentActivity =  (KeepsakePickFirstActivity)getActivity();
        parentActivity.onKeepsakeSelected(keepsake);
	}


    public void onClick(View v) {

        // Each branch below runs only when its view is clicked and the state allows it; clicks
        // while detached are ignored.
        final KeepsakePickFirstActivity activity = (KeepsakePickFirstActivity) getActivity();

        if (activity == null) return;

        if (v.equals(previewThumb)) {
            // Only in NEED_PREVIEW does a tap send the whole keepsake list to the next fragment,
            // requested with code 1.
            if (state == KeepsakePickFirstActivity.State.NEED_PREVIEW) {
                Bundle b = new Bundle();
                KeepsakeData data = this.data;
                b.putSerializable("Keepsake Pick Activity extra keepsake data", data.keepsakes);
                activity.requestFragmentForResult(1, b);

            }
        } else if (v.equals(buttonShare)) {
            // Sharing needs a file on disk, so it stays blocked until a save has set savedFile.
            if (savedFile == null) {
                Popup.popup(getActivity(), "Save Image", "You must save the image to your photo library before sharing.");
            } else {

                shareOnTwitter();

            }
        } else if (v.equals(buttonSelect)) {
            // In S3_WAIT_SAVE the select button saves the result; in S0_NEED_PHOTO it asks for a
            // user photo for the selected keepsake; other states do nothing.
            switch (state) {
                case S3_WAIT_SAVE:
                    saveResultImage();
                    break;
                case S0_NEED_PHOTO:
                    KeepsakePickFragment.getUserPhoto(activity, selectedKeepsake);
                    break;
                default:
                    break;
            }
        } else if (v.equals(buttonSubmit)) {
            DLog.v("Keepsake", "Calling on click for buttonSubmit in Result Activity");
            // Submit clears the result only while waiting to save or saving; reset leaves state
            // unchanged.
            if (state == KeepsakePickFirstActivity.State.S3_WAIT_SAVE || state == KeepsakePickFirstActivity.State.S4_SAVING) {
                reset();
            }
        }
    }

    /**
     * Dropping the references lets the large bitmaps be collected, and System.gc asks the runtime
     * to do so; savedFile and photoTempPath are kept.
     */
    private void reset() {
        selectedKeepsake = null;
        resultPhotoBytes = null;
        resultPhoto = null;
        System.gc();
    }

    /**
     * RESULT_OK carries the selected keepsake and the path of the edited temp file.
     * RESULT_MEMORY_ERROR and RESULT_WRITE_ERROR show a popup and reset. Any other result code
     * leaves the state as it is.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        DLog.v("Keepsake", "Returned to onResult() in ResultFragment: requestCode: " + requestCode + " resultCode: " + resultCode);

        System.gc();

        KeepsakePickFirstActivity activity = (KeepsakePickFirstActivity) getActivity();
        
        if (activity == null) return;


        // On success the keepsake and temp path come from the result intent; the preview is
        // decoded from the file with a factor of 2 before the type decides the next state.
        if (resultCode == Activity.RESULT_OK) {
            DLog.v("Keepsake", "Calling onActivityResult() in Result Activity");


            selectedKeepsake = (Keepsake) data.getSerializableExtra("Keepsake Edit Activity extra selected keepsake");
            photoTempPath = data.getStringExtra("Keepsake Edit Activity extra keepsake file uri");
            if (photoTempPath == null) {
                DLog.v("Keepsake", "PHOTO TEMP PATH NULL");
            }
            resultPhoto = BitmapUtils.decodeFile(photoTempPath, 2);
            if (resultPhoto != null) {
                DLog.v("Keepsake", "Result photo preview size: width: " + resultPhoto.getWidth() + " height: " + resultPhoto.getHeight());
            }

            // An overlay result is already final, so it can be saved at once; any other type goes
            // to S1_EDIT while the photo is sent to the server off the UI thread, with the spinner
            // shown until that work ends.
            if (selectedKeepsake.type == Keepsake.Type.OVERLAY) {
                state = KeepsakePickFirstActivity.State.S3_WAIT_SAVE;
            } else {
                state = KeepsakePickFirstActivity.State.S1_EDIT;
                postShowSpinner();

                new Thread() {
                    @Override
                    public void run() {
                        submitUserPhotoNetwork();
                    }

                }.start();
            }
        } else if (resultCode == KeepsakePickFirstActivity.RESULT_MEMORY_ERROR) {
            // memory error while creating the keepsake

            Popup.popup(activity, "Problem Creating Keepsake", "There was a problem creating your keepsake.  It may have been due to the use of an image that exceeded the memory limits of this application.  Please try again, reducing the resolution setting of your camera or choosing a smaller image file.");

            // The reset is posted to the UI thread after the popup is shown.
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DLog.v("Keepsake", "Calling reset() due to returning from a memory error");
                    reset();
                }
            });

        } else if (resultCode == KeepsakePickFirstActivity.RESULT_WRITE_ERROR) {
            // file write error while creating the keepsake

            Popup.popup(activity, "Problem Creating Keepsake", "There was a problem creating your keepsake.  It may have been due to your device media card or storage being unavailble for use.  Please try again.");

            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DLog.v("Keepsake", "Calling reset() due to returning from a file write error");
                    reset();
                }
            });
        }

    }

    private void saveResultImage() {
        // S4_SAVING is set and the spinner shown before the thread starts, so the UI reflects the
        // save while it runs.
        state = KeepsakePickFirstActivity.State.S4_SAVING;
        postShowSpinner();
        String minorString = getResources().getString(R.string.analytics_event_minor_keepsake_save);
        AnalyticsManager.registerEvent(this.getAnalyticsMajorString(), this.getAnalyticsMinorString(), minorString);

        new Thread() {
            @Override
            public void run() {
                // WARP results exist only as the server's bytes, so they are written out; other
                // types already have the edited temp file, which is renamed. Either way the state
                // returns to S3_WAIT_SAVE, so the same result can be saved again.
                if (selectedKeepsake.type == Keepsake.Type.WARP) {
                    saveResultImageSync();
                    state = KeepsakePickFirstActivity.State.S3_WAIT_SAVE;
                } else {
                    renameTempToPermanent();
                    state = KeepsakePickFirstActivity.State.S3_WAIT_SAVE;
                }
            }
        }.start();
    }


    /**
     * The permanent name comes from the current time in milliseconds, under the app's media
     * directory. If the rename fails, the temp file is kept so the save can be tried again, and
     * savedFile keeps the last image that was saved.
     */
    private void renameTempToPermanent() {

        Activity a = getActivity();

        if (a == null) return;

        File tempFile = new File(photoTempPath);

        // Example: a save at 1700000000000 ms produces image_1700000000000.jpg in the media
        // directory.
        String fileName = String.valueOf(System.currentTimeMillis());

        File dest = FileSystemUtils.getOutputMediaFile(a, getResources().getString(R.string.media_directory_name), "image_" + fileName + ".jpg");
        boolean renamedOk = false;
        if (tempFile.exists()) {
            // renameTo returns false if the move fails, for example across storage volumes,
            // leaving renamedOk false.
            renamedOk = tempFile.renameTo(dest);

        }
        if (renamedOk && tempFile.exists()) {
            tempFile.delete();
        }

        // The media scanner is run on the destination so the image can appear in the device
        // gallery.
        new MediaFileScanner(a, dest).scanFile();
        if (renamedOk) {
            savedFile = dest;
            Popup.popup(a, "Image saved", "Image saved successfully!");
        } else {
            Popup.popup(a, "Unable to Save Image", "There was a problem saving your image.  Please try again.");
        }
        // Posted to the UI thread because this runs on the save thread.
        postHideSpinner();
    }

    private void saveResultImageSync() {

        Activity a = getActivity();
        if (a == null) return;

        String storageState = Environment.getExternalStorageState();
        DLog.v("Keepsake", "...External Storage state: " + storageState);
        boolean storageAvailable = false;
        boolean storageRW = false;
        // Only a read-write mount allows the write; a read-only mount and any other state fall to
        // the unavailable popup.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            storageAvailable = true;
            storageRW = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState)) {
            storageAvailable = true;
            storageRW = false;
        }


        if (storageAvailable && storageRW) {
            String fileName = String.valueOf(System.currentTimeMillis());
            OutputStream fos = null;

            // savedFile is set before the write, so it names this file even if the write then
            // fails.
            savedFile = FileSystemUtils.getOutputMediaFile(a, getResources().getString(R.string.media_directory_name), "image_" + fileName + ".jpg");
            try {

                DLog.v("Keepsake", "...Attempting to save file to : " + savedFile.getAbsolutePath());
                fos = new FileOutputStream(savedFile);
                fos.write(resultPhotoBytes);
                fos.close();
                new MediaFileScanner(a, savedFile).scanFile();
                Popup.popup(a, "Image saved", "Image saved successfully!");

            } catch (IOException e) {
                Popup.popup(a, "Unable to Save Image", "There was a problem saving your image.  Please try again.");
                DLog.v("Keepsake", "ExternalStorage Error writing " + savedFile + ": " + e.getMessage());
            } finally {
                // The stream is closed here too so it is not left open when write throws before
                // the close in the try block.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        DLog.v("Keepsake", "Error closing " + savedFile + ": " + e.getMessage());
                    }
                }
            }

        } else {
            DLog.v("Keepsake", "Device storage media unavailable: state:" + storageState);
            Popup.popup(a, "Unable to Save Image", "Device storage media is currently unavailable.  Please check your removable media card and try again.");
        }
        // Runs after every branch, so the spinner shown by saveResultImage is hidden whether the
        // write succeeded or not.
        postHideSpinner();
    }

    private void submitUserPhotoNetwork() {

        Activity a = getActivity();
        if (a == null) return;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // A null bitmap or a failed compress skips the request; JPEG quality 50 keeps the upload
        // small.
        boolean compressed = resultPhoto != null && resultPhoto.compress(Bitmap.CompressFormat.JPEG, 50, stream);
        if (compressed) {
            byte[] photoBytes = stream.toByteArray();
            // The keepsake id is appended to the base URL plus the submit path, and the JPEG bytes
            // are sent as a POST body.
            String fullURL = getResources().getString(R.string.image_base_url) + getResources().getString(R.string.LOADING_PATH_KEEPSAKE_SUBMIT) + selectedKeepsake.id;
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "image/jpeg");
            DLog.v("Keepsake", "Submitting to: " + fullURL);
            Connection connection = ConnectionFactory.getConnection(fullURL, ConnectionFactory.RequestMethod.POST, photoBytes, headers, null, true);
            if (connection.dataValid){
                // The server's reply is kept as the result bytes; a WARP save later writes exactly
                // these bytes.
                resultPhotoBytes = connection.data;
                if (resultPhotoBytes != null) {
                    DLog.v("Keepsake", "returned with data: number of bytes: " + resultPhotoBytes.length);
                } else {
                    DLog.v("Keepsake", "keepsake data returned null");
                }
                // retry decoding at smaller scales when memory runs out
                try {
                    DLog.v("Keepsake", "Trying to decode returned data, scale 1");
                    // Each OutOfMemoryError retries with the next factor, 2 then 4 then 8; for
                    // example if the first two decodes run out of memory, the third decode at 8
                    // sets S3_WAIT_SAVE, and if it also fails the state falls back to S1_EDIT.
                    resultPhoto = BitmapUtils.decodeByteArray(resultPhotoBytes, 2);
                    state = KeepsakePickFirstActivity.State.S3_WAIT_SAVE;
                } catch (OutOfMemoryError e) {
                    try {
                        DLog.v("Keepsake", "Trying to decode returned data, scale 2");
                        resultPhoto = BitmapUtils.decodeByteArray(resultPhotoBytes, 4);
                        state = KeepsakePickFirstActivity.State.S3_WAIT_SAVE;
                    } catch (OutOfMemoryError e2) {
                        try {
                            DLog.v("Keepsake", "Trying to decode returned data, scale 4");
                            resultPhoto = BitmapUtils.decodeByteArray(resultPhotoBytes, 8);
                            state = KeepsakePickFirstActivity.State.S3_WAIT_SAVE;
                        } catch (OutOfMemoryError e6) {
                            DLog.v("Keepsake", "Out of memory decoding result");
                            state = KeepsakePickFirstActivity.State.S1_EDIT;
                            Popup.popup(a, "Error downloading image", "An error occurred while downloading your image.  Please try again later.");
                        }
                    }
                }
            } else {
                // A connection that returns no valid data shows the message for its response code
                // and returns to S1_EDIT.
                Popup.popup(a, "Error downloading image", Connection.errorPopupMessage(connection.code));
                state = KeepsakePickFirstActivity.State.S1_EDIT;
            }
        } else {
            Popup.popup(a, "Error submitting image", "Unable to send your image.  Please try another image or try again later.");
            state = KeepsakePickFirstActivity.State.S1_EDIT;
        }

        // Shared end of every branch, so the spinner from onResult is hidden however the submit
        // ended.
        postHideSpinner();
    }

    private void showSpinner() {
        // Calls the host activity directly; used from code already on the UI thread.
        YinzUniversalActivity yinzActivity = (YinzUniversalActivity) getActivity();
        if (yinzActivity != null) {
            yinzActivity.postShowSpinner();
        }
    }

    private void hideSpinner() {
        YinzUniversalActivity yinzActivity = (YinzUniversalActivity) getActivity();
        if (yinzActivity != null) {
            yinzActivity.postHideSpinner();
        }
    }

    private void postShowSpinner() {
        // The activity is read on the calling thread, which may be a worker, and the null check
        // runs later on the UI thread.
        final YinzUniversalActivity yinzActivity = (YinzUniversalActivity) getActivity();
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (yinzActivity != null) {
                    yinzActivity.postShowSpinner();
                }
            }
        });
    }

    private void postHideSpinner() {
        final YinzUniversalActivity yinzActivity = (YinzUniversalActivity) getActivity();
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (yinzActivity != null) {
                    yinzActivity.postHideSpinner();
                }
            }
        });
    }

    @Override
    public void shareInEmail() {
    }

    @Override
    public void shareInTextMessage() {
    }

    @Override
    public void shareOnTwitter() {
        // Expects selectedKeepsake and savedFile to be set; the tweet text is the keepsake's
        // Twitter text and the image is a Uri built from the saved file's path, started with
        // request code 100.
        Intent tweetIntent = new TweetComposer.Builder(getActivity())
                .text(selectedKeepsake.social.twitter.length() > 0 ? selectedKeepsake.social.twitter : "")
                .image(new Uri.Builder().path(savedFile.getAbsolutePath()).build())
                .createIntent();
        startActivityForResult(tweetIntent, 100);
    }

    @Override
    public void shareOnFacebook() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keepsake_pick_first_fragment;
    }

    @Override
    protected void populateViews() {
    }

    /**
     * List item wrapper; the enum has a single value, so every row renders through the keepsake
     * layout.
     */
    public static class KeepsakeRow {
        public enum KeepsakeType { KEEPSAKE }
        public KeepsakeType type = KeepsakeType.KEEPSAKE;
        public Keepsake keepsake;
        public KeepsakeRow(Keepsake keepsake) {
            this.keepsake = keepsake;
        }
    }
}
