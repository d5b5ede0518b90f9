/*
 * Plays one video and shows its details, an up-next queue and related videos, and reloads all of
 * it whenever another video is chosen. onCreate reads the launch extras or saved state, may send
 * non-subscribers to the subscription screen, loads a banner ad and calls refreshVideo.
 * refreshVideo's background fetch through getVideoInfo fills the title, timestamp, queue, related
 * grid and up-next overlay. replaceVelmenixFragment either swaps in a new player fragment or, when
 * shouldShowLockOverlay holds, removes it and shows a sign-in overlay that starts an AppAuth code
 * flow; onActivityResult exchanges the code, and success links or signs in the account before
 * performLockingIfNecessary reloads the screen. The field item is shared by all of these and is
 * replaced by the fetch and by queue, overlay and countdown choices.
 */
package com.belravel.nrl.live.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.medallia.digital.mobilesdk.MedalliaDigital;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.symetia.nrl.databinding.VelmenixPlayerActivityBinding;
import com.symetia.nrl.databinding.VelmenixPlayerVideoUpNextOverlayBinding;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaData;
import com.belravel.nrl.live.media.data.MediaGroup;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.data.SocialShareData;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.media.paging.FixedMediaDataSourceFactory;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.subscription.SubscriptionState;
import com.belravel.nrl.live.subscription.SubscriptionV2Activity;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.subscription.manager.AuthSubscriptionDAO;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.video.adapter.VideoQueueAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenResponse;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presents a video
 *
 */
