/*
 * Shows a media list in a MediaFragment inside a pull-to-refresh container, and sends a chosen
 * media item to the screen that can show or play it. On creation, setup turns the launching
 * Intent, either a view deep link or a set of extras, into a MediaConfig. That config is handed to
 * a new fragment or written into a restored one. Swipes and refresh calls pass through the base
 * class to the fragment's loaders, and onLoadComplete stops the spinner. The static playMediaItem
 * overloads end in one dispatcher. It picks a web, news, gallery, YouTube or player screen, and
 * the player path first applies venue, location, preview and subscription rules.
 */
package com.belravel.nrl.live.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.GeoFencedActivity;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.custom.preview.PreviewManager;
import com.belravel.nrl.live.custom.venue.InVenueRegistrationActivity;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.gallery.GalleryActivity;
import com.belravel.nrl.live.media.news.NewsActivity;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.subscription.SubscriptionV2Activity;
import com.belravel.nrl.live.util.Article400Object;
import com.belravel.nrl.live.util.RemoteLogger;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.data.FilterData;
import com.belravel.nrl.live.video.BlockExternalDisplayActivity;
import com.belravel.nrl.live.video.VelmenixPlayerActivity;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A MediaActivity shows a {@link MediaFragment}, and displays information about the fragment content
 */
public class MediaActivity extends BlockExternalDisplayActivity implements View.OnClickListener {
	
	/**
	 * Serializable so it can be stored as a fragment argument; setup fills every field, and the
	 * strings default to empty except resMajor and resMinor, which stay null unless their extras
	 * are sent.
	 */
	public static class MediaConfig implements Serializable {
		
		private static final long serialVersionUID = -1421146138478838526L;
		
		public MediaConfig(){}
		
		
		/**
		 * True only when a non-empty path_res_id or path extra was supplied; a deep-link launch
		 * always leaves it false.
		 */
		public boolean hasExtraUrl;
		public String path_res_id = "";
		public String path = "";
		public String sponsor_image_url = "";
		public String title = "";
		public String title_logo = "";
		public FilterData filterSettings;
		public boolean hide_filter_summary;
		public String param_string = "";
		/**
		 * Left null on an extras launch without EXTRA_MEDIA_TYPE; getAnalyticsMajorString and the
		 * analytics reports in setup then treat it as non-video.
		 */
		public MediaItem.Type type;
		public boolean enableYear, enableRound, enableCategory;
		public String resMajor, resMinor;
	}

	// the data that was passed to the activity, and so exists outside of the
	// fragment
	protected MediaConfig config;

	/**
	 * Keys for the launching Intent's extras; only setup reads them, and it ignores all of them on
	 * a deep-link launch.
	 */
	public static final String EXTRA_SCREEN_TITLE = "Media Activity screen title";
	public static final String EXTRA_MEDIA_TYPE = "Media Activity extra media type";
	public static final String EXTRA_SCREEN_TITLE_LOGO = "Media Activity screen title logo";
	public static final String EXTRA_MEDIA_URL_PATH_RES_ID = "Media Activity extra path string res id";
	public static final String EXTRA_MEDIA_URL_PATH = "Media Activity extra path";
	public static final String EXTRA_SPONSOR_IMAGE_URL = "Media Activity extra sponsor image url";
	public static final String EXTRA_HIDE_FILTER_SUMMARY = "Media Activity hide competition selector";
	public static final String EXTRA_MEDIA_URL_PARAMS = "Media Activity extra url params";
	public static final String EXTRA_ENABLE_YEAR = "Media Activity enable year picker";
	public static final String EXTRA_ENABLE_ROUND = "Media Activity enable round picker";
	public static final String EXTRA_ENABLE_CATEGORY = "Media Activity enable category picker";
	
