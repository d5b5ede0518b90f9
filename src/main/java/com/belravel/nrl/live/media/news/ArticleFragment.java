/*
 * Shows one news article and drives every part of its screen. A DataLoader fetches the article by
 * id or by web id; loadWithNode parses the result into newsData, and populate then builds the
 * screen: the lock overlay, headline, authors, sponsor, body, hero image, related list and
 * next-article teaser. The body comes from one of three sources: native story items, an HTML
 * string shown in a WebView, or plain story text. When the data flags demand an account or pass,
 * an overlay hides most of the body. Its login and sign-up links start an AppAuth
 * authorization-code flow whose result returns through onActivityResult and, once the account work
 * succeeds, re-runs the lock check. Identity fields, newsData and the videoPlaying flag are saved
 * in onSaveInstanceState and restored in onCreate ahead of the arguments, so populate can rebuild
 * a running video player after recreation.
 */
package com.belravel.nrl.live.media.news;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ImageFormatter;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.account.api.AccountRequestType;
import com.belravel.nrl.live.account.api.AuthenticationType;
import com.belravel.nrl.live.account.api.base.SSOErrorResponse;
import com.belravel.nrl.live.account.data.AccountCredentials;
import com.belravel.nrl.live.activity.YinzUniversalActivity;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.NielsenAnalyticsManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;
import com.belravel.nrl.live.media.MediaLookupActivity;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaGroup;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.data.SocialShareData;
import com.belravel.nrl.live.media.data.StoryItem;
import com.belravel.nrl.live.media.gallery.EmbeddedGalleryFragment;
import com.belravel.nrl.live.media.paging.FixedMediaDataSourceFactory;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.media.poll.PollingFragment;
import com.belravel.nrl.live.subscription.SubscriptionState;
import com.belravel.nrl.live.subscription.data.SubscriptionConfig;
import com.belravel.nrl.live.team.ArticleTeamListFragment;
import com.belravel.nrl.live.util.Article400Object;
import com.belravel.nrl.live.util.RemoteLogger;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.video.VideoFragmentInterface;
import com.belravel.nrl.live.video.YCBitmovinFragment;
import com.belravel.nrl.live.web.YCUrlWebviewClient;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the click listener of the hero image, and onClick passes every click on to
 * the superclass afterwards.
 */
public class ArticleFragment extends LoadingFragment implements View.OnClickListener{

	public static final String PREFERENCE_ARTICLE_TEXT_SIZE = "Application settings preference article text size";
	public static final int DEFAULT_ARTICLE_TEXT_SIZE = 18;
	public static final String CONFIG_CHANGE_NEWS_IMAGE = "News Activity news image bitmap";
	
	
	/**
	 * Base text size shared by every instance, in sp for the native views. Other sizes derive from
	 * it: the headline gets +14 and the date gets -4, so a value of 18 gives 32 and 14.
	 */
	public static int ARTICLE_TEXT_SIZE;
	/**
	 * Bundle keys written by onSaveInstanceState and read back at the start of onCreate; each one
	 * mirrors an EXTRA_ argument key below.
	 */
	public static final String SAVE_INSTANCE_ARTICLE_ID = "News Activity news article id";
	public static final String SAVE_INSTANCE_IS_WEB_ID = "News Activity news is web id";
	public static final String SAVE_INSTANCE_NEWS_DATA = "News Activity news article data";
	public static final String SAVE_INSTANCE_NEXT_ARTICLE_TITLE = "News Activity next news article title";
	public static final String SAVE_INSTANCE_NEXT_ARTICLE_IMAGE_URL = "News Activity next news article image url";
	public static final String SAVE_INSTANCE_RES_MAJOR = "News Activity news res major";
	public static final String SAVE_INSTANCE_VIDEO_PLAYER_VISIBLE = "News Activity video player visible";


	/**
	 * Also used as the tag of the child video player fragment, so setupVelmenixPlayer can find a
	 * player that the fragment manager restored.
	 */
	public static final String FRAGMENT_TAG = ArticleFragment.class.getSimpleName();

	/**
	 * Argument keys read by onCreate only when saved state did not already supply an article id.
	 */
	public static final String EXTRA_ID = "news article extra article id";
	public static final String EXTRA_IS_WEB_ID = "news article extra is web id";
	public static final String EXTRA_RES_MAJOR = "news article extra res major";
	public static final String EXTRA_NEXT_ARTICLE_TITLE = "news article extra next article title";
	public static final String EXTRA_NEXT_ARTICLE_IMAGE_URL = "news article extra next article image url";
	private static final String TAG = ArticleFragment.class.getSimpleName();
	
	/**
	 * Set to true when the hero image is tapped for an article with a video, and cleared by
	 * closePlayer; it is saved so populate can reopen the player after recreation.
	 */
	private boolean videoPlaying = false;



	/**
	 * Captured once when the class loads, before onActivityCreated installs this fragment's
	 * handler as the default, so the chain has something to hand on to.
	 */
	private static final Thread.UncaughtExceptionHandler PREVIOUS_UNCAUGHT_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