public class VelmenixPlayerActivity extends BlockExternalDisplayActivity implements
        View.OnClickListener, VideoQueueOnClickListener, VideoHostInterface{

    /**
     * Keys for launch extras; onSaveInstanceState reuses the same keys, so onCreate reads either
     * source under identical names.
     */
    public static final String EXTRA_URL = "Velmenix player activity extra url";
    public static final String EXTRA_VIDEO_POS = "Velmenix player activity extra video position";
    public static final String EXTRA_IS_LIVE = "Velmenix player activity extra is live";
    public static final String EXTRA_IS_EXCLUSIVE = "Velmenix player activity extra is exclusive";
    public static final String EXTRA_PREVIEW_MODE = "Velmenix player activity extra preview mode";
    public static final String EXTRA_MEDIA_TOKEN = "Velmenix player activity extra media token";
    public static final String EXTRA_TITLE = "Velmenix player activity extra title";
    public static final String EXTRA_DESCRIPTION = "Velmenix player activity extra description";
    public static final String EXTRA_FB_TITLE = "Velmenix player activity extra fb title";
    public static final String EXTRA_MEDIA_ITEM = "Velmenix player activity extra item";
    public static final String EXTRA_CATEGORY = "Velmenix player activity extra category";
    public static final String EXTRA_PCODE = "Velmenix player activity extra pcode";
    public static final String EXTRA_MEDIA_ID_LIST = "Velmenix player activity extra media id list";
    public static final String EXTRA_MEDIA_ID = "Velmenix player activity extra id";
    public static final String EXTRA_IN_VENUE = "Velmenix player activity extra track in venue";
    public static final String EXTRA_OVERLAY_IMAGE_URL = "Velmenix player activity extra media image overlay";
    public static final String EXTRA_INTERSTITIAL_IMAGE_URL = "Velmenix player activity extra media interstitial overlay";
    public static final String EXTRA_CONVIVA_METADATA = "Velmenix player activity extra conviva metadata";
    public static final String EXTRA_DOUBLECLICK_METADATA = "Velmenix player activity extra double click metadata";
    public static final String EXTRA_MEDIA_ITEM_PUBLISH_DATE = "Velmenix player activity extra media item publish date";
    public static final String EXTRA_MEDIA_TIMESTAMPTYPE = "Velmenix player activity extra media timestamptype";
    public static final String EXTRA_EMBED_CODE = "Velmenix player activity extra embed code";
    public static final String EXTRA_HEVC_EMBED_CODE = "Velmenix player activity hevc extra embed code";
    public static final String EXTRA_ANALYTICS_MAJOR_RES = "Velmenix player activity extra analytics major res";
    public static final String EXTRA_ANALYTICS_MINOR_RES = "Velmenix player activity extra analytics minor res";
    public static final String EXTRA_VIDEO_FROM_ARTICLE = "Velmenix player activity extra from article";
    public static final String EXTRA_VIDEO_LENGTH = "Velmenix player activity extra media length";
    public static final String EXTRA_DATE = "Velmenix player activity extra media date object";

    static final public String SAVE_RECOVERY = "Save velmenix fragment recovery";

    /**
     * Built in onCreate from the base URL plus the media-item path; getVideoInfo appends the video
     * id right after it with no separator.
     */
    private String loadingBaseUrl;

    /**
     * Key in item.metaData whose entries are copied into the ad request's custom targeting.
     */
    public static final String DOUBLE_CLICK_METADATA_TAG = "DOUBLECLICK";

    /**
     * isLive hides the timestamp and the queue, picks the live analytics string and allows the
     * boxed tablet size in landscape.
     */
    private boolean isLive = false;
    private boolean isExclusive = false;
    private boolean inVenue = false;
    private boolean isPreview = false;
    private String embedCode;
    private String hevcEmbedCode;
    private String analyticsMajorRes;
    private String analyticsMinorRes;
    private String description;
    private MediaItem item;
    /**
     * Set by each successful fetch, when idList has entries and the video is not live, to the
     * entry after the current one, or null at the end of the list; its presence decides whether
     * the up-next overlay is built.
     */
    private MediaItem mNextItem;
    private String title;
    private String pcode;

    /**
     * Ordered play queue given at launch; it is kept across recreation and passed into every new
     * player intent.
     */
    private ArrayList<NextArticleItem> idList;
    private String category;

    /**
     * Optional access token from the launch; a non-empty value lets an exclusive video open
     * without a subscription.
     */
    private String token;

    private View insidePassRibbon;

    /**
     * Diagonal in inches, used both as the screen-size threshold and as the size of the box for
     * live video on larger tablets.
     */
    private static final int MAX_TABLET_DIAGONAL_SCREEN_SIZE = 7;

    /**
     * Countdown that auto-plays mNextItem; created in setUpOverLay and cancelled by removeOverLay
     * and the overlay buttons.
     */
    private CountDownTimer timer;

    /**
     * Holds the in-flight fetches from refreshVideo so onStop can drop them.
     */
    private CompositeSubscription rxSubs;

    private final String TAG = getClass().getSimpleName();
    /**
     * Player container ratio, 16:9 in portrait; also used to size the live box on large tablets.
     */
    private int ASPECT_RATIO_WIDTH = 16;
    private int ASPECT_RATIO_HEIGHT = 9;
    private VelmenixPlayerActivityBinding binding;
    private ArrayList<MediaGroup> mediaGroups;

    /**
     * Paged rows built from relatedItems in configurePaging; the observer checks that this is set
     * before submitting.
     */
    private LiveData<PagedList<MediaRow>> mediaRows;
    private MediaRVAdapter relatedAdapter;
    /**
     * Related group taken from the last fetched item and read by configurePaging's data source
     * factory.
     */
    private MediaGroup relatedItems;

    /**
     * Set when setUpOverLay attaches an overlay and cleared by removeOverLay; removeOverLay and
     * onPlaybackFinished test it for null.
     */
    private VelmenixPlayerVideoUpNextOverlayBinding overlayBinding;
    /**
     * Start position read from the extras or saved state and saved again; nothing else here reads
     * it.
     */
    private int videoStart;

    /**
     * Current player fragment; lockContent falls back to finding it by TAG_YCBRIGHTCOVE when this
     * is null.
     */
    private YCBitmovinFragment playerFragment;
    /**
     * Tag given to the player fragment on replace, so it can be found again after recreation.
     */
    private static final String TAG_YCBRIGHTCOVE = "ycbrightcove";
    /**
     * subscriptionConfig, authState and authService carry one sign-in flow from launchAppAuthSdk
     * through onActivityResult to success.
     */
    private SubscriptionConfig subscriptionConfig;
    private AuthState authState;
    private AuthorizationService authService;
    /**
     * Request code that ties the browser sign-in result back to onActivityResult.
     */
    private static final int RC_AUTH = 3;
    private AuthorizationRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Computed first; every getVideoInfo call builds its URL on it.
        loadingBaseUrl = String.format("%s%s", BaseConfig.getBaseUrl(), getString(R.string.LOADING_PATH_MEDIA_ITEM));

        Intent startIntent = getIntent();

        // A null bundle means a fresh launch, so values come from the intent; otherwise they come
        // from the copy written in onSaveInstanceState.
        if(savedInstanceState == null) {
            this.embedCode = startIntent.getStringExtra(EXTRA_EMBED_CODE);
            this.hevcEmbedCode = startIntent.getStringExtra(EXTRA_HEVC_EMBED_CODE);
            this.analyticsMajorRes = startIntent.getStringExtra(EXTRA_ANALYTICS_MAJOR_RES);
            this.analyticsMinorRes = startIntent.getStringExtra(EXTRA_ANALYTICS_MINOR_RES);
            this.description = startIntent.getStringExtra(EXTRA_DESCRIPTION);
            this.item = (MediaItem) startIntent.getSerializableExtra(EXTRA_MEDIA_ITEM);
            this.category = startIntent.getStringExtra(EXTRA_CATEGORY);
            this.idList = startIntent.getParcelableArrayListExtra(EXTRA_MEDIA_ID_LIST);
            this.title = startIntent.getStringExtra(EXTRA_TITLE);
            this.isLive = startIntent.getBooleanExtra(EXTRA_IS_LIVE, false);
            this.isExclusive = startIntent.getBooleanExtra(EXTRA_IS_EXCLUSIVE, false);
            this.isPreview = startIntent.getBooleanExtra(EXTRA_PREVIEW_MODE, false);
            this.videoStart = startIntent.getIntExtra(EXTRA_VIDEO_POS, 0);
            this.inVenue = startIntent.getBooleanExtra(EXTRA_IN_VENUE, false);
            this.pcode = startIntent.getStringExtra(EXTRA_PCODE);
            // token stays null when the extra is absent, and the subscription check below treats
            // that like an empty token.
            if (startIntent.hasExtra(EXTRA_MEDIA_TOKEN)){
                this.token = startIntent.getStringExtra(EXTRA_MEDIA_TOKEN);
            }
        } else {
            this.embedCode = savedInstanceState.getString(EXTRA_EMBED_CODE);
            this.hevcEmbedCode = savedInstanceState.getString(EXTRA_HEVC_EMBED_CODE);
            this.analyticsMajorRes = savedInstanceState.getString(EXTRA_ANALYTICS_MAJOR_RES);
            this.analyticsMinorRes = savedInstanceState.getString(EXTRA_ANALYTICS_MINOR_RES);
            this.description = savedInstanceState.getString(EXTRA_DESCRIPTION);
            this.item = (MediaItem) savedInstanceState.getSerializable(EXTRA_MEDIA_ITEM);
            this.category = savedInstanceState.getString(EXTRA_CATEGORY);
            this.idList = savedInstanceState.getParcelableArrayList(EXTRA_MEDIA_ID_LIST);
            this.title = savedInstanceState.getString(EXTRA_TITLE);
            this.isLive = savedInstanceState.getBoolean(EXTRA_IS_LIVE, false);
            this.isExclusive = savedInstanceState.getBoolean(EXTRA_IS_EXCLUSIVE, false);
            this.isPreview = savedInstanceState.getBoolean(EXTRA_PREVIEW_MODE, false);
            this.videoStart = savedInstanceState.getInt(EXTRA_VIDEO_POS, 0);
            this.inVenue = savedInstanceState.getBoolean(EXTRA_IN_VENUE, false);
            this.pcode = savedInstanceState.getString(EXTRA_PCODE);
            // A null default keeps token null when nothing was saved.
            this.token = savedInstanceState.getString(EXTRA_MEDIA_TOKEN, null);
        }

        // Created before any fetch; refreshVideo adds each request to it.
        rxSubs = new CompositeSubscription();

        // The DAO is loaded before isLivePassSubscriber is consulted in the check that follows.
        new AuthSubscriptionDAO(this).load();

        // Redirects only when all of these hold: exclusive video, no live-pass subscription, no
        // token, not a preview and not in the venue. For example, an exclusive video opened with a
        // non-empty token skips the redirect.
        if (isExclusive && !BelravelAccountManager.isLivePassSubscriber() && (token == null || token.isEmpty()) && isPreview == false && inVenue == false) {

            DLog.v("No valid subscription found");

            Intent s = new Intent(this, SubscriptionV2Activity.class);

            // The subscription screen receives the same extras, so it has the video details this
            // screen was given.
            if (startIntent.getExtras() != null) {
                s.putExtras(startIntent.getExtras());
            }

            NavigationManager.popActivity();

            startActivity(s);
        }


        // Created before super.onCreate; configureLayoutManager refuses to run without it, and the
        // tablet span lookup queries it.
        relatedAdapter = new MediaRVAdapter(VelmenixPlayerActivity.this, null, MediaRVAdapter.Type.NORMAL, false);

        // Views such as adContainer1 and the binding are used only after this call.
        super.onCreate(savedInstanceState);

        AdView adView = new AdView(this);;
        adView.setAdUnitId(getString(R.string.ads_video));

        // Tablets get a leaderboard banner and phones a standard banner.
        if (Config.isTabletApp){
            adView.setAdSize(AdSize.LEADERBOARD);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }

        // Builds an Ad Manager request tagged pagetype=video and passed through
        // CustomAdRequestDecorator, so the targeting added below goes into the built request's
        // bundle.
        AdRequest request = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder()
                .addCustomTargeting("pagetype", "video")).build();

        // Each key/value under the DOUBLECLICK metadata map is added as extra targeting; an item
        // without that key leaves the request unchanged.
        if (item.metaData.containsKey(DOUBLE_CLICK_METADATA_TAG)) {
            for (Map.Entry<String, String> entry : item.metaData.get(DOUBLE_CLICK_METADATA_TAG).entrySet()) {
                request.getCustomTargeting().putString(entry.getKey(), entry.getValue());
            }
        }

        Log.d("ADS_REQ", "cust params = [" + request.getCustomTargeting().toString() + "]");

        adView.loadAd(request);

        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER;

        // The ad view is centred inside adContainer1 at its natural size.
        ViewGroup vg = findViewById(R.id.adContainer1);
        vg.addView(adView, adParams);

        // Fetches fresh details for the launch item's id; the content below the player is filled
        // in when the fetch returns.
        refreshVideo(item.id);

        // Each analytics page report fires once per creation, and only when its provider flag is
        // on.
        if (TMAnalyticsManager.OMNITURE_ENABLED) {
            TMAnalyticsManager.reportVideo();
        }

        if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
            NielsenAnalyticsManager.reportVideo();
        }
    }

    /** Gets and displays information for the provided video id */
    private void refreshVideo(String videoid){

        // The spinner is hidden again in both onError and onNext.
        showSpinner();

        // The fetch runs on the io scheduler and results arrive on the main thread, where the
        // views are touched.
        rxSubs.add(getVideoInfo(videoid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MediaItem>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous content stays on screen; only the spinner is removed.
                Log.v(TAG, e.getMessage());

                hideSpinner();

            }

            @Override
            public void onNext(MediaItem mediaItem) {
                // Replaces the shared item, so getCurrentMediaItem, sharing and the lock check use
                // the fetched copy from now on.
                item = mediaItem;
                Log.v(TAG, "Success");

                // With no logo URL the image view is hidden.
                if (!TextUtils.isEmpty(mediaItem.leftLogoUrl)){
                    Picasso.get().load(mediaItem.leftLogoUrl).into(binding.videoTopLeftImage);
                } else {
                    binding.videoTopLeftImage.setVisibility(View.GONE);
                }

                // Share data reuses the item's social block with its thumbnail and title filled
                // in, then goes to setShareData.
                SocialShareData social = item.social;

                social.fb_image_url = item.thumbUrl;

                social.fb_name = item.title;

                setShareData(social);

                /** Video meta data **/
                binding.velmenixVideoTitle.setText(mediaItem.title);

                // description
                // If the description string is null we hide the view
                if (TextUtils.isEmpty(mediaItem.description)) {
                    binding.velmenixVideoDescription.setVisibility(View.GONE);
                } else {
                    binding.velmenixVideoDescription.setVisibility(View.VISIBLE);
                    binding.velmenixVideoDescription.setText(mediaItem.description);
                }

                // category
                // If the category string is null we hide the view
                if (TextUtils.isEmpty(mediaItem.category)) {
                    binding.velmenixVideoCategory.setVisibility(View.GONE);

                } else {
                    binding.velmenixVideoCategory.setVisibility(View.VISIBLE);
                    binding.velmenixVideoCategory.setText(mediaItem.category);
                }

                // timestamp
                if (isLive) {
                    binding.velmenixVideoTimestamp.setVisibility(View.GONE);
                } else {

                    binding.velmenixVideoTimestamp.setVisibility(View.VISIBLE);

                    // Three age windows pick the format. Example: 3 days old is under 156 hours
                    // (6.5 days) and gets a default relative span, 10 days old gets a week span,
                    // and 40 days old gets a formatted date. An age of exactly 156 hours or
                    // exactly 28 days fails both strict tests and falls to the default span.
                    String timestamp = "";

                    // Older than 156 hours but within 28 days: show in weeks
                    if (item.d.getTime() < DateTime.now().getMillis() - TimeUnit.HOURS.toMillis(156) && item.d.getTime() > DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {

                        // Week resolution counts whole weeks, so an item just past 156 hours,
                        // under 7 days old, yields "0 weeks ago", which is rewritten below.
                        timestamp = DateUtils.getRelativeTimeSpanString(
                                item.d.getTime(),
                                DateTime.now().getMillis(),
                                DateUtils.WEEK_IN_MILLIS).toString();

                        // 0 weeks shouldn't be displayed
                        if (timestamp.equals("0 weeks ago")){
                            timestamp = "1 week ago";
                        }

                    }

                    // Older than 28 days: show the full date
                    else if (item.d.getTime() < DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {

                        // Items older than 28 days show an absolute date formatted by
                        // DATE_FORMATTER_DOW_AUS_HEAD.
                        timestamp = DateFormatter.DATE_FORMATTER_DOW_AUS_HEAD.format(item.d);

                    } else {
                        // Under 156 hours the platform picks the unit, such as minutes, hours or
                        // days.
                        timestamp = DateUtils.getRelativeTimeSpanString(item.d.getTime()).toString();
                    }

                    binding.velmenixVideoTimestamp.setText(timestamp);

                }

                // Wrapper used only to find the current id in idList through NextArticleItem's
                // equality.
                NextArticleItem currentItem = new NextArticleItem(item.id);

                // Live video never gets a queue, and neither does a missing or empty list.
                if (idList != null && !idList.isEmpty() && !isLive) {

                    // indexOf gives -1 when the id isn't found, so the next item becomes entry 0
                    // and the queue starts at the head of the list.
                    int currentItemIndex = idList.indexOf(currentItem);

                    // Example: with size 5 and the current item at index 4, 5 < 5 is false, so
                    // there is no next item and no overlay.
                    if (currentItemIndex + 1 < idList.size()){
                        mNextItem = idList.get(currentItemIndex + 1).mediaItem;
                    } else {
                        mNextItem = null;
                    }

                    // Takes up to four following entries, with both ends clamped to the size so
                    // subList never runs past the end. Example: size 10 with the current item at 2
                    // gives entries 3 to 6; size 5 with the current item at 3 gives only entry 4.
                    List<NextArticleItem> upNext = idList.subList(Math.min(currentItemIndex + 1, idList.size()), Math.min(currentItemIndex + 5, idList.size()));

                    // An empty slice, as when the current video is last, hides both the label and
                    // the list.
                    if (upNext.isEmpty()) {
                        binding.velmenixVideoUpTextRecyclerView.setVisibility(View.GONE);
                        binding.velmenixVideoUpNextLabel.setVisibility(View.GONE);
                    } else {

                        // A new adapter is built per fetch; taps come back to onClick(MediaItem).
                        VideoQueueAdapter adapter = new VideoQueueAdapter(upNext);
                        adapter.setVideoQueueOnClickListner(VelmenixPlayerActivity.this);

                        binding.velmenixVideoUpTextRecyclerView.setAdapter(adapter);
                        binding.velmenixVideoUpTextRecyclerView.setVisibility(View.VISIBLE);
                        binding.velmenixVideoUpNextLabel.setVisibility(View.VISIBLE);
                    }

                } else {
                    binding.velmenixVideoUpTextRecyclerView.setVisibility(View.GONE);
                    binding.velmenixVideoUpNextLabel.setVisibility(View.GONE);
                }


                /** Related videos **/
                relatedItems = item.related;

                // The adapter is attached on every fetch, even when the related section is then
                // hidden.
                binding.velmenixPlayerRecommendedGroup.setAdapter(relatedAdapter);

                // The heading keeps its previous text when the new group has none.
                if (relatedItems != null && relatedItems.size() > 0) {

                    if (!TextUtils.isEmpty(relatedItems.heading)) {
                        binding.relatedTextview.setText(relatedItems.heading);
                    }

                    // Builds the paged list over relatedItems and, the first time only, the layout
                    // manager.
                    configurePaging();

                } else {
                    // Without related items the whole related section is hidden.
                    binding.relatedTextview.setVisibility(View.GONE);
                    binding.velmenixPlayerRecommendedGroup.setVisibility(View.GONE);
                    binding.relatedContainer.setVisibility(View.GONE);
                    binding.relatedSlash.setVisibility(View.GONE);

                }


                // The up-next overlay and its countdown are only built when there is a next item
                // to play. The overlay of the previous item is removed first.
                removeOverLay();
                if (mNextItem != null) {
                    setUpOverLay();
                }

                // Runs last, after the overlay setup.
                hideSpinner();
            }
        }));
    }
    /**
     * Turns relatedItems into a LiveData of pages and attaches it to the shared relatedAdapter.
     */
    private void configurePaging() {
        // Pages of 20 rows without placeholders, so the adapter holds only loaded rows.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build();

        // Factory over the group already held in relatedItems.
        FixedMediaDataSourceFactory factory = new FixedMediaDataSourceFactory(false, null, MediaRVAdapter.Type.NORMAL, relatedItems);

        mediaRows = new LivePagedListBuilder<>(factory, config).build();
        // Observed with this activity's lifecycle, so updates stop once it is destroyed.
        mediaRows.observe(this, new Observer<PagedList<MediaRow>>() {
            @Override
            public void onChanged(PagedList<MediaRow> mediaRows) {
                if(VelmenixPlayerActivity.this.mediaRows != null) {
                    Log.d("NewPaging", "Onchanged");

                    // Each emitted list replaces the adapter's content.
                    relatedAdapter.submitList(mediaRows);
                    // The adapter needs the data source to handle related lists; if the source
                    // doesn't implement MediaDataSourceInterface, only a warning is logged.
                    if(VelmenixPlayerActivity.this.mediaRows.getValue() != null && VelmenixPlayerActivity.this.mediaRows.getValue().getDataSource() instanceof MediaDataSourceInterface){
                        relatedAdapter.setDataSourceInterface((MediaDataSourceInterface)VelmenixPlayerActivity.this.mediaRows.getValue().getDataSource());
                    } else {
                        Log.w("NewPaging", "Couldn't set datasource. Related lists will not work");
                    }
                }
            }
        });

        // Called on every configurePaging run, but returns early once a manager is set.
        configureLayoutManager(binding.velmenixPlayerRecommendedGroup);
    }

    /**
     * Sets the related list's layout manager once: a span grid on tablets and a vertical list on
     * phones.
     */
    private void configureLayoutManager(RecyclerView recyclerView) {
        // The tablet span lookup queries relatedAdapter, so the adapter must exist first.
        if(relatedAdapter == null){
            Log.e("NewPaging", "You must setup the adapter before setting the layout manager");
            return;
        }

        // A later call keeps the manager already set.
        if(recyclerView.getLayoutManager() != null){
            Log.w("NewPaging", "Layout manager already set. Returning");
            return;
        }

        Log.d("NewPaging", "Configuring layout manager");

        RecyclerView.LayoutManager layoutManager = null;

        // Tablet has embedded lists
        if (Config.isTabletApp){
            // The column count comes from the media_row_item_count resource.
            int spaceCount = binding.velmenixPlayerRecommendedGroup.getContext().getResources().getInteger(R.integer.media_row_item_count);
            layoutManager = new SpannedGridLayoutManager(new SpannedGridLayoutManager.GridSpanLookup() {
                @Override
                public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
                    // Every row takes one cell unless its type is MEDIA_LARGE, which takes a 2 by
                    // 2 block; with 4 columns, for example, a large tile fills half the width
                    // across two rows.
                    SpannedGridLayoutManager.SpanInfo ret = new SpannedGridLayoutManager.SpanInfo(1, 1);

                    if(relatedAdapter.getTypeForPosition(position) == MediaRow.Type.MEDIA_LARGE){
                        ret.columnSpan = 2;
                        ret.rowSpan = 2;
                    }

                    return ret;
                }
            }, spaceCount, 1);

            binding.velmenixPlayerRecommendedGroup.setLayoutManager(layoutManager);


        } else {
            // Phones show the related rows as a single vertical list.
            layoutManager = new LinearLayoutManager(binding.velmenixPlayerRecommendedGroup.getContext());
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
            binding.velmenixPlayerRecommendedGroup.setLayoutManager(layoutManager);
        }

    }
    @Override
    protected boolean disableActionBar() {
        // The action bar is turned off when no title was given or saved.
        return title == null || title.isEmpty();
    }

    @Override
    protected boolean showBottomTabBar() {
        // The bottom tab bar is requested only in portrait; setScreenOrientation also hides and
        // shows it on rotation.
        return !isLandscapeOrientation();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Interception is off while the screen is visible and is turned back on in onStop.
        MedalliaDigital.disableIntercept();
    }

    @Override
    protected void onStop() {

        // Restores interception before stopping, pairing with onStart.
        MedalliaDigital.enableIntercept();

        // clear (not unsubscribe) so later refreshes still deliver results
        rxSubs.clear();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the AppAuth service made for sign-in, if one was created.
        if (authService != null) {
            authService.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void populateTitlebar() {
        super.populateTitlebar();

        // The share icon is tinted with the toolbar_icon_state colour list so its colour follows
        // the view state.
        Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_share);

        DrawableCompat.setTintList(rightDrawable, ContextCompat.getColorStateList(this, R.color.toolbar_icon_state));

        // Taps reach onClick(View); no String tag is set on this button here, so only the base
        // handler acts on it.
        shareButton = new ImageView(this);
        shareButton.setBackground(rightDrawable);
        shareButton.setOnClickListener(this);

        // Placed as the titlebar's right-hand view.
        titlebar.setRightView(shareButton);
    }

    @Override
    protected void populateViews() {
        // Inflated without a parent and then set as content; performLockingIfNecessary can call
        // this again, which replaces the whole binding.
        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.velmenix_player_activity, null, false);

        // The up-next queue scrolls horizontally.
        binding.velmenixVideoUpTextRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));


        setContentView(binding.getRoot());


        // The ribbon shows only when the config doesn't hide it and the current item is an
        // inside-pass item; a null item hides it.
        insidePassRibbon = binding.getRoot().findViewById(R.id.insidePassRibbon);

        if(Config.HIDE_INSIDEPASS_STRIP){
            insidePassRibbon.setVisibility(View.GONE);

        }else if(item != null && item.isInsidePass()) {
            insidePassRibbon.setVisibility(View.VISIBLE);

        } else {
            insidePassRibbon.setVisibility(View.GONE);

        }

        binding.velmenixVideoTitle.setTypeface(FontService.RL2Bold(this));
        binding.velmenixVideoDescription.setTypeface(FontService.RL2Regular(this));
        binding.velmenixVideoCategory.setTypeface(FontService.RL2Medium(this));
        binding.velmenixVideoTimestamp.setTypeface(FontService.RL2Light(this));

        binding.relatedTextview.setTypeface(FontService.RL2Medium(this));
        binding.relatedSlash.setTypeface(FontService.RL2Medium(this));

        // Starts playback or shows the lock overlay for the current item.
        replaceVelmenixFragment(getIntent());
        // Both helpers use the binding, so they must run after it is inflated above.
        disableScrollWhenInLandscape();
        setRecyclerviewHeightForTablet();
    }

    @Override
    public String getAnalyticsMajorString() {

        // A null or empty analyticsMajorRes falls back to the live or on-demand string, chosen by
        // isLive.
        if (analyticsMajorRes == null || "".equals(analyticsMajorRes)){
            if (isLive){
                return getString(R.string.analytics_res_major_video_live_play);
            } else {
                return getString(R.string.analytics_res_major_video_vod);
            }
        } else {
            return analyticsMajorRes;
        }

    }

    @Override
    public String getAnalyticsMinorString() {
        // May be null when no extra was given.
        return analyticsMinorRes;
    }

    @Override
    public void shareOnTwitter() {
        // The base class performs the share; reporting follows it.
        super.shareOnTwitter();

        // The provider report needs the item's id, so it is skipped when item is null.
        if (TMAnalyticsManager.OMNITURE_ENABLED && item != null) {
            TMAnalyticsManager.reportArticleTwitterShare(shareData.fb_name, "", item.id);
        }


        // Firebase receives the common media fields plus the channel, along with the item's
        // GOOGLEANALYTICS metadata map.
        Bundle mediaParams = getMediaParams();

        mediaParams.putString("social_channel", "twitter");

        FirebaseManager.reportSocialShare(mediaParams, item.metaData.get("GOOGLEANALYTICS"));
    }

    /**
     * Same steps as shareOnTwitter, with the channel set to facebook.
     */
    @Override
    public void shareOnFacebook() {
        super.shareOnFacebook();

        if (TMAnalyticsManager.OMNITURE_ENABLED && item != null) {
            TMAnalyticsManager.reportArticleFacebookShare(shareData.fb_name, "", item.id);
        }

        Bundle mediaParams = getMediaParams();

        mediaParams.putString("social_channel", "facebook");

        FirebaseManager.reportSocialShare(mediaParams, item.metaData.get("GOOGLEANALYTICS"));
    }

    /**
     * Same steps as shareOnTwitter, with the channel set to email.
     */
    @Override
    public void shareInEmail() {
        super.shareInEmail();

        if (TMAnalyticsManager.OMNITURE_ENABLED && item != null) {
            TMAnalyticsManager.reportArticleEmailShare(shareData.fb_name, "", item.id);
        }

        Bundle mediaParams = getMediaParams();

        mediaParams.putString("social_channel", "email");

        FirebaseManager.reportSocialShare(mediaParams, item.metaData.get("GOOGLEANALYTICS"));

    }

    /**
     * Same steps as shareOnTwitter, with the channel set to message.
     */
    @Override
    public void shareInTextMessage() {
        super.shareInTextMessage();

        if (TMAnalyticsManager.OMNITURE_ENABLED && item != null) {
            TMAnalyticsManager.reportArticleTextShare(shareData.fb_name, "", item.id);
        }

        Bundle mediaParams = getMediaParams();

        mediaParams.putString("social_channel", "message");

        FirebaseManager.reportSocialShare(mediaParams, item.metaData.get("GOOGLEANALYTICS"));
    }

    /**
     * Builds the analytics fields topic, content_type, video_duration and name; returns an empty
     * bundle when item is null.
     */
    private Bundle getMediaParams(){
        Bundle mediaParams = new Bundle();

        if (item != null){


            mediaParams.putString("topic", item.category);
            mediaParams.putString("content_type", "Video");
            mediaParams.putString("video_duration", item.duration);
            mediaParams.putString("name", item.title);

        }
        return mediaParams;
    }

    /**
     * Communicates with api for information about the provided id.
     */
    private Observable<MediaItem> getVideoInfo(String id){
        // For an id X, the URL is loadingBaseUrl followed by X, then ConnectionFactory's default
        // query parameters.
        final String url = ConnectionFactory.addQueryParameters(String.format("%s%s", loadingBaseUrl, id), ConnectionFactory.DEFAULT_PARAMETERS);
        Log.d("VideoUrl", "getVideoInfo() called with: videoId = [" + url + "]");

        // fromCallable defers the blocking request until subscription, which refreshVideo places
        // on the io scheduler.
        Observable<MediaItem> ret = Observable.fromCallable(new Callable<MediaItem>() {
            @Override
            public MediaItem call() throws Exception {
                Request request = new Request.Builder()
                        .url(url)
                        .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS))
                        .build();

                // execute blocks until the response arrives, so this must stay off the main
                // thread.
                OkHttpClient client = OkConnectionFactory.getOkHttpClient();
                Response response = client.newCall(request).execute();

                // Only a successful status with a parsable body returns a value; every other path
                // closes the response and throws.
                if (response != null && response.isSuccessful()){

                    // Reads the whole body into memory before parsing it as XML.
                    byte[] responseArray = response.body().bytes();

                    Node data = NodeFactory.nodeFromBytes(responseArray);

                    if (data != null){
                        MediaData mediaData = new MediaData(data);
                        // MediaData picks the entry whose id matches the requested one.
                        return mediaData.itemForId(id);
                    }

                }

                if (response != null) {
                    response.close();
                }
                // The exception reaches the subscriber's onError.
                throw(new RuntimeException("Error Fetching Data"));
            }
        });

        return ret;
    }

    @Override
    public void onClick(View view) {

        // A view tagged with a String is treated as carrying a video id to load.
        if (view.getTag() instanceof String){
            refreshVideo((String) view.getTag());
        }

        // Every click also goes to the base handler, whether tagged or not.
        super.onClick(view);
    }

    /**
     * Called by VideoQueueAdapter when a queued item is tapped.
     */
    @Override
    public void onClick(MediaItem mediaItem) {
        refreshVideo(mediaItem.id);
        // Set before the fragment swap so the lock check and the new player use the tapped item;
        // the fetch later replaces it with the fetched copy.
        item = mediaItem;
        // The intent carries the item, its analytics resource id and the queue.
        replaceVelmenixFragment(MediaActivity.getIntentToPlayVelmenixVideo(this, mediaItem, getResourceId(this, mediaItem), idList));
    }

    /**
     * Stops the countdown and detaches the old overlay; does nothing when none is attached.
     */
    private void removeOverLay() {
        if (overlayBinding != null) {
            timer.cancel();
            binding.playerFragmentContainer.removeView(overlayBinding.getRoot());
            overlayBinding = null;
        }
    }

    private void setUpOverLay() {
        Log.d("VELMENIX_CHECK", "setUpOverLay() called");
        // attachToRoot true adds the overlay directly into playerFragmentContainer, over the
        // player.
        overlayBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.velmenix_player_video_up_next_overlay, binding.playerFragmentContainer, true);

        // mNextItem is non-null here because refreshVideo checks it before calling.
        overlayBinding.textView6.setText(mNextItem.title);

        // Four-second countdown that ticks each second; it only starts in onPlaybackFinished.
        timer = new CountDownTimer(4000, 1000) {

            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished > 0) {
                    // Integer division truncates, so 2500 ms left shows "2".
                    overlayBinding.upNextOverlayCountdown.setText(String.valueOf(millisUntilFinished / 1000));
                }
            }

            // When the count ends, the next item becomes current and is fetched and played; that
            // fetch rebuilds the overlay for the item after it.
            public void onFinish() {

                item = mNextItem;
                refreshVideo(item.id);

                replaceVelmenixFragment(MediaActivity.getIntentToPlayVelmenixVideo(VelmenixPlayerActivity.this, item, getResourceId(VelmenixPlayerActivity.this, item), idList));
            }
        };


        overlayBinding.upNextOverlayCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel stops the auto-play and hides the panel; the overlay stays attached until
                // the next refresh removes it.
                timer.cancel();
                overlayBinding.linearLayout.setVisibility(View.GONE);
            }
        });

        // Play-now skips the countdown and does what onFinish does.
        overlayBinding.upNextOverlayPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timer.cancel();

                item = mNextItem;
                refreshVideo(item.id);

                overlayBinding.linearLayout.setVisibility(View.GONE);

                replaceVelmenixFragment(MediaActivity.getIntentToPlayVelmenixVideo(VelmenixPlayerActivity.this, item, getResourceId(VelmenixPlayerActivity.this, item), idList));
            }
        });
    }

    /**
     * Returns the analytics resource string for VIDEO items, live or on-demand by live_event;
     * every other type gives null.
     */
    private String getResourceId(Context context, MediaItem item) {
        String id = null;

        switch (item.type) {
            case VIDEO:
                id = item.live_event ? context.getResources().getString(R.string.analytics_res_major_video_live_play) : context.getResources().getString(R.string.analytics_res_major_video_vod);
                break;
        }

        return id;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the layout for the current orientation, since it may have changed while
        // stopped.
        setScreenOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Removes the player fragment, hides its container and forces portrait while the lock overlay
     * is up.
     */
    private void lockContent() {
        // After recreation the field is null, so the fragment is found by its tag.
        if(playerFragment == null){
            playerFragment = (YCBitmovinFragment) getSupportFragmentManager().findFragmentByTag(TAG_YCBRIGHTCOVE);
        }

        // commitAllowingStateLoss lets this run even after state has been saved, as in a sign-in
        // callback.
        if(playerFragment != null){
            getSupportFragmentManager().beginTransaction()
                    .remove(playerFragment)
                    .commitAllowingStateLoss();
        }

        ViewGroup vg = findViewById(R.id.player_fragment_container);
        vg.setVisibility(View.GONE);
        vg.invalidate();
        vg.requestLayout();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void unlockContent() {
        ViewGroup vg = findViewById(R.id.player_fragment_container);
        vg.setVisibility(View.VISIBLE);
        vg.invalidate();
        vg.requestLayout();

        // UNSPECIFIED hands orientation back to the system.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Content is locked when the item requires an account and the user is either signed out or not
     * linked for AuthenticationType.NRL; a null item is never locked.
     */
    private boolean shouldShowLockOverlay() {
        return item != null &&
                (
                        (item.FLAG_NEEDS_NRL_ACCOUNT &&
                                (!BelravelAccountManager.isUserAuthenticated() || !BelravelAccountManager.isAccountLinked(AuthenticationType.NRL))
                        )
                );
    }

    /**
     * Shows the overlay and wires its login text, learn-more text and sign-up button; a missing
     * overlay view is only logged.
     */
    private void setupLockedContentView(View overlay) {
        if(overlay != null) {
            overlay.setVisibility(View.VISIBLE);
            overlay.invalidate();
            overlay.requestLayout();

            TextView loginTxt = overlay.findViewById(R.id.text_login);
            TextView learnMoreTxt = overlay.findViewById(R.id.text_learn_more);
            Button signUp = overlay.findViewById(R.id.sign_up);

            // The login text is the first string followed by a clickable second string.
            SpannableStringBuilder loginSpan = new SpannableStringBuilder(getString(R.string.locked_txtview_login));
            // Login starts the AppAuth flow with NRL_LOGIN_LINK, which gets the base scope without
            // signup.
            ClickableSpan loginClick = new ClickableSpan() {
                public void onClick(View widget) {
                    launchAppAuthSdk(SubscriptionState.NRL_LOGIN_LINK);
                }
            };

            // Opens the learn-more address from resources in a browser.
            ClickableSpan learnMoreClick = new ClickableSpan() {
                public void onClick(View widget) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.locked_content_learn_nrl_account)));
                    startActivity(browserIntent);
                }
            };

            // On Lollipop and later only the appended part is clickable; on older versions the
            // whole joined text is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                loginSpan.append(getString(R.string.locked_txtview_login2), loginClick, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                loginSpan.clear();
                loginSpan = new SpannableStringBuilder(getString(R.string.locked_txtview_login) + getString(R.string.locked_txtview_login2));
                loginSpan.setSpan(loginClick, 0, loginSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            loginTxt.setText(loginSpan);
            // LinkMovementMethod is what delivers taps to the ClickableSpan.
            loginTxt.setMovementMethod(LinkMovementMethod.getInstance());

            SpannableStringBuilder learnMoreSpan = new SpannableStringBuilder(getString(R.string.locked_txtview_learn_more));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                learnMoreSpan.append(getString(R.string.locked_txtview_learn_more2), learnMoreClick, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                learnMoreSpan.clear();
                learnMoreSpan = new SpannableStringBuilder(getString(R.string.locked_txtview_learn_more) + getString(R.string.locked_txtview_learn_more2));
                learnMoreSpan.setSpan(learnMoreClick, 0, learnMoreSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            learnMoreTxt.setText(learnMoreSpan);
            learnMoreTxt.setMovementMethod(LinkMovementMethod.getInstance());

            // Sign-up uses NRL_SIGN_UP_LINK, which adds signup to the requested scope.
            signUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchAppAuthSdk(SubscriptionState.NRL_SIGN_UP_LINK);
                }
            });

        } else {
            Log.e(TAG, "Tried to show locked content overlay, but view not found");
        }
    }

    /**
     * Hides the lock overlay; the caller must pass a non-null view.
     */
    private void tearDownLockContentView(View overlay){
        overlay.setVisibility(View.GONE);
        overlay.invalidate();
        overlay.requestLayout();
    }

    /**
     * Chooses between the lock overlay and a fresh player fragment for the current item.
     */
    private void replaceVelmenixFragment(Intent intent) {
        View overlay = findViewById(R.id.locked_overlay);
        if(shouldShowLockOverlay()) {
            setupLockedContentView(overlay);
            lockContent();
        } else {
            unlockContent();
            tearDownLockContentView(overlay);
            try {
                // Every call builds a new fragment from item, replacing any previous player.
                playerFragment = YCBitmovinFragment.getInstance(item);

                // The tag lets lockContent find this fragment later; commit throws
                // IllegalStateException if state has already been saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.player_fragment_container, playerFragment, TAG_YCBRIGHTCOVE).commit();
            } catch (IllegalStateException ise) {
                // On that failure no new player is added and a popup is shown.
                Popup.popup(this, "Error playing video", "Please try again later");
            }
        }
    }

    /**
     * Starts an AppAuth authorization-code flow in a custom tab; state decides whether signup is
     * requested.
     */
    private void launchAppAuthSdk(SubscriptionState state) {
        // The config is reloaded on each launch, and success later reads its client id.
        subscriptionConfig = Config.getSubscriptionConfig("");

        // Any previous service is disposed before it is replaced.
        if (authService != null) {
            authService.dispose();
        }
        authService = new AuthorizationService(this);

        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.titlebar_color));

        final CustomTabsIntent customTabsIntent = intentBuilder.build();

        // Discovery runs asynchronously against the server base URL; nothing opens until it
        // returns a configuration.
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(subscriptionConfig.getServerBaseUrl()), new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
            @Override
            public void onFetchConfigurationCompleted(@Nullable AuthorizationServiceConfiguration serviceConfiguration, @Nullable AuthorizationException ex) {
                // A failed discovery is only logged, and no screen opens.
                if (ex != null) {
                    Log.e(TAG, "failed to fetch configuration");
                } else {
                    if (serviceConfiguration != null) {
                        // Auth state for this flow starts from the discovered configuration;
                        // onActivityResult updates it.
                        authState = new AuthState(serviceConfiguration);

                        // Requests a code response with the configured client id and redirect URI.
                        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
                                serviceConfiguration,
                                subscriptionConfig.getClientId(),
                                ResponseTypeValues.CODE,
                                Uri.parse(subscriptionConfig.getRedirectUri()));


                        // The three sign-up states add signup to the scope; every other state uses
                        // the base scope.
                        if (state == SubscriptionState.NRL_SIGN_UP_LINK
                                || state == SubscriptionState.NRL_SIGN_UP_PURCHASE
                                || state == SubscriptionState.NRL_SIGN_UP_VOUCHER) {
                            request = builder.setScope("openid email profile offline_access signup")
                                    .build();
                        } else {
                            request = builder.setScope("openid email profile offline_access")
                                    .build();
                        }

                        Intent authIntent = authService.getAuthorizationRequestIntent(request, customTabsIntent);

                        // The result comes back to onActivityResult under RC_AUTH.
                        startActivityForResult(authIntent, RC_AUTH);
                    }
                }
            }
        });
    }

    /**
     * Handles the sign-in result: it exchanges the code for tokens, then hands the refresh token
     * to success.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_AUTH) {
            // Reads the authorization response and any error from the returned intent.
            AuthorizationResponse resp = AuthorizationResponse.fromIntent(data);
            AuthorizationException ex = AuthorizationException.fromIntent(data);

            // authState is the instance created in launchAppAuthSdk for this flow, or a new one
            // when the activity was recreated in the meantime.
            if (authState == null) {
                authState = new AuthState();
            }
            // The service and config are recreated when missing, as after the activity was
            // rebuilt.
            if (authService == null) {
                authService = new AuthorizationService(this);
            }
            if (subscriptionConfig == null) {
                subscriptionConfig = Config.getSubscriptionConfig("");
            }
            // Records the result in authState before branching.
            authState.update(resp, ex);

            // An error is only logged.
            if (ex != null) {

                Log.e(TAG, "failed to fetch response");

            } else {

                if (resp != null) {

                    // Exchanges the authorization code for tokens.
                    authService.performTokenRequest(
                            resp.createTokenExchangeRequest(),
                            new AuthorizationService.TokenResponseCallback() {
                                @Override
                                public void onTokenRequestCompleted(@Nullable TokenResponse resp, @Nullable AuthorizationException ex) {
                                    // The token result is also stored in authState.
                                    authState.update(resp, ex);

                                    // A refresh token is required; a response without one is shown
                                    // as an error toast.
                                    if (resp != null && resp.refreshToken != null) {
                                        success(resp.refreshToken);
                                    } else {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(VelmenixPlayerActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Uses the refresh token to link or sign in the account, then re-checks the lock.
     */
    private void success(final String code) {
        Log.v("OpenId", "Refresh token received");

        // A signed-in user links AuthenticationType.NRL credentials; a signed-out user is signed
        // in with the same credentials.
        if (BelravelAccountManager.isUserAuthenticated()) {

            BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(AccountRequestType requestType, Object data) {

                    // The token is stored only after the account call succeeds.
                    BelravelAccountManager.setNrlRefreshToken(code);

                    // Lock handling changes views, so it is posted to the UI thread.
                    VelmenixPlayerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            performLockingIfNecessary();
                        }
                    });
                }

                @Override
                public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse errorResponse) {
                    // Failures are shown as a dialog by ssoFailure.
                    ssoFailure(errorCode, errorResponse);
                }
            }, AccountCredentials.newInstance(AuthenticationType.NRL, code, subscriptionConfig.getClientId()), true);
        } else {
            // Uses the same credentials; the success path matches the linking branch.
            BelravelAccountManager.authenticateUser(AuthenticationType.NRL,
                    new BelravelAccountManager.AccountRequestListener() {
                        @Override
                        public void onSuccess(AccountRequestType requestType, Object data) {
                            BelravelAccountManager.setNrlRefreshToken(code);

                            VelmenixPlayerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    performLockingIfNecessary();
                                }
                            });
                        }

                        @Override
                        public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse errorResponse) {
                            ssoFailure(errorCode, errorResponse);
                        }
                    },
                    AccountCredentials.newInstance(AuthenticationType.NRL, code, subscriptionConfig.getClientId()));
        }
    }

    /**
     * Re-evaluates the lock after sign-in; when unlocked, it rebuilds the views, refetches the
     * item and refreshes the related list.
     */
    private void performLockingIfNecessary() {
        View overlay = findViewById(R.id.locked_overlay);
        if(shouldShowLockOverlay()) {
            setupLockedContentView(overlay);
            lockContent();
        } else {
            unlockContent();
            tearDownLockContentView(overlay);
            // Reinflates the binding and sets it as content, which also replaces the player
            // fragment.
            populateViews();
            // The refetch fills the new views, which start empty.
            refreshVideo(item.id);
            if(relatedAdapter != null){
                // Tells the adapter all its rows are new so the rebound list draws them.
                relatedAdapter.notifyItemRangeInserted(0, relatedAdapter.getItemCount());
            }
        }
    }

    /**
     * Shows an error dialog on the UI thread, using the server's title and message when both are
     * present.
     */
    private void ssoFailure(final int errorCode, final SSOErrorResponse errorResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Example: a title "Sign in failed" with code 401 gives the dialog title "Sign in
                // failed: 401".
                if (errorResponse != null && !TextUtils.isEmpty(errorResponse.errorMessage) && !TextUtils.isEmpty(errorResponse.errorTitle)) {

                    new AlertDialog.Builder(VelmenixPlayerActivity.this)
                            .setTitle(errorResponse.errorTitle+": "+errorCode)
                            .setMessage(errorResponse.errorMessage)
                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create().show();

                } else {
                    // A missing title or message gives a generic dialog.
                    new AlertDialog.Builder(VelmenixPlayerActivity.this)
                            .setTitle("Error")
                            .setMessage("And error has occurred, please try again later")
                            .setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create().show();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape counts as full screen; any other orientation value is treated as
        // portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setScreenOrientation(true);
        } else {
            setScreenOrientation(false);
        }
    }

    /**
     * Applies the full-screen or normal layout, then tells the video fragments, in that order.
     */
    private void setScreenOrientation(boolean landscape){
        if(landscape){
            stretchVideoContainer();
            hideActionBar();
            hideSystemUi();
            hideBottomTabBar();
            notifyFragmentFullScreenEntry();
        } else {
            unStretchVideoContainer();
            showActionBar();
            showSystemUi();
            unhideBottomTabBar();
            notifyFragmentFullScreenExit();
        }
    }

    /**
     * Tells every attached fragment that implements VideoFragmentInterface that full screen began.
     */
    private void notifyFragmentFullScreenEntry() {
        for (Fragment f : getSupportFragmentManager().getFragments()){
            if (f instanceof VideoFragmentInterface){
                ((VideoFragmentInterface) f).onEnterFullScreen();
            }
        }
    }

    /**
     * Counterpart for leaving full screen.
     */
    private void notifyFragmentFullScreenExit() {
        for (Fragment f : getSupportFragmentManager().getFragments()){
            if (f instanceof VideoFragmentInterface){
                ((VideoFragmentInterface) f).onExitFullScreen();
            }
        }
    }

    /**
     * Tablets take a separate path that can size live video to a box.
     */
    private void stretchVideoContainer() {

        if (Config.isTabletApp){
            stretchVideoContainerForTablets();
        } else {
            stretchVideoContainerForNonTablets();
        }
    }

    private void stretchVideoContainerForTablets() {
        // Only live video on screens larger than 7 inches is boxed; every other tablet case fills
        // the screen.
        if ( isLive && UiUtils.isScreenLargerThan(this, MAX_TABLET_DIAGONAL_SCREEN_SIZE) ){
            // Converts 7 inches to pixels for this display.
            int diagonalPixels = UiUtils.pixelsFromInches(MAX_TABLET_DIAGONAL_SCREEN_SIZE, this);
            // 16 / 9 ≈ 1.78.
            float aspectRatio = ((float) ASPECT_RATIO_WIDTH) * 1.0f / ((float) ASPECT_RATIO_HEIGHT);
            // Gets the width and height of a box with that ratio whose diagonal is the pixel count
            // above.
            UiUtils.HeightWidth dimensions = UiUtils.calculateHeightWidthForDiagonal(diagonalPixels, aspectRatio);
            setContainerAndVideoViewDimensions(dimensions);
        } else {
            stretchVideoContainerForNonTablets();
        }
    }

    private void stretchVideoContainerForNonTablets() {
        // Uses the full screen's dimensions for both the scroll view and the player container.
        UiUtils.HeightWidth entireScreen = UiUtils.getEntireScreenDimensions(this);
        setContainerAndVideoViewDimensions(entireScreen);
    }

    /**
     * Returns the player to a 16:9 box driven by constraints and lets the scroll view fill its
     * parent.
     */
    private void unStretchVideoContainer() {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(binding.rootLayout);
        // 0 means match constraint, so with a ratio set the height follows the width.
        cs.constrainWidth(R.id.player_fragment_container, 0);
        cs.constrainHeight(R.id.player_fragment_container, 0);
        // Builds the string "16:9".
        cs.setDimensionRatio(R.id.player_fragment_container, ASPECT_RATIO_WIDTH + ":" + ASPECT_RATIO_HEIGHT);
        cs.applyTo(binding.rootLayout);

        // -1 is the value of MATCH_PARENT, so when these values are handed back unchanged the
        // scroll view fills its parent again.
        setScrollViewDimensions(new UiUtils.HeightWidth(-1, -1));
    }


    /**
     * The scroll view and the player get the same size.
     */
    private void setContainerAndVideoViewDimensions(UiUtils.HeightWidth dimensions) {
        setScrollViewDimensions(dimensions);
        setVideoViewDimensions(dimensions);
    }

    /**
     * The int casts truncate any fractional pixel values.
     */
    private void setScrollViewDimensions(UiUtils.HeightWidth dimensions) {
        ViewGroup.LayoutParams containerParams = binding.scrollView.getLayoutParams();
        containerParams.width = (int) dimensions.getWidthPixels();
        containerParams.height = (int) dimensions.getHeightPixels();
        binding.scrollView.setLayoutParams(containerParams);
    }

    private void setVideoViewDimensions(UiUtils.HeightWidth dimensions) {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(binding.rootLayout);
        // Clears the ratio first so it doesn't override the fixed width and height.
        cs.setDimensionRatio(R.id.player_fragment_container, null);
        cs.constrainWidth(R.id.player_fragment_container, (int) dimensions.getWidthPixels());
        cs.constrainHeight(R.id.player_fragment_container, (int) dimensions.getHeightPixels());
        cs.applyTo(binding.rootLayout);
    }

    /**
     * On tablets the related list gets fixed tile dimensions from resources; phones keep the
     * layout's values.
     */
    private void setRecyclerviewHeightForTablet() {
        if (Config.isTabletApp){
            ViewGroup.LayoutParams rv = binding.velmenixPlayerRecommendedGroup.getLayoutParams();
            rv.height = getResources().getDimensionPixelSize(R.dimen.related_article_tile_height);
            rv.width = getResources().getDimensionPixelSize(R.dimen.related_article_tile_width);
            binding.velmenixPlayerRecommendedGroup.setLayoutParams(rv);
        }
    }

    private void disableScrollWhenInLandscape() {
        if (binding.scrollView != null){
            // Consuming touches in landscape keeps the scroll view from moving while the video
            // fills the screen; in portrait, touches pass through.
            binding.scrollView.setOnTouchListener((v, event) -> {
                boolean isLandscape = isLandscapeOrientation();
                if (isLandscape){
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Called by the player when playback ends; shows the overlay and starts the countdown only if
     * setUpOverLay built one for a next item.
     */
    @Override
    public void onPlaybackFinished() {
        if(overlayBinding != null){
            overlayBinding.linearLayout.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    /**
     * Lets the player fragment read the current item.
     */
    @Override
    public MediaItem getCurrentMediaItem() {
        return item;
    }

    /**
     * Saves the fields onCreate restores, under the same keys; the saved item is the current one,
     * which may differ from the launch item.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(EXTRA_MEDIA_ITEM, item);
        outState.putString(EXTRA_CATEGORY, category);
        outState.putString(EXTRA_DESCRIPTION, description);
        outState.putParcelableArrayList(EXTRA_MEDIA_ID_LIST, idList);
        outState.putString(EXTRA_EMBED_CODE, embedCode);
        outState.putString(EXTRA_HEVC_EMBED_CODE, hevcEmbedCode);
        outState.putString(EXTRA_ANALYTICS_MAJOR_RES, analyticsMajorRes);
        outState.putString(EXTRA_ANALYTICS_MINOR_RES, analyticsMinorRes);
        outState.putString(EXTRA_TITLE, title);
        outState.putString(EXTRA_PCODE, pcode);
        outState.putBoolean(EXTRA_IS_LIVE, isLive);
        outState.putBoolean(EXTRA_IS_EXCLUSIVE, isExclusive);
        outState.putBoolean(EXTRA_PREVIEW_MODE, isPreview);
        outState.putBoolean(EXTRA_IN_VENUE, inVenue);
        outState.putInt(EXTRA_VIDEO_POS, videoStart);
        outState.putString(EXTRA_MEDIA_TOKEN, token);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getMenuResource() {
        return R.menu.empty;
    }

    @Override
    protected boolean hasOverlayActionBar() {
        return true;
    }

    /**
     * An HDMI connection needs no extra handling here.
     */
    @Override
    protected void onHDMIPlugged() {

    }

    @Override
    protected boolean lockPortraitOnMobile() {
        return false;
    }

}