	public static final String EXTRA_ANALYTICS_MAJOR_RES = "Media Activity screen analytics major res";
	public static final String EXTRA_ANALYTICS_MINOR_RES = "Media Activity screen analytics minor res";
	/**
	 * Used as a key on the player Intent for Google Analytics metadata; setup does not read it.
	 */
	public static final String EXTRA_GOOGLE_ANALYTICS_METADATA = "Media activity extra google analytics metadata";
	
	/**
	 * Set in addMediaFragment; refresh and isLoading check it for null before use.
	 */
	protected MediaFragment mediaFragment;
    /**
     * Null when the layout from getLayoutId has no media_activity_refresh_container view.
     */
    protected SwipeRefreshLayout refreshContainer;
	
	public SwipeRefreshLayout getRefreshContainer(){
		return this.refreshContainer;
	}

	@Override
	protected void onHDMIPlugged() {
		// The media list plays nothing itself; VideoMediaActivity suspends its player here.
	}

	@Override
    protected boolean hasOverlayActionBar()
	{
		return false;
	}
	
	@Override
	protected boolean isTopLevelActivity()
	{
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Built before super.onCreate, so config is already set if anything reached during base
		// creation reads it; getAnalyticsMajorString, for one, dereferences config without a null
		// check.
		this.config = setup();

		super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        titlebar.setNavigationIcon(titlebar.getNavigationIcon());
		
        // Null-checked because a subclass may return a layout from getLayoutId that lacks this
        // view.
        refreshContainer = (SwipeRefreshLayout) findViewById(R.id.media_activity_refresh_container);
        if (refreshContainer != null) {
            refreshContainer.setColorSchemeResources(R.color.team_primary, R.color.team_secondary);
            refreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A swipe always asks for a non-forced refresh.
                    refresh(false);
                }
            });
        }

		// Runs last, once config and the content view exist, since the fragment is placed into the
		// refresh container's id.
		addMediaFragment();
	}
	
	protected void addMediaFragment()
	{
		//retrieve the media fragment
		this.mediaFragment = (MediaFragment)getSupportFragmentManager().findFragmentByTag(MediaFragment.FRAGMENT_TAG);
		//need to add a new media fragment

		if(this.mediaFragment == null)
		{
			this.mediaFragment = MediaFragment.newInstance(this.config);
			
		//restoration on screen rotation -- update config data
		} else
		{
			this.mediaFragment.getArguments().putSerializable("Media Activity config data", this.config);
		}
		
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		// replace rather than add, so the container holds just this one tagged fragment whether it
		// was new or restored.
		t.replace(R.id.media_activity_refresh_container, this.mediaFragment, MediaFragment.FRAGMENT_TAG);
		t.commit();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

	}
	
	//setup the MediaConfig from the calling intent's data
	private MediaConfig setup(){
        MediaConfig config = new MediaConfig();
		//getting the intent and intent filters
		Intent intent = getIntent();
		String action = intent.getAction();
		String data = intent.getDataString();
		// A view deep link takes its type from the last path segment and ignores every extra. A
		// URI ending in /video_list gives VIDEO, and any other ending gives NEWS. This branch
		// reports no analytics.
		if (Intent.ACTION_VIEW.equals(action) && data != null)
		{
			config.hasExtraUrl = false;
			Uri uri = Uri.parse(data);
			String last_segment = uri.getLastPathSegment();
			if ("VIDEO_LIST".equalsIgnoreCase(last_segment))
			{
				config.type = MediaItem.Type.VIDEO;
			} else
			{
				config.type = MediaItem.Type.NEWS;
			}
		} else
		{
			// path_res_id wins over path. When its extra is present, path is not read, even if the
			// res id is empty and hasExtraUrl ends up false.
			if (intent.hasExtra(EXTRA_MEDIA_URL_PATH_RES_ID)){
				config.path_res_id = intent.getStringExtra(EXTRA_MEDIA_URL_PATH_RES_ID);
				config.hasExtraUrl = (config.path_res_id != null && config.path_res_id.length() > 0);
			} else if (intent.hasExtra(EXTRA_MEDIA_URL_PATH)){
				config.path = intent.getStringExtra(EXTRA_MEDIA_URL_PATH);
				config.hasExtraUrl = (config.path != null && config.path.length() > 0);
			} else {
				config.hasExtraUrl = false;
			}

			if (intent.hasExtra(EXTRA_SPONSOR_IMAGE_URL)){
				config.sponsor_image_url = intent.getStringExtra(EXTRA_SPONSOR_IMAGE_URL);
			}

			if (intent.hasExtra(EXTRA_SCREEN_TITLE)){
				config.title = intent.getStringExtra(EXTRA_SCREEN_TITLE);
			}
			
			if (intent.hasExtra(EXTRA_SCREEN_TITLE_LOGO)) {
				config.title_logo = intent.getStringExtra(EXTRA_SCREEN_TITLE_LOGO);
			}
			
			if (intent.hasExtra(EXTRA_HIDE_FILTER_SUMMARY)) {
				config.hide_filter_summary = intent.getBooleanExtra(EXTRA_HIDE_FILTER_SUMMARY, false);
			}
			
			if (intent.hasExtra(EXTRA_MEDIA_URL_PARAMS)) {
				config.param_string = intent.getStringExtra(EXTRA_MEDIA_URL_PARAMS);
			}
			
			DLog.v("Media Type found: " + intent.getStringExtra(EXTRA_MEDIA_TYPE));
			
			if (intent.hasExtra(EXTRA_MEDIA_TYPE)) {
				// Enum.valueOf needs the exact constant name, such as VIDEO; any other text throws
				// IllegalArgumentException, and a null value throws NullPointerException.
				config.type = MediaItem.Type.valueOf(intent.getStringExtra(EXTRA_MEDIA_TYPE));
			} 
			
			if (intent.hasExtra(EXTRA_ENABLE_YEAR)){
				config.enableYear = intent.getBooleanExtra(EXTRA_ENABLE_YEAR, false);
			}
			
			if (intent.hasExtra(EXTRA_ENABLE_ROUND)){
				config.enableRound = intent.getBooleanExtra(EXTRA_ENABLE_ROUND, false);
			}
			
			if (intent.hasExtra(EXTRA_ENABLE_CATEGORY)){
				config.enableCategory = intent.getBooleanExtra(EXTRA_ENABLE_CATEGORY, false);
			}
			
			if (intent.hasExtra(EXTRA_ANALYTICS_MAJOR_RES)) {
				config.resMajor = intent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
			}
			
			if (intent.hasExtra(EXTRA_ANALYTICS_MINOR_RES)) {
				config.resMinor = intent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
			}

			// Analytics are sent here once per creation, even when type is null; a null or
			// non-VIDEO type is reported as news.
			if (TMAnalyticsManager.OMNITURE_ENABLED){
				//reporting to Omniture
				if (config.type == MediaItem.Type.VIDEO){
					TMAnalyticsManager.reportVideoList();
				} else {
					TMAnalyticsManager.reportNews();
				}
			}
			
			if (NielsenAnalyticsManager.NIELSEN_ENABLED){
				if (config.type == MediaItem.Type.VIDEO){
					NielsenAnalyticsManager.reportVideoList();
				} else {
					NielsenAnalyticsManager.reportNews();
				}
			}
		}

		return config;
	}


	public void populateTitlebar (){
		super.populateTitlebar();
		
	}

	/**
	 * Forwards to the fragment's loaders only when the base refresh returns true, and returns
	 * false in every case.
	 */
	@Override
	public boolean refresh(boolean force_refresh) 
	{
		if (super.refresh(force_refresh))
		{
			if (mediaFragment != null) {
				mediaFragment.dispatchLoadersRefresh(force_refresh);
			}
		}
		
		return false;
	}

	@Override
	protected boolean isLoading()
	{
		// Without a fragment the screen counts as not loading.
		return this.mediaFragment != null && this.mediaFragment.isLoading();
	}
	
	@Override
    public void onLoadComplete() {
        super.onLoadComplete();

        // Stops the pull-to-refresh spinner once loading finishes, whether the load began from a
        // swipe or elsewhere.
        if (refreshContainer != null) refreshContainer.setRefreshing(false);
    }
	
	/**
	 * Picks the analytics major page name. A non-empty resMajor extra wins; otherwise VIDEO maps
	 * to the videos resource, and any other or null type maps to the general media resource. For
	 * example, resMajor null with type GALLERY gives analytics_res_major_media.
	 */
	public String getAnalyticsMajorString() {
		
		if (this.config.resMajor != null && !"".equals(this.config.resMajor)) {
			return this.config.resMajor;
		} else if (this.config.type != null) {
				switch (this.config.type) {
					case VIDEO:
						return getResources().getString(R.string.analytics_res_major_media_videos);
					default:
						return getResources().getString(R.string.analytics_res_major_media);
				}
		} else {
			return getResources().getString(R.string.analytics_res_major_media);
		}
	}
	
	/**
	 * Subclasses override this to use another layout; onCreate then finds the refresh container
	 * and places the fragment by ids within it.
	 */
	protected int getLayoutId()
	{
		return R.layout.media_activity;
	}

	/**
	 * Name of the private SharedPreferences file whose "show" entry holds a MediaItem as JSON.
	 */
	public static final String PREFERENCES_MEDIA_FILE = "Media Info for Intent";
	
	public static MediaItem mediaItem2;
	
	/**
	 * Plays the MediaItem stored as JSON under "show" in that file, parsed with Gson, with no
	 * filter and no follow-on list.
	 */
	public static void playMediaItem(Context context, String analytics_minor_res) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_MEDIA_FILE, Context.MODE_PRIVATE);
		String json = prefs.getString("show", "");
		
		Gson gson = new Gson();
		MediaItem mediaItem = gson.fromJson(json, MediaItem.class);
		
		playMediaItem(context, mediaItem, analytics_minor_res, null);
	}
	
	/**
	 * Convenience overloads that pass null for the missing filter and list and reach the
	 * five-argument dispatcher.
	 */
	public static void playMediaItem(Context context, MediaItem mediaItem, String analytics_minor_res){
		playMediaItem(context, mediaItem, analytics_minor_res, null);
	}
	
	public static void playMediaItem(Context context, MediaItem mediaItem, String analytics_minor_res,
			FilterData filterData) {
		playMediaItem(context, mediaItem, analytics_minor_res, filterData, null);
	}
	
	/**
	 * Starts a screen for mediaItem, chosen by its type and then by subtype or video type; a
	 * branch that matches nothing starts nothing. mediaItem and its type must be non-null, and
	 * audio, video and in-venue items need a non-null url for the startsWith check. filterData and
	 * media_id_list reach only native news and the player intent.
	 */
	public static void playMediaItem(Context context, MediaItem mediaItem, String analytics_minor_res,
			FilterData filterData, ArrayList<NextArticleItem> media_id_list) {
		
		context.getResources();
		
		Intent intent;
		
		
		
		switch (mediaItem.type) {

			case NEWS:
			case BLOG:
				//handle non-native articles
                if (mediaItem.subtype == com.belravel.nrl.live.media.data.MediaItem.Subtype.WEBSITE) {
					intent = new Intent(context, WebActivity.class);
					String pageName = context.getResources().getString(R.string.analytics_res_major_web_news);
					WebConfigOptions options = new WebConfigOptions(mediaItem.url, mediaItem.title, pageName, mediaItem.id);
					intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
					context.startActivity(intent);
                } else if (mediaItem.subtype == com.belravel.nrl.live.media.data.MediaItem.Subtype.NATIVE) {//handle native articles in app
					intent = new Intent(context, NewsActivity.class);
					// An empty id is logged remotely with a stack trace, but the article screen
					// still starts.
					if(TextUtils.isEmpty(mediaItem.id)){
						RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("Starting NewsActivity from MediaActivity:"));
					}
					intent.putExtra("News Article Id", mediaItem.id);
					
					intent.putExtra("News Article Filter Settings", filterData);
					
					// May be null when the call came through the shorter overloads.
					intent.putParcelableArrayListExtra("Media Activity extra media item list", media_id_list);
					
					context.startActivity(intent);
				}
				break;
			case GALLERY:
				//handle a gallery item
				intent = new Intent(context, GalleryActivity.class);
				intent.putExtra(GalleryActivity.EXTRA_ID, mediaItem.id);
				// mediaImages must be non-null for gallery items.
				intent.putExtra(GalleryActivity.EXTRA_HEADLINE_IMAGE_URL, mediaItem.mediaImages.heroMediumPortrait);
				context.startActivity(intent);
				break;
			case AUDIO:
			case VIDEO:
			case IN_VENUE:
				String playable_url = mediaItem.url;
				
				// The checks run in order, so an rtmp url wins over any subtype or video type. A
				// WEBSITE subtype likewise opens the web page before video_type is looked at.
				if (playable_url.startsWith("rtmp://")){
					// rtmp streams are not played
				}  else if (mediaItem.subtype == com.belravel.nrl.live.media.data.MediaItem.Subtype.WEBSITE) {
					intent = new Intent(context, WebActivity.class);
					// Unlike web news, here the caller's analytics_minor_res becomes the page
					// name.
					WebConfigOptions options = new WebConfigOptions(mediaItem.url, mediaItem.title, analytics_minor_res, mediaItem.id);
					intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
					context.startActivity(intent);
				}  else if (mediaItem.video_type == MediaItem.VideoType.NATIVE) {
                    DLog.v("FOund NATIVE item in media: " + mediaItem.video_type);
                    mediaItem.url.startsWith("rtmp://");
				}  else if (mediaItem.video_type == MediaItem.VideoType.YOUTUBE) {
					try {
						// check to see if the YouTube app is installed. If it's
						// not, this intent will throw an exception.
						Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:"
								+ mediaItem.video_id + "?fs=1&autoplay=1"));
						context.startActivity(youtubeIntent);
					} catch (ActivityNotFoundException ex) {
						// If no activity handles the vnd.youtube URI, the same video is opened
						// through its web URL; a failure there is not caught.
						String youTubeURL = "http://www.youtube.com/v/" + mediaItem.video_id
								+ "?modestbranding=1&autoplay=1&rel=0&iv_load_policy=3&version=3&fmt=34";
						Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youTubeURL));
						context.startActivity(youtubeIntent);
					}

				} else if (mediaItem.video_type == MediaItem.VideoType.VELMENIX) {
					
					// A null result means the request was diverted, either to a popup or to a
					// pending location lookup, so nothing is started.
					Intent velmenix_intent = getIntentToPlayVelmenixVideo(context, mediaItem, analytics_minor_res, media_id_list);
                    if(velmenix_intent != null) {
						context.startActivity(velmenix_intent);
                    }
				} else if (mediaItem.video_type == MediaItem.VideoType.BRIGHTCOVE) {

                    // BRIGHTCOVE and BITMOVIN use the same intent builder as VELMENIX.
                    Intent intent1 = getIntentToPlayVideo(context, mediaItem, analytics_minor_res, media_id_list);
                    if (intent1 != null) {
                        context.startActivity(intent1);
                    }
                }
                else if (mediaItem.video_type == MediaItem.VideoType.BITMOVIN) {

                    Intent intent1 = getIntentToPlayVideo(context, mediaItem, analytics_minor_res, media_id_list);
                    if (intent1 != null) {
                        context.startActivity(intent1);
                    }
                }
				break;
			case YCURL_CARD:
				// Card links are handed to YCUrlResolver only when url is non-empty.
				if(!TextUtils.isEmpty(mediaItem.url)){
					YCUrlResolver.resolveUrl(new YCUrl(mediaItem.url), context);
				}
				
				break;
			default:
				break;
		}
		

		
	}
	
    private static Intent getIntentToPlayVideo(Context context, MediaItem mediaItem, String analytics_minor_res,
                                               ArrayList<NextArticleItem> media_id_list) {
        return getIntentToPlayVelmenixVideo(context, mediaItem, analytics_minor_res, media_id_list);
    }

    /**
     * Builds the player Intent from the item's fields, then applies in order the in-venue
     * exclusive rules, the location fence, the preview check and the subscription check. It
     * returns the player intent, a registration or subscription intent carrying all the player
     * extras, or null when a popup or a location lookup takes over.
     */
    public static Intent getIntentToPlayVelmenixVideo(Context context, MediaItem mediaItem, String analytics_minor_res,
			ArrayList<NextArticleItem> media_id_list) {
		
		Intent velmenix_intent = new Intent(context, VelmenixPlayerActivity.class);
		velmenix_intent.putExtra("Velmenix player activity extra url", mediaItem.url);
		velmenix_intent.putExtra("Velmenix player activity extra embed code", mediaItem.video_id);
		velmenix_intent.putExtra("Velmenix player activity hevc extra embed code", mediaItem.hevcId);
		velmenix_intent.putExtra("Velmenix player activity extra pcode", mediaItem.pcode);
		// The caller's analytics_minor_res goes under the major-res key, and the item id under the
		// minor-res key.
		velmenix_intent.putExtra("Velmenix player activity extra analytics major res", analytics_minor_res);
		velmenix_intent.putExtra("Velmenix player activity extra analytics minor res", mediaItem.id);
		velmenix_intent.putExtra("Velmenix player activity extra title", mediaItem.title);
		velmenix_intent.putExtra("Velmenix player activity extra id", mediaItem.id);
		velmenix_intent.putExtra("Velmenix player activity extra is live", mediaItem.live_event);
		velmenix_intent.putExtra("Velmenix player activity extra is exclusive", mediaItem.exclusive);
		velmenix_intent.putExtra("Velmenix player activity extra media id list", media_id_list);
		velmenix_intent.putExtra("Velmenix player activity extra item", mediaItem);
		velmenix_intent.putExtra("Velmenix player activity extra media length", mediaItem.duration);
		velmenix_intent.putExtra("Velmenix player activity extra category", mediaItem.category);
		velmenix_intent.putExtra("Velmenix player activity extra media item publish date", mediaItem.date_formatted_numeric);
		velmenix_intent.putExtra("Velmenix player activity extra media timestamptype", mediaItem.getTimeStampType());
		velmenix_intent.putExtra("Velmenix player activity extra media image overlay", mediaItem.featureImageUrl);
		velmenix_intent.putExtra("Velmenix player activity extra media date object", mediaItem.jodeDateTime); // pass item date object
		
		//passing CONVIVA metadata if the entry has some
		if (mediaItem.metaData.containsKey("CONVIVA")){
			velmenix_intent.putExtra("Velmenix player activity extra conviva metadata", mediaItem.metaData.get("CONVIVA"));
		}
		
		//passing Double Click metadata if the entry has some
		if (mediaItem.metaData.containsKey("DOUBLECLICK")) {
			velmenix_intent.putExtra("Velmenix player activity extra double click metadata", 
					mediaItem.metaData.get("DOUBLECLICK"));
		}
		
		if (mediaItem.metaData.containsKey("GOOGLEANALYTICS")) {
			velmenix_intent.putExtra(MediaActivity.EXTRA_GOOGLE_ANALYTICS_METADATA, 
					mediaItem.metaData.get("GOOGLEANALYTICS"));
		}
		
		Bundle bundle = new Bundle();
		// Reported before any gate below, so the screen view is sent even when the method returns
		// null or a redirect intent; a title of Highlights gives /video/Highlights.
		bundle.putString("screen_name", "/video/" + mediaItem.title);
		FirebaseManager.reportScreenView(bundle);
		
		// Venue-authorised exclusive items for non-subscribers are settled here and skip the
		// location and preview checks. A registered in-venue user gets the player with venue
		// tracking, and a non-live item plays as a preview. A live item goes to in-venue
		// registration.
		if (mediaItem.exclusive && mediaItem.isVenueAuthorized && !BelravelAccountManager.isLivePassSubscriber()){
			if (InVenueRegistrationActivity.hasRegisteredInVenue) {
				velmenix_intent.putExtra("Velmenix player activity extra track in venue", true);
			} else if (!mediaItem.live_event) {
				DLog.v("LOADING PREVIEW");
				velmenix_intent.putExtra("Velmenix player activity extra preview mode", true);
				// Replaces the analytics major res extra set above with a preview page name.
				velmenix_intent.putExtra("Velmenix player activity extra analytics major res", (mediaItem.live_event) ? context.getResources().getString(R.string.analytics_res_major_preview_live_video) : context.getResources().getString(R.string.analytics_res_major_preview_vod));
			} else {
				Intent inVenueRegistrationIntent = new Intent(context, InVenueRegistrationActivity.class);
				
				if (velmenix_intent.getExtras() != null) {
					inVenueRegistrationIntent.putExtras(velmenix_intent.getExtras()); //carry our missing keys in intent to next activity.
				}
				return inVenueRegistrationIntent; 
			}
			return velmenix_intent;
		}
		
		// Only a GeoFencedActivity can look up location; from any other context a fenced item goes
		// straight to the authorisation check below.
		if (mediaItem.isFenced && context instanceof GeoFencedActivity) {
			final GeoFencedActivity activity = (GeoFencedActivity) context;
			if (activity.locationIsUnknown()) {
				// The lookup is asynchronous, so nothing plays now. On success, the popup's button
				// refreshes the activity so the list reflects the new location.
				activity.updateLocation(true, true, new GeoFencedActivity.LocationUpdateListener() {
					
					@Override
					public void onLocationUpdated(boolean permission, boolean is_location_found) {
						
						if (is_location_found) {
							android.content.DialogInterface.OnClickListener pulist = new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									activity.refresh(false);
								}
								
							};

							Popup.popup(activity, pulist, "Location successfully determined", "Please see the available videos based on your location.");
						} else {
							Popup.popup(activity, "Cannot determine location", "Please ensure your location services are enabled and have adequate network connectivity to determine your location. All matches with delayed broadcasts will have the scores temporarily hidden.");
						}
					}
				});
				return null;
			}
		}
		
		// A fenced item without authorisation is refused. The popup shows only when context is an
		// Activity, but null is returned either way.
		if (mediaItem.isFenced && !mediaItem.isFenceAuthorized) {
			if (context instanceof Activity) {
				Popup.popup((Activity)context, "Location restricted video", "This video is location restricted and not available in your area.\n\n*NRL Videos only available in Australia");
			}
			return null;
		} else if (PreviewManager.eligibleForPreview(mediaItem, context)) {
			DLog.v("LOADING PREVIEW");
			velmenix_intent.putExtra("Velmenix player activity extra preview mode", true);
			velmenix_intent.putExtra("Velmenix player activity extra analytics major res", (mediaItem.live_event) ? context.getResources().getString(R.string.analytics_res_major_preview_live_video) : context.getResources().getString(R.string.analytics_res_major_preview_vod));
		} else if (!BelravelAccountManager.isLivePassSubscriber() && mediaItem.exclusive){
			DLog.v("No valid subscription found");
			Intent intent = new Intent(context, SubscriptionV2Activity.class);
			
			if (velmenix_intent.getExtras() != null) {
				intent.putExtras(velmenix_intent.getExtras()); //carry our missing keys in intent to next activity.
			}
			return intent; 
		}
		
		// Reached when no rule blocked or redirected the item; the intent may still carry the
		// preview flag set above.
		return velmenix_intent;		
	}
}