	/**
	 * Logs the crash, then delegates to the earlier default handler so the usual crash handling
	 * still runs; if there was none, it only logs.
	 */
	private Thread.UncaughtExceptionHandler onUncaughtException = new Thread.UncaughtExceptionHandler() {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			DLog.e("Uncaught exception", ex);
			if (PREVIOUS_UNCAUGHT_HANDLER != null) {
				PREVIOUS_UNCAUGHT_HANDLER.uncaughtException(thread, ex);
			}
		}
	};
	
	
	private String title = "";
	/**
	 * Analytics major string; an empty value makes getAnalyticsMajorString fall back to the news
	 * resource string.
	 */
	private String resMajor;
	private String articleId;
	
	/**
	 * When true, articleId holds a web id. This changes the loading URL, turns on explicit
	 * page-view tracking and makes getArticleId return the id from the loaded data.
	 */
	private boolean isWebId;
	
	private View rootView;
	private View webButton;
	private View shareButton;
	/**
	 * Container for the article body; native story items are appended after its layout-defined
	 * children.
	 */
	private ViewGroup storyBodyContentView;
	/**
	 * Number of children the inflated layout already had. populate removes everything past this
	 * count before adding items, so calling it again does not stack duplicate content.
	 */
	private int storyBodyBaseChildCount;
	private View videoPlayerFrame;
	private ImageView newsImageView;
	private View newsImageViewOverlay;
	/**
	 * These bound views are filled by ButterKnife.bind at the end of onCreateView and are null
	 * before that.
	 */
	@BindView(R.id.presented_by)
	TextView presentedByTextView;
	@BindView(R.id.sponsor_image)
	ImageView sponsorImageView;
	@BindView(R.id.sponsor_image_svg)
	SVGImageView sponsorImageViewSVG;
	@BindView(R.id.article_top_left_image)
	ImageView topLeftImageView;
	@BindView(R.id.news_category)
	TextView category;
	@BindView(R.id.news_date)
	TextView dateTextView;
	@BindView(R.id.author_1_name)
	TextView author1Name;
	@BindView(R.id.author_1_designation)
	TextView author1Designation;
	@BindView(R.id.author_1_image)
	ImageView author1Image;
	@BindView(R.id.author_2_name)
	TextView author2Name;
	@BindView(R.id.author_2_designation)
	TextView author2Designation;
	@BindView(R.id.author_2_image)
	ImageView author2Image;
	@BindView(R.id.separator_2)
	View authorSeparator;



	@BindView(R.id.related_textview)
	TextView relatedTextView;
	@BindView(R.id.related_slash)
	TextView relatedSlash;
	private View relatedArticleView;

	
	private WebView htmlView;
	private View nextArticle;
	private String nextArticleTitle;
	private String nextArticleImage;
	private View insidePassRibbon;
	/**
	 * Sizing result of the last ImageFormatter.setImageWithWidth call for the hero image.
	 */
	private ImageFormatter.ImageSpecs imageSpecs;
	private DataLoader newsLoader;

	/**
	 * Hero bitmap, taken from ImageCache or from its asynchronous retrieval callback.
	 */
	private Bitmap newsImage;
	/**
	 * Null until the first load or restore. populate, the analytics reporters and the video
	 * helpers dereference it without a null check, so they rely on a load having completed.
	 */
	private NewsData newsData;

	/**
	 * Child player fragment while a video is open; null after closePlayer.
	 */
	public VideoFragmentInterface playerFragment;


	private MediaRVAdapter adapter;
	private RecyclerView recyclerView;



	/**
	 * Related group taken from newsData, which configurePaging wraps in a fixed data source.
	 */
	private MediaGroup relatedItems;
	/**
	 * Paged related rows. The previous instance's observers are removed before it is replaced.
	 */
	private LiveData<PagedList<MediaRow>> mediaRows;


	/**
	 * Loader id compared in loadWithNode. It is derived from the class hash, so every instance of
	 * this fragment uses the same value.
	 */
	private static final int LOADER_TYPE_NEWS_ARTICLE = ArticleFragment.class
			.hashCode();

	/**
	 * True after the HTML branch of populate and false after the plain-text branch; the
	 * native-item branch leaves it unchanged.
	 */
	private boolean showHtml;


	/**
	 * When there is no saved state, the bundle should carry the EXTRA_ keys; onCreate reads them
	 * through getArguments(), so a null bundle would fail there.
	 */
	public static ArticleFragment newInstance(Bundle bundle) {

		ArticleFragment articleFragment = new ArticleFragment();
		articleFragment.setArguments(bundle);

		return articleFragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Saved values are read first. Because articleId is then non-null, the arguments are
		// skipped, which keeps an id that loadWithMediaItem changed later instead of reverting to
		// the original argument.
		if (savedInstanceState != null) {
			newsData = (NewsData) savedInstanceState.getSerializable(SAVE_INSTANCE_NEWS_DATA);
			articleId = savedInstanceState.getString(SAVE_INSTANCE_ARTICLE_ID);
			isWebId = savedInstanceState.getBoolean(SAVE_INSTANCE_IS_WEB_ID, false);
			resMajor = savedInstanceState.getString(SAVE_INSTANCE_RES_MAJOR, "");
			nextArticleTitle = savedInstanceState.getString(SAVE_INSTANCE_NEXT_ARTICLE_TITLE, "");
			nextArticleImage = savedInstanceState.getString(SAVE_INSTANCE_NEXT_ARTICLE_IMAGE_URL, "");
			videoPlaying = savedInstanceState.getBoolean(SAVE_INSTANCE_VIDEO_PLAYER_VISIBLE, false);
		}
		super.onCreate(savedInstanceState);
		
		// Only reached on a fresh start, or when the saved bundle had no id.
		if(articleId == null) {
			DLog.v("Calling onCreate() and Retrieving arguments");
			
			articleId = getArguments().getString(EXTRA_ID);
			isWebId = getArguments().getBoolean(EXTRA_IS_WEB_ID, false);
			resMajor = getArguments().getString(EXTRA_RES_MAJOR, "");
			nextArticleTitle = getArguments().getString(EXTRA_NEXT_ARTICLE_TITLE, "");
			nextArticleImage = getArguments().getString(EXTRA_NEXT_ARTICLE_IMAGE_URL, "");

			
			
		}
		
		// A missing or empty id is only reported remotely with a stack trace; creation carries on,
		// and the loader then builds its URL from that empty id.
		if(TextUtils.isEmpty(articleId)){
			String error = new Article400Object().getPrintableStackTrace("ArticleFragment ID null!:");
			RemoteLogger.sendLog(error);
		}

	}



	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		DLog.v("Article", "Calling Saving intances state for NewsActivity");

		// newsData is only saved once loaded. After a restore, the loader's loadRequired check
		// sees a matching newsData.id and can skip the network fetch.
		if(newsData != null) {
			DLog.v("Article", "saving news data for " + newsData.headline);
			outState.putSerializable(SAVE_INSTANCE_NEWS_DATA, newsData);

		}
		
		outState.putString(SAVE_INSTANCE_ARTICLE_ID, articleId);
		outState.putBoolean(SAVE_INSTANCE_IS_WEB_ID, isWebId);
		outState.putString(SAVE_INSTANCE_RES_MAJOR, resMajor);
		outState.putString(SAVE_INSTANCE_NEXT_ARTICLE_TITLE, nextArticleTitle);
		outState.putString(SAVE_INSTANCE_NEXT_ARTICLE_IMAGE_URL, nextArticleImage);
		outState.putBoolean(SAVE_INSTANCE_VIDEO_PLAYER_VISIBLE, videoPlaying);

	}

	/**
	 * Applies the result of shouldShowLockOverlay to the views: it shows the overlay and shrinks
	 * the body to a preview, or hides the overlay and restores the full body height. It runs from
	 * populate and again after a successful login or link, so the overlay disappears without
	 * reloading the article.
	 */
	private void performLockingIfNecessary() {
		View lockedContentView = rootView.findViewById(R.id.locked_overlay);
		boolean shouldShowLocked = shouldShowLockOverlay();

		if (shouldShowLocked) {
			setupLockedContentView(lockedContentView);
			lockContent();
		} else {
			unlockContent();

			tearDownLockContentView(lockedContentView);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Keeps the HTML WebView's pause and resume state in step with the fragment.
		if(htmlView != null){
			htmlView.onResume();
		}
		
		FragmentActivity activity = getActivity();
		// Ad keywords exist only once the article is loaded; on an early resume, populate's
		// setShare pushes them later.
		if (newsData != null && activity != null	&& activity instanceof YinzUniversalActivity) {
			YinzUniversalActivity ya = (YinzUniversalActivity) activity;
			ya.setDoubleClickAdExtras(getDoubleclickAdExtras());
			ya.updateMobileAd();
		}
		
		
	}

	@Override
	public void onPause() {
		super.onPause();
		
		// The page view started in loadWithNode for web-id articles is ended here, whenever the
		// fragment pauses.
		if (isWebId && analyticsKeyFragView != null && AnalyticsManager.ANALYTICS_ENABLED)
	    	AnalyticsManager.endPageView(analyticsKeyFragView);
		
		if(htmlView != null){
			htmlView.onPause();
		}
		
	    // Clears this article's keywords so the next screen's ads do not inherit them.
	    FragmentActivity activity = getActivity();
	    if(activity != null && activity instanceof YinzUniversalActivity) {
		    ((YinzUniversalActivity)activity).clearDoubleClickAdExtras();
	    }
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		DLog.v("Calling onAttach");
	}

	@Override
	public void onDestroy() {
		// Releases the AuthorizationService created by launchAppAuthSdk or onActivityResult, along
		// with its browser service connection.
		if (authService != null) {
			authService.dispose();
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		DLog.v("Calling onCreateView");
		
		// The superclass inflates the layout named by getLayoutId.
		rootView = super.onCreateView(inflater, container, savedInstanceState);

		setHasOptionsMenu(true);

		newsImageView = rootView.findViewById(R.id.news_image);
		newsImageViewOverlay = rootView.findViewById(R.id.news_image_overlay);

		recyclerView = rootView.findViewById(R.id.related_articles_recycler_view);

		nextArticle = rootView.findViewById(R.id.next_article);
		relatedArticleView = rootView.findViewById(R.id.related_article_container);

		storyBodyContentView = rootView.findViewById(R.id.story_body_content);
		// Counted right after inflation and before any story item is added, which is the invariant
		// populate's removeViews depends on.
		storyBodyBaseChildCount = storyBodyContentView.getChildCount();

		insidePassRibbon = rootView.findViewById(R.id.insidePassRibbon);

		htmlView = rootView.findViewById(R.id.news_content_html);

		// Text autosizing is only requested on KitKat and later; older releases keep the normal
		// layout.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			htmlView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		}
		else{
			htmlView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);  
		}


		//calling link activities
		YinzUniversalActivity yinzUniversalActivity = (YinzUniversalActivity)getActivity();
		// The link-handling client is only installed when an activity is present at view creation.
		if(yinzUniversalActivity != null) {
			htmlView.setWebViewClient(new YCUrlWebviewClient(yinzUniversalActivity){
			    @Override
			    public void onPageFinished( WebView view, String url ){
			      super.onPageFinished(view, url);

			    		// One second after the HTML finishes loading, the related and next-article
			    		// sections are revealed, so they appear below the rendered body rather
			    		// than ahead of it.
			    		ArticleFragment.this.handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (isRelatedArticles()) {
									relatedArticleView.setVisibility(View.VISIBLE);
								}
								if (isNextArticle()) {
									nextArticle.setVisibility(View.VISIBLE);
								}
							}
						}, 1000);

			    }
			});
		}

		videoPlayerFrame = rootView.findViewById(R.id.news_activity_video_player_frame);

		// The root stays invisible until populate finishes and makes it visible, which hides
		// half-filled views.
		rootView.setVisibility(View.INVISIBLE);

		ButterKnife.bind(this, rootView);

		return rootView;
	}

	/**
	 * Decision table. With no data, or neither flag set, the article is unlocked. With both flags,
	 * the reader passes with either an authenticated and linked account or a pass subscription;
	 * for example, a subscriber with no linked account is unlocked. With only
	 * FLAG_NEEDS_NRL_ACCOUNT, an authenticated and linked account is required. With only
	 * FLAG_NEEDS_LIVEPASS, a subscription is required.
	 */
	private boolean shouldShowLockOverlay() {
		if (newsData == null || (!newsData.FLAG_NEEDS_NRL_ACCOUNT && !newsData.FLAG_NEEDS_LIVEPASS)) {
			return false;
		}

		if (newsData.FLAG_NEEDS_NRL_ACCOUNT && newsData.FLAG_NEEDS_LIVEPASS) {
			return !((BelravelAccountManager.isUserAuthenticated() && BelravelAccountManager.isAccountLinked(AuthenticationType.NRL))
					|| BelravelAccountManager.isLivePassSubscriber());

		} else if (newsData.FLAG_NEEDS_NRL_ACCOUNT &&
				!(BelravelAccountManager.isUserAuthenticated() && BelravelAccountManager.isAccountLinked(AuthenticationType.NRL))) {
			return true;

		} else if (newsData.FLAG_NEEDS_LIVEPASS && !BelravelAccountManager.isLivePassSubscriber()) {
			return true;
		}

		return false;
	}

	private void lockContent() {
 		// Shrink dimensions and hide image
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) storyBodyContentView.getLayoutParams();
		// CONTENT_HEIGHT_WHEN_LOCKED_PX goes through pixelsFromDips, so 175 is treated as dips,
		// leaving a short preview of the body. The cast requires the body's parent to be a
		// FrameLayout.
		params.height = UiUtils.pixelsFromDips(CONTENT_HEIGHT_WHEN_LOCKED_PX, getActivity());
		storyBodyContentView.setLayoutParams(params);

		newsImageViewOverlay.setVisibility(View.GONE);

		storyBodyContentView.invalidate();
		storyBodyContentView.requestLayout();

		newsImageViewOverlay.invalidate();
		newsImageViewOverlay.requestLayout();
	}

	/**
	 * Reverses lockContent so the body wraps its content again; it is safe to call when the body
	 * was never locked.
	 */
	private void unlockContent() {
		// Return the story body to wrapping its contents.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) storyBodyContentView.getLayoutParams();
		params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		storyBodyContentView.setLayoutParams(params);

		newsImageViewOverlay.setVisibility(View.GONE);
	}

	/**
	 * Makes the overlay visible and wires its three controls: the login text, the learn-more text
	 * and the sign-up button. A missing overlay view is only logged.
	 */
	private void setupLockedContentView(View v) {
		if (v == null) {
			Log.e(TAG, "Tried to show locked content overlay, but view not found");
			return;
		}

		v.setVisibility(View.VISIBLE);
		v.invalidate();
		v.requestLayout();

		TextView login = v.findViewById(R.id.text_login);
		TextView learnMore = v.findViewById(R.id.text_learn_more);
		Button signUp = v.findViewById(R.id.sign_up);


		SpannableStringBuilder spannedLoginString = new SpannableStringBuilder(getString(R.string.locked_txtview_login));
		// The login link starts the authorization flow in login mode; the activity check avoids
		// calls on a detached fragment.
		ClickableSpan loginSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				if (getActivity() != null) {
					launchAppAuthSdk(SubscriptionState.NRL_LOGIN_LINK);
				}
			}
		};

		// Opens the learn-more address from string resources in whatever app handles ACTION_VIEW.
		ClickableSpan learnMoreSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.locked_content_learn_nrl_account)));
				startActivity(i);
			}
		};

		// On Lollipop and later, only the appended second string is clickable. On older releases,
		// the two strings are rebuilt as one and the span covers all of it, so any tap on the text
		// triggers login.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			spannedLoginString.append(getString(R.string.locked_txtview_login2),loginSpan,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else {
			spannedLoginString.clear();
			spannedLoginString = new SpannableStringBuilder(getString(R.string.locked_txtview_login)
					+ getString(R.string.locked_txtview_login2));
			spannedLoginString.setSpan(loginSpan,0,spannedLoginString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		login.setText(spannedLoginString);
		// LinkMovementMethod is what routes taps to the ClickableSpan; without it the text would
		// not respond.
		login.setMovementMethod(LinkMovementMethod.getInstance());

		SpannableStringBuilder spannedLearnMoreString = new SpannableStringBuilder(getString(R.string.locked_txtview_learn_more));

		// Same split as the login text: on older releases the whole learn-more text becomes the
		// link.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			spannedLearnMoreString.append(getString(R.string.locked_txtview_learn_more2),learnMoreSpan,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			spannedLearnMoreString.clear();
			spannedLearnMoreString = new SpannableStringBuilder(getString(R.string.locked_txtview_learn_more)
					+ getString(R.string.locked_txtview_learn_more2));
			spannedLearnMoreString.setSpan(learnMoreSpan, 0, spannedLearnMoreString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		learnMore.setText(spannedLearnMoreString);
		learnMore.setMovementMethod(LinkMovementMethod.getInstance());

		// Sign-up uses NRL_SIGN_UP_LINK, which makes launchAppAuthSdk add the signup scope.
		signUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					launchAppAuthSdk(SubscriptionState.NRL_SIGN_UP_LINK);
				}
			}
		});

	}

	/**
	 * Unlike setupLockedContentView, this expects the overlay view to exist and has no null check.
	 */
	private void tearDownLockContentView(View v) {
		v.setVisibility(View.GONE);
		v.invalidate();
		v.requestLayout();
	}

	/**
	 * Request code that onActivityResult matches to recognise the authorization result.
	 */
	private static final int RC_AUTH = 2;
	private AuthState authState;
	private AuthorizationService authService;
	private SubscriptionConfig subscriptionConfig;
	private AuthorizationRequest request;

	private static final String SYMBOL_COPYRIGHT = "©";

	/**
	 * Runs in order: reads the subscription config, replaces any previous AuthorizationService,
	 * builds a custom tab in the title-bar colour, then fetches discovery data from the issuer.
	 * Once that arrives, it builds a code-flow request from the config's client id and redirect
	 * URI and starts it for result. A failed fetch or a null configuration is only logged, so the
	 * user sees no change.
	 */
	private void launchAppAuthSdk (SubscriptionState subscriptionState) {
		subscriptionConfig = Config.getSubscriptionConfig("");

		// Disposes the older service before replacing it, so repeated taps do not leave services
		// bound.
		if (authService != null) {
			authService.dispose();
		}
		authService = new AuthorizationService(getActivity());

		CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
				.setToolbarColor(ContextCompat.getColor(getActivity(),R.color.titlebar_color))
				.build();

		AuthorizationServiceConfiguration.fetchFromIssuer(
				Uri.parse(subscriptionConfig.getServerBaseUrl()),
				new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
					@Override
					public void onFetchConfigurationCompleted(
							@Nullable AuthorizationServiceConfiguration serviceConfiguration,
							@Nullable AuthorizationException ex
					) {
						if (ex != null) {
							Log.e(TAG, "failed to fetch configuration");
							return;
						}
						if (serviceConfiguration == null) return;

						// A fresh AuthState is built from the discovered configuration;
						// onActivityResult later updates it with the response.
						authState = new AuthState(serviceConfiguration);

						AuthorizationRequest.Builder builder =
								new AuthorizationRequest.Builder(
								serviceConfiguration,
								subscriptionConfig.getClientId(),
								ResponseTypeValues.CODE,
								Uri.parse(subscriptionConfig.getRedirectUri())
						);

						// All three sign-up states request the extra signup scope; every other
						// state, such as login, gets the plain scope set.
						if (subscriptionState == SubscriptionState.NRL_SIGN_UP_LINK
								|| subscriptionState == SubscriptionState.NRL_SIGN_UP_PURCHASE
								|| subscriptionState == SubscriptionState.NRL_SIGN_UP_VOUCHER) {
							request = builder
									.setScope("openid email profile offline_access signup")
									.build();
						} else {
							request = builder
									.setScope("openid email profile offline_access")
									.build();
						}
						Intent authIntent = authService.getAuthorizationRequestIntent(request, customTabsIntent);
						// The result comes back through onActivityResult with RC_AUTH.
						startActivityForResult(authIntent, RC_AUTH);
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// authState and authService are set by launchAppAuthSdk, and are created here when the
		// fragment was recreated in the meantime.
		if (requestCode == RC_AUTH) {
			if (authService == null) {
				authService = new AuthorizationService(getActivity());
			}
			if (authState == null) {
				authState = new AuthState();
			}
			if (subscriptionConfig == null) {
				subscriptionConfig = Config.getSubscriptionConfig("");
			}
			// Both parts are read from the returned intent: an error sets ex, and a successful
			// redirect sets resp.
			AuthorizationResponse resp = AuthorizationResponse.fromIntent(intent);
			AuthorizationException ex = AuthorizationException.fromIntent(intent);
			authState.update(resp, ex);

			if (ex != null) {
				Log.e(TAG, "failed to fetch response");
			} else if (resp != null) {
				// Exchanges the authorization code for tokens; this callback is not assumed to run
				// on the main thread.
				authService.performTokenRequest(resp.createTokenExchangeRequest(), new AuthorizationService.TokenResponseCallback() {
					@Override
					public void onTokenRequestCompleted(@Nullable TokenResponse response, @Nullable AuthorizationException ex) {
						authState.update(response, ex);
						// A response without a refresh token counts as a failure. The toast is
						// posted to the UI thread, and only when the fragment still has an
						// activity.
						if (response == null || response.refreshToken == null) {
							Activity activity = getActivity();
							if (activity != null) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
									}
								});
							}
						} else {
							success(response.refreshToken);
						}
					}
				});
			}
		}
	}

	/**
	 * If the user is already signed in, the new credentials are linked to that account; otherwise
	 * they sign the user in. On success, both paths store the refresh token and re-run the lock
	 * check on the UI thread, so the overlay clears once the entitlement holds. Failures go to
	 * ssoFailure.
	 */
	private void success(String refreshToken) {
		Log.v("OpenId", "Received refresh token");

		if (BelravelAccountManager.isUserAuthenticated()) {
			BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
				@Override
				public void onSuccess(AccountRequestType requestType, Object result) {
					BelravelAccountManager.setNrlRefreshToken(refreshToken);

					if (getActivity() != null) {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								performLockingIfNecessary();
							}
						});
					}
				}

				@Override
				public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse responseBody) {
					ssoFailure(errorCode, responseBody);
				}
			}, AccountCredentials.newInstance(AuthenticationType.NRL, refreshToken, subscriptionConfig.getClientId()), true);
		} else {
			BelravelAccountManager.authenticateUser(AuthenticationType.NRL, new BelravelAccountManager.AccountRequestListener() {
				@Override
				public void onSuccess(AccountRequestType requestType, Object result) {
					BelravelAccountManager.setNrlRefreshToken(refreshToken);

					if (getActivity() != null) {
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								performLockingIfNecessary();
							}
						});
					}
				}

				@Override
				public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse responseBody) {
					ssoFailure(errorCode, responseBody);
				}
			}, AccountCredentials.newInstance(AuthenticationType.NRL, refreshToken, subscriptionConfig.getClientId()));
		}
	}

	/**
	 * Shows a dialog on the UI thread. If the response, its message or its title is missing, a
	 * generic error appears; otherwise the title reads "title: code", for example "Sign in failed:
	 * 401", with the server message as the body.
	 */
	private void ssoFailure(int errorCode, SSOErrorResponse failureResponse) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (failureResponse == null || TextUtils.isEmpty(failureResponse.errorMessage) || TextUtils.isEmpty(failureResponse.errorTitle)) {
					new AlertDialog.Builder(getActivity())
							.setTitle("Error")
							.setMessage("And error has occurred, please try again later")
							.setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							})
							.create().show();
				} else {
					new AlertDialog.Builder(getActivity())
							.setTitle(failureResponse.errorTitle + ": " + errorCode)
							.setMessage(failureResponse.errorMessage)
							.setPositiveButton(com.belravel.nrl.R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							})
							.create().show();
				}
			}
		});
	}




	/**
	 * Body height in dips while locked; see lockContent.
	 */
	private static final int CONTENT_HEIGHT_WHEN_LOCKED_PX = 175;

	
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Installs the process-wide default handler each time the activity is created; it chains
		// to the handler captured at class load.
		Thread.setDefaultUncaughtExceptionHandler(onUncaughtException);
	}

	/**
	 * With data loaded, the bundle holds a page type plus a comma-joined keyword list; for
	 * example, categories Sport and Finals give "Sport,Finals". Before a load, the bundle is
	 * empty.
	 */
	private Bundle getDoubleclickAdExtras() {
		Bundle extras = new Bundle();
		if(newsData != null) {
			extras.putString("pagetype", "article");
			extras.putString("Keyword", TextUtils.join(",",newsData.newsCategories));
		}
		return extras;
	}
	
	/**
	 * Related content needs a non-empty related group, and the caller must make sure newsData is
	 * non-null.
	 */
	private boolean isRelatedArticles(){
		return ((newsData.relatedItems != null) && ((newsData.relatedItems.size() > 0)));
	}
	
	/**
	 * Only the title decides; the next-article image may still be empty.
	 */
	private boolean isNextArticle(){
		return ((nextArticleTitle != null) && (!nextArticleTitle.equals("")));
	}
	
	/**
	 * Builds the article loader. A web id gives base URL + loading path + "?webId=" + id. A
	 * regular id gives base URL + news path + id + "?age=" followed by over18 or under18.
	 */
	@Override
	protected void initLoaders() {
		
		newsLoader = new DataLoader(LOADER_TYPE_NEWS_ARTICLE, this, false) {
			// Age is fixed when the loader is built, so a later change in age status only takes
			// effect when the loaders are built again.
			private String age = BelravelAccountManager.isOver18() ? "over18" : "under18";

			@Override
			protected String getLoadingUrl() {
				if (isWebId) {
					return BaseConfig.getBaseUrl() + getResources().getString(getLoadingPath()) + "?"
						+ "webId" + "=" + articleId;
				} else {
					return BaseConfig.getBaseUrl() + getResources().getString(R.string.LOADING_PATH_NEWS) + articleId + "?age="+age;
				}
			}

			@Override
			protected boolean cannedEnabled() {
				return getCannedLoadingId() != 0;
			}

			@Override
			protected boolean loadRequired() {
				// A load runs unless newsData already holds the article being requested, which
				// lets a restored article skip the fetch.
				return loadingId == null
						|| newsData == null
						|| !loadingId.equals(newsData.id);
			}

		};
	}
	
	/**
	 * The superclass dispatches its own loaders first, then the article load is requested.
	 */
	@Override
	protected void dispatchLoaders() {
		super.dispatchLoaders();
		
		newsLoader.dispatchLoad(true);
	}
	
	/**
	 * okToCacheData is passed straight to the article loader's refresh.
	 */
	@Override
	protected void dispatchLoadersRefresh(boolean okToCacheData) {
		super.dispatchLoadersRefresh(okToCacheData);
		
		newsLoader.refresh(okToCacheData);
	}
	
	/**
	 * Each load replaces newsData with a freshly parsed copy. Web-id articles start a page view
	 * here, which onPause ends, and the article id is reported when that analytics flag is on.
	 */
	@Override
	protected void loadWithNode(int loaderid, Node node) {
		if (loaderid == LOADER_TYPE_NEWS_ARTICLE) {
			newsData = new NewsData(node);
			DLog.v("Article", "Loaded new data for " + newsData.headline);
			
			if (isWebId && AnalyticsManager.ANALYTICS_ENABLED) {
				analyticsKeyFragView = AnalyticsManager.startPageView(getAnalyticsMajorString(),
						getAnalyticsMinorString(), getAnalyticsGanString(), getAnalyticsTeamId());
			}

			if (NielsenAnalyticsManager.NIELSEN_ENABLED) {
				NielsenAnalyticsManager.reportArticle(newsData.id);
			}
				
		}
	}
	
	/**
	 * Loading state comes from the article loader only.
	 */
	@Override
	public boolean isLoading() {
		return newsLoader.isLoading();
	}
	
	/**
	 * Fills the activity's share data from the headline, image and authors, then refreshes the ad
	 * keywords. It writes into newsData.social directly, so the stored share data is changed as
	 * well.
	 */
	private void setShare(){

		if (isAdded() && getActivity() != null
				&& getActivity() instanceof YinzUniversalActivity) {
			YinzUniversalActivity ya = (YinzUniversalActivity) getActivity();
			if (newsData != null) {
				SocialShareData share = newsData.social;
				share.fb_name = newsData.headline;
				share.fb_image_url = newsData.imageUrl;
				share.fb_author = getAuthorNames();
				ya.titlebar.setTitle("");
				ya.setShareData(share);
				ya.setDoubleClickAdExtras(getDoubleclickAdExtras());
				ya.updateMobileAd();
			}
		}
	}
	
	/**
	 * Builds the whole screen from newsData once a load completes. A fragment that is detached, or
	 * has no activity, returns early with nothing changed.
	 */
	@Override
	protected void populate(int loaderid) {

		// if fragment isn't added anymore, just return
		if(!isAdded()) {
			return;
		}
		
		if(getActivity() == null) {
			return;
		}
		
		// Only the page the user is actually viewing takes over the activity's share and ad state;
		// setUserVisibleHint covers pages that become visible later.
		if (getUserVisibleHint()){
			setShare();
		}
		// Locking runs before the body is built, so a locked article never shows at full height.
		performLockingIfNecessary();

		// The global config switch wins over the article's own flag.
		if (Config.HIDE_INSIDEPASS_STRIP) {
			//globally disable inside pass strip
			insidePassRibbon.setVisibility(View.GONE);
		} else {
			if (newsData.isInsidePass()) {
				insidePassRibbon.setVisibility(View.VISIBLE);
			} else insidePassRibbon.setVisibility(View.GONE);
		}

		// The category, content, headline and date are set first; headline and date sizes derive
		// from ARTICLE_TEXT_SIZE (see its field).
		format.formatTextView(rootView, R.id.news_category, newsData.category);
		format.formatTextView(rootView, R.id.news_content, newsData.story)
				.setTextSize(TypedValue.COMPLEX_UNIT_SP, ARTICLE_TEXT_SIZE);
		format.formatTextView(rootView, R.id.news_title, newsData.headline)
				.setTextSize(TypedValue.COMPLEX_UNIT_SP, ARTICLE_TEXT_SIZE + 14);
		format.formatTextView(rootView, R.id.news_date, newsData.date_formatted)
				.setTextSize(TypedValue.COMPLEX_UNIT_SP, ARTICLE_TEXT_SIZE - 4);

		((TextView)rootView.findViewById(R.id.news_title)).setTypeface(FontService.RL2Bold(getActivity()));
		category.setTypeface(FontService.RL2Medium(getActivity()));
		presentedByTextView.setTypeface(FontService.RL2Medium(getActivity()));
		author1Name.setTypeface(FontService.RL2Medium(getActivity()));
		author1Designation.setTypeface(FontService.RL2Regular(getActivity()));
		author2Name.setTypeface(FontService.RL2Medium(getActivity()));
		author2Designation.setTypeface(FontService.RL2Regular(getActivity()));
		dateTextView.setTypeface(FontService.RL2Light(getActivity()));
		relatedTextView.setTypeface(FontService.RL2Medium(getActivity()));
		relatedSlash.setTypeface(FontService.RL2Medium(getActivity()));

		// With one author, only the first block shows. With two or more, the first two show and
		// the rest are ignored; phones also hide both photos to save width. With none, both blocks
		// and the separator are hidden.
		if (newsData.articleAuthors.size() == 1) {
			setAuthor1Info(newsData.articleAuthors.get(0));
			setAuthor2Visibility(View.GONE);
			authorSeparator.setVisibility(View.GONE);
		} else if (newsData.articleAuthors.size() >= 2) {
			setAuthor1Info(newsData.articleAuthors.get(0));
			setAuthor2Info(newsData.articleAuthors.get(1));

			authorSeparator.setVisibility(View.VISIBLE);
			if (!Config.isTabletApp) {
				author1Image.setVisibility(View.GONE);
				author2Image.setVisibility(View.GONE);
			}
		} else {
			setAuthor1Visibility(View.GONE);
			setAuthor2Visibility(View.GONE);
			authorSeparator.setVisibility(View.GONE);
		}
		
		// The top-left logo is loaded asynchronously when a URL exists and hidden otherwise.
		if(!TextUtils.isEmpty(newsData.leftLogoUrl)) {
			Picasso.get().load(newsData.leftLogoUrl).into(topLeftImageView);
		} else {
			topLeftImageView.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(newsData.sponsorImageUrl)) {
			// The SVG route is chosen by a case-insensitive ".svg" anywhere in the URL, so
			// ".../logo.SVG?v=2" also goes to loadSVG; anything else loads as a bitmap.
			if (newsData.sponsorImageUrl.toLowerCase().contains(".svg")) {
				sponsorImageViewSVG.setVisibility(View.VISIBLE);
				sponsorImageView.setVisibility(View.GONE);
				loadSVG(newsData.sponsorImageUrl, sponsorImageViewSVG);
			} else {
				sponsorImageViewSVG.setVisibility(View.GONE);
				sponsorImageView.setVisibility(View.VISIBLE);

				Picasso.get().load(newsData.sponsorImageUrl).into(sponsorImageView);
			}
			presentedByTextView.setText("Presented By");
		} else {
			sponsorImageView.setVisibility(View.GONE);
			sponsorImageViewSVG.setVisibility(View.GONE);
			presentedByTextView.setVisibility(View.GONE);
		}
		
		// Prepended to every HTML fragment. It loads the two serif fonts from app assets, scales
		// images to the page width, sets link and body colours, and styles tables as cards.
		String style = "<head><style>img{max-width: 100%; width:auto; height: auto;}" +
                "@font-face {font-family: 'AppFont'; " +
                " src: url('file:///android_asset/fonts/NotoSerif-Regular.ttf');}" +
                "@font-face {font-family: 'AppFontBold'; " +
                " src: url('file:///android_asset/fonts/NotoSerif-Bold.ttf');}" +
                "a {font-family: 'AppFontBold'; color: #005447; }" +
				"strong {font-family: 'AppFontBold'; }"+
                "body {font-family: 'AppFont'; background-color: #f6f6f6; color: #595959; }" +
				"table { border-collapse: collapse; font-size: 0.875rem; }\n" +
				"tbody {\n" +
				"  background: #fff;\n" +
				"  border: 0.0625rem solid #e8e8e8;\n" +
				"  box-shadow: 0 .125rem .5rem .125rem rgba(0,0,0,.04);\n" +
				"  color: #222;\n" +
				"  line-height: 1.5;\n" +
				"}\n" +
				"div.table-wrapper { margin-top: 2em; margin-bottom: 2em; }\n" +
				"tbody td {\n" +
				"  position: relative;\n" +
				"  border-bottom: 0.0625rem solid #e8e8e8;\n" +
				"  padding: 0.625rem;\n" +
				"}\n" +
				"tbody tr:last-child td { border-bottom: 0; }\n" +
				"tbody tr:last-child td::before, tbody tr:last-child td::after { display: none; }\n" +
				"tbody td:first-child, tbody td:last-child {\n" +
				"  padding-left: 1.375rem;\n" +
				"  padding-right: 1.375rem;\n" +
				"}\n" +
				"tbody td:first-child::before, tbody td:last-child::after {\n" +
				"  background: #fff;\n" +
				"  content: \"\";\n" +
				"  position: absolute;\n" +
				"  top: 0;\n" +
				"  bottom: -0.0625rem;\n" +
				"  width: 0.75rem;\n" +
				"}\n" +
				"tbody td:first-child::before { left: 0; }\n" +
				"tbody td:last-child::after { right: 0; }"+
                "</style></head>";
		
		// Removes the views a previous populate added. For example, a base count of 3 and a
		// current count of 10 removes 7 children starting at index 3.
		storyBodyContentView.removeViews(storyBodyBaseChildCount, storyBodyContentView.getChildCount() - storyBodyBaseChildCount);

		// Three body modes in priority order: native story items, then a non-empty storyHtml, then
		// plain story text.
		if (newsData.storyBody != null && !newsData.storyBody.isEmpty()) {

			DLog.v("Showing Native Article");


			// Items are appended in list order, so the on-screen order follows the data.
			for (StoryItem item: newsData.storyBody) {
				switch (item.type) {
					case IMAGE:
						View articleImageView = inflate.inflate(R.layout.native_article_image_container, null);

						ImageView imageView = articleImageView.findViewById(R.id.article_image);
						TextView imageDescriptionView = articleImageView.findViewById(R.id.article_image_text);
						TextView imageCreditView = articleImageView.findViewById(R.id.article_image_credit_text);

						imageDescriptionView.setTypeface(FontService.RL2Regular(imageDescriptionView.getContext()));
						imageCreditView.setTypeface(FontService.RL2Regular(imageCreditView.getContext()));

						if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
							Picasso.get().load(item.imageUrl).into(imageView);
						}
						imageDescriptionView.setText(item.content);
						if (!TextUtils.isEmpty(item.author)) {
							imageCreditView.setText(SYMBOL_COPYRIGHT + item.author);
						}

						// When the measured description and credit together are wider than the
						// screen, the credit is moved beneath the description.
						if (doesOverflow(imageDescriptionView, imageCreditView)) {
							adjustTextViews(imageDescriptionView, imageCreditView);
						}

						storyBodyContentView.addView(articleImageView);
						break;
					case VIDEO:
						View articleVideoView = inflate.inflate(R.layout.native_article_video_container, null);

						ImageView imageThumbnail = articleVideoView.findViewById(R.id.article_video_thumbnail);
						TextView videoDuration = articleVideoView.findViewById(R.id.media_length);
						TextView descriptionView = articleVideoView.findViewById(R.id.article_video_text);
						descriptionView.setTypeface(FontService.RL2Regular(getActivity()));
						videoDuration.setTypeface(FontService.RL2Regular(getActivity()));

						descriptionView.setText(item.content);
						if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
							Picasso.get().load(item.imageUrl).into(imageThumbnail);
						}
						videoDuration.setText(item.mediaLength);

						// Only items with an id become tappable. The lock is checked at tap time,
						// so unlocking later enables the tap without rebuilding the view.
						if (item.id != null && !item.id.isEmpty()) {
							final String id = item.id;
							articleVideoView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (!shouldShowLockOverlay()) {
										Intent i = new Intent(articleVideoView.getContext(), MediaLookupActivity.class);
										i.putExtra("Media lookup activity media id", id);
										startActivity(i);
									}
								}
							});
						}

						storyBodyContentView.addView(articleVideoView);
						break;
					case HTML:
						Log.d("NATIVE_ARTICLE", "here we go!!!!!");

						// The wrapped document replaces item.content, so the stored story item
						// keeps the wrapper from then on.
						String html = "<html>"+ style +item.content+"</html>";
						item.content = html;

						View articleWebView = inflate.inflate(R.layout.native_article_webview_container, null);
						WebView webView = articleWebView.findViewById(R.id.articleWebView);

						// Each fragment has its own WebView with scripts and DOM storage on.
						// newsData.baseUrl resolves relative links and images.
						webView.getSettings().setJavaScriptEnabled(true);
						webView.getSettings().setDefaultFontSize(nativeFontSizeToWeb(ARTICLE_TEXT_SIZE));
						webView.getSettings().setDomStorageEnabled(true);
						webView.loadDataWithBaseURL(newsData.baseUrl, item.content, "text/html; charset=utf-8", "UTF-8", null);

						storyBodyContentView.addView(articleWebView);
						break;

					case GALLERY:
						FrameLayout galleryFragment = new FrameLayout(getActivity());
						FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.WRAP_CONTENT
						);
						galleryFragment.setLayoutParams(layoutParams);
						// A generated id gives the child fragment manager a container to add into;
						// the commit runs asynchronously, by which time the frame is in the body.
						int frameId = View.generateViewId();
						galleryFragment.setId(frameId);
						String galleryId =  item.id;

						// The gallery, like the game, poll and team-list embeds, uses the child
						// fragment manager, since its container is in this fragment's view.
						EmbeddedGalleryFragment fragment = EmbeddedGalleryFragment.newInstance(galleryId);
						// The gallery, like the game, poll and team-list embeds, uses the child
						// fragment manager, since its container is in this fragment's view.
						getChildFragmentManager().beginTransaction()
								.add(galleryFragment.getId(), fragment)
								.commit();

						storyBodyContentView.addView(galleryFragment);
						break;

					case GAME:
						if (item.id != null && !item.id.isEmpty()) {
							FrameLayout drawCard = new FrameLayout(storyBodyContentView.getContext());
							int id = View.generateViewId();
							drawCard.setId(id);
							storyBodyContentView.addView(drawCard);

							// The tag combines the card's FRAGMENT_TAG with the item id, so each
							// embedded card is told apart by its id.
							String drawCardFragmentTag = ArticleDrawCardFragment.FRAGMENT_TAG + item.id;
							getChildFragmentManager().beginTransaction()

									.add(id, ArticleDrawCardFragment.newInstance(item.id), drawCardFragmentTag)
									.commit();
						}
						break;
					case POLL:
						// Polls without an id are skipped entirely.
						if (!TextUtils.isEmpty(item.id)) {
							FrameLayout pollLayout = new FrameLayout(storyBodyContentView.getContext());
							int id = View.generateViewId();
							pollLayout.setId(id);
							storyBodyContentView.addView(pollLayout);

							getChildFragmentManager().beginTransaction()
									.add(id, PollingFragment.newInstance(item.id))
									.commit();
						}
						break;
					case INLINE_AD:
						Display display = getActivity().getWindowManager().getDefaultDisplay();
						DisplayMetrics outMetrics = new DisplayMetrics();
						display.getMetrics(outMetrics);

						float density  = outMetrics.density;
						float widthPixels = outMetrics.widthPixels;

						float padding = 20;
						// Width in dp minus 20 of padding; for example, 1080 px at density 3 gives
						// 360 - 20 = 340 dp for the adaptive size.
						int adWidth = (int) (widthPixels / density) - (int) padding;

						AdSize adSize = AdSize.getPortraitInlineAdaptiveBannerAdSize(getContext(), adWidth);


						AdView adView = new AdView(getContext());
						adView.setId(View.generateViewId());
						adView.setAdUnitId(getString(R.string.ads_article));

						// Tablets always get a leaderboard. On phones, MREC items use the adaptive
						// inline size computed above and everything else uses a standard banner.
						if (Config.isTabletApp) {
							adView.setAdSize(AdSize.LEADERBOARD);
						} else {
							if (item.subtype == StoryItem.Subtype.MREC) {
								adView.setAdSize(adSize);
							} else {
								adView.setAdSize(AdSize.BANNER);
							}
						}

						// The initialization callback is empty; loading does not wait for it.
						MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
							@Override
							public void onInitializationComplete(InitializationStatus initializationStatus) {

							}
						});

						AdRequest adRequest = new AdRequest.Builder().build();

						adView.loadAd(adRequest);
						// Custom targeting comes from the article's DOUBLECLICK metadata map, one
						// key-value pair per entry.
						if (newsData.metaData.containsKey("DOUBLECLICK")) {
							Map<String, String> doubleClickExtras = newsData.metaData.get("DOUBLECLICK");
							for (Map.Entry<String,String> entry: doubleClickExtras.entrySet()) {
								adRequest.getCustomTargeting().putString(entry.getKey(), entry.getValue());
							}
						}

						adView.loadAd(adRequest);
						storyBodyContentView.addView(adView);
						break;

					case QUOTE:
						View articlePullQuote = inflate.inflate(R.layout.native_article_pull_quote_container, null);
						TextView quoteView = articlePullQuote.findViewById(R.id.article_pull_quote);
						TextView quoteAuthorView = articlePullQuote.findViewById(R.id.article_quote_author);
						TextView quoteTitleView = articlePullQuote.findViewById(R.id.article_quote_author_title);

						quoteView.setTypeface(FontService.NSBoldItalic(getActivity()));
						quoteAuthorView.setTypeface(FontService.NSBold(getActivity()));
						quoteTitleView.setTypeface(FontService.NSRegular(getActivity()));

						quoteView.setText(item.content);
						quoteAuthorView.setText(item.author);
						quoteTitleView.setText(item.title);

						// A pull quote without a title shows the fixed label "Lead Writer".
						if (TextUtils.isEmpty(item.title)) {
							quoteTitleView.setText("Lead Writer");
						}

						storyBodyContentView.addView(articlePullQuote);
						break;
					case TEAMLIST:
						if (!TextUtils.isEmpty(item.id)) {
							FrameLayout layout = new FrameLayout(storyBodyContentView.getContext());
							int id = View.generateViewId();
							layout.setId(id);
							storyBodyContentView.addView(layout);

							// The tag combines the draw-card fragment tag with the item id, the
							// same scheme as the GAME case.
							String fragmentTag = ArticleDrawCardFragment.FRAGMENT_TAG + item.id;
							getChildFragmentManager().beginTransaction()
									.add(id, ArticleTeamListFragment.newInstance(item.id, true), fragmentTag)
									.commit();
						}


					default:
						break;
				}
			}
			
			// In native mode, the related and next-article sections are shown at once; the HTML
			// mode instead waits for the WebView's onPageFinished.
			if (isRelatedArticles()) {
				relatedArticleView.setVisibility(View.VISIBLE);
			}
			if (isNextArticle()) {
				nextArticle.setVisibility(View.VISIBLE);
			}

		} else if (newsData.storyHtml != null && !"".equals(newsData.storyHtml)) {
			DLog.v("SHOWING HTML ARTICLE");
			
			// 6 is the length of "<html>". Text up to and including the first "<html>" is dropped,
			// and input without it is kept whole (-1 becomes 0). For example, "<!doctype
			// html><html><body>..." keeps "<body>...", which is then re-prefixed with "<html>" and
			// the style block.
			int startIdx = newsData.storyHtml.indexOf("<html>");
			startIdx = startIdx < 0 ? 0 : startIdx + 6;
			newsData.storyHtml = "<html>"+ style + newsData.storyHtml.substring(startIdx);
			
			showHtml = true;

			htmlView.getSettings().setJavaScriptEnabled(true);
			htmlView.getSettings().setDefaultFontSize(nativeFontSizeToWeb(ARTICLE_TEXT_SIZE));
			htmlView.getSettings().setDomStorageEnabled(true);
			htmlView.loadDataWithBaseURL(newsData.baseUrl, newsData.storyHtml, "text/html", "utf-8", null);

			htmlView.setVisibility(View.VISIBLE);
			
			// The same document is loaded again 500 ms later and the view is made visible again.
			Runnable reloadHtml = new Runnable() {

				@Override
				public void run() {
					htmlView.loadDataWithBaseURL(newsData.baseUrl, newsData.storyHtml, "text/html", "utf-8", null);
					htmlView.setVisibility(View.VISIBLE);
				}
				
			};
			
			handler.postDelayed(reloadHtml, 500);
			
		} else {
			Log.d("TESTARTICLE","populate() called with: dataType = [" + loaderid + "]");
			showHtml = false;
			
			// Plain-text mode sizes the content in dip rather than sp.
			format.formatTextView(rootView, R.id.news_content, newsData.story, true)
					.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);
			
			TextView newsContent = rootView.findViewById(R.id.news_content);
			newsContent.setText(newsData.story);
			newsContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);
			
			if (isRelatedArticles()) {
				relatedArticleView.setVisibility(View.VISIBLE);
			}
			
			if (isNextArticle()) {
				nextArticle.setVisibility(View.VISIBLE);
			}
		}
		
		// The hero image view is rebound here and routes its clicks to onClick for video playback.
		newsImageView = format.formatImageView(rootView, R.id.news_image, newsImage, true);
		newsImageView.setOnClickListener(this);
		
		// With no hero image, loading completes immediately, and phones pad the headline 40 dp
		// above and 10 dp below so it clears the title bar.
		if (newsData.imageUrl == null || newsData.imageUrl.isEmpty()){
			loadListener.onLoadComplete();
			
			if (!Config.isTabletApp) {
				View v = rootView.findViewById(R.id.news_title);
				if (v != null) {
					v.setPadding(0, UiUtils.pixelsFromDips(40, null), 0, UiUtils.pixelsFromDips(10, null));
				}
			}
			
		}

		// A cached image is applied synchronously. Its width is the smaller of the parent's width
		// and the article width minus both margins; for example, a parent of 1000 with an 800
		// width and 16 margins gives min(1000, 768) = 768.
		if (ImageCache.containsImageForUrl(newsData.imageUrl)) {

			newsImage = ImageCache.cachedImageForUrl(newsData.imageUrl);
			int width = Math.min(((View)newsImageView.getParent()).getWidth(),
					(int)getResources().getDimension(R.dimen.article_fragment_width)
							- (int)(2 * getResources().getDimension(R.dimen.activity_content_margin)));
			imageSpecs = ImageFormatter.setImageWithWidth(newsImage, newsImageView, width, getActivity());
            
            if (newsData.videoItem != null) {
				newsImageViewOverlay.setVisibility(View.VISIBLE);
            } else {
				newsImageViewOverlay.setVisibility(View.GONE);
            }
            
			if (loadListener != null) loadListener.onLoadComplete();
			
		} else {

			format.setViewVisibility(newsImageView, View.INVISIBLE);

			// Otherwise the image view stays invisible until retrieval finishes. Views are only
			// touched while the fragment is added, but the spinner is released either way: through
			// loadListener if set, otherwise through the activity.
			ImageCache.retreiveImage(handler, newsData.imageUrl, new ImageCache.ImageCacheListener(){
				@Override
				public void onImageRetreived(String url, Bitmap b, Object context) {

					// only touch the views while the fragment is still added
					if(isAdded()) {
						newsImage = b;

						int width = Math.min(((View)newsImageView.getParent()).getWidth(),
								(int)getResources().getDimension(R.dimen.article_fragment_width)
										- (int)(2 * getResources().getDimension(R.dimen.activity_content_margin)));
						imageSpecs = ImageFormatter.setImageWithWidth(newsImage, newsImageView, width, getActivity());

						if (newsData.videoItem != null) {
							newsImageViewOverlay.setVisibility(View.VISIBLE);
						} else {
							newsImageViewOverlay.setVisibility(View.GONE);
						}

						format.setViewVisibility(newsImageView, View.VISIBLE);
					}

			    	YinzUniversalActivity ya = getActivity() instanceof YinzUniversalActivity ? (YinzUniversalActivity) getActivity() : null;

			    	if (loadListener != null) {
						loadListener.onLoadComplete();
	        		} else if(ya != null) {
						ya.postHideSpinner();
					}

				}

			}, null);

		}
		

		
		// The related heading is upper-cased, and each populate builds a new adapter before paging
		// is attached.
		if(isRelatedArticles()){
			
			relatedItems = newsData.relatedItems;

			format.formatTextView(relatedTextView, relatedItems.heading.toUpperCase());
			relatedTextView.setVisibility(View.VISIBLE);

			adapter = new MediaRVAdapter(getActivity(), null, MediaRVAdapter.Type.NORMAL, false);
			recyclerView.setAdapter(adapter);
			configurePaging();
		}
		
		if (isNextArticle()) {
			
			TextView title = nextArticle.findViewById(R.id.media_item_title);
			title.setText(nextArticleTitle);
			ImageView nextImage = nextArticle.findViewById(R.id.media_item_thumbnail);
			
			// The thumbnail is only requested when an image URL exists; the placeholder shows
			// while it loads.
			if (!nextArticleImage.equals("")) {
				Picasso.get().load(nextArticleImage).placeholder(R.drawable.media_thumbnail_generic).into(nextImage);
			}
		}


        // Reports a view when the page is the user's but not yet visible; setUserVisibleHint
        // reports when the page becomes visible with its view already shown.
        if (getUserVisibleHint() && !isVisible()) {

            firebaseAnalyticsReport("Article");

            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                TMAnalyticsManager.reportArticle(newsData.headline, getAuthorNames(), newsData.id);
            }
        }

        // After recreation with a video open, the player is set up again over the hero image.
        if (videoPlaying) {
        	Log.d("ARTICLE_VIDEO", "video playing, recover");
        	setupVelmenixPlayer();
		}
		
		// The end of the invisibility started in onCreateView or loadWithMediaItem.
		rootView.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds a LiveData of paged related rows from a fixed data source over relatedItems. Each
	 * change submits the list to the adapter and hands it the data source, when that source
	 * implements MediaDataSourceInterface.
	 */
	private void configurePaging() {
		// Pages of 20 without placeholders. The list is observed with the fragment's view as its
		// lifecycle owner.
		PagedList.Config config = new PagedList.Config.Builder()
				.setPageSize(20)
				.setEnablePlaceholders(false)
				.build();


		FixedMediaDataSourceFactory dataSourceFactory = new FixedMediaDataSourceFactory(false, null ,MediaRVAdapter.Type.NORMAL,
				relatedItems);
		// Drops the previous list's observer, so a repeated populate does not leave two observers
		// feeding the adapter.
		if (mediaRows != null) {
			mediaRows.removeObservers(getViewLifecycleOwner());
		}
		mediaRows = new LivePagedListBuilder<>(dataSourceFactory, config).build();

		mediaRows.observe(getViewLifecycleOwner(), new Observer<PagedList<MediaRow>>() {
			@Override
			public void onChanged(@Nullable PagedList<MediaRow> mediaRows) {
				if (ArticleFragment.this.mediaRows != null) {
					Log.d("NewPaging", "Onchanged");
					adapter.submitList(mediaRows);

					if (ArticleFragment.this.mediaRows.getValue() != null &&  ArticleFragment.this.mediaRows.getValue().getDataSource() instanceof MediaDataSourceInterface) {
						adapter.setDataSourceInterface((MediaDataSourceInterface) ArticleFragment.this.mediaRows.getValue().getDataSource());
					} else {
						Log.w("NewPaging", "Couldn't set datasource. Related lists will not work");
					}
				}
			}
		});

		configureLayoutManager(recyclerView);
	}

	/**
	 * Sets the layout manager only once; later calls return early. Tablets get a spanned grid
	 * whose column count comes from a resource, where MEDIA_LARGE rows take 2x2 cells and every
	 * other row takes 1x1. Phones get a vertical list.
	 */
	private void configureLayoutManager(RecyclerView recyclerView) {
		if (adapter == null) {
			Log.e("NewPaging", "You must setup the adapter before setting the layout manager");
			return;
		}

		if (recyclerView.getLayoutManager() != null) {
			Log.w("NewPaging", "Layout manager already set. Returning");
			return;
		}
		Log.d("NewPaging", "Configuring layout manager");
	    if (Config.isTabletApp) {
	        int numColumns = rootView.getContext().getResources().getInteger(R.integer.media_row_item_count);
			recyclerView.setLayoutManager(new SpannedGridLayoutManager(new SpannedGridLayoutManager.GridSpanLookup() {
				@Override
				public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
					SpannedGridLayoutManager.SpanInfo spanInfo = new SpannedGridLayoutManager.SpanInfo(1, 1);

					MediaRow.Type type = adapter.getTypeForPosition(position);
					if (type == MediaRow.Type.MEDIA_LARGE) {
						spanInfo.columnSpan = 2;
						spanInfo.rowSpan = 2;
					}
					return spanInfo;
				}
			}, numColumns, 1));
		} else {
			recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
		}

	}


	/**
	 * Anchors the description to the start of the text container and clears its end constraint (-1
	 * is the unset value). The credit goes below the description, aligned to the start.
	 */
	private void adjustTextViews(TextView imageDescriptionView, TextView imageCreditView) {

		ConstraintLayout.LayoutParams creditLayoutParams = ((ConstraintLayout.LayoutParams) imageDescriptionView.getLayoutParams());
		creditLayoutParams.startToStart = R.id.text_container;
		creditLayoutParams.endToEnd = -1;
		imageDescriptionView.setLayoutParams(creditLayoutParams);

		ConstraintLayout.LayoutParams descriptionLayoutParams = ((ConstraintLayout.LayoutParams) imageCreditView.getLayoutParams());
		descriptionLayoutParams.topToBottom = R.id.article_image_text;
		imageCreditView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
		imageCreditView.setLayoutParams(descriptionLayoutParams);
	}

	/**
	 * Compares the measured widths of the two texts with the screen width.
	 */
	private boolean doesOverflow(TextView imageDescriptionView, TextView imageCreditView) {
		int totalTextWidth = getWidth(imageDescriptionView) + getWidth(imageCreditView);
		return totalTextWidth > UiUtils.getScreenWidth(getActivity());
	}

	/**
	 * The width of the text's glyph bounds plus the view's start and end padding; it does not
	 * depend on layout, so it works before the view is measured.
	 */
	private int getWidth(TextView textView) {
		Rect bounds = new Rect();
		Paint textPaint = textView.getPaint();
		textPaint.getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bounds);
		int width = bounds.width();
		return width + textView.getPaddingStart() + textView.getPaddingEnd();
	}

	/**
	 * Sizes 12, 16, 18, 20 and 24 pass through unchanged, and any other size becomes 16; for
	 * example, 22 maps to 16.
	 */
	protected int nativeFontSizeToWeb(int nativeSize) {
		DLog.v("NATIVE SIZE: "+nativeSize);
		
		switch (nativeSize) {
		case 12:
			return 12;
		case 16:
			return 16;
		case 18:
			return 18;
		case 20:
			return 20;
		case 24:
			return 24;
		default:
			return 16;
		}
	}

	@Override
	protected YinzMenuActivity.AdSource getDefaultAdSource() {
		return YinzMenuActivity.AdSource.BELRAVEL;
	}
	
	/**
	 * For web ids, the server id is only known after loading, so an empty string comes back before
	 * then.
	 */
	public String getArticleId() {
		if (isWebId) {
			return newsData == null ? "" : newsData.id;
		}
		return articleId;
	}

	/**
	 * With data loaded, the bundle holds the topic, content type, authors and headline, plus every
	 * GOOGLEANALYTICS metadata entry; before a load it is empty.
	 */
	public Bundle getArticleBundle() {
		Bundle bundle = new Bundle();
		if(newsData != null) {
			bundle.putString("topic", newsData.category);
			bundle.putString("content_type", "Article");
			bundle.putString("content_author", getAuthorNames());
			bundle.putString("name", newsData.headline);
			if(newsData.metaData.containsKey("GOOGLEANALYTICS")) {
				for (Map.Entry<String,String> entry: newsData.metaData.get("GOOGLEANALYTICS").entrySet()) {
					bundle.putString(entry.getKey(), entry.getValue());
				}
			}
		}
		return bundle;
	}

	/**
	 * Restores the hero image, plus its video overlay when the article has a video, hides the
	 * player frame, removes the child player and clears videoPlaying.
	 */
	private void closePlayer() {
		Log.d("ARTICLE_VIDEO", "close the video");
		if (newsImageView != null) {
			newsImageView.setVisibility(View.VISIBLE);
			if(newsData.videoItem != null) {
				newsImageViewOverlay.setVisibility(View.VISIBLE);
			}
			
		}
		if(videoPlayerFrame != null) {
			videoPlayerFrame.setVisibility(View.GONE);
		}
		
		if(playerFragment != null) {
			getChildFragmentManager().beginTransaction().remove((Fragment)playerFragment).commit();
			playerFragment = null;
        }

		videoPlaying = false;
	}

	/**
	 * An article without a video just closes the player. Otherwise the hero image is swapped for
	 * the player frame, and a player restored by tag is reused; a new one is only created and
	 * added when none exists.
	 */
	private void setupVelmenixPlayer() {
		if(newsData.videoItem == null) {
			Log.d("ARTICLE_VIDEO", "no video item");
			closePlayer();
			return;
		}
		
		Log.d("ARTICLE_VIDEO", "play video item");
		newsImageView.setVisibility(View.GONE);
		newsImageViewOverlay.setVisibility(View.GONE);
		videoPlayerFrame.setVisibility(View.VISIBLE);
		
		playerFragment = ((YCBitmovinFragment)getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG));

		if(playerFragment == null) {
			playerFragment = YCBitmovinFragment.getInstance(newsData.videoItem, true);
			getChildFragmentManager().beginTransaction().replace(
					R.id.news_activity_video_player_frame,
					(Fragment)playerFragment, FRAGMENT_TAG).commit();
        }

		

	}
	
	/**
	 * While the lock applies, taps do nothing here beyond the superclass handling. A tap on the
	 * hero image of a video article opens the player.
	 */
	@Override
	public void onClick(View v) {

		if (!shouldShowLockOverlay()) {
			if (v.equals(webButton) && newsData != null) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(newsData.storyUrl));
				startActivity(i);
			} else if (v.equals(newsImageView)) {


				if (newsData != null && newsData.videoItem != null) {
					videoPlaying = true;
					setupVelmenixPlayer();
				}
			}
		}
		
        super.onClick(v);
	}



	@Override
	public boolean usesSimpleAnalytics() {
		// Web-id articles do their own page-view tracking in loadWithNode and onPause.
		return !isWebId;
	}

	@Override
	public String getAnalyticsMajorString() {
		
		if (TextUtils.isEmpty(resMajor)) {

			return getResources().getString(R.string.analytics_res_major_news);
		}
		
		return resMajor;
	}
	
	@Override
	public String getAnalyticsMinorString() {
		
		// For web ids, the server id replaces the web id once data has loaded.
		if (isWebId && newsData != null) return newsData.id;
		
		return articleId;
	}
	
	/**
	 * Reuses this fragment for another article. It creates a spinner-driven load listener if there
	 * is none, hides and scrolls the root, then loads the new id; articleId is updated only after
	 * the load is dispatched.
	 */
	public void loadWithMediaItem(MediaItem mi) {

		
		if (loadListener == null) {
			loadListener = new LoadListener(){

				@Override
				public void onLoadBegin() {
					// show spinner
					FragmentActivity activity = getActivity();
					if (activity != null && activity instanceof YinzUniversalActivity) {
						((YinzUniversalActivity)activity).postShowSpinner();
					}
				}

				@Override
				public void onLoadComplete() {
					// hide spinner
					FragmentActivity activity = getActivity();
					if (activity != null && activity instanceof YinzUniversalActivity) {
						((YinzUniversalActivity)activity).postHideSpinner();
					}
				}
			};
		}
		
		loadListener.onLoadBegin();
		
		rootView.setVisibility(View.GONE);
		
		rootView.scrollTo(0, 0);
		
		newsLoader.dispatchLoad(mi.id, false);
		
		articleId = mi.id;
	}
	
	                  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

			switch (item.getItemId()) {

			case R.id.action_text_large:

	            TextView textView_med = (TextView) rootView.findViewById(R.id.news_content);
	            WebView html_med = (WebView) rootView.findViewById(R.id.news_content_html);
	            // Large text adds 1.75 times the base, truncated to an int; a base of 18 gives 18
	            // + 31 = 49 dip. The HTML view is zoomed to 175%.
	            int getTextSize_med = ARTICLE_TEXT_SIZE+(int)(1.75*ARTICLE_TEXT_SIZE);
	            int getZoom_med = 100+(int)(0.75*100);
	            textView_med.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getTextSize_med);
	            html_med.getSettings().setTextZoom(getZoom_med);

				return true;
			
			case R.id.action_text_small:

	            TextView textView_small = (TextView) rootView.findViewById(R.id.news_content);
	            WebView html_small = (WebView) rootView.findViewById(R.id.news_content_html);

	            // Small text restores the base size and 100% zoom.
	            textView_small.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);
	            html_small.getSettings().setTextZoom(100);

				return true;

			default:
				return super.onOptionsItemSelected(item);
			}
		}

	@Override
	protected int getLayoutId() {
		return R.layout.news_article_fragment;
	}

	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs only when the page is both the user's and already visible; it reads newsData, so it
		// requires a completed load.
		if (getUserVisibleHint() && isVisible()){
			setShare();
			firebaseAnalyticsReport("Article");

			if (TMAnalyticsManager.OMNITURE_ENABLED) {
				TMAnalyticsManager.reportArticle(newsData.headline, getAuthorNames(), newsData.id);
			}
		}
	}



	/**
	 * Sends a screen view named "/news/" plus the headline, together with the article's
	 * GOOGLEANALYTICS metadata map.
	 */
	public void firebaseAnalyticsReport(String contentType) {
		Bundle bundle = new Bundle();
		bundle.putString("screen_name", "/news/" + newsData.headline);
		bundle.putString("content_type", contentType);
		bundle.putString("content_name", newsData.headline);
		bundle.putString("content_subject", newsData.category);
		bundle.putString("content_author", getAuthorNames());

		FirebaseManager.reportScreenView(bundle, newsData.metaData.get("GOOGLEANALYTICS"));
	}

	/**
	 * Joins the author names with commas and removes the trailing one; for example, two authors A
	 * and B give "A,B". No data or no authors gives "".
	 */
	private String getAuthorNames() {
		StringBuilder authors = new StringBuilder();
		if (newsData != null) {
			for (int i = 0; i < newsData.articleAuthors.size(); i++) {
				authors.append(newsData.articleAuthors.get(i).getAuthorName());
				authors.append(",");
			}

			if (newsData.articleAuthors.size() > 0) {
				authors.deleteCharAt(authors.length() - 1);
			}
		}
		return authors.toString();
	}

	/**
	 * Each part of the first author block shows only when its value is non-empty; the photo loads
	 * asynchronously.
	 */
	private void setAuthor1Info(NewsData.Author author) {
		if (!TextUtils.isEmpty(author.getAuthorName())) {
			author1Name.setVisibility(View.VISIBLE);
			author1Name.setText(author.getAuthorName());
		} else {
			author1Name.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(author.getAuthorJobTitle())) {
			author1Designation.setVisibility(View.VISIBLE);
			author1Designation.setText(author.getAuthorJobTitle());
		} else {
			author1Designation.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(author.getAuthorPhotoUrl())) {
			author1Image.setVisibility(View.VISIBLE);
			Picasso.get().load(author.getAuthorPhotoUrl()).into(author1Image);
		} else {
			author1Image.setVisibility(View.GONE);
		}
	}

	/**
	 * Same rules as the first block, applied to the second author's views.
	 */
	private void setAuthor2Info(NewsData.Author author) {
		if (!TextUtils.isEmpty(author.getAuthorName())) {
			author2Name.setVisibility(View.VISIBLE);
			author2Name.setText(author.getAuthorName());
		} else {
			author2Name.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(author.getAuthorJobTitle())) {
			author2Designation.setVisibility(View.VISIBLE);
			author2Designation.setText(author.getAuthorJobTitle());
		} else {
			author2Designation.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(author.getAuthorPhotoUrl())) {
			author2Image.setVisibility(View.VISIBLE);
			Picasso.get().load(author.getAuthorPhotoUrl()).into(author2Image);
		} else {
			author2Image.setVisibility(View.GONE);
		}
	}

	private void setAuthor1Visibility(int visibility) {
		author1Name.setVisibility(visibility);
		author1Designation.setVisibility(visibility);
		author1Image.setVisibility(visibility);
	}

	private void setAuthor2Visibility(int visibility) {
		author2Name.setVisibility(visibility);
		author2Designation.setVisibility(visibility);
		author2Image.setVisibility(visibility);
	}

	/**
	 * Downloads and parses the SVG on the io scheduler and delivers it on the main thread; the
	 * stream is closed even when parsing throws. Errors are only logged, and the result is applied
	 * only while the fragment is still added.
	 */
	private void loadSVG(String svgUrl, final SVGImageView imageView) {
		if (TextUtils.isEmpty(svgUrl) || imageView == null) return;

		Observable.create(new Observable.OnSubscribe<SVG>() {
			@Override
			public void call(Subscriber<? super SVG> subscriber) {
				try {
					URL url = new URL(svgUrl);
					InputStream stream = url.openStream();
					SVG svg;
					try {
						svg = SVG.getFromInputStream(stream);
					} finally {
						stream.close();
					}
					subscriber.onNext(svg);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<SVG>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Log.e(TAG, "Failed loading SVG");
					}

					@Override
					public void onNext(SVG svg) {
						if (svg == null || !isAdded() || getActivity() == null) {
							Log.e(TAG, "Failed loading SVG");
							return;
						}
						imageView.setSVG(svg);
						imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						imageView.setAdjustViewBounds(true);
					}
				});
	}

}
