/*
 * Shows one news article, or a swipeable run of articles, and reports shares and analytics for
 * whichever article is showing. onCreate takes the article id from a deep-link URI, saved state or
 * intent extras. It then either builds a ViewPager over the intent's article list or places a
 * single ArticleFragment in a frame. The inner pager adapter copies the shared isWebId and
 * resMajor into every page's arguments. The share methods reach the current article through the
 * single fragment when one exists, otherwise through the pager's current page.
 */
package com.belravel.nrl.live.media.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.media.adapter.MediaRVAdapter;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.gallery.FullScreenPhotoListener;
import com.belravel.nrl.live.media.poll.PollingFragment;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.util.data.FilterData;
import com.belravel.nrl.live.video.BlockExternalDisplayActivity;

import java.util.ArrayList;

/**
 * Activity to display Media Content
 */
public class NewsActivity extends BlockExternalDisplayActivity implements View.OnClickListener, FullScreenPhotoListener, PollingFragment.PollInterface {
    /**
     * Intent extra keys. The item list must be an ArrayList of NextArticleItem, since onCreate
     * reads it with getParcelableArrayListExtra.
     */
    public static final String EXTRA_MEDIA_ITEM_LIST = "Media Activity extra media item list";
    public static final String EXTRA_NAV_CONFIG = "News Article Nav CONFIG";

    /**
     * Key under which onSaveInstanceState stores the current article id for onCreate to restore.
     */
    public static final String SAVE_INSTANCE_ARTICLE_ID = "News Activity news article id";
    public static final String SAVE_INSTANCE_ARTICLE_VIDEO_SCREEN_ENABLED = "News Activity video screen";

    public static final String EXTRA_ID = "News Article Id";
    public static final String EXTRA_FILTER_SETTINGS = "News Article Filter Settings";
    public static final String EXTRA_RES_MAJOR = "News Article Resource Major";

    private ArticleFragment articleFragment;

    private Activity activity;

    private FilterData filterSettings;

    private ArrayList<NextArticleItem> mediaIdList;
    private String articleId;
    private ArticlePagerAdapter articlePagerAdapter;
    private ViewPager viewPager;

    /**
     * True when the id came from a deep-link URI rather than an extra. It is passed on to each
     * fragment and used by getAnalyticsMinorString.
     */
    private boolean isWebId = false;
    private String resMajor;

    @Override
    protected void onHDMIPlugged(){
        // Stops playback in the visible article's player when an HDMI display is plugged in.
        // Nothing happens if there is no fragment or no player.
        if(getArticleFragment() != null && getArticleFragment().playerFragment != null)
            getArticleFragment().playerFragment.requestStopPlayback();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        String action = intent.getAction();
        String data = intent.getDataString();


        // A view intent with data takes priority over everything else. For a URI ending in ?id=42
        // the article id is 42, and resMajor is set empty so analytics fall back to the default
        // major string.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {

            Uri uri = Uri.parse(data);
            articleId = uri.getQueryParameter("id");
            isWebId = true;
            resMajor = "";
        }
        else if (savedInstanceState != null){
            articleId = savedInstanceState.getString(SAVE_INSTANCE_ARTICLE_ID);
            isWebId = false;
            resMajor = getIntent().getStringExtra(EXTRA_RES_MAJOR);
        }
        else {
            articleId = getIntent().getStringExtra(EXTRA_ID);
            isWebId = false;
            resMajor = getIntent().getStringExtra(EXTRA_RES_MAJOR);
        }

        // Arguments for the single-article fragment; the pager path builds its own arguments per
        // page instead.
        Bundle bundle = new Bundle();
        bundle.putString("news article extra article id", articleId);
        bundle.putBoolean("news article extra is web id", isWebId);
        bundle.putString("news article extra res major", resMajor);




        // Both are read before super.onCreate, and either is null when the launching intent
        // carries no such extra.
        filterSettings = (FilterData) getIntent().getSerializableExtra(EXTRA_FILTER_SETTINGS);
        mediaIdList = getIntent().getParcelableArrayListExtra(EXTRA_MEDIA_ITEM_LIST);

