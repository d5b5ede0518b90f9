/*
 * Feeds a paged RecyclerView of media rows, turning each MediaRow into a holder chosen by the
 * ordinal of the row's type: section headers, house inline ads, lazily loaded Mobile Ads banners,
 * footers, empty cells and small or large media tiles. onCreateViewHolder picks a layout from that
 * view type, and for media rows also from the adapter's own Type. onBindViewHolder then fills the
 * layout, choosing images, date text, colours and click behaviour from the row and its MediaItem.
 * Clicks go through StartMediaClickListener, which calls a registered OnMediaClickListener or else
 * opens MediaActivity with a related list from the data-source interface. Each banner AdView is
 * built once per row by getPublisherAdView and kept on the row, so rebinding reattaches it instead
 * of reloading it.
 */
package com.belravel.nrl.live.media.adapter;

import android.TMMobile;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.holder.AdViewHolder;
import com.belravel.nrl.live.activity.holder.DummyAdViewHolder;
import com.belravel.nrl.live.activity.holder.SymetiaListFooterViewHolder;
import com.belravel.nrl.live.ads.AdUtils;
import com.belravel.nrl.live.ads.PubAdData;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.media.FirstAdLoadedEvent;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.MediaIconFactory;
import com.belravel.nrl.live.media.data.MediaGroup;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.holder.MediaHeaderViewHolder;
import com.belravel.nrl.live.media.holder.MediaViewHolder;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.subscription.manager.AuthSubscriptionDAO;
import com.belravel.nrl.live.util.AdAdapter;
import com.belravel.nrl.live.util.Article400Object;
import com.belravel.nrl.live.util.RemoteLogger;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.util.data.FilterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class MediaHomeAdapter extends PagedListAdapter<MediaRow, RecyclerView.ViewHolder> {
	/**
	 * Log tag used only for the warning about a null row in getItemViewType.
	 */
	private static final String TAG = "NewPaging";
	private static final int MAX_ADS = 4;
    /**
     * Captured from the parent in onCreateViewHolder and reused by the bind-time font, colour and
     * ad code, so it is null until the first holder has been created.
     */
    private Context context;
    /**
     * Used for display metrics in getPublisherAdView and as the host of the exclusive-content
     * dialog; the protected constructor leaves it null.
     */
    private Activity activity;

    /**
     * Lets a subclass supply its own diff rules; no activity, type or rows are set.
     */
    protected MediaHomeAdapter(DiffUtil.ItemCallback<MediaRow> diffCallback) {
        super(diffCallback);
    }

    /**
     * Builds an adapter for the activity with the shared DIFF_CALLBACK, but it submits no list and
     * keeps the default NORMAL type.
     */
    public MediaHomeAdapter(Activity activity){
        super(DIFF_CALLBACK);
        this.activity = activity;
    }

    /**
     * Supplies the related video or media list handed to MediaActivity on a click; while it is
     * null, no list is passed.
     */
    private MediaDataSourceInterface dataSourceInterface;
    private boolean hasBannerAd;
    /**
     * When set, this replaces the default MediaActivity launch for every media click.
     */
    private OnMediaClickListener customListener;
    /**
     * Passed unchanged to MediaActivity.playMediaItem on each default click.
     */
    private FilterData filterData;
    /**
     * Receives the container, image and web views of AD rows; while it is null those rows are left
     * as inflated.
     */
    private AdAdapter adAdapter;

    /**
     * The same PagedList that the four-argument constructor submits; getItemViewType and
     * getTypeForPosition index it directly rather than going through getItem.
     */
    private PagedList<MediaRow> mediaRows;

    public void setDataSourceInterface(MediaDataSourceInterface dataSourceInterface) {
        this.dataSourceInterface = dataSourceInterface;
    }

    public void setMetaData(HashMap<String, HashMap<String, String>> metaData) {
        this.metaData = metaData;
    }

    public void setAdditionalKVP(HashMap<String, String> additionalKVP) {
        this.additionalKVP = additionalKVP;
    }

    private ViewFormatter formatter = new ViewFormatter();
    private boolean forceLargeVideoLayout = false;

    /**
     * Outer keys name sections of metadata; only the inner map under one fixed key is copied into
     * banner targeting by getPublisherAdView.
     */
    private HashMap<String, HashMap<String, String>> metaData = new HashMap<>();
    /**
     * Extra targeting pairs added to every banner request after the metadata pairs.
     */
    private HashMap<String, String> additionalKVP = new HashMap<>();

    /**
     * Callback that, once registered, receives the tapped item instead of the adapter launching
     * MediaActivity itself.
     */
    public static interface OnMediaClickListener {
        public void onMediaClicked(MediaItem item);
    }

    /**
     * Shared click handler for media tiles and their play buttons; it holds the item bound when
     * the listener was created, so a recycled holder gets a fresh listener on each bind.
     */
    private class StartMediaClickListener implements View.OnClickListener {
        private MediaItem item;

        public StartMediaClickListener(MediaItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // A missing item or an empty id is only reported to the remote log with a stack trace;
            // the click handling below still runs.
            if (item == null) {
                RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("StartMediaClickListener item null!:"));
            } else {
                if (TextUtils.isEmpty(item.id)) {
                    RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("StartMediaClickListener Title:" + item.title + ". Item date:" + item.date + ":"));
                }
            }
            if (customListener != null) {
                customListener.onMediaClicked(item);
            } else {
                // VIDEO items receive the video list for their id, and other types receive the
                // general media list. The list is passed only when the data source is set and
                // returns an ArrayList; otherwise null is passed.
                if (item.type == MediaItem.Type.VIDEO) {
                    MediaActivity.playMediaItem(v.getContext(), item, getResourceId(v.getContext(), item), filterData, (dataSourceInterface != null && dataSourceInterface.getVideoList(item.id) instanceof ArrayList) ? (ArrayList) dataSourceInterface.getVideoList(item.id) : null);
                } else {
                    MediaActivity.playMediaItem(v.getContext(), item, getResourceId(v.getContext(), item), filterData, (dataSourceInterface != null && dataSourceInterface.getMediaList(item.id) instanceof ArrayList) ? (ArrayList) dataSourceInterface.getMediaList(item.id) : null);
                }
            }
        }
    }

    public boolean hasAd() {
        return hasBannerAd;
    }

    public void setOnMediaClickListener(OnMediaClickListener customListener) {
        this.customListener = customListener;
    }

    /**
     * Same as the two-argument form with no inline ads.
     */
    public void setMediaGroups(ArrayList<MediaGroup> mediaGroups) {
        setMediaGroups(mediaGroups, null);
    }

    /**
     * Wraps the single group in a one-element list and forwards it, together with the inline ads,
     * to setMediaGroups.
     */
    public void setMediaGroup(MediaGroup mediaGroup, AdsData.InlineAds inlineAds) {
        ArrayList<MediaGroup> mediaGroups = new ArrayList<>();
        mediaGroups.add(mediaGroup);
        setMediaGroups(mediaGroups, inlineAds);
    }


    private boolean hasInlineAds = false;
    private boolean isAdsEnabled = true;

    public boolean hasInlineAds() {
        return hasInlineAds;
    }

    public void setFilterData(FilterData filterData) {
        this.filterData = filterData;
    }

    /**
     * Context the list is shown in. It drives the tile layout (MATCH_CENTRE always uses the small
     * tile), the ad unit, the ad size and the page-type targeting, and NRLTV_LATEST and
     * NRLTV_MATCHES also get a dark colour scheme for POST items.
     */
    public enum Type {NORMAL, MATCH_CENTRE, HOME, MC_LIVE, MC_PRE, MC_POST, BROWSE_TOPICS, NRLTV_LATEST, NRLTV_MATCHES}

    private Type type = Type.NORMAL;

    private boolean isHomeLatest = false;

    ArrayList<MediaHomeAdapter> mediaHomeAdapterArrayList = new ArrayList<>();

    /**
     * The only constructor that fills mediaRows. It submits the same PagedList, so getItem and
     * getItemViewType read one list; isHomeLatest only chooses the page-type value for HOME ads.
     */
    public MediaHomeAdapter(Activity activity, Type type, boolean isHomeLatest, PagedList<MediaRow> newdata) {
        super(DIFF_CALLBACK);
        this.activity = activity;
        this.mediaRows = newdata;
        submitList(newdata);
        this.type = type;
        this.isHomeLatest = isHomeLatest;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for the bind and ad code, which run after at least one holder exists.
        context = parent.getContext();
        // View types are MediaRow.Type ordinals, as returned by getItemViewType, so both methods
        // must stay in step with that enum.
        if(viewType==MediaRow.Type.EMPTY_CELL.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_cell, parent, false);
            return new MediaViewHolder(view);
        }else if (viewType==MediaRow.Type.DUMMY_AD.ordinal()){
            View ad = LayoutInflater.from(parent.getContext()).inflate(R.layout.dummy_publisher_ad, parent, false);
            return new DummyAdViewHolder(ad);

        }else if(viewType==MediaRow.Type.HEADER.ordinal() || viewType==MediaRow.Type.MORE_HEADER.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_left_white_bg, parent, false);
            return new MediaHeaderViewHolder(view);
        }else if(viewType==MediaRow.Type.AD.ordinal() || viewType==MediaRow.Type.INLINE_AD.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_list_item, parent, false);
            return new AdViewHolder(view);
        }

        else if(viewType==MediaRow.Type.FOOTER.ordinal()){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.symetia_footer, parent, false);
            return new SymetiaListFooterViewHolder(view);
        }

        View view;
        // Any other view type reaches this point, including OTHER for null placeholders, and
        // becomes a media tile. Only MEDIA_LARGE outside MATCH_CENTRE gets the large layout.
        switch (type) {
            case MATCH_CENTRE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false);
                break;
            default:
                Log.d("RELATEDARTICLES", "onCreateViewHolder() called with: parent = [" + parent + "], viewType = [" + viewType + "]");
                if (viewType == MediaRow.Type.MEDIA_LARGE.ordinal()) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_large, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false);
                }
                break;
        }
        return new MediaViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Requires mediaRows, which only the four-argument constructor sets; the home list builds this
        // adapter when the home feed arrives, which may be before its first page has.
        return mediaRows == null ? 0 : mediaRows.size();
    }


    /**
     * Returns the analytics resource name for VIDEO items, choosing the live-play or on-demand
     * string from live_event; every other item type yields null.
     */
    protected String getResourceId(Context context, MediaItem item) {
        switch (item.type) {
            case VIDEO:
                return context.getResources().getString(item.live_event ?
                        R.string.analytics_res_major_video_live_play : R.string.analytics_res_major_video_vod);
            default:
                return null;
        }
    }

    private void invertColors(MediaItem mediaItem) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // getItem returns null for a row that is not loaded yet; such rows, and footers, are left
        // as inflated.
        final MediaRow mediaRow = getItem(position);
        if (mediaRow == null || holder.getItemViewType() == MediaRow.Type.FOOTER.ordinal()) {
            return;
        } else if (holder.getItemViewType() == MediaRow.Type.HEADER.ordinal() || holder.getItemViewType() == MediaRow.Type.MORE_HEADER.ordinal()){
            MediaHeaderViewHolder headerViewHolder = (MediaHeaderViewHolder) holder;
            // On tablets with a staggered grid, headers span every column instead of taking one
            // cell.
            if (Config.isTabletApp && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
            if (holder.getItemViewType() == MediaRow.Type.INLINE_AD.ordinal()){
                formatter.formatTextView(headerViewHolder.leftText, "INLINE AD");
                formatter.formatTextView(headerViewHolder.secondaryText, "");
            }else {
                formatter.formatTextView(headerViewHolder.leftText, mediaRow.header);
                formatter.formatTextView(headerViewHolder.secondaryText, mediaRow.subheader);
            }
        } else if(holder.getItemViewType() == MediaRow.Type.AD.ordinal()){
            AdViewHolder adHolder = (AdViewHolder) holder;
            if (Config.isTabletApp && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
            // The adapter only passes the views on; what they show is decided inside AdAdapter.
            if(adAdapter!=null) adAdapter.setAdViews((FrameLayout) adHolder.parent, adHolder.imageView, adHolder.webView);
        }else if(holder.getItemViewType() == MediaRow.Type.INLINE_AD.ordinal()){
            final MediaItem mediaItem = mediaRow.item;
            final AdViewHolder adHolder = (AdViewHolder) holder;
            // An inline-ad row without an item or ad payload is logged and left untouched.
            if(mediaItem==null || mediaItem.ad == null) {
                DLog.v("Inline", "Null media item for : " + mediaRow.type);
                return;
            }

            // A house ad is shown as an image only: the web view is hidden and the image and
            // container are made visible, which also resets a holder recycled from an AD row.
            formatter.setViewVisibility(adHolder.webView, View.GONE);
            formatter.setViewVisibility(adHolder.imageView, View.VISIBLE);
            formatter.setViewVisibility(adHolder.parent, View.VISIBLE);


            // With no image URL, any pending Picasso load is cancelled and the image cleared, so a
            // recycled holder does not show the previous ad's picture.
            if (!TextUtils.isEmpty(mediaItem.ad.image_url)) {
                Picasso.get().load(mediaItem.ad.image_url).into(adHolder.imageView);
            } else {
                Picasso.get().cancelRequest(adHolder.imageView);
                adHolder.imageView.setImageDrawable(null);
            }
            // Links that YCUrl recognises are tracked and resolved inside the app; any other URL
            // opens in an external ACTION_VIEW activity. With no URL, the listener is removed so a
            // recycled holder does not keep the old target.
            if (!TextUtils.isEmpty(mediaItem.ad.clickthrough_url)) {

                adHolder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YCUrl ycu = new YCUrl(mediaItem.ad.clickthrough_url);
                        if (ycu.isYCLink()) {
                            TMMobile.tmTrackState("home:flickgame", null);
                            YCUrlResolver.resolveUrl(ycu, adHolder.parent.getContext());
                        } else {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mediaItem.ad.clickthrough_url));
                            adHolder.parent.getContext().startActivity(browserIntent);
                        }
                    }
                });
            } else {
                adHolder.parent.setOnClickListener(null);
            }
        }else if(holder.getItemViewType() == MediaRow.Type.DUMMY_AD.ordinal()){
            // The recycled container is emptied first so it never shows two ads or a previous
            // row's ad.
            final DummyAdViewHolder dummyHolder = (DummyAdViewHolder) holder;
            ViewGroup parent = (ViewGroup) dummyHolder.itemView;
            parent.removeAllViews();
            AdView adView;
            // The AdView is created and requested only on the row's first bind. firstLoad is then
            // cleared and the view is stored on the row, so later binds, even in another holder,
            // reuse the loaded ad without a new request.
            if (mediaRow.firstLoad) {
                PubAdData pubAdData = getPublisherAdView(type, position);
                adView = pubAdData.adView;

                // Only the ad at position 1 announces its load, by posting FirstAdLoadedEvent on
                // the RxBus.
                if (position == 1) {
                    adView.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            RxBus.getInstance().post(new FirstAdLoadedEvent());
                        }
                    });
                }
                adView.loadAd(pubAdData.adRequest);
                mediaRow.firstLoad = false;
                mediaRow.adView = adView;
            }else {
                adView = mediaRow.adView;
            }
            // A view can have only one parent, so a cached AdView still attached to an older
            // holder is detached before it is added here.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            parent.addView(adView, params);
        }
         else {
            // Every other view type is treated as a media tile.
            final MediaItem mediaItem = mediaRow.item;
            final MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;

            if(mediaItem==null) return;
            if (TextUtils.isEmpty(mediaItem.id)){
                RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("MediaRVAdapter.onBindViewHolder():"));
            }
            Log.d("RELATEDARTICLES", "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
            // The generic bitmap is set first, so a recycled holder shows it whenever no URL below
            // starts a Picasso load.
            formatter.formatImageView(mediaViewHolder.thumbnail, MediaIconFactory.getGenericBitmap(mediaViewHolder.thumbnail.getContext()));
            // Image choice: with mediaImages, large tiles use tileLarge, tablets use tileMedium
            // and phones use listCard. Without mediaImages, large tiles use featureImageUrl and
            // the others use thumbUrl, and an empty URL keeps the generic bitmap.
            if(mediaItem.mediaImages!=null) {
                if(holder.getItemViewType() == MediaRow.Type.MEDIA_LARGE.ordinal()){
                    if(mediaItem.mediaImages.tileLarge!= null && !"".equals(mediaItem.mediaImages.tileLarge)){
                        Picasso.get().load(mediaItem.mediaImages.tileLarge).placeholder(R.drawable.media_thumbnail_generic).into(mediaViewHolder.thumbnail);
                    }
                    mediaViewHolder.featureTextView.setVisibility(View.GONE);
                    // The group heading is shown only on rows flagged isHeading whose group has a
                    // non-empty heading; otherwise it stays hidden by the line above.
                    if (mediaRow.group != null && mediaRow.isHeading && !TextUtils.isEmpty(mediaRow.group.heading)) {
                        // Each slash is wrapped in a coloured font tag and the result is parsed as
                        // HTML. For example, "A/B" becomes "A" + tagged "/" + "B", so only the
                        // slash changes colour.
                        if(mediaRow.group.heading.contains("/")){
                            char[] charArray = mediaRow.group.heading.toCharArray();
                            String heading = "";
                            for(char c :charArray){
                                if(c=='/'){
                                    String replace = (c+"").replace("/", "<font color=#00cf5d>/</font>");
                                    heading = heading + replace;
                                }else{
                                    heading=heading+c;
                                }
                            }
                            mediaViewHolder.featureTextView.setText(Html.fromHtml(heading));
                        }else{
                            mediaViewHolder.featureTextView.setText(mediaRow.group.heading);
                        }
                        mediaViewHolder.featureTextView.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (Config.isTabletApp) {
                        if (mediaItem.mediaImages.tileMedium != null && !"".equals(mediaItem.mediaImages.tileMedium)) {
                            Picasso.get().load(mediaItem.mediaImages.tileMedium).placeholder(R.drawable.media_thumbnail_generic).into(mediaViewHolder.thumbnail);
                        }
                    } else {
                        if (mediaItem.mediaImages.listCard != null && !"".equals(mediaItem.mediaImages.listCard)) {
                            Picasso.get().load(mediaItem.mediaImages.listCard).placeholder(R.drawable.media_thumbnail_generic).into(mediaViewHolder.thumbnail);
                        }
                    }
                    mediaViewHolder.featureTextView.setVisibility(View.GONE);
                    mediaViewHolder.headingSpace.setVisibility(View.GONE);
                    if (mediaRow.group != null && mediaRow.isHeading && !TextUtils.isEmpty(mediaRow.group.heading)) {
                        // On small tiles the extra spacing above a heading appears only at
                        // position 1.
                        if (position == 1) {
                            mediaViewHolder.headingSpace.setVisibility(View.VISIBLE);
                        }
                        if (mediaRow.group.heading.contains("/")) {
                            char[] charArray = mediaRow.group.heading.toCharArray();
                            String heading = "";
                            for (char c : charArray) {
                                if (c == '/') {
                                    String replace = (c + "").replace("/", "<font color=#00cf5d>/</font>");
                                    heading = heading + replace;
                                } else {
                                    heading = heading + c;
                                }
                            }
                            mediaViewHolder.featureTextView.setText(Html.fromHtml(heading));
                        } else {
                            mediaViewHolder.featureTextView.setText(mediaRow.group.heading);
                        }
                        mediaViewHolder.featureTextView.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                if(mediaItem.featureImageUrl !=null && !"".equals(mediaItem.featureImageUrl) && holder.getItemViewType() == MediaRow.Type.MEDIA_LARGE.ordinal()){
                    Picasso.get().load(mediaItem.featureImageUrl).placeholder(R.drawable.media_thumbnail_generic).into(mediaViewHolder.thumbnail);
                }
                if(mediaItem.thumbUrl!=null && !"".equals(mediaItem.thumbUrl)&& holder.getItemViewType() !=MediaRow.Type.MEDIA_LARGE.ordinal()){
                    Picasso.get().load(mediaItem.thumbUrl).placeholder(R.drawable.media_thumbnail_generic).into(mediaViewHolder.thumbnail);
                }
            }
            // Every overlay and text view is hidden here and made visible again in the else
            // branch, because holders are reused between card types.
            if(mediaItem.type == MediaItem.Type.YCURL_CARD){
                //Special formatting for YCURL cards: only the thumbnail is shown.
                formatter.setViewVisibility(mediaViewHolder.category, View.GONE);
                formatter.setViewVisibility(mediaViewHolder.container1, View.GONE);
                formatter.setViewVisibility(mediaViewHolder.timestampLabel, View.GONE);
                formatter.setViewVisibility(mediaViewHolder.insidePass, View.GONE);
                formatter.setViewVisibility(mediaViewHolder.mediaLength, View.GONE);
                formatter.setViewVisibility(mediaViewHolder.title, View.GONE);
                formatter.setViewVisibility(mediaViewHolder.thumbnailOverlay, View.GONE);
                formatter.setViewVisibility(mediaViewHolder.galleryThumbnailOverlay, View.GONE);
                mediaViewHolder.parent.setOnClickListener(new StartMediaClickListener(mediaItem));
            }else{
                formatter.setViewVisibility(mediaViewHolder.category, View.VISIBLE);
                formatter.setViewVisibility(mediaViewHolder.container1, View.VISIBLE);
                formatter.setViewVisibility(mediaViewHolder.timestampLabel, View.VISIBLE);
                formatter.setViewVisibility(mediaViewHolder.insidePass, View.VISIBLE);
                formatter.setViewVisibility(mediaViewHolder.mediaLength, View.VISIBLE);
                formatter.setViewVisibility(mediaViewHolder.title, View.VISIBLE);
                formatter.setViewVisibility(mediaViewHolder.thumbnailOverlay, View.VISIBLE);
                formatter.setViewVisibility(mediaViewHolder.galleryThumbnailOverlay, View.VISIBLE);
                formatter.formatTextView(mediaViewHolder.title, mediaItem.title);
                // LIVE items show no date; the LIVE label set further down takes its place.
                if(mediaItem.getTimeStampType() == MediaItem.TimestampType.LIVE){
                    mediaViewHolder.date.setVisibility(View.GONE);
                } else {
                    if (mediaItem.getTimeStampType() == MediaItem.TimestampType.POST) {
                        String date = null;
                        // 156 hours is 6.5 days. A POST item older than that but newer than 28
                        // days gets a week-resolution relative string. For example, a 10-day-old
                        // item yields "1 week ago", and an item just over 6.5 days old can yield
                        // "0 weeks ago", which is rewritten to "1 week ago".
                        if(mediaItem.d.getTime()< (DateTime.now().getMillis() - TimeUnit.HOURS.toMillis(156)) && mediaItem.d.getTime()>(DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28))) {
                            CharSequence cs = DateUtils.getRelativeTimeSpanString(mediaItem.d.getTime(), DateTime.now().getMillis()
                                    , DateUtils.WEEK_IN_MILLIS);
                            date = cs.toString();
                            if(date.equals("0 weeks ago")){
                                date = "1 week ago";
                            }

                        }else if(mediaItem.d.getTime()< (DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28))){
                            date = DateFormatter.DATE_FORMATTER_DOW_AUS_HEAD.format(mediaItem.d);
                        }
                        else {
                            // Items newer than 156 hours, or dated in the future, get the default
                            // relative span, such as "2 hours ago".
                            CharSequence cs = DateUtils.getRelativeTimeSpanString(mediaItem.d.getTime());
                            date = cs.toString();
                        }

                        formatter.formatTextView(mediaViewHolder.date, date);
                        mediaViewHolder.date.setVisibility(View.VISIBLE);
                    } else {
                        DateTime now = DateTime.now();
                        // Start of the day after tomorrow. Any non-today time before it is
                        // labelled "Tomorrow".
                        DateTime monthLater = now.plusDays(2).withTimeAtStartOfDay();
                        // "Today" is decided by the full date.
                        if (mediaItem.jodeDateTime.toLocalDate().equals(now.toLocalDate())) {
                            mediaViewHolder.date.setText("Today at " + DateFormatter.TIME_FORMATTER.format(mediaItem.d).toLowerCase());
                        } else if (mediaItem.jodeDateTime.isBefore(monthLater)) {
                            mediaViewHolder.date.setText("Tomorrow at " + DateFormatter.TIME_FORMATTER.format(mediaItem.d).toLowerCase());
                        } else {
                            String formatted = DateFormatter.DATE_FORMATTER_SHORT_1.format(mediaItem.d).toLowerCase();
                            // The formatted date is lower-cased, and then the first occurrence of
                            // its first character is upper-cased. replaceFirst treats that
                            // character as a regular expression, which works for ordinary letters.
                            String cap = formatted.replaceFirst(String.valueOf(formatted.charAt(0)),
                                    String.valueOf(Character.toUpperCase(formatted.charAt(0))));
                            mediaViewHolder.date.setText(cap);
                        }
                    }
                }
                formatter.formatTextView(mediaViewHolder.category, mediaItem.category);
                formatter.formatTextView(mediaViewHolder.mediaLength, mediaItem.mediaLength);

                // Sets the overlays and category for the item type and hides insidePass,
                // overriding the VISIBLE state set above.
                configureCategoryAndInsidePass(mediaItem, mediaViewHolder);
                // Exclusive items open normally only for an authenticated user whose subscription
                // product matches the sports_pass_id string, compared ignoring case. Everyone else
                // gets a dialog whose "Find out more" button opens the configured URL in a
                // browser.
                if (mediaItem.symetia_exclusive) {
                    if (this.activity != null) {
                        AuthSubscriptionDAO subscriptionDAO = new AuthSubscriptionDAO(this.activity);
                        subscriptionDAO.load();
                        if ((BelravelAccountManager.isUserAuthenticated()) && (this.activity.getString(R.string.sports_pass_id).equalsIgnoreCase(BelravelAccountManager.getSubscriptionProduct()))) {
                            mediaViewHolder.parent.setOnClickListener(new StartMediaClickListener(mediaItem));
                        } else {//user not signed in or without the required subscription
                            mediaViewHolder.parent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                                    alert.setTitle(R.string.symetia_exclusive_noncustomer_alert_title).setMessage(R.string.symetia_exclusive_noncustomer_alert_message).setNegativeButton("Find out more", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Find out more
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.symetia_exclusive_noncustomer_url)));
                                            activity.startActivity(browserIntent);
                                        }
                                    }).setPositiveButton("OK", null);
                                    alert.show();
                                }
                            });
                        }
                    }
                } else {
                    // Both the play button and the whole card start playback. The result of
                    // findViewById is used without a null check, so both tile layouts are expected
                    // to contain play_video_button.
                    ImageView playView = mediaViewHolder.parent.findViewById(R.id.play_video_button);
                    playView.setOnClickListener(new StartMediaClickListener(mediaItem));
                    mediaViewHolder.parent.setOnClickListener(new StartMediaClickListener(mediaItem));
                }
                if (mediaViewHolder.title != null) {
                    mediaViewHolder.title.setTypeface(FontService.RL2Medium(context));
                }
                if (mediaViewHolder.category != null) {
                    // Large tiles keep the category colour from their layout, while small tiles
                    // get fixed category and date colours here. The POST and other cases below can
                    // override those colours again.
                    if (holder.getItemViewType() == MediaRow.Type.MEDIA_LARGE.ordinal()) {
                        mediaViewHolder.category.setTypeface(FontService.RL2Medium(context));
                    } else {
                        mediaViewHolder.category.setTypeface(FontService.RL2Medium(context));
                        mediaViewHolder.category.setTextColor(ContextCompat.getColor(context, R.color.primary_header_text));
                        mediaViewHolder.date.setTextColor(ContextCompat.getColor(context, R.color.text_76));
                    }
                }
                if (mediaViewHolder.date != null) {
                    mediaViewHolder.date.setTypeface(FontService.RL2Regular(context));
                }
                if (mediaViewHolder.mediaLength != null) {
                    mediaViewHolder.mediaLength.setTypeface(FontService.RL2Medium(context));
                }
                if (mediaViewHolder.imageCount != null) {
                    mediaViewHolder.imageCount.setTypeface(FontService.RL2Medium(context));
                }
                // This switch runs after the fonts, so its colours win. POST hides the timestamp
                // label, and the other states show it with their own text and colour over a black
                // container.
                switch (mediaItem.getTimeStampType()) {
                    case POST:
                        mediaViewHolder.timestampLabel.setVisibility(View.GONE);
                        configureCategoryAndInsidePass(mediaItem, mediaViewHolder);
                        // The NRLTV list types use the dark scheme, with the green category only
                        // on small tiles; every other type resets to the light scheme, because
                        // holders are recycled across items.
                        if (type == Type.NRLTV_LATEST || type == Type.NRLTV_MATCHES) {
                            mediaViewHolder.container1.setBackgroundColor(Color.BLACK);
                            mediaViewHolder.title.setTextColor(Color.WHITE);
                            mediaViewHolder.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                            if (mediaViewHolder.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                                mediaViewHolder.category.setTextColor(ContextCompat.getColor(context, R.color.rebrand_green));
                            }
                        } else {
                            mediaViewHolder.container1.setBackgroundColor(Color.WHITE);
                            mediaViewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.text_22));
                            mediaViewHolder.date.setTextColor(ContextCompat.getColor(context, R.color.text_76));
                        }


                        break;
                    // LIVE hides both thumbnail overlays so the red label stands alone, and it
                    // leaves the category colour as set above.
                    case LIVE:
                        mediaViewHolder.timestampLabel.setVisibility(View.VISIBLE);
                        mediaViewHolder.thumbnailOverlay.setVisibility(View.GONE);
                        mediaViewHolder.galleryThumbnailOverlay.setVisibility(View.GONE);
                        mediaViewHolder.timestampLabel.setText(R.string.live_string);
                        mediaViewHolder.timestampLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.red_live));
                        mediaViewHolder.container1.setBackgroundColor(Color.BLACK);
                        mediaViewHolder.title.setTextColor(Color.WHITE);
                        mediaViewHolder.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));

                        break;
                    // COMING_UP differs from STARTING_SOON only in its label text and its grey
                    // background.
                    case COMING_UP:
                        mediaViewHolder.timestampLabel.setVisibility(View.VISIBLE);
                        mediaViewHolder.thumbnailOverlay.setVisibility(View.GONE);
                        mediaViewHolder.galleryThumbnailOverlay.setVisibility(View.GONE);
                        mediaViewHolder.timestampLabel.setText(R.string.coming_up_string);
                        mediaViewHolder.timestampLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_coming_up));
                        mediaViewHolder.container1.setBackgroundColor(Color.BLACK);
                        mediaViewHolder.title.setTextColor(Color.WHITE);
                        mediaViewHolder.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                        if (mediaViewHolder.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                            mediaViewHolder.category.setTextColor(ContextCompat.getColor(context, R.color.rebrand_green));
                        }
                        break;
                    case STARTING_SOON:
                        mediaViewHolder.timestampLabel.setVisibility(View.VISIBLE);
                        mediaViewHolder.thumbnailOverlay.setVisibility(View.GONE);
                        mediaViewHolder.galleryThumbnailOverlay.setVisibility(View.GONE);
                        mediaViewHolder.timestampLabel.setText(R.string.starting_soon_string);
                        mediaViewHolder.timestampLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.red_live));
                        mediaViewHolder.container1.setBackgroundColor(Color.BLACK);
                        mediaViewHolder.title.setTextColor(Color.WHITE);
                        mediaViewHolder.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                        if (mediaViewHolder.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                            mediaViewHolder.category.setTextColor(ContextCompat.getColor(context, R.color.rebrand_green));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Builds an unloaded AdView and its request for the given list type and adapter position.
     * Width comes from the display in dp; for example, 1080 pixels at density 3.0 gives 360dp for
     * the adaptive size. It depends on both activity and the context captured in
     * onCreateViewHolder.
     */
    private PubAdData getPublisherAdView(Type type, int pos){
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        float density  = displayMetrics.density;
        float dpWidth  = displayMetrics.widthPixels / density;
        int mAdViewWidth = (int)dpWidth;

        AdSize portraitInlineAdaptiveBannerAdSize = AdSize.getPortraitInlineAdaptiveBannerAdSize(context, mAdViewWidth);

        AdView mAdView = new AdView(context);
        String pageType = null;
        // Each type chooses an ad unit and size. Tablets mostly use LEADERBOARD (MC_PRE uses
        // AdUtils.oneByOneAd()). On phones, HOME, BROWSE_TOPICS and the default case alternate by
        // position: odd positions such as 1 or 3 get BANNER, and even ones get the adaptive size,
        // or MEDIUM_RECTANGLE for BROWSE_TOPICS.
        switch (type){
            case HOME:
                // Only HOME and BROWSE_TOPICS set a page type; for the other types the "pagetype"
                // key is left out of the request.
                pageType = isHomeLatest? "latest" : "video";
                mAdView.setAdUnitId(context.getString(R.string.ads_home));
                if(Config.isTabletApp) {
                    mAdView.setAdSize(AdSize.LEADERBOARD);
                } else{
                    if(pos%2 == 1) mAdView.setAdSize(AdSize.BANNER);
                    else mAdView.setAdSize(portraitInlineAdaptiveBannerAdSize);
                }
                break;
            case BROWSE_TOPICS:
                pageType = "index";
                mAdView.setAdUnitId(context.getString(R.string.ads_latest));
                if(Config.isTabletApp) {
                    mAdView.setAdSize(AdSize.LEADERBOARD);
                } else{
                    if(pos%2 == 1) mAdView.setAdSize(AdSize.BANNER);
                    else mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                }
                break;
            case MC_PRE:
                mAdView.setAdUnitId(context.getString(R.string.ads_garremex_pre));
                if(Config.isTabletApp) {
                    mAdView.setAdSize(AdUtils.oneByOneAd());
                } else{
                    mAdView.setAdSize(AdSize.BANNER);
                }
                break;
            case MC_LIVE:
                mAdView.setAdUnitId(context.getString(R.string.ads_garremex_live));
                if(Config.isTabletApp) {
                    mAdView.setAdSize(AdSize.LEADERBOARD);
                } else{
                    mAdView.setAdSize(AdSize.BANNER);
                }
                break;
            case MC_POST:
                mAdView.setAdUnitId(context.getString(R.string.ads_garremex_post));
                if(Config.isTabletApp) {
                    mAdView.setAdSize(AdSize.LEADERBOARD);
                } else{
                    mAdView.setAdSize(AdSize.BANNER);
                }
                break;
            default:
                mAdView.setAdUnitId(context.getString(R.string.ads_latest));
                if(Config.isTabletApp) {
                    mAdView.setAdSize(AdSize.LEADERBOARD);
                } else {
                    if (pos % 2 == 1) mAdView.setAdSize(AdSize.BANNER);
                    else mAdView.setAdSize(portraitInlineAdaptiveBannerAdSize);
                }
                break;
        }

        // Targeting is added in this order: position, profile pairs from CustomAdRequestDecorator,
        // page type, metadata pairs and then additionalKVP.
        AdManagerAdRequest.Builder builder = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder()
                .addCustomTargeting("pos", Integer.toString(pos)));
        if(pageType != null) builder.addCustomTargeting("pagetype", pageType);

        if(metaData!=null && metaData.containsKey("DOUBLECLICK")) {
            for (Map.Entry<String, String> dclickEntry : metaData.get("DOUBLECLICK").entrySet()) {
                builder.addCustomTargeting(dclickEntry.getKey(), dclickEntry.getValue());
            }
        }
        if(additionalKVP!=null ) {
            for(Map.Entry<String, String> additionalKVPEntry : additionalKVP.entrySet()){
                builder.addCustomTargeting(additionalKVPEntry.getKey(), additionalKVPEntry.getValue());
            }
        }
        // Called on every ad build with an empty completion callback; the returned request is not
        // held back until initialisation finishes.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The caller loads the request, so building here makes no network call for the ad itself.
        return new PubAdData(mAdView, builder.build());
    }



    /**
     * Sets the overlays from the item type. VIDEO shows the play overlay and category. GALLERY
     * shows the gallery overlay with mediaLengthRaw as the image count and hides the category.
     * Other types hide both overlays. insidePass is always hidden.
     */
    private void configureCategoryAndInsidePass(MediaItem mediaItem, MediaViewHolder holder) {
        TextView category = null;
        if(mediaItem.type== MediaItem.Type.VIDEO) {
            category = holder.category;
            formatter.setViewVisibility(holder.thumbnailOverlay, View.VISIBLE);
            formatter.setViewVisibility(holder.category, View.VISIBLE);
            formatter.setViewVisibility(holder.galleryThumbnailOverlay, View.GONE);
        } else if(mediaItem.type== MediaItem.Type.GALLERY){
            formatter.setViewVisibility(holder.thumbnailOverlay, View.GONE);
            formatter.setViewVisibility(holder.category, View.GONE);
            formatter.setViewVisibility(holder.galleryThumbnailOverlay, View.VISIBLE);
            formatter.formatTextView(holder.imageCount, mediaItem.mediaLengthRaw);
        } else {
            category = holder.category;
            formatter.setViewVisibility(holder.thumbnailOverlay, View.GONE);
            formatter.setViewVisibility(holder.galleryThumbnailOverlay, View.GONE);
        }
        // For galleries category stays null, so only the other types are made visible here.
        formatter.setViewVisibility(category, View.VISIBLE);
        holder.insidePass.setVisibility(View.GONE);
    }

    /**
     * Reads mediaRows directly. A null entry, which is a placeholder not yet loaded, is reported
     * as OTHER, and onCreateViewHolder turns that into a media tile.
     */
    @Override
    public int getItemViewType(int position) {
        if(mediaRows.get(position)!=null) {
            return mediaRows.get(position).type.ordinal();
        }else{
            Log.e(TAG, "getItem null for pos:" + position + ". Returning Type.OTHER");
            return MediaRow.Type.OTHER.ordinal();
        }
    }

    /**
     * Unlike getItemViewType, there is no null check, so this is only for positions whose row is
     * loaded.
     */
    public MediaRow.Type getTypeForPosition(int position){
        return mediaRows.get(position).type;
    }

    /**
     * Fixed padding table from a count to empty cells, with sizes above 9 giving 0. For example, a
     * size of 1 gives 4, 2 or 6 give 3, and 5 gives 0.
     */
    @Deprecated
    public int getNumberofEmptyCells(int size) {
        switch (size) {
            case 1:
                return 4;
            case 2:
            case 6:
                return 3;
            case 3:
            case 7:
            case 8:
                return 2;
            case 4:
            case 9:
                return 1;
            default:
                return 0;
        }

    }

    public void setMediaGroups(ArrayList<MediaGroup> mediaGroups, AdsData.InlineAds inlineAds) {
    }

    private static boolean allowAdRepeating = false;
    /**
     * Rows count as the same only when both carry an item and the item ids are equal. Rows without
     * an item, such as headers and ads, never match, and any exception, such as a null id, gives
     * false.
     */
    static final DiffUtil.ItemCallback<MediaRow> DIFF_CALLBACK = new DiffUtil.ItemCallback<MediaRow>() {
        @Override
        public boolean areItemsTheSame(@NonNull MediaRow oldItem, @NonNull MediaRow newItem) {
            boolean ret = false;
            try{
                if(oldItem != null && newItem != null) {
                    if (oldItem.item != null && newItem.item != null &&
                            oldItem.item.id.equals(newItem.item.id)) {
                        ret = true;
                    }
                }
            }catch (Exception e){
                ret = false;
            }

            return ret;

        }

        @Override
        public boolean areContentsTheSame(@NonNull MediaRow oldItem, @NonNull MediaRow newItem) {
            // Matching rows are always treated as unchanged, so a row keeping its item id is not
            // rebound by the diff even if its other fields differ.
            return true;
        }
    };

}
