/*
 * Loads ad data through AdService for the given activity and fills an ad frame with one banner ad:
 * a Google Ad Manager banner for doubleclick ads, a WebView page for web ads, or a Picasso-loaded
 * image for the rest, plus an optional sponsor image. The data arrives on the main thread through
 * an Rx subscription held in a CompositeSubscription; onPause unsubscribes it and onResume
 * replaces it, so updateAd after onPause needs onResume first or its subscription is dropped at
 * once. Visibility changes are posted to a Handler owned by the adapter. onAdShown and onAdGone
 * set ad_showing, start and end analytics page views, and forward to an optional listener. Static
 * strings and BANNER_AD_WIDTH are set by callers and shared by all instances.
 */
package com.belravel.nrl.live.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.belravel.common.android.ads.AdData;
import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.ads.AdVisibilityListener;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.ads.PrerollConfig;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageFormatter;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.subscription.manager.SubscriptionManager;
import com.belravel.nrl.live.util.config.Config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AdAdapter implements AdVisibilityListener, View.OnClickListener {
	
	// Banner ad data
	protected Observable<AdsData> adsDataConnectableObservable;
	/**
	 * Banner width in pixels, set by callers; image banners are scaled to it and the web ad view
	 * is sized from it, so at zero the web ad view gets zero width and height.
	 */
	public static int BANNER_AD_WIDTH;
    /**
     * Width divided by this ratio gives the web ad height; on phones a 320 px width gives
     * (int)(320 / 5.3333333) = 60 px.
     */
    private static final float WEB_ADVIEW_ASPECT_RATIO = Config.isTabletApp ? 8.088889f : 5.3333333f;
	private WebView webAdView;
	private boolean update_pending;
	
	/**
	 * Key returned by the last startPageView; onAdGone passes it to endPageView, and each new
	 * start overwrites it.
	 */
	private String analyticsKeyAdView;
    /**
     * Analytics names used when a link inside a web ad is opened; null until set, and passed to
     * the analytics call as they are.
     */
    public static String RESOURCE_STRING_RESOURCE_MAJOR_AD;
    public static String RESOURCE_STRING_EVENT_MINOR_AD;

	
	protected ViewGroup adFrame;
	protected YinzMenuActivity.AdSource adSource; // default to belravel ads
	
	private boolean ad_showing; // keeps track of if an ad is showing
	private boolean sponsorImageLoaded;

	protected CompositeSubscription subscriptions;
	
	/**
	 * Major analytics string for ad page views, started both in onAdShown and when a web ad page
	 * finishes loading.
	 */
	public static String AD_ANALYTICS_BAN_VIEW_RES_MAJOR_STRING = "";
	public static String AD_WEB_ANALYTICS_RES_MAJOR_STRING = "";
	/**
	 * The web ad URL placeholders are only filled when this is non-null.
	 */
	public static String AD_NRL_SITE;
    /**
     * Static, so all adapters share it; each updateAd call replaces it before the ad data arrives.
     */
    public static String PAGE_ID;
    
    /**
     * Created in the constructor on the constructing thread's Looper, so posted work runs on that
     * thread, normally the main one.
     */
    private Handler handler;

	protected ImageView adView, sponsorImage;
	
	/**
	 * Last banner ad received; posted runnables read this field when they run, so they act on the
	 * newest ad rather than the one current when they were posted.
	 */
	private AdsData.Ad dynamic_ad;

	// Held here so the image loader's targets stay reachable while loading.
	private Target sponsorTarget, bannerTarget;
		
	/**
	 * Any view may be null; banner, web and sponsor paths each check their view and return early
	 * instead of failing.
	 */
	public AdAdapter(FrameLayout adFrame, ImageView adView, WebView webAdView)
	{
		this.adFrame = adFrame;
		this.adView = adView;
		this.webAdView = webAdView;
        this.sponsorImageLoaded = false;
		handler = new Handler();
		
        adSource = YinzMenuActivity.AdSource.BELRAVEL; // default to belravel ads

        subscriptions = new CompositeSubscription();
	}

	/**
	 * Views are supplied later through setAdViews and setSponsorView; until then updateAd hides
	 * nothing and fills nothing.
	 */
	public AdAdapter(){
		this(null, null, null);
	}

	/**
	 * Only replaces view references; ads already loaded or pending keep using the fields as they
	 * stand when their callbacks run.
	 */
	public void setAdViews(ViewGroup adFrame, ImageView adView, WebView webAdView)
	{
		this.adFrame = adFrame;
		this.adView = adView;
		this.webAdView = webAdView;
	}

	public void setSponsorView(ImageView sponsorImage) {
		DLog.v("ADS", "setting sponsor view for adapter with id " + this.hashCode());
		this.sponsorImage = sponsorImage;
	}
	
	/**
	 * A fresh composite is needed because an unsubscribed CompositeSubscription unsubscribes
	 * anything added to it immediately.
	 */
	public void onResume() {
		subscriptions = new CompositeSubscription();
	}

	public void onPause() {
		if (subscriptions != null && !subscriptions.isUnsubscribed()) {
			subscriptions.unsubscribe();
		}
	}

	/**
	 * Each call starts a new request and adds its subscription; earlier subscriptions stay active
	 * until onPause, so results of overlapping calls can arrive in any order and the last one
	 * wins.
	 */
	public void updateAd(final YinzUniversalActivity activity)
	{
		if (activity == null) {
			DLog.v("ADS", "Aborting call to updateAd because supplied activity is null");
			return;
		}
		
		DLog.v("ADS", "Calling updateAd()");

		PAGE_ID = getRandomPageId();

		// The fetch runs on the io scheduler and results are delivered on the main thread, so the
		// callback may touch views directly.
		adsDataConnectableObservable = AdService.getAdsDataObservable(activity.getAnalyticsMajorString(), activity.getAnalyticsMinorString())
																										  .subscribeOn(Schedulers.io())
																										  .observeOn(AndroidSchedulers.mainThread());

		subscriptions.add(
			adsDataConnectableObservable.subscribe(new Action1<AdsData>() {
						@Override
						public void call(AdsData result) {
							// A null result hides both the banner frame and the sponsor image; an
							// empty or missing ads array hides only the banner.
							if (result == null) {
								setViewVisibility(adFrame, View.GONE);
								setViewVisibility(sponsorImage, View.GONE);
							} else {
								if (result.ads == null) {
									setViewVisibility(adFrame, View.GONE);
								} else if (result.ads.length > 0) {
									// The index wraps around the ad list, for example bannerIndex
									// 5 with 3 ads picks ads[2].
									setBannerAd(result.ads[result.bannerIndex % result.ads.length]);
								} else {
									setViewVisibility(adFrame, View.GONE);
								}

								// Sponsor handling runs even when no banner was shown.
								setSponsorAd(result.sponsor);
								if (result.config != null) {
									setPreroll(result.config.preroll);
								}
							}
						}

						// Hides the sponsor view for a null or blank sponsor; otherwise it becomes
						// visible only after the image loads, and a failed load leaves it as it
						// was.
						private void setSponsorAd(final AdsData.Ad sponsor) {
							if (sponsorImage == null) {
								DLog.v("ADS", "calling setSponsorAd(): sponsorImage view is null for adadapter " + hashCode());
								return;
							}

							if (sponsor == null || sponsor.isBlank()) {
								DLog.v("ADS", "Calling setSponsorAd(): sponsor is null or blank");
								if (sponsorImage != null) sponsorImage.setVisibility(View.GONE);
								return;
							}

							DLog.v("ADS", "Calling setSponsorAd(): sponsor image url: " + sponsor.image_url);

							handler.post(new Runnable() {
								@Override
								public void run() {
									Picasso.get().load(sponsor.image_url).into(sponsorTarget = new Target() {
										@Override
										public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
											// A sponsor-supplied height in dp overrides the layout
											// height; the cast assumes the sponsor view sits in a
											// LinearLayout.
											if (sponsor.hasNetworkHeight()) {
												LinearLayout.LayoutParams sponsorLp = (LinearLayout.LayoutParams) sponsorImage.getLayoutParams();
												sponsorLp.height = UiUtils.dpToPixels(sponsor.height);
												sponsorImage.setLayoutParams(sponsorLp);
											}
											sponsorImage.setImageBitmap(bitmap);
											sponsorImage.setVisibility(View.VISIBLE);
											sponsorImageLoaded = true;
										}

										@Override
										public void onBitmapFailed(Exception e, Drawable errorDrawable) {

										}

										@Override
										public void onPrepareLoad(Drawable placeHolderDrawable) {

										}
									});
								}
							});
						}

						private void setPreroll(PrerollConfig preroll) {
							return;
						}

						// Chooses among three display paths by ad type; a null or blank
						// non-doubleclick ad hides the frame and reports the ad gone.
						private void setBannerAd(final AdsData.Ad ad)
						{
							if (adView == null || adFrame == null) {
								DLog.v("ADS", "Not filling banner ad request because adView and/or adFrame are null.");
								return;
							}

							if (ad != null) {
								DLog.v("ADS", "Received ad in AdAdapter: " + ad.image_url + " type: " + ad.type + " click url: " + ad.clickthrough_url + " click url doublick id: " + ad.doubleclick_id);
							} else {
								DLog.v("ADS", "Received NULL ad in AdAdapter");
							}

							// Stored before branching so the posted runnables below pick it up.
							dynamic_ad = ad;

							// Doubleclick ads are filled through a Google ad view; other ads are shown directly.
							if (dynamic_ad != null && AdData.Type.fromString(dynamic_ad.type) == AdData.Type.DOUBLECLICK) {
								DLog.v("ADS", "Found team doubleclick ad.  Doubleclick id: " + ad.doubleclick_id);
								// The Google ad view must be created on the UI thread; the null
								// check repeats because dynamic_ad may be replaced before the
								// runnable runs.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (dynamic_ad != null)
											requestDoubleClickAd(activity, dynamic_ad.doubleclick_id);
									}
								});

							}

							else {

								if (dynamic_ad != null)
									DLog.v("ADS", "DID NOT FIND DC TYPE.  Doubleclick id: " + dynamic_ad.doubleclick_id);

								if (dynamic_ad == null || dynamic_ad.isBlank()) {
									setViewVisibility(adFrame, View.GONE);
									onAdGone(dynamic_ad);
									return;
								}

								// Load a BelraVel or web ad view
								if (AdData.Type.fromString(dynamic_ad.type) == AdData.Type.WEB_ADVIEW) {
									// Hide the dynamic ad view banner
									setViewVisibility(adView, View.GONE);

									// Without a web view the ad is reported gone but the frame's
									// visibility is left unchanged.
									if (webAdView == null) {
										DLog.v("ADS", "Web ad view is null");
										onAdGone(dynamic_ad);
										return;
									}

									if (handler != null && webAdView != null) {
										// The web view is hidden before its new URL loads; the ad
										// counts as shown as soon as loading starts, not when the
										// page finishes.
										handler.post(new Runnable() {
											@Override
											public void run() {
												// Hide the web ad view before loading the ad url
												webAdView.setVisibility(View.GONE);
												setWebAdView(activity, dynamic_ad);
												onAdShown(dynamic_ad);
											}
										});
									}
								} else if (adView != null && adFrame != null) {
									// Show the dynamic ad view banner
									adView.setOnClickListener(AdAdapter.this);

									// The banner image loads asynchronously; the frame is made
									// visible when Picasso delivers a bitmap, and a failed load
									// does nothing.
									handler.post(new Runnable() {
										@Override
										public void run() {
											Picasso.get().load(dynamic_ad.image_url).into(bannerTarget = new Target() {
												@Override
												public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
													// Scaling is posted again so it runs after any
													// visibility change already queued on the handler.
													if (bitmap != null && handler != null) {
														handler.post(new Runnable() {
															@Override
															public void run() {
																// scale to the banner width and calculate new height
																ImageFormatter.setImageWithWidth(bitmap, adView, BANNER_AD_WIDTH, activity);
															}
														});
													}

													// Show the ad frame (parent of ad view)
													setViewVisibility(adFrame, View.VISIBLE);

													// A null bitmap still shows the frame but reports
													// the ad gone, which ends its analytics page view.
													if (bitmap != null && dynamic_ad != null) {
														onAdShown(dynamic_ad);
													} else {
														onAdGone(dynamic_ad);
													}
												}

												@Override
												public void onBitmapFailed(Exception e, Drawable errorDrawable) {

												}

												@Override
												public void onPrepareLoad(Drawable placeHolderDrawable) {

												}
											});
										}
									});
								}
							}
						}
					}
			)
		);
	}

	public boolean adShowing() {
		return ad_showing;
	}

	public boolean sponsorImageLoaded()
	{
		return sponsorImageLoaded;
	}
	
	/**
	 * Sizes and places the web ad view, installs link handling, fills URL placeholders, then loads
	 * the URL and shows the frame.
	 */
	protected void setWebAdView(final Context context, final AdsData.Ad ad)
	{
        // Height from width and aspect ratio, for example 320 px wide on a phone gives 60 px.
        final int adHeight = (int) (BANNER_AD_WIDTH/WEB_ADVIEW_ASPECT_RATIO);
        
        DLog.v("ADS", "Ad view dims: w: " + BANNER_AD_WIDTH + " h: " + adHeight);
        
        // The layout params type must match the web view's parent: a FrameLayout on tablets, a
        // RelativeLayout on phones, otherwise the parent rejects them at layout.
        if (BaseConfig.isTABLET) {
        	final FrameLayout.LayoutParams view_lp = new FrameLayout.LayoutParams(BANNER_AD_WIDTH + UiUtils.pixelsFromDips(40, context), adHeight);
        	view_lp.gravity = Gravity.CENTER_HORIZONTAL;
        	
        	// Non-persistent ads get an 18 dp top margin; without a context a fixed 36 px is used.
        	if(!ad.persistent) {
	        	if (context != null)
	        		view_lp.topMargin = UiUtils.pixelsFromDips(18, context);
	        	else
	        		view_lp.topMargin = 36;
        	}
        	webAdView.setLayoutParams(view_lp);

		} else {
			final RelativeLayout.LayoutParams view_lp = new RelativeLayout.LayoutParams(BANNER_AD_WIDTH, adHeight);
			
			if(!ad.persistent) {
				view_lp.topMargin = UiUtils.pixelsFromDips(18, context);
			}
			view_lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			
			webAdView.setLayoutParams(view_lp);
		}
		
		WebSettings wsettings = webAdView.getSettings();
    	wsettings.setSupportZoom(true);
    	wsettings.setBuiltInZoomControls(false);

    	webAdView.setBackgroundColor(Color.TRANSPARENT);
    	
    	// A new client replaces any earlier one, so its callbacks always refer to the ad of the
    	// latest call.
    	webAdView.setWebViewClient( new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				DLog.v("ADS", "WebViewActivity callback shouldOverride for url: " + url);
				
				// Any URL other than the ad page itself is opened outside the app and counted as
				// an ad click; returning true keeps the web view on the ad.
				if(!url.equals(ad.web_ad_url)) {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					context.startActivity(i);
					
					AnalyticsManager.registerEvent(RESOURCE_STRING_RESOURCE_MAJOR_AD, ad.id, RESOURCE_STRING_EVENT_MINOR_AD, "");
					
					return true;
				} else {
					return false;
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				DLog.v("ADS", "WebViewActivity callback onPageFinished for url: " + url);

				super.onPageFinished(view, url);

				update_pending = false;
				
				// The comparison reads ad.web_ad_url at callback time, after the placeholders
				// below have been filled.
				if(url.equals(ad.web_ad_url) && !ad_showing)
					analyticsKeyAdView = AnalyticsManager.startPageView(AD_ANALYTICS_BAN_VIEW_RES_MAJOR_STRING, ad.id, null, "");
			}
    	});
    	
    	// Fill in the placeholders of the ad url
    	if(AD_NRL_SITE != null) {
    		// The replacements change the ad object itself, so a second call with the same ad
    		// finds no placeholders left and keeps the first values.
    		ad.web_ad_url = ad.web_ad_url.replace("?SITE?", AD_NRL_SITE);
    		// The random value is drawn by getRandomIdNotMatching with the current page id as its
    		// input.
    		ad.web_ad_url = ad.web_ad_url.replace("?RANDOM?", getRandomIdNotMatching(PAGE_ID));
    		ad.web_ad_url = ad.web_ad_url.replace("?PAGEID?", PAGE_ID);
    		ad.web_ad_url = ad.web_ad_url.replace("?CUSTOMER?", "ANDROID.APP");
    		ad.web_ad_url = ad.web_ad_url.replace("?PAGETYPE?", BaseConfig.isTABLET ? "" : "");

			try {
				// Fixed user agent string, not the one of the web view
				ad.web_ad_url = ad.web_ad_url.replace("?USERAGENT?", URLEncoder.encode("Mozilla/5.0 (Linux; U; Android 4.0.4; en-gb; GT-I9300 Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30", "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				DLog.e("Couldn't encode URL: " + ad.web_ad_url, e);
			}
    	}
    	
    	DLog.v("ADS", "Attempting to load : " + ad.web_ad_url);

		webAdView.loadUrl(ad.web_ad_url);
        setViewVisibility(adFrame, View.VISIBLE);
	}
	
	/**
	 * Extras for the next doubleclick request; the bundle is sent with one request and then
	 * cleared.
	 */
	private Bundle dcAdExtras = new Bundle();
	
	/**
	 * Stores the caller's bundle itself, so the later clear empties that same bundle.
	 */
	public void setDoubleClickAdExtras(Bundle dcAdExtras)
	{
		this.dcAdExtras = dcAdExtras;
	}
	
	public void clearDoubleClickAdExtras()
	{
		if (this.dcAdExtras != null)
			this.dcAdExtras.clear();
	}
	
	private SubscriptionManager mSubscriptionManager;
	
	/**
	 * Replaces the frame's children with a new Google banner view for the given ad unit id, builds
	 * the request extras, and loads the ad.
	 */
	private void requestDoubleClickAd(Context context, String doubleclick_id) {
		if (adFrame == null) {
			DLog.v("ADS", "Can't fill DC ad request because adFrame is null");
			return;
		}
		
		adView.setVisibility(View.VISIBLE);

		FrameLayout.LayoutParams view_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		view_lp.gravity = Gravity.CENTER;
		
		// An empty or null id hides the frame before any ad view is created or added.
		if(doubleclick_id == null || doubleclick_id.length() <= 0) {
			// if no ad id is provided, blank out the view
			setViewVisibility(adFrame, View.GONE);
			return;
		}
		
		// The frame is shown right away below; the listener later keeps it visible on load or
		// hides it on failure, each posted to the frame.
		AdView dynamic_ad_view = new AdView(context);
		dynamic_ad_view.setAdSize(AdSize.BANNER);
		dynamic_ad_view.setAdUnitId(doubleclick_id);
		dynamic_ad_view.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adFrame.post(new Runnable() {
					@Override
					public void run() {
						adFrame.setVisibility(View.VISIBLE);
						DLog.v("ADS", "showing ad view");
					}
				});
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				// Passes the error code to the int overload so both failure paths share one
				// handler.
				onAdFailedToLoad(error.getCode());
			}

			public void onAdFailedToLoad(int errorCode) {
				DLog.v("ADS", "Ad error: " + errorCode);
				adFrame.post(new Runnable() {
					@Override
					public void run() {
						adFrame.setVisibility(View.GONE);
						DLog.v("ADS", "Hiding ad view");
					}
				});
			}
		});
		
		// Removing all children first keeps one ad view in the frame per request.
		adFrame.removeAllViews();
		adFrame.addView(dynamic_ad_view, view_lp);
		adFrame.setVisibility(View.VISIBLE);
		
		if(dcAdExtras == null)
			dcAdExtras = new Bundle(); // just in case
		
		// Created once per adapter from the frame's context and reused for later requests.
		if (mSubscriptionManager == null) {
			mSubscriptionManager = new SubscriptionManager(adFrame.getContext());
		}
		
		final String SUBSCRIBER_KEYWORD = "subscriber";
		final String NON_SUBSCRIBER_KEYWORD = "nonsubscriber";
		
		String keywordExtra = NON_SUBSCRIBER_KEYWORD;
		
		// The keyword depends on whether the stored subscription is valid at request time.
		if(mSubscriptionManager.loadSubscription().hasValidSubscription())
			keywordExtra = SUBSCRIBER_KEYWORD;
		
		// The subscription keyword is appended to any existing comma-separated keywords, for
		// example "news" becomes "news,nonsubscriber"; an empty existing value gives just the
		// keyword.
		if(dcAdExtras.containsKey("Keyword")) {
			String key = dcAdExtras.getString("Keyword");
			
			// Append the subscription keyword to the existing keywords
			if(key.length() > 0)
				key += ",";
			
			keywordExtra = key + keywordExtra;
			
			dcAdExtras.putString("Keyword", keywordExtra);
		} else {
			dcAdExtras.putString("Keyword", keywordExtra);
		}
		
		// Set position as 1 unless a position was already given
		if(!dcAdExtras.containsKey("position")) {
			// A caller-supplied position is kept; only a missing one gets "1".
			dcAdExtras.putString("position", "1");
		}
		
		
		// Add contextually-prioritized ad extras
		Bundle compiledEextras = GoogleCPTManager.getCPTExtras();
		// CPT extras overwrite caller extras with the same key; an exception stops copying, and
		// keys already copied stay.
		try {
			if(compiledEextras != null)
				for (String key: compiledEextras.keySet()) {
					dcAdExtras.putString(key, compiledEextras.getString(key));
				}
		} catch (Exception e) {
			DLog.v("ADS", "Error adding cptExtras.  Extras: " + compiledEextras);
		}
		
		DLog.v("ADS", "Sending ad request with extras: " + dcAdExtras);
		
		// The extras bundle is attached for the AdMob adapter, then the decorator adds profile
		// key-values before the request is built.
		AdManagerAdRequest request = CustomAdRequestDecorator.addProfileRelatedKVP((AdManagerAdRequest.Builder) new AdManagerAdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, dcAdExtras))
					.build();
		
		MobileAds.initialize(context, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});
		
		dynamic_ad_view.loadAd(request);
		
		// Clearing here limits caller extras to this one request.
		clearDoubleClickAdExtras();
	}
	
	/**
	 * Math.random() times 90000000, floored, gives 0 to 89999999; the offset moves that to
	 * 10000000 to 99999999.
	 */
	private String getRandomPageId()
    {
    	long a = (long) Math.floor(Math.random()*90000000);
        a = a + 10000000L; // ensures that the ID will be an 8 digit number.
        return Long.toString(a);
    }

    /**
     * Starts from the given id and keeps drawing from getRandomPageId, comparing strings by
     * reference.
     */
    private String getRandomIdNotMatching(String id_in)
    {
        String a = id_in;
        while(a == id_in)

        {
            a = getRandomPageId();

        }
        return a;

    }

	/**
	 * Posting keeps visibility changes in order with the handler's other work; a null target is
	 * checked when the runnable runs, not when posted.
	 */
	protected void setViewVisibility(final View target, final int visibility) {
		if (handler != null) {
			handler.post(new Runnable() {
				public void run() {
					if (target != null)
						target.setVisibility(visibility);
				}
			});
		}
	}

	/**
	 * Starts an analytics page view for the ad, marks an ad as showing and forwards to the
	 * listener, if one is set.
	 */
	@Override
	public void onAdShown(AdsData.Ad ad) {
		analyticsKeyAdView = AnalyticsManager.startPageView(AD_ANALYTICS_BAN_VIEW_RES_MAJOR_STRING, ad.id, null, "");
		ad_showing = true;
		DLog.v("ADS", "Called onAdShown in adapter.  listener null? " + (listener == null));
		if (listener != null)
			listener.onAdShown(ad);
	}

	/**
	 * Ends the page view under the last stored key even when this ad never started one, then
	 * clears the showing flag.
	 */
	@Override
	public void onAdGone(AdsData.Ad ad) {
		AnalyticsManager.endPageView(analyticsKeyAdView);
		ad_showing = false;
		if (listener != null)
			listener.onAdGone(ad);
	}

	@Override
	public void onClick(View view) {
		
	}
	
	/**
	 * Optional listener that receives every shown and gone event after the adapter's own analytics
	 * handling.
	 */
	private AdVisibilityListener listener;
	public AdVisibilityListener getListener() {
		return listener;
	}

	public void setAdVisibilityListener(AdVisibilityListener listener) {
			this.listener = listener;
	}
}