		super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity);

        titlebar.setNavigationIcon(titlebar.getNavigationIcon());

        // A non-empty list selects pager mode; a null or empty list falls back to one fragment in
        // news_activity_frame.
        if(mediaIdList != null && mediaIdList.size() > 0){
            viewPager = findViewById(R.id.article_viewpager);
            articlePagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager(), mediaIdList);
            viewPager.setAdapter(articlePagerAdapter);

            // Moves to the page whose id matches the current article. Every match calls
            // setCurrentItem, so with duplicate ids the last match wins, and with no match the
            // pager stays on page 0.
            for(int i = 0; i < mediaIdList.size(); i++){
                if(articleId.equals(mediaIdList.get(i).id))
                    viewPager.setCurrentItem(i);
            }
        }
        else {
            // After recreation the fragment manager may already hold the fragment under its tag,
            // so that fragment is reused instead of being built again from the new bundle.
            articleFragment = (ArticleFragment) getSupportFragmentManager().findFragmentByTag(ArticleFragment.FRAGMENT_TAG);
            if (articleFragment == null) {
                articleFragment = ArticleFragment.newInstance(bundle);
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Replacing with the tag lets the lookup above find this fragment on the next
            // recreation.
            fragmentTransaction.replace(R.id.news_activity_frame, articleFragment, ArticleFragment.FRAGMENT_TAG);
            fragmentTransaction.commit();

        }
	}

    @Override
    protected boolean willManuallyUpdateAds(){
        return true;
    }

    @Override
    public void imageTapped(boolean isFullScreen) {
    }

    @Override
    public void onLoadComplete(int request_type) {

    }

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only the article id is saved; the list, filter settings and resMajor are read again from
        // the intent.
        savedInstanceState.putString(SAVE_INSTANCE_ARTICLE_ID, articleId);


    }

    @Override
    public void populateTitlebar() {
        super.populateTitlebar();

        // The share icon is tinted with a colour state list so it follows the toolbar icon colours
        // for each view state. It is then placed at the right of the title bar with this activity
        // as its click listener.
        Drawable share_icon1 = getResources().getDrawable(R.drawable.icon_share);
        DrawableCompat.setTintList(share_icon1, ContextCompat.getColorStateList(this,R.color.toolbar_icon_state));
        shareButton = new ImageView(this);
        shareButton.setBackground(share_icon1);
        shareButton.setOnClickListener(this);
        titlebar.setRightView(shareButton);
    }

    @Override
    protected boolean isTopLevelActivity() {
        return false;
    }
	
	@Override
	protected boolean hasOverlayActionBar() {
        // The action bar overlays the content on phones but not on tablets.
        return !Config.isTABLET;
	}
	
	@Override
	public void onClick(View v) {
        super.onClick(v);
	}
	
	@Override
	public boolean refresh(boolean forceRefresh){
        // The refresh is forwarded to the single fragment's loaders only when the base class
        // accepts it. In pager mode articleFragment is null, so nothing is forwarded. The result
        // is false either way.
        if (super.refresh(forceRefresh)) {
            if(articleFragment != null) {
                articleFragment.dispatchLoadersRefresh(forceRefresh);
            }
        }

		return false;
	}

    @Override
    protected boolean isLoading(){
        // Pager mode always reports not loading, because articleFragment is assigned only in
        // single-article mode.
        return articleFragment != null && articleFragment.isLoading();
    }

    @Override
    public void shareOnTwitter(){
        super.shareOnTwitter();
        // Single mode uses articleFragment; pager mode asks getArticleFragment for the page now on
        // screen. The other three share methods follow the same pattern.
        if (TMAnalyticsManager.OMNITURE_ENABLED){
            if(articleFragment != null){
                TMAnalyticsManager.reportArticleTwitterShare(shareData.fb_name, shareData.fb_author, articleFragment.getArticleId());
            }
            else {
                TMAnalyticsManager.reportArticleTwitterShare(shareData.fb_name, shareData.fb_author, getArticleFragment().getArticleId());
            }
        }

        Bundle bundle;
        if(articleFragment != null) {
            bundle = articleFragment.getArticleBundle();
        } else {
            bundle = getArticleFragment().getArticleBundle();
        }
        // Tags the article's bundle with the channel name before it is sent to Firebase.
        bundle.putString("social_channel", "twitter");
        FirebaseManager.reportSocialShare(bundle);
    }
	
	@Override
    public void shareOnFacebook(){
        super.shareOnFacebook();
        if (TMAnalyticsManager.OMNITURE_ENABLED){
            if(articleFragment != null){
                TMAnalyticsManager.reportArticleFacebookShare(shareData.fb_name, shareData.fb_author, articleFragment.getArticleId());
            }
            else {
                TMAnalyticsManager.reportArticleFacebookShare(shareData.fb_name, shareData.fb_author, getArticleFragment().getArticleId());
            }
        }

        Bundle bundle;
        if(articleFragment != null) {
            bundle = articleFragment.getArticleBundle();
        } else {
            bundle = getArticleFragment().getArticleBundle();
        }
        bundle.putString("social_channel", "facebook");
        FirebaseManager.reportSocialShare(bundle);
    }
	
	@Override
    public void shareInEmail(){
        super.shareInEmail();
        if (TMAnalyticsManager.OMNITURE_ENABLED){
            if(articleFragment != null){
                TMAnalyticsManager.reportArticleEmailShare(shareData.fb_name, shareData.fb_author, articleFragment.getArticleId());
            }
            else {
                TMAnalyticsManager.reportArticleEmailShare(shareData.fb_name, shareData.fb_author, getArticleFragment().getArticleId());
            }
        }
        Bundle bundle;
        if(articleFragment != null) {
            bundle = articleFragment.getArticleBundle();
        } else {
            bundle = getArticleFragment().getArticleBundle();
        }
        bundle.putString("social_channel", "email");
        FirebaseManager.reportSocialShare(bundle);
    }
	
	@Override
	public void shareInTextMessage(){
        super.shareInTextMessage();

        if (TMAnalyticsManager.OMNITURE_ENABLED){
            if(articleFragment != null){
                TMAnalyticsManager.reportArticleTextShare(shareData.fb_name, shareData.fb_author, articleFragment.getArticleId());
            }
            else {
                TMAnalyticsManager.reportArticleTextShare(shareData.fb_name, shareData.fb_author, getArticleFragment().getArticleId());
            }
        }
        Bundle bundle;
        if(articleFragment != null) {
            bundle = articleFragment.getArticleBundle();
        } else {
            bundle = getArticleFragment().getArticleBundle();
        }
        bundle.putString("social_channel", "message");
        FirebaseManager.reportSocialShare(bundle);
    }

    @Override
    public String getAnalyticsMajorString(){
        // A non-empty resMajor from the intent takes precedence. When it is null or empty, as on
        // the deep-link path, the news string resource is used.
        if(resMajor != null && !"".equals(resMajor)) {
            return resMajor;
        }
        return getResources().getString(R.string.analytics_res_major_news);
    }

    @Override
    public String getAnalyticsMinorString(){
        // For deep links in single mode the fragment supplies the minor string; otherwise the raw
        // article id is used.
        if(isWebId && articleFragment != null) {
            return articleFragment.getAnalyticsMinorString();
        }
        return articleId;
    }

    @Override
    public void onPollNetworkRequestStarted() {
        postShowSpinner();
    }

    @Override
    public void onPollNetworkRequestEnded() {
        postHideSpinner();
    }

    /**
     * Builds a fresh ArticleFragment for each page from the page's own id plus the activity's
     * isWebId and resMajor.
     */
    protected class ArticlePagerAdapter extends FragmentStatePagerAdapter {


        ArrayList<NextArticleItem> mediaIdList;

        public ArticlePagerAdapter(FragmentManager fragmentManager, ArrayList<NextArticleItem> mediaIdList) {
            super(fragmentManager);
            this.mediaIdList = mediaIdList;

        }

        @Override
        public Fragment getItem(int position) {
            String id = mediaIdList.get(position).id;
            Bundle bundle = new Bundle();
            bundle.putString("news article extra article id", id);
            bundle.putBoolean("news article extra is web id", isWebId);
            bundle.putString("news article extra res major", resMajor);

            // Every page except the last also gets the next item's title and image. With three
            // items, page 1 gets item 2's, and page 2 gets none.
            if(position + 1 < getCount()) {
                bundle.putString("news article extra next article title", mediaIdList.get(position + 1).title);
                bundle.putString("news article extra next article image url", mediaIdList.get(position + 1).imageUrl);
            }
            return ArticleFragment.newInstance(bundle);
        }

        @Override
        public int getCount() {
            return mediaIdList == null ? 0 : mediaIdList.size();
        }
    }

    /**
     * In pager mode, instantiateItem returns the fragment the adapter already holds for the
     * current page and creates one only if none exists yet.
     */
    private ArticleFragment getArticleFragment(){
        // a single article is shown without a pager
        if (viewPager == null) {
            return articleFragment;
        }
        return (ArticleFragment) ((ArticlePagerAdapter) viewPager.getAdapter()).instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    /**
     * Switches the single fragment to another item in place. It also records that item's id, so
     * that id is the one saved on recreation.
     */
    private class TabletMediaClickListener implements MediaRVAdapter.OnMediaClickListener {

        @Override
        public void onMediaClicked(MediaItem item) {

            DLog.v("ARTICLE", "Set articleId = " + item.id);
            articleId = item.id;

            articleFragment.loadWithMediaItem(item);
        }
    }

}
