/*
 * Shows one featured media item on the home screen. It loads the item through a DataLoader and
 * fills a hero card with the background image, category, title, description, date text, overlays,
 * a status label and an optional sponsor logo, and it opens the item in MediaActivity on tap. The
 * article and video lists come from a provider kept in a static field: newInstance sets it and
 * onCreate reads it, so each instance uses whichever provider was set last when its onCreate runs.
 * onCreateView finds the views, onResume dispatches the loader, loadWithNode stores the parsed
 * item and populate then binds it. The sponsor logo is fetched on a background thread and handed
 * back through SponsorHandler, which chooses SVG or bitmap display from the first character of the
 * response.
 */
package com.belravel.nrl.live.home;

import android.TMMobile;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.nrltv.FragmentParentInterface;
import com.belravel.nrl.live.util.config.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeHeroArticleFragment extends LoadingFragment {

    public static final String FRAGMENT_TAG = HomeHeroArticleFragment.class.getCanonicalName();
    /**
     * Static, so all instances share it and each newInstance call replaces it. When onCreate finds
     * it null it logs an error and leaves both lists null.
     */
    static HomeHeroArticleDataProvider provider;

    public static final String ARTICLE_ID = "home hero article id";

    public static final String ARTICLE_TYPE = "home hero article type";

    /**
     * Derived from the class hash, so every instance of this fragment gives its DataLoader the
     * same loader id.
     */
    public static final int LOADER_TYPE = HomeHeroArticleFragment.class.hashCode();

    private static final String TAG = HomeHeroArticleFragment.class.getSimpleName();

    /**
     * Handed to MediaActivity on tap: videoList for video items, articleList for all other types.
     * Both stay null when no provider was set.
     */
    private ArrayList<NextArticleItem> articleList;
    private ArrayList<NextArticleItem> videoList;

    /**
     * Null until loadWithNode runs. The loader checks it to decide whether a load is still needed,
     * and populate binds nothing while it is null.
     */
    private MediaItem mediaItem;
    private DataLoader articleLoader;

    private ImageView backgroundImage;
    private String articleId;
    /**
     * Overwritten in onCreate from the arguments, so this default holds only until then. When
     * newInstance received null the key is absent and the field becomes null.
     */
    private MediaItemType mediaItemType = MediaItemType.SINGLE;

    private TextView mediaItemCategory;
    private TextView mediaItemTitle;
    private TextView mediaItemDescription;
    private TextView mediaItemDate;
    private ViewGroup superTextContainer;
    private LinearLayout textContainer;
    private View rootView;

    private LinearLayout videoOverlay;
    private LinearLayout galleryOverlay;

    private TextView mediaLength;
    private ImageView playButtonArticle;
    private SVGImageView headlineSponsorImage;
    private ImageView headlineSpnsorImageNotSVG;

    private TextView presentedbyText;
    private SponsorHandler sponsorHandler;

    private TextView insidePass;
    public TextView timestampLabel;

    /**
     * The id and the optional type go into the arguments bundle, while the provider is stored in
     * the static field, not the bundle.
     */
    public static HomeHeroArticleFragment newInstance(HomeHeroArticleDataProvider dataProvider, String articleId, MediaItemType mediaItemType) {

        Bundle args = new Bundle();
        HomeHeroArticleFragment fragment = new HomeHeroArticleFragment();
        provider = dataProvider;
        args.putString(ARTICLE_ID, articleId);

        if (mediaItemType != null)
            args.putSerializable(ARTICLE_TYPE, mediaItemType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (provider != null) {
            articleList = provider.getArticleList();
            videoList = provider.getVideoList();
        } else {
            Log.e(TAG, "provider null!");
        }
        // Relies on getArguments being non-null, which holds for instances built by newInstance.
        articleId = getArguments().getString(ARTICLE_ID);
        mediaItemType = (MediaItemType) getArguments().getSerializable(ARTICLE_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("HeadlineItem", "on fragment createview()");
        // Each lookup below expects its id in the root view. populate and
        // configureCategoryAndInsidePass use these fields without null checks.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        backgroundImage = (ImageView) rootView.findViewById(R.id.home_hero_background_image);
        playButtonArticle = (ImageView) rootView.findViewById(R.id.play_button_article);
        headlineSponsorImage = (SVGImageView) rootView.findViewById(R.id.svg_image);
        headlineSpnsorImageNotSVG = (ImageView) rootView.findViewById(R.id.not_svg_image);
        presentedbyText = (TextView) rootView.findViewById(R.id.presented_by_headline);
        videoOverlay = (LinearLayout) rootView.findViewById(R.id.media_item_thumbnail_overlay);
        galleryOverlay = (LinearLayout) rootView.findViewById(R.id.media_item_thumbnail_overlay_gallery);
        mediaItemCategory = (TextView) rootView.findViewById(R.id.media_item_category);

        mediaItemTitle = (TextView) rootView.findViewById(R.id.media_item_title);
        mediaItemDescription = (TextView) rootView.findViewById(R.id.media_item_description);
        mediaItemDate = (TextView) rootView.findViewById(R.id.media_item_date);
        mediaLength = (TextView) rootView.findViewById(R.id.media_length);

        textContainer = (LinearLayout) rootView.findViewById(R.id.hero_article_container);
        superTextContainer = (ViewGroup) rootView.findViewById(R.id.hero_article_supercontainer);
        insidePass = (TextView) rootView.findViewById(R.id.media_item_inside_pass);

        mediaItemTitle.setTypeface(FontService.RL2Bold(getActivity()));
        mediaItemDescription.setTypeface(FontService.RL2Regular(getActivity()));
        mediaItemCategory.setTypeface(FontService.RL2Medium(getActivity()));
        insidePass.setTypeface(FontService.RL2Bold(getActivity()));
        mediaLength.setTypeface(FontService.RL2Medium(getActivity()));

        timestampLabel = (TextView) rootView.findViewById(R.id.media_item_timestamp_label);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dispatches the article loader on every resume, not only on first display.
        dispatchLoaders();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void refresh() {
        // Refresh requests go through dispatchLoadersRefresh, which refreshes the parent loaders
        // and then the article loader.
        this.dispatchLoadersRefresh(true);
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();

        // The loader is keyed by articleId and reports a load as required only while mediaItem is
        // null, so once an item is stored a plain dispatch has nothing more to load. The refresh
        // path goes through articleLoader.refresh instead.
        this.articleLoader = new DataLoader(LOADER_TYPE, this) {
            @Override
            protected String getLoadingId() {
                return articleId;
            }

            @Override
            protected boolean loadRequired() {
                return mediaItem == null;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_MEDIA_ITEM;
            }
        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        // articleLoader is created in initLoaders, so that method must have run before this one.
        this.articleLoader.dispatchLoad(true);
    }

    @Override
    protected void loadWithNode(int loadingId, Node node) {
        // Expects the response node to contain a MediaSection child that holds an Item child, and
        // builds the whole item from that Item node.
        this.mediaItem = new MediaItem(node.getChildWithName("MediaSection").getChildWithName("Item"));
    }

    @Override
    protected void populate(int loadingId) {
        super.populate(loadingId);
        if (mediaItem != null) {
            // Loading can finish after the fragment has been detached, so binding stops here when
            // it is no longer added.
            if (!isAdded()) {
                return;
            }
            // The background is set only when heroSmall is non-empty. Tablets load
            // heroMediumPortrait only when it is non-empty as well.
            if (mediaItem.mediaImages.heroSmall == null || this.mediaItem.mediaImages.heroSmall.isEmpty()) {
            } else {
                // Phones load heroSmall directly. Tablets load heroMediumPortrait instead, so a
                // tablet item that has heroSmall but no portrait image keeps the layout's default
                // background.
                if (Config.isTabletApp) {
                    if (!TextUtils.isEmpty(this.mediaItem.mediaImages.heroMediumPortrait))
                        Picasso.get().load(this.mediaItem.mediaImages.heroMediumPortrait).into(backgroundImage);
                } else
                    Picasso.get().load(this.mediaItem.mediaImages.heroSmall).into(backgroundImage);
            }

            // Created with no looper argument, so the handler binds to the thread running
            // populate. Its handleMessage runs there, while the network call below runs on the new
            // thread.
            sponsorHandler = new SponsorHandler();
            Thread sponsorThread = new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        // On success the non-empty body is posted to SponsorHandler. An
                        // IOException, including one for an error status or an empty body, is only
                        // printed, so no message is sent and the sponsor views keep their layout
                        // visibility.
                        String sponsorImageResponse = makeHttpRequestXml(mediaItem.mediaImages.sponsorImage, "GET", null, true);

                        Message msg = sponsorHandler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("message", sponsorImageResponse);
                        msg.setData(bundle);
                        sponsorHandler.sendMessage(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            sponsorThread.start();

            mediaItemCategory.setText(this.mediaItem.category);
            mediaItemTitle.setText(this.mediaItem.title);
            mediaItemDescription.setText(this.mediaItem.description);

            // Don't display date on hero for NRLTV
            if(getActivity() instanceof FragmentParentInterface) {
                // Only activities that implement FragmentParentInterface are asked. The POST
                // branch below sets the date visible again, so this hiding lasts only for the
                // other timestamp types.
                boolean isNRLTV = ((FragmentParentInterface)getActivity()).isNRLTVMainActivity();
                if(isNRLTV)
                    mediaItemDate.setVisibility(View.GONE);
            }

            // Format time
            if (mediaItem.getTimeStampType() == MediaItem.TimestampType.LIVE) {
                mediaItemDate.setVisibility(View.GONE);
            } else if (mediaItem.getTimeStampType() == MediaItem.TimestampType.POST) {
                String finalDate;

                // Items between 156 hours (six and a half days) and 28 days old are shown at week
                // resolution. For example, an item 10 days old lands here, one 3 days old goes to
                // the last branch and one 40 days old gets the formatted date.
                if (mediaItem.d.getTime() < DateTime.now().getMillis() - TimeUnit.HOURS.toMillis(156) &&
                        mediaItem.d.getTime() >= DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {

                    finalDate = DateUtils.getRelativeTimeSpanString(mediaItem.d.getTime(), DateTime.now().getMillis(), DateUtils.WEEK_IN_MILLIS).toString();

                    // Items 156 to 168 hours old are under a full week, so this exact English
                    // zero-week string is replaced with the one-week text.
                    if (finalDate.equals("0 weeks ago"))
                        finalDate = "1 week ago";

                } else if (mediaItem.d.getTime() < DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {
                    // Items older than 28 days show an absolute date from the day-of-week head
                    // formatter instead of a relative span.
                    finalDate = DateFormatter.DATE_FORMATTER_DOW_AUS_HEAD.format(mediaItem.d);

                } else
                    finalDate = DateUtils.getRelativeTimeSpanString(mediaItem.d.getTime()).toString();


                format.formatTextView(mediaItemDate, finalDate);
                mediaItemDate.setVisibility(View.VISIBLE);

            } else {
                // If it's within today or tomorrow, change the display
                DateTime today = DateTime.now();
                // Holds the start of the day two days from now, so any item time before that which
                // is not today gets the Tomorrow label. For example, at 22:00 an item at 15:00 the
                // next day shows "Tomorrow at".
                DateTime tomorrow = today.plusDays(2).withTimeAtStartOfDay();
                // The full date is compared with today, as the media adapters do.
                if (mediaItem.jodeDateTime.toLocalDate().equals(today.toLocalDate()))
                    mediaItemDate.setText("Today at " + DateFormatter.TIME_FORMATTER.format(mediaItem.d).toLowerCase());
                else if (mediaItem.jodeDateTime.isBefore(tomorrow))
                    mediaItemDate.setText("Tomorrow at " + DateFormatter.TIME_FORMATTER.format(mediaItem.d).toLowerCase());
                else {
                    String date = DateFormatter.DATE_FORMATTER_SHORT_1.format(mediaItem.d).toLowerCase();
                    // Uppercases the first character of the lowercased date by replacing its first
                    // occurrence.
                    String startUpper = date.replaceFirst(String.valueOf(date.charAt(0)), String.valueOf(Character.toUpperCase(date.charAt(0))));

                    mediaItemDate.setText(startUpper);
                }
            }
            // Sets category styling and the video or gallery overlay from the item type. It must
            // run before the switch below, which hides both overlays again for live and upcoming
            // items.
            configureCategoryAndInsidePass();
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tap under the top-stories tracking state before the item opens.
                    TMMobile.tmTrackState("home:topStories", null);
                    // Videos pass an analytics resource id and the video list as the next-item
                    // list. Every other type passes null and the article list.
                    if (mediaItem.type == MediaItem.Type.VIDEO) {
                        Context context = v.getContext();
                        MediaActivity.playMediaItem(context, mediaItem, getResourceId(context, mediaItem), null, videoList);
                    } else {
                        MediaActivity.playMediaItem(v.getContext(), mediaItem, null, null, articleList);
                    }
                }
            });

            // LIVE, COMING_UP and STARTING_SOON show the status label in their own text and colour
            // and hide both overlays. POST hides the label. A value with no case leaves the label
            // unchanged.
            switch (mediaItem.getTimeStampType()) {
                case POST:

                    timestampLabel.setVisibility(View.GONE);
                    configureCategoryAndInsidePass();
                    break;
                case LIVE:
                    timestampLabel.setVisibility(View.VISIBLE);
                    videoOverlay.setVisibility(View.GONE);
                    galleryOverlay.setVisibility(View.GONE);
                    timestampLabel.setText(R.string.live_string);
                    timestampLabel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_live));
                    break;
                case COMING_UP:

                    timestampLabel.setVisibility(View.VISIBLE);
                    videoOverlay.setVisibility(View.GONE);
                    galleryOverlay.setVisibility(View.GONE);
                    timestampLabel.setText(R.string.coming_up_string);
                    timestampLabel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_coming_up));

                    break;
                case STARTING_SOON:

                    timestampLabel.setVisibility(View.VISIBLE);
                    videoOverlay.setVisibility(View.GONE);
                    galleryOverlay.setVisibility(View.GONE);
                    timestampLabel.setText(R.string.starting_soon_string);
                    timestampLabel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_live));

                    break;
            }
        }
    }

    /**
     * Fetches a URL's body as one UTF-8 string. Redirects are not followed, so any status of 300
     * or above, redirects included, raises an IOException carrying the code. The connection is
     * disconnected in finally on both the success and failure paths.
     */
    private String makeHttpRequestXml(String urlString, String method,
                                      String body, boolean secure) throws IOException {
        String response;
        URL url = new URL(urlString);


        HttpURLConnection client = (HttpURLConnection) url.openConnection();

        client.setRequestMethod("GET");

        client.setInstanceFollowRedirects(false);
        client.connect();
        try {
            int serverResponseCode = client.getResponseCode();

            if (serverResponseCode >= 300) {
                Log.v("sponsor", "makeHttpRequest: " + urlString + " => FAILURE (" + serverResponseCode + ")");
                Log.e("sponsor", "makeHttpRequest: response message: " + client.getResponseMessage());
                throw new IOException("makeHttpRequest: error code "
                        + serverResponseCode);
            }

            Log.v("sponsor", "makeHttpRequest: " + urlString + " => SUCCESS (" + serverResponseCode + ")");

            // The \A delimiter makes the whole body a single token. An empty body is reported
            // as an IOException.
            Scanner scanner = new Scanner(client.getInputStream(), "UTF-8").useDelimiter("\\A");
            if (!scanner.hasNext())
                throw new IOException("makeHttpRequest: empty response");
            response = scanner.next();
            Log.v("sponsor", response);
            return response;


        } finally {
            client.disconnect();
        }
    }

    /**
     * Receives the fetched sponsor body from the background thread and decides how the sponsor
     * logo is shown.
     */
    class SponsorHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // The body is never empty, because makeHttpRequestXml throws on an empty response and
            // then no message is sent, so charAt(0) below always has a character to read.
            String mystring = bundle.getString("message");
            // Checks the sponsor URL, not the body. With a URL the presented-by text shows;
            // without one, all three sponsor views are hidden.
            if (!TextUtils.isEmpty(mediaItem.mediaImages.sponsorImage)) {
                // A response starting with '<' is treated as SVG markup
                if (mystring.charAt(0) == '<') {

                    headlineSpnsorImageNotSVG.setVisibility(View.GONE);
                    headlineSponsorImage.setVisibility(View.VISIBLE);
                    // The SVG path does not parse the body already held; loadSVG fetches the same
                    // URL a second time and parses that.
                    loadSVG(mediaItem.mediaImages.sponsorImage, headlineSponsorImage);
                } else {

                    headlineSponsorImage.setVisibility(View.GONE);
                    headlineSpnsorImageNotSVG.setVisibility(View.VISIBLE);
                    Picasso.get().load(mediaItem.mediaImages.sponsorImage).into(headlineSpnsorImageNotSVG);
                }
                presentedbyText.setVisibility(View.VISIBLE);
            } else {
                headlineSponsorImage.setVisibility(View.GONE);
                headlineSpnsorImageNotSVG.setVisibility(View.GONE);
                presentedbyText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Resets the category text, background and overlays from mediaItem.type. Videos get the
     * one-sided background, play button, length text and video overlay; galleries get the image
     * count from mediaLengthRaw in the gallery overlay; every other type gets the round background
     * with both overlays hidden. The inside-pass label is hidden in every case.
     */
    private void configureCategoryAndInsidePass() {
        mediaItemCategory.setText(this.mediaItem.category);
        mediaItemCategory.setVisibility(View.VISIBLE);
        insidePass.setVisibility(View.GONE);
        if (mediaItem.type == MediaItem.Type.VIDEO) {

            playButtonArticle.setVisibility(View.VISIBLE);
            mediaLength.setText(this.mediaItem.mediaLength);
            mediaItemCategory.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.green_bg_one_side));
            videoOverlay.setVisibility(View.VISIBLE);
        } else {

            videoOverlay.setVisibility(View.GONE);
            mediaItemCategory.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.green_bg_round));
        }

        if (this.mediaItem.type == MediaItem.Type.GALLERY) {
            ((TextView) galleryOverlay.findViewById(R.id.image_count)).setText(mediaItem.mediaLengthRaw);
            galleryOverlay.setVisibility(View.VISIBLE);
        } else {
            galleryOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the text container's bottom margin and the title's bottom padding, and halves the
     * outer container's top and bottom padding; for example, 16 px of top padding becomes 8. The
     * container's params must be RelativeLayout params for the cast to succeed.
     */
    private void compressLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textContainer.getLayoutParams();
        params.bottomMargin = 0;
        textContainer.setLayoutParams(params);

        mediaItemTitle.setPadding(mediaItemTitle.getPaddingLeft(), mediaItemTitle.getPaddingTop(), mediaItemTitle.getPaddingRight(), 0);

        superTextContainer.setPadding(superTextContainer.getPaddingLeft(), superTextContainer.getPaddingTop() / 2, superTextContainer.getPaddingRight(), superTextContainer.getPaddingBottom() / 2);

    }

    @Override
    public boolean isLoading() {
        // Reflects only the article loader; the sponsor fetch does not count as loading.
        return this.articleLoader.isLoading();
    }

    @Override
    protected void dispatchLoadersRefresh(boolean forPull) {
        super.dispatchLoadersRefresh(forPull);
        // The parent refresh runs first, then the article loader refreshes with the same pull
        // flag.
        this.articleLoader.refresh(forPull);
    }

    /**
     * Only videos get an analytics resource id, picking the live-play or on-demand string from
     * live_event. Every other type returns null.
     */
    protected String getResourceId(Context context, MediaItem mediaItem) {
        switch (mediaItem.type) {
            case VIDEO:
                return context.getResources().getString(mediaItem.live_event ? R.string.analytics_res_major_video_live_play : R.string.analytics_res_major_video_vod);
            default:
                return null;
        }
    }

    private void loadSVG(final String svgUrl, final SVGImageView image) {
        // Does nothing for an empty URL or a missing view.
        if (!TextUtils.isEmpty(svgUrl) && image != null) {
            // The URL is read and parsed on the io scheduler, and the result is delivered on the
            // main thread. Any exception during fetch or parse is swallowed, so nothing is
            // emitted, neither onNext nor onError runs, and the view keeps its earlier content.
            Observable.create(new Observable.OnSubscribe<SVG>() {
                @Override
                public void call(Subscriber<? super SVG> subscriber) {
                    try {
                        InputStream inputStream = new URL(svgUrl).openStream();
                        SVG svg;
                        try {
                            svg = SVG.getFromInputStream(inputStream);
                        } finally {
                            // Closed whether or not parsing succeeds.
                            inputStream.close();
                        }
                        subscriber.onNext(svg);
                    } catch (Exception e) {
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber<SVG>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "Failed loading SVG");
                }

                @Override
                public void onNext(SVG svg) {
                    if (svg != null) {
                        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        image.setAdjustViewBounds(true);
                        image.setSVG(svg);
                    } else {
                        Log.e(TAG, "Failed loading SVG");
                    }
                }
            });
        }
    }

    /**
     * Layout role passed through newInstance and restored into mediaItemType in onCreate.
     */
    public enum MediaItemType {
        SINGLE,
        MAIN,
        SECONDARY,
        DUAL_SECONDARY
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view id that onCreateView looks up.
        return R.layout.home_hero_article;
    }

    /**
     * Supplies the two next-item lists. onCreate calls each getter once, when the fragment is
     * created.
     */
    public interface HomeHeroArticleDataProvider {
        ArrayList<NextArticleItem> getArticleList();

        ArrayList<NextArticleItem> getVideoList();
    }
}
