/*
 * Drives the final step of a keepsake flow: it shows the chosen keepsake's preview, takes the
 * edited photo returned in onResult, and turns it into a result that the user can save to the
 * media library and share on Twitter. The state field ties the class together: populateState maps
 * it to button labels and visibility, onClick reads it to decide what each tap does, and it
 * survives recreation by its enum name. Overlay keepsakes go straight to the save-ready state.
 * Other types are posted to a server on a background thread, and the returned image is decoded
 * with memory fallbacks. Saving and submitting both run on new threads that change state and post
 * view and spinner updates back to the UI thread.
 */
package com.belravel.nrl.live.keepsake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.symetia.nrl.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.social.twitter.Shareable;
import com.belravel.common.android.util.BitmapUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FileSystemUtils;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.MediaFileScanner;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.WallpaperCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.keepsake.KeepsakePickFirstActivity.State;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class KeepsakeNewResultFragment extends LoadingFragment implements View.OnClickListener, ImageCache.ImageCacheListener, Shareable
{
	private View rootView;
	
	private DataLoader keepsakeLoader;
	
	private Keepsake selectedKeepsake;
	/**
	 * Image bytes returned by the server for non-overlay keepsakes. They are filled by
	 * submitUserPhotoNetwork and written out by saveResultImageSync, and are null until a
	 * submission succeeds and again after reset.
	 */
	private byte[] resultPhotoBytes;
	/**
	 * Bitmap shown in the thumb from S1_EDIT on. It is first decoded from the edited temp file in
	 * onResult, then replaced by the decoded server response when a submission succeeds.
	 */
	private Bitmap resultPhoto;
	private Bitmap previewPhoto;
    /**
     * File the result was saved to, set by either save path; the share button refuses to share
     * while it is null.
     */
    private File savedFile;
    /**
     * Keepsake list parsed in loadWithNode; its keepsakes are handed on when the thumb is tapped
     * in NEED_PREVIEW.
     */
    private KeepsakeData data;
    
    private boolean all_previews_loaded;   
    /**
     * Set to true in onCreate and not changed anywhere in this class, so the preview branch of
     * S0_NEED_PHOTO depends only on selectedKeepsake being non-null.
     */
    private boolean single_keepsake;
    /**
     * Path of the edited image handed back in onResult. It is decoded for display and, for
     * keepsakes saved by rename, moved into the media directory.
     */
    private String photoTempPath;

    /**
     * Current step of the flow. populateState and onClick read it, onSaveInstanceState stores it
     * by name, and background threads also assign it.
     */
    private State state;
    
    private static final String ARGUMENT_KEEPSAKE = "sel;ected keepsake"; 
    
    /**
     * Request code passed when starting the tweet composer from shareOnTwitter.
     */
    public static final int TWEET_COMPOSER_REQUEST_CODE = 200;

    /****VIEWS*****/
    private ImageView previewThumb;

    private View buttonSelect;
    private View buttonSubmit;
    private View buttonShare;
    
    /**
     * Bundle key under which the state's enum name is saved and read back in onCreate.
     */
    private static final String ARG_STATE = "keepsake state";

/***************************************
 * 		 FRAGMENT LIFECYCLE 
 ***************************************/	
	
	public static KeepsakeNewResultFragment newInstance(Keepsake keepsake)
	{
		// When keepsake is null, the arguments stay empty, so onCreate reads a null
		// selectedKeepsake and S0_NEED_PHOTO shows no preview.
		KeepsakeNewResultFragment frag = new KeepsakeNewResultFragment();
		Bundle args = new Bundle();		
		if (keepsake != null)
		{
			args.putSerializable(ARGUMENT_KEEPSAKE, keepsake);	
		}		
		frag.setArguments(args);
		return frag;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	this.selectedKeepsake = (Keepsake)this.getArguments().getSerializable(ARGUMENT_KEEPSAKE);
    	this.single_keepsake = true;
   
    	// On a fresh start the image cache is cleared and the flow begins at S0_NEED_PHOTO. After
    	// recreation the saved enum name is turned back into the state, e.g. "S3_WAIT_SAVE" gives
    	// State.S3_WAIT_SAVE.
    	if (savedInstanceState == null){
            ImageCache.clearCache();
    		DLog.v("Keepsake", "state was null");
    		this.state = State.S0_NEED_PHOTO;
    	}else{
    		this.state = State.valueOf(savedInstanceState.getString(ARG_STATE));
    		DLog.v("Keepsake", "Found state in on create: "+this.state);
    	}	
    	super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onResume(){
        // The host is cast to KeepsakePickFirstActivity, so this fragment must be hosted by one.
        // The activity's own submit button is hidden while this result step is shown.
        super.onResume();
    	KeepsakePickFirstActivity activity = (KeepsakePickFirstActivity)this.getActivity();
        if (activity != null){
        	activity.showSubmitButton(false);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	this.rootView = inflater.inflate(R.layout.keepsake_result_fragment, container, false);
    	
    	// The completion event is reported each time the view is created, and only while the
    	// analytics flag is on.
    	if (TMAnalyticsManager.OMNITURE_ENABLED){
    		TMAnalyticsManager.reportKeepsakeComplete();
        }
    	
    	return this.rootView;
    }
    
    @Override
    public void onSaveInstanceState(Bundle b){
    	super.onSaveInstanceState(b);
		
		// Only the state name is written here. The photo, the result bytes and the saved file are
		// plain fields, so they are null after the fragment is rebuilt.
		b.putCharSequence(ARG_STATE, state.name());
		DLog.v("Keepsake", "Saving instance state");
    }
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	DLog.v("Keepsake", "CALLING ON DESTROY IN RESULT ACTIVITY");
    }

    @Override
	protected void populateViews() 
	{
        // Looks up the three buttons and the thumb and routes every click to onClick.
        // populateState dereferences these fields, so this must have run before it.
        this.buttonSelect = this.rootView.findViewById(R.id.keepsake_button_select_photo);
        this.buttonSelect.setOnClickListener(this);
        this.buttonSubmit = this.rootView.findViewById(R.id.keepsake_button_submit);
        this.buttonSubmit.setOnClickListener(this);
        this.buttonShare = this.rootView.findViewById(R.id.keepsake_button_share);
        this.buttonShare.setOnClickListener(this);
        
        //The preview thumb, which is a button too
        this.previewThumb = (ImageView) this.rootView.findViewById(R.id.keepsake_result_thumb);
        this.previewThumb.setOnClickListener(this);
	}
	
	/**
	 * Applies the current state to the views: labels, enabled flags and visibility of the three
	 * buttons, plus the thumb image. It is usually reached through postPopulateState after the
	 * state changes.
	 */
	private void populateState()
	{
		DLog.v("Keepsake", "Calling populateState() for state: "+this.state);
		
		KeepsakePickFirstActivity activity = (KeepsakePickFirstActivity)this.getActivity();
        if (activity != null){
        	activity.showSubmitButton(false);
        }
        
        switch(state)
    	{
    		// NEED_PREVIEW hides every button and shows the missing-photo placeholder, leaving a
    		// tap on the thumb as the only action.
    		case NEED_PREVIEW:
                this.buttonSelect.setEnabled(false);
                this.buttonSelect.setVisibility(View.INVISIBLE);
                this.buttonSubmit.setEnabled(false);
                this.buttonSubmit.setVisibility(View.INVISIBLE);
                this.buttonShare.setEnabled(false);
                this.buttonShare.setVisibility(View.INVISIBLE);
    			
                this.previewThumb.setImageResource(R.drawable.keepsake_photo_missing);
    			break;
    		// S0_NEED_PHOTO offers only the select button, which starts picking the user's photo.
    		case S0_NEED_PHOTO:
    			((TextView) buttonSelect.findViewById(R.id.button_select_text)).setText(R.string.keepsake_text_button_select_s0);
                buttonSelect.setEnabled(true);
                buttonSelect.setVisibility(View.VISIBLE);

                ((TextView)buttonSubmit.findViewById(R.id.button_submit_text)).setText(R.string.keepsake_text_button_submit_s0);
                buttonSubmit.setEnabled(false);
                buttonSubmit.setVisibility(View.GONE);
                
                buttonShare.setEnabled(false);
        		buttonShare.setVisibility(View.INVISIBLE);
        		
        		// The preview comes from WallpaperCache when it is cached. Otherwise a spinner
        		// shows, and the fetch calls back onImageRetreived with the selected keepsake as
        		// container, which is how stale replies are filtered out.
        		if (this.single_keepsake && this.selectedKeepsake != null){
        			if (WallpaperCache.containsImageForUrl(this.selectedKeepsake.preview_url)){
        				DLog.v("Keepsake", "Found cached keepsake preivew and setting");
        				this.previewThumb.setImageBitmap(WallpaperCache.cachedImageForUrl(this.selectedKeepsake.preview_url));
        				this.hideSpinner();
        			}else{
        				DLog.v("Keepsake", "SHowing spinner and retreiving from wallpaper cache for url: "+this.selectedKeepsake.preview_url);
        				this.showSpinner();
        				WallpaperCache.retreiveImage(this.handler, this.selectedKeepsake.preview_url, this, this.selectedKeepsake);
        			}
        		}else{
        			DLog.v("Keepsake", "NOT setting keepsake iamge");
        		}
    			break;
    		// S1_EDIT hides all buttons while the photo is submitted in the background. The thumb
    		// shows the decoded edited photo, or nothing when decoding gave null.
    		case S1_EDIT:
    			((TextView)buttonSelect.findViewById(R.id.button_select_text)).setText(R.string.keepsake_text_button_select_s1);
                buttonSelect.setVisibility(View.INVISIBLE);

                ((TextView)buttonSubmit.findViewById(R.id.button_submit_text)).setText(R.string.keepsake_text_button_submit_s0);
                buttonSubmit.setEnabled(true);
                buttonSubmit.setVisibility(View.INVISIBLE);

                buttonShare.setEnabled(false);
                buttonShare.setVisibility(View.INVISIBLE);
                
                if(this.resultPhoto == null){
                    DLog.v("Keepsake", "Just set user thumb to null because userPhoto is null");
                }
                
                this.previewThumb.setImageBitmap(this.resultPhoto);
                break;
    		// S2_SUBMITTING disables and hides all buttons and leaves the thumb as it was.
    		case S2_SUBMITTING:
    			((TextView)buttonSelect.findViewById(R.id.button_select_text)).setText(R.string.keepsake_text_button_select_s1);
                buttonSelect.setEnabled(false);
                buttonSelect.setVisibility(View.INVISIBLE);
                
                ((TextView)buttonSubmit.findViewById(R.id.button_submit_text)).setText(R.string.keepsake_text_button_submit_s0);
                buttonSubmit.setEnabled(false);
                buttonSubmit.setVisibility(View.INVISIBLE);
                
                buttonShare.setEnabled(false);
                buttonShare.setVisibility(View.INVISIBLE);
    			break;
    		// S3_WAIT_SAVE turns select into save and submit into reset, and shows share. The
    		// spinner is hidden here because both the overlay path and the network path end in
    		// this state.
    		case S3_WAIT_SAVE:
                ((TextView) buttonSelect.findViewById(R.id.button_select_text)).setText(R.string.keepsake_text_button_save);
                buttonSelect.setEnabled(true);
                buttonSelect.setVisibility(View.VISIBLE);

                ((TextView)buttonSubmit.findViewById(R.id.button_submit_text)).setText(R.string.keepsake_text_button_reset);

               buttonSubmit.setEnabled(true);
               buttonSubmit.setVisibility(View.VISIBLE);

               buttonShare.setEnabled(true);
               buttonShare.setVisibility(View.VISIBLE);

               this.previewThumb.setImageBitmap(this.resultPhoto);

                BitmapUtils.memoryCheck();
                this.postHideSpinner();
    			
    			break;
    		// Same as S3_WAIT_SAVE except that the reset button is disabled, so the result cannot
    		// be cleared while a save thread runs.
    		case S4_SAVING:
                ((TextView) buttonSelect.findViewById(R.id.button_select_text)).setText(R.string.keepsake_text_button_save);
                buttonSelect.setVisibility(View.VISIBLE);

                ((TextView)buttonSubmit.findViewById(R.id.button_submit_text)).setText(R.string.keepsake_text_button_reset);

                buttonSubmit.setEnabled(false);
                buttonSubmit.setVisibility(View.VISIBLE);

                buttonShare.setEnabled(true);
                buttonShare.setVisibility(View.VISIBLE);

                this.previewThumb.setImageBitmap(this.resultPhoto);
    			break;
    		default:
    			break;
    	}
	}
	
	/**
	 * Wraps populateState in a UI-thread post, so background threads such as the submit thread can
	 * refresh the views after changing state.
	 */
	private void postPopulateState()
	{
		this.postOnUiThread(new Runnable(){
			public void run(){
				populateState();
			}
		});
	}
	
	
	@Override
	protected void initLoaders()
	{
		super.initLoaders();
		// Loader id 0 on the keepsake loading path reports that a load is always required; the
		// parsed node arrives in loadWithNode.
		this.keepsakeLoader = new DataLoader(0, this)
        {
			@Override
			protected int getLoadingPath(){ return R.string.LOADING_PATH_KEEPSAKE; }
			@Override
			protected boolean loadRequired(){ return true; }
        };		
	}
	
	@Override
	protected void dispatchLoaders()
	{
		super.dispatchLoaders();
	}
	
	@Override
	protected void dispatchLoadersRefresh(boolean reload)
	{ 
		super.dispatchLoadersRefresh(reload);
	}
	
	@Override
	public boolean isLoading()
	{
		// Loading status comes only from the keepsake loader.
		return this.keepsakeLoader.isLoading();
	}
	
	@Override
    protected void loadWithNode(int nav_url, Node node)
    {			
		this.data = new KeepsakeData(node);
	}
	
	@Override
	protected void populate(int mySection)
	{
		super.populate(mySection);
		
		// Stops when the fragment is not attached, since its resources and views are then
		// unavailable.
		if (!this.isAdded()){
			return;
		}
		
		this.getResources();
		
		DLog.v("Keepsake", "Calling populate()");
	}
	
/***************************************
 * 		CLICK HANDLING
 ***************************************/	
	
@Override
public void onImageRetreived(String url, final Bitmap image, Object container){
	// The container is the object passed to WallpaperCache.retreiveImage in populateState, so it
	// is the keepsake whose preview was requested.
	final Keepsake keepsake = (Keepsake)container;
	
	DLog.v("Keepsake", "Called back to image retrieved: ");
	
	// Replies are dropped when there is no bitmap, when reset has cleared the selection, or when
	// the ids differ, e.g. a preview for keepsake A that arrives after B was selected.
	if (image == null || this.selectedKeepsake == null || !this.selectedKeepsake.id.equals(keepsake.id)){
		DLog.v("Keepsake", "selectedKeepsake null: "+(this.selectedKeepsake == null)+" id match: "+(this.selectedKeepsake != null && this.selectedKeepsake.id.equals(keepsake.id)));
		return;
	}
		
	// View changes are posted to the UI thread rather than made directly inside the callback.
	this.postOnUiThread(new Runnable(){
		public void run(){
			DLog.v("Keepsake", "Posting image and hiding spinner: ");
			previewThumb.setImageBitmap(image);
			hideSpinner();
		}
	});
	
	BitmapUtils.memoryCheck(image);
}

@Override
public void onActivityCreated(Bundle savedInstanceState)
{
    super.onActivityCreated(savedInstanceState);
    // populateState is posted rather than called directly, so it runs after the activity is
    // created and the views are in place.
    this.postPopulateState();
}

public void onClick(View v)
{
	// Clicks are ignored while the fragment is detached.
	KeepsakePickFirstActivity activity = (KeepsakePickFirstActivity) this.getActivity();
	if(activity == null){
		return;
	}

	if(v.equals(this.previewThumb)){
		// The thumb acts only in NEED_PREVIEW. It asks the activity for request 1 with the loaded
		// keepsake list, so data must have been loaded by then.
		if(this.state == State.NEED_PREVIEW){
			Bundle extras = new Bundle();
			extras.putSerializable("Keepsake Pick Activity extra keepsake data", this.data.keepsakes);
			activity.requestFragmentForResult(1, extras);
		}
    }else if(v.equals(this.buttonShare)){
    	// Sharing needs a saved file because the tweet attaches that file's URI.
    	if (this.savedFile == null){
    		Popup.popup(this.getActivity(), "Save Image", "You must save the image to your photo library before sharing.");
    	}else{
    		this.shareOnTwitter();
    	}
    	
    }else if(v.equals(buttonSelect)){
    	// The select button picks a photo in S0_NEED_PHOTO and saves the result in S3_WAIT_SAVE;
    	// in any other state it does nothing.
    	switch(this.state){
    		case S0_NEED_PHOTO:
    			KeepsakePickFragment.getUserPhoto(activity, this.selectedKeepsake);
    			break;
    		case S3_WAIT_SAVE:
    			//Save the photo
    			this.saveResultImage();
    			break;
    		default:
    			break;
    	}
    }else if(v.equals(buttonSubmit)){
    	//buttonSubmit is reset button after the result is displayed
    	DLog.v("Keepsake", "Calling on click for buttonSubmit in Result Activity");
		// Reset is accepted only once a result exists, that is in S3_WAIT_SAVE or S4_SAVING.
		if(this.state == State.S3_WAIT_SAVE || this.state == State.S4_SAVING){
			this.reset();
		}
    }
}
    
    /**
     * Drops the keepsake and the photo data held here and lets the activity start the flow over.
     * The error paths in onResult post it to the UI thread.
     */
    private void reset(){
    	this.selectedKeepsake = null;
    	this.resultPhotoBytes = null;
    	this.resultPhoto = null;
    	
    	((KeepsakePickFirstActivity)this.getActivity()).onStartOver();
    	
		// A collection is requested after the large bitmap and byte array are released.
		System.gc();
    }
    
	/**
	 * Handles the outcome of the edit step. On success, data carries the chosen keepsake and the
	 * path of the edited image.
	 */
	public void onResult(int requestCode, int resultCode, Intent data)
	{
		DLog.v("Keepsake", "Returned to onResult() in ResultFragment: requestCode: "+requestCode+" resultCode: "+resultCode);
        
        System.gc();
        
        KeepsakePickFirstActivity activity = (KeepsakePickFirstActivity) this.getActivity();
        if (activity == null){
        	return;
        }
		// Any resultCode other than RESULT_OK, RESULT_MEMORY_ERROR or RESULT_WRITE_ERROR is ignored
		// and leaves the state as it was.
		if(resultCode == Activity.RESULT_OK)
        {
            DLog.v("Keepsake", "Calling onActivityResult() in Result Activity");
            this.selectedKeepsake = (Keepsake)data.getSerializableExtra("Keepsake Edit Activity extra selected keepsake");
            this.photoTempPath = data.getStringExtra("Keepsake Edit Activity extra keepsake file uri");
            
            if (this.photoTempPath == null){
            	DLog.v("Keepsake", "PHOTO TEMP PATH NULL");
            }
            
            // The edited image is decoded from the temp path for display, with 2 as the second
            // argument. The file itself stays on disk for saving.
            this.resultPhoto = BitmapUtils.decodeFile(this.photoTempPath, 2);
            
            if (this.resultPhoto != null){
            	DLog.v("Keepsake", "Result photo preview size: width: "+this.resultPhoto.getWidth()+" height: "+this.resultPhoto.getHeight());
            }
            
            // Overlay keepsakes are finished on the device, so they go straight to S3_WAIT_SAVE.
            // Any other type goes to S1_EDIT and is sent to the server on a new thread, because
            // Android does not allow network calls on the UI thread.
            if(this.selectedKeepsake.type == Keepsake.Type.OVERLAY){
            	this.state = State.S3_WAIT_SAVE;
            	this.postPopulateState();
            	this.postHideSpinner();
            }else{
            	this.state = State.S1_EDIT;
                this.postShowSpinner();
                Thread t = new Thread(){
                	public void run(){
                		submitUserPhotoNetwork();
                	}
                };
                t.start();
            }
        }else if(resultCode == KeepsakePickFirstActivity.RESULT_MEMORY_ERROR){
            // Both error codes show a popup and then post reset, which sends the user back to the
            // start of the flow.
            Popup.popup(activity, "Problem Creating Keepsake", "There was a problem creating your keepsake.  It may have been due to the use of an image that exceeded the memory limits of this application.  Please try again, reducing the resolution setting of your camera or choosing a smaller image file.");
            this.postOnUiThread(new Runnable(){
                public void run()
                {
                	DLog.v("Keepsake", "Calling reset() due to returning from a memory error");
                    reset();
                }
            });
        }else if(resultCode == KeepsakePickFirstActivity.RESULT_WRITE_ERROR){
            Popup.popup(activity, "Problem Creating Keepsake", "There was a problem creating your keepsake.  It may have been due to your device media card or storage being unavailble for use.  Please try again.");
            this.postOnUiThread(new Runnable(){
                public void run()
                {
                	DLog.v("Keepsake", "Calling reset() due to returning from a file write error");
                    reset();
                }
            });
        }
	}
	
	/**
	 * Marks the flow as S4_SAVING, shows the spinner, logs the save event and runs the save off
	 * the UI thread.
	 */
	private void saveResultImage(){
		this.state = State.S4_SAVING;
		this.postShowSpinner();
		
		String eventMinor = this.getResources().getString(R.string.analytics_event_minor_keepsake_save);
		AnalyticsManager.registerEvent(this.getAnalyticsMajorString(), this.getAnalyticsMinorString(), eventMinor);

		Thread t = new Thread()
		{
			public void run(){
				// WARP keepsakes write the server bytes to a new file, and every other type moves
				// the edited temp file into place. After either, state goes back to S3_WAIT_SAVE,
				// so the select button can trigger another save.
				if(selectedKeepsake.type == Keepsake.Type.WARP){
					saveResultImageSync();
					state = KeepsakePickFirstActivity.State.S3_WAIT_SAVE;
				}else{
					renameTempToPermanent();
					state = KeepsakePickFirstActivity.State.S3_WAIT_SAVE;
				}
			}
		};
		
		t.start();
	}
	
	/**
	 * Moves the edited temp file into the media directory under a timestamped name, e.g.
	 * image_1700000000000.jpg, and records it as savedFile when the rename succeeds.
	 */
	private void renameTempToPermanent(){
		FragmentActivity activity = this.getActivity();
		if (activity == null){
			return;
		}

		File src = new File(this.photoTempPath);
		
		String timeStamp = String.valueOf(System.currentTimeMillis());
		
		File dest = FileSystemUtils.getOutputMediaFile(activity, this.getResources().getString(R.string.media_directory_name), "image_"+timeStamp+".jpg");
        
		boolean performedRename = false;
        // renameTo is tried only when the temp file exists; a missing file counts as a failed
        // save.
        if (src.exists()){
        	performedRename = src.renameTo(dest);
        }
        if (performedRename){
        	this.savedFile = dest;
        }

        // The source is kept when the rename failed, so the save can be tried again. On failure
        // the user only sees the error popup.
        if (performedRename && src.exists()){
        	src.delete();
        }
        
        // The target file is handed to the media scanner so that gallery apps can list the new
        // image.
        new MediaFileScanner(activity, dest).scanFile();

        if (performedRename){
            Popup.popup(activity, "Image saved", "Image saved successfully!");
        }else{
            Popup.popup(activity, "Unable to Save Image", "There was a problem saving your image.  Please try again.");
        }
        
        // This runs on the save thread, so the spinner is hidden through a post.
        this.postHideSpinner();
	}

	//Saves the result image bytes to a new file in the media directory and scans it into the media store.
	//Called from the background thread started by saveResultImage().
	private void saveResultImageSync(){
		FragmentActivity activity = this.getActivity();
		if (activity == null){
			return;
		}
		
		// Writing needs MEDIA_MOUNTED. MEDIA_MOUNTED_READ_ONLY sets only can_read, and any other
		// state leaves both flags false, so both of these cases end in the storage-unavailable
		// popup.
		String external_state = Environment.getExternalStorageState();
		
		DLog.v("Keepsake", "...External Storage state: "+external_state);
		
		//Variables to track if write location is available, default false
		boolean can_write = false;
		boolean can_read = false;
		
		//Check if external storage is available and exists
		if (Environment.MEDIA_MOUNTED.equals(external_state)) {
			can_write = true;
			can_read = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(external_state)) {
			can_read = true;
		} else {
		    can_read = false;
		}
		
		if (can_read && can_write){
  		
			String timeStamp = String.valueOf(System.currentTimeMillis());
			
			//Create a new File location and return a reference to caller
			this.savedFile = FileSystemUtils.getOutputMediaFile(activity, this.getResources().getString(R.string.media_directory_name), "image_"+timeStamp+".jpg");
				
			try{
				DLog.v("Keepsake", "...Attempting to save file to : "+this.savedFile.getAbsolutePath());
				// The inner finally closes the stream even when write throws. An IOException from
				// opening, writing or closing leads to the failure popup.
				OutputStream os = new FileOutputStream(this.savedFile);
				try{
					os.write(this.resultPhotoBytes);
				}finally{
					os.close();
				}

				new MediaFileScanner(activity, this.savedFile).scanFile();

				Popup.popup(activity, "Image saved", "Image saved successfully!");
			}catch(IOException e){
				Popup.popup(activity, "Unable to Save Image", "There was a problem saving your image.  Please try again.");
				DLog.v("Keepsake", "ExternalStorage Error writing " + this.savedFile + ": "+e.getMessage());
			}
			
		}else{
			DLog.v("Keepsake", "Device storage media unavailable: state:"+external_state);
			Popup.popup(activity, "Unable to Save Image", "Device storage media is currently unavailable.  Please check your removable media card and try again.");
		}
		
		this.postHideSpinner();
	}
	
	//Converts the user-selected photo to a byte array and posts it to the keepsake submit URL.
	//Sets resultPhotoBytes and the decoded result photo, then sets the state to S3_WAIT_SAVE, or S1_EDIT on failure.
	//Called from the background thread started by onResult().
	private void submitUserPhotoNetwork(){
		FragmentActivity activity = this.getActivity();
		if (activity == null){
			return;
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();		
		
		// Compresses to JPEG at quality 50. A null resultPhoto counts as a failed compression and
		// skips the upload.
		boolean compress_success = this.resultPhoto != null && this.resultPhoto.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		
		if (compress_success){		
			byte[] photoBytes = baos.toByteArray();

	        // The URL is the image base URL, then the submit path, then the keepsake id, e.g. an
	        // id of 42 is appended as "42" at the end.
	        String fetchUrl = this.getResources().getString(R.string.image_base_url) + this.getResources().getString(R.string.LOADING_PATH_KEEPSAKE_SUBMIT) + this.selectedKeepsake.id;
	        
			Map<String, String> headers = new HashMap<String,String>();
			
			headers.put("Content-Type", "image/jpeg");
	        
			DLog.v("Keepsake", "Submitting to: "+fetchUrl);
			
			// The JPEG bytes are POSTed with an image/jpeg content type, and on success the
			// response body becomes the new result.
			Connection connection = ConnectionFactory.getConnection(fetchUrl, ConnectionFactory.RequestMethod.POST, photoBytes, headers, null, true);

			if (connection.dataValid){		
				//If success, save the binary file so that we can decode it later and save result
				this.resultPhotoBytes = connection.data;
				
				if (this.resultPhotoBytes != null){
					DLog.v("Keepsake", "returned with data: number of bytes: "+this.resultPhotoBytes.length);
				}else{
					DLog.v("Keepsake", "keepsake data returned null");
				}
				
				try{
					//If not enough memory to decode, this will throw an OutOfMemory Error
					//So, try decoding at a couple different scales before giving up...
					DLog.v("Keepsake", "Trying to decode returned data, scale 1");
					// After each OutOfMemoryError, decoding is retried with the second argument
					// doubled, 2 then 4 then 8. The state becomes S3_WAIT_SAVE on the first
					// success and S1_EDIT when all three attempts fail.
					this.resultPhoto = BitmapUtils.decodeByteArray(this.resultPhotoBytes, 2);
					this.state = State.S3_WAIT_SAVE;
				}catch(OutOfMemoryError ex){
					try{
						DLog.v("Keepsake", "Trying to decode returned data, scale 2");
						this.resultPhoto = BitmapUtils.decodeByteArray(this.resultPhotoBytes, 4);
						this.state = State.S3_WAIT_SAVE;
					}catch(OutOfMemoryError ex2){
						try{
							DLog.v("Keepsake", "Trying to decode returned data, scale 4");
							this.resultPhoto = BitmapUtils.decodeByteArray(this.resultPhotoBytes, 8);
							this.state = State.S3_WAIT_SAVE;
						}catch(OutOfMemoryError ex3){
							//If not enough memory to decode, show error message to user
							DLog.v("Keepsake", "Out of memory decoding result");
							this.state = State.S1_EDIT;
							Popup.popup(activity, "Error downloading image", "An error occurred while downloading your image.  Please try again later.");
						}
					}
				}
			}else{			
				// A failed connection shows the message Connection picks for its code and leaves
				// the flow in S1_EDIT.
				Popup.popup(activity, "Error downloading image", Connection.errorPopupMessage(connection.code));
				this.state = State.S1_EDIT;
			}
		}else{
			Popup.popup(activity, "Error submitting image", "Unable to send your image.  Please try another image or try again later.");
			this.state = State.S1_EDIT;
		}
		
		// Whatever the outcome, the views are refreshed for the new state and the spinner is
		// hidden, both posted from this background thread.
		this.postPopulateState();
		this.postHideSpinner();
	}
	
	/**
	 * Asks the host to show the spinner directly, for callers already on the UI thread; the host
	 * must be a YinzUniversalActivity.
	 */
	private void showSpinner(){
		YinzUniversalActivity activity = (YinzUniversalActivity)this.getActivity();
    	if (activity != null){
    		activity.postShowSpinner();
    	}
	}
	
	private void hideSpinner(){
		YinzUniversalActivity activity = (YinzUniversalActivity)this.getActivity();
    	if (activity != null){
    		activity.postHideSpinner();
    	}
	}
	
	/**
	 * Reads the activity on the calling thread, then posts the show request, so background threads
	 * can call it. A null activity is skipped inside the post.
	 */
	private void postShowSpinner(){
		final YinzUniversalActivity yinzActivity = (YinzUniversalActivity)this.getActivity();
		this.postOnUiThread(new Runnable(){
    		public void run(){
    			YinzUniversalActivity activity = yinzActivity;
            	if (activity != null){
            		activity.postShowSpinner();
            	}
    		}
    	});
	}
	
	private void postHideSpinner(){
		final YinzUniversalActivity yinzActivity = (YinzUniversalActivity)this.getActivity();
		this.postOnUiThread(new Runnable(){
    		public void run(){
    			YinzUniversalActivity activity = yinzActivity;
            	if (activity != null){
            		activity.postHideSpinner();
            	}
    		}
    	});
	}
	
	@Override
	public void shareOnTwitter()
	{
		// The tweet text comes from the keepsake's social settings and the image from the saved
		// file's URI; onClick calls this only once savedFile is set.
		FragmentActivity activity = this.getActivity();
		if (activity != null){
			//Twitter share intent with photo uri
			TweetComposer.Builder tweetBuilder = new TweetComposer.Builder(activity);
			tweetBuilder.text(this.selectedKeepsake.social.twitter);
			tweetBuilder.image(Uri.fromFile(this.savedFile));
			startActivityForResult(tweetBuilder.createIntent(), TWEET_COMPOSER_REQUEST_CODE);
		}
	}
	
	@Override
	public void shareOnFacebook()
	{

	}
	
	@Override
	public void shareInEmail()
	{

	}
	
	@Override
	public void shareInTextMessage()
	{

	}
	
	

}
