/*
 * Binds a paged list of MediaRow entries into a RecyclerView and picks a layout for each row from
 * the ordinal of the row's type. onCreateViewHolder inflates header, ad, footer, empty-cell or
 * media layouts. onBindViewHolder fills them: media cards get images through Picasso, date text,
 * colors by timestamp type and screen Type, and click handling through StartMediaClickListener. Ad
 * rows come in three kinds: AD rows hand their views to an AdAdapter, INLINE_AD rows show an image
 * with a clickthrough, and DUMMY_AD rows build one Google Mobile Ads AdView in getPublisherAdView
 * and cache it on the row. The data source, filter data and listener are read when a card is
 * clicked, and the metadata maps are read when an ad is first built.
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
import com.belravel.nrl.live.media.news.NextArticleItem;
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

/**
 * Holds state shared across binds. context is captured from the parent in onCreateViewHolder and
 * later used by getPublisherAdView and by the font and color lookups in onBindViewHolder.
 * mediaRows is indexed by getItemCount, getItemViewType and onBindViewHolder, so it must be
 * supplied before the adapter is attached.
 */
public class MediaHomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private AdAdapter adAdapter;
    /**
     * Reassigned on every onCreateViewHolder call and null until the first holder is created.
     * Every later use in this class reads it from here rather than from the holder's view.
     */
    private Context context;
    /**
     * Passed to MediaActivity.playMediaItem on each default click. It may be null when
     * setFilterData was never called.
     */
    private FilterData filterData;
    /**
     * One formatter is shared by every bind; it is used for text and visibility updates across all
     * holder kinds.
     */
    private ViewFormatter formatter = new ViewFormatter();
    private boolean forceLargeVideoLayout = false;

    private static final String TAG = "NewPaging";
    /**
     * Optional. When it is null, clicks start playback with no list of next items.
     */
    private MediaDataSourceInterface dataSourceInterface;
    /**
     * Identity compares only the id of each row's item. Rows without an item, such as headers and
     * ads, never count as the same row. Because areContentsTheSame returns true for every pair, a
     * row whose id matches is treated as unchanged and is not rebound for changed fields.
     */
    static final DiffUtil.ItemCallback<MediaRow> DIFF_CALLBACK = new DiffUtil.ItemCallback<MediaRow>() {
        @Override
        public boolean areItemsTheSame(
                @NonNull MediaRow oldMediaRow, @NonNull MediaRow newMediaRow) {
            boolean areItemsTheSame = false;
            if(oldMediaRow == null || newMediaRow == null)
            {
                return false;
            }
            // A null id on the old item makes equals throw a NullPointerException, which the catch
            // turns into false. For example, an old id of null and a new id of abc give different
            // rows.
            try {
                if (oldMediaRow.item != null && newMediaRow.item != null) {
                    areItemsTheSame = oldMediaRow.item.id.equals(newMediaRow.item.id);
                }
            }catch (Exception e){
                // rows that cannot be compared are treated as different
            }

            return areItemsTheSame;
        }
        @Override
        public boolean areContentsTheSame(
                @NonNull MediaRow oldItemData, @NonNull MediaRow newItemData) {
            // Always true, so only the id check in areItemsTheSame decides whether a row changes.
            return true;
        }
    };
    /**
     * Only the inner map stored under the key DOUBLECLICK is read, in getPublisherAdView, where
     * each of its entries becomes custom targeting on the ad request.
     */
    private HashMap<String, HashMap<String,String>> metaData = new HashMap<>();
    /**
     * Every entry is added as custom targeting after the DOUBLECLICK entries. A null map set
     * through setAdditionalKVP is skipped.
     */
    private HashMap<String, String> additionalKVP = new HashMap<>();
    private boolean hasInlineAds = false;
    private boolean hasBannerAd;
    private boolean isAdsEnabled = true;
    /**
     * Used for the display width in getPublisherAdView and for the subscription check and dialog
     * on exclusive items. When it is null, exclusive items get no click handler from this bind.
     */
    private Activity activity;

    /**
     * The field is read when a card is clicked, so setting it later still affects cards that are
     * already bound.
     */
    public void setDataSourceInterface(MediaDataSourceInterface dataSourceInterface) {
        this.dataSourceInterface = dataSourceInterface;
    }

    /**
     * Selects the ad unit and ad size in getPublisherAdView and the colors of posted items. In
     * onCreateViewHolder, MATCH_CENTRE always inflates media_item, while every other value uses
     * the large layout for MEDIA_LARGE rows.
     */
    public enum Type {
        NORMAL, MATCH_CENTRE, HOME, MC_LIVE, MC_PRE, MC_POST, BROWSE_TOPICS, NRLTV_LATEST , NRLTV_MATCHES
    }
    /**
     * Only used for HOME ads, where true sends pagetype latest and false sends video.
     */
    private boolean isHomeLatest = false;
private Type type = Type.NORMAL;
    public MediaHomePageAdapter(Activity activity) {

        this.activity = activity;
    }

    /**
     * The constructor that supplies mediaRows; the PagedList is stored as given and indexed
     * directly by every count, type and bind call.
     */
    public MediaHomePageAdapter(Activity activity,  Type type,boolean isHomeLatest, PagedList<MediaRow> mediaRows) {
        this.activity = activity;
        this.mediaRows = mediaRows;
        this.type = type;
        this.isHomeLatest = isHomeLatest;


    }

    ArrayList<MediaHomePageAdapter> mediaHomeAdapterArrayList = new ArrayList<MediaHomePageAdapter>();
    private PagedList<MediaRow> mediaRows;


    /**
     * Replaces the whole map. Only DUMMY_AD rows whose AdView is created after this call pick up
     * the change, because cached AdViews keep the request they were built with.
     */
    public void setMetaData(HashMap<String,HashMap<String, String>> metaData) {
        this.metaData = metaData;
    }



    public void setAdditionalKVP(HashMap<String, String> additionalKVP) {
        this.additionalKVP = additionalKVP;
    }

    public boolean hasAd() {
        return hasBannerAd;
    }



    private static final int MAX_ADS = 4;

    private static boolean allowAdRepeating =false ;

    /**
     * Takes a diff callback but stores nothing. type keeps its NORMAL default, and neither
     * activity nor mediaRows is assigned.
     */
    protected MediaHomePageAdapter(@NonNull DiffUtil.ItemCallback<MediaRow> diffCallback) {
    }

    /**
     * Returns an analytics string only for VIDEO items, choosing the live-play or on-demand
     * resource by live_event. Every other type yields null, which is passed on to
     * MediaActivity.playMediaItem unchanged.
     */
    protected String getResourceId(Context context, MediaItem item) {
        switch (item.type) {
            case VIDEO:

                return context.getResources().getString(item.live_event ? R.string.analytics_res_major_video_live_play : R.string.analytics_res_major_video_vod);

            default:
                return null;
        }
    }

    /**
     * When set, it replaces the built-in playback start in every StartMediaClickListener.
     */
    private OnMediaClickListener customListener;

    /**
     * The field is read at click time, so a listener set after binding still applies to rows
     * already on screen.
     */
    public void setOnMediaClickListener(OnMediaClickListener listener) {
        customListener = listener;
    }

    public interface OnMediaClickListener {
        void onMediaClicked(MediaItem item);
    }
    /**
     * Created on each bind with that row's item, so the click acts on the item shown when the
     * holder was last bound.
     */
    private class StartMediaClickListener implements View.OnClickListener {
        private MediaItem item;

        public StartMediaClickListener(MediaItem item) {
            this.item = item;
        }
        @Override
        public void onClick(View v) {
            // A missing item or empty id is only reported through RemoteLogger. The click still
            // goes on to the listener or to playback below.
            if(item == null){
                RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("StartMediaClickListener item null!:"));
            }else if(TextUtils.isEmpty(item.id)){
                RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("StartMediaClickListener Title:"+  this.item.title+". Item date:" + this.item.date + ":"));
            }

            // A custom listener takes over fully, and the return skips the default playback.
            if (customListener != null) {
                customListener.onMediaClicked(item);
                return;
            }
            // VIDEO items ask the data source for getVideoList and all other items ask for
            // getMediaList, both keyed by item id. The result is passed on only when it is an
            // ArrayList; any other List type, or a null data source, passes null, so the player
            // gets no next items.
            if (item.type == MediaItem.Type.VIDEO)
                MediaActivity.playMediaItem(v.getContext(), item, getResourceId(v.getContext(), item), filterData, (dataSourceInterface != null && dataSourceInterface.getVideoList(item.id) instanceof ArrayList) ? (ArrayList<NextArticleItem>) dataSourceInterface.getVideoList(item.id) : null);

            else
                MediaActivity.playMediaItem(v.getContext(), item, getResourceId(v.getContext(), item), filterData, (dataSourceInterface != null && dataSourceInterface.getMediaList(item.id) instanceof ArrayList) ? (ArrayList<NextArticleItem>) dataSourceInterface.getMediaList(item.id) : null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because later bind code and getPublisherAdView need a Context, and the
        // adapter has no other source for one.
        context = parent.getContext();

        View v1 ;
        // viewType is a MediaRow.Type ordinal, as returned by getItemViewType. EMPTY_CELL reuses
        // MediaViewHolder on an empty layout.
        if(viewType==MediaRow.Type.EMPTY_CELL.ordinal()){
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_cell, parent, false);
            MediaViewHolder mediaRVViewHolder = new MediaViewHolder(v1);
            return mediaRVViewHolder;
         }
        else if (viewType == MediaRow.Type.DUMMY_AD.ordinal()) {
            View v  = LayoutInflater.from(parent.getContext()).inflate(R.layout.dummy_publisher_ad, parent, false);
            DummyAdViewHolder holder = new DummyAdViewHolder(v);
            return holder;

        } else if (viewType ==  MediaRow.Type.HEADER.ordinal() || viewType == MediaRow.Type.MORE_HEADER.ordinal()) {
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_left_white_bg, parent, false);
            MediaHeaderViewHolder holder = new MediaHeaderViewHolder(v1);
            return holder;
        } else if ( viewType ==  MediaRow.Type.AD.ordinal() || viewType == MediaRow.Type.INLINE_AD.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_list_item, parent, false);
            AdViewHolder holder = new AdViewHolder(v);
            return holder;
        } else if (viewType == MediaRow.Type.FOOTER.ordinal()) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.symetia_footer, parent, false);
            SymetiaListFooterViewHolder holder = new SymetiaListFooterViewHolder(v);
            return holder;
        } else {
            // Every row type not matched above, including OTHER for rows that are still null,
            // becomes a media card. All Type values except MATCH_CENTRE fall into the first
            // branch, which picks the large layout only for MEDIA_LARGE rows.
            switch (type) {
                case HOME:
                case MC_LIVE:
                case MC_PRE:
                case BROWSE_TOPICS:
                case MC_POST:
                case NRLTV_LATEST:
                case NRLTV_MATCHES:
                case NORMAL:
				default:
                    Log.d("RELATEDARTICLES","onCreateViewHolder() called with: parent = [" + parent + "], viewType = [" + viewType + "]");
                    if (viewType == MediaRow.Type.MEDIA_LARGE.ordinal()) {

                        v1 = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.media_item_large, parent, false);

                    } else {
                        v1 = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.media_item, parent, false);
                    }
                    break;
                case MATCH_CENTRE:
                    v1 = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.media_item, parent, false);
                    break;
            }

            MediaViewHolder mediaRVViewHolder = new MediaViewHolder(v1);
            return mediaRVViewHolder;
        }

    }

    /**
     * Counts every position in the PagedList, including placeholders that get returns as null.
     */
    public int getItemCount() {
        return this.mediaRows.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // PagedList.get can return null for a placeholder that is not loaded yet; such a position
        // binds nothing and was typed OTHER by getItemViewType. FOOTER rows need no data.
        final MediaRow mediaRow = mediaRows.get(position);

        if (mediaRow == null || holder.getItemViewType() == MediaRow.Type.FOOTER.ordinal())
            return;

        if(holder.getItemViewType() ==  MediaRow.Type.HEADER.ordinal() || holder.getItemViewType() == MediaRow.Type.MORE_HEADER.ordinal()){
            MediaHeaderViewHolder headerHolderLeft =  (MediaHeaderViewHolder) holder;
            // When the parent grid uses StaggeredGridLayoutManager, setFullSpan makes the header
            // stretch across every column on tablets.
            if (Config.isTabletApp) {
                if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams staggeredParams = (StaggeredGridLayoutManager.LayoutParams)(holder.itemView.getLayoutParams());
                    staggeredParams.setFullSpan(true);
                }
            }

            if (holder.getItemViewType() == MediaRow.Type.INLINE_AD.ordinal()) {
                formatter.formatTextView(headerHolderLeft.leftText, "INLINE AD");
                formatter.formatTextView(headerHolderLeft.secondaryText, "" );
            } else {
                // Header and subheader text are taken straight from the row.
                formatter.formatTextView(headerHolderLeft.leftText, mediaRow.header);
                formatter.formatTextView(headerHolderLeft.secondaryText, mediaRow.subheader );
            }
        }else   if (holder.getItemViewType() == MediaRow.Type.AD.ordinal()) {

            // Banner rows span the full width on tablets in the same way as headers.
            AdViewHolder bannerHolder = (AdViewHolder) holder;
            if (Config.isTabletApp) {
                if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams staggeredParams = (StaggeredGridLayoutManager.LayoutParams)(holder.itemView.getLayoutParams());
                    staggeredParams.setFullSpan(true);
                }
            }

            // The banner views are handed to the AdAdapter, which fills them. With no adAdapter
            // the row stays as it was inflated.
            if (adAdapter != null) {
                adAdapter.setAdViews((FrameLayout) bannerHolder.parent, bannerHolder.imageView, bannerHolder.webView);
            }

        }
        else if (holder.getItemViewType() == MediaRow.Type.INLINE_AD.ordinal()) {
            final MediaItem item = mediaRow.item;
            final AdViewHolder adHolder = (AdViewHolder) holder;
            // Inline ad rows need both an item and its ad payload; without them the bind stops
            // before touching any view.
            if (item == null || item.ad == null) {
                DLog.v("Inline", "Null media item for : " + mediaRow.type);
                return;
            }

            // Inline ads use only the image view; the web view is hidden.
            formatter.setViewVisibility(adHolder.webView, View.GONE);
            formatter.setViewVisibility(adHolder.imageView, View.VISIBLE);
            formatter.setViewVisibility(adHolder.parent, View.VISIBLE);

            // The image is loaded only when a URL exists. Otherwise the view is cleared so a
            // recycled holder does not keep the previous ad's image.
            if (!TextUtils.isEmpty(item.ad.image_url)) {
                Picasso.get().load(item.ad.image_url).into(adHolder.imageView);
            } else {
                Picasso.get().cancelRequest(adHolder.imageView);
                adHolder.imageView.setImageDrawable(null);
            }

            // With a clickthrough URL, a click either resolves it inside the app, when YCUrl
            // reports it as its own link, or opens it with ACTION_VIEW. Without a URL, the old
            // listener is removed and the view is made non-clickable, because holders are
            // recycled.
            if (!TextUtils.isEmpty(item.ad.clickthrough_url)) {
                adHolder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The URL is read from the captured item on each click, not when the row
                        // is bound.
                        YCUrl ycUrl = new YCUrl(item.ad.clickthrough_url);

                        if (ycUrl.isYCLink()){
                            // A fixed tracking state is sent before the link is resolved.
                            TMMobile.tmTrackState("home:flickgame", null);
                            YCUrlResolver.resolveUrl(ycUrl, adHolder.parent.getContext());
                        }else {
                            Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(item.ad.clickthrough_url));
                            adHolder.parent.getContext().startActivity(openURL);
                        }

                    }
                });
            } else {
                adHolder.parent.setOnClickListener(null);
                adHolder.parent.setClickable(false);
            }
        } else if(holder.getItemViewType() == MediaRow.Type.DUMMY_AD.ordinal()) {
            // Each DUMMY_AD row owns one AdView stored on the MediaRow itself, so scrolling away
            // and back reuses the loaded ad instead of requesting a new one.
            DummyAdViewHolder dummyAdViewHolder = (DummyAdViewHolder) holder;
            ViewGroup itemView = (ViewGroup) dummyAdViewHolder.itemView;
            // Clearing the container first ensures that only the ad for this row is shown.
            itemView.removeAllViews(); // this removes any previous views from recycling
            AdView adView;
            // firstLoad is cleared after the first request, so later binds of the same row take
            // the cached AdView.
            if(mediaRow.firstLoad)
            {
                PubAdData publisherAdViewRequest = getPublisherAdView(type , position);
                adView = publisherAdViewRequest.adView;
                // Only the ad at adapter position 1 posts FirstAdLoadedEvent on the RxBus when it
                // loads. No listener is set here for any other position.
                if(position == 1){
                    adView.setAdListener(new AdListener(){
                        @Override
                        public void onAdLoaded() {
                            RxBus.getInstance().post(new FirstAdLoadedEvent());
                        }
                    });
                }
                // This load uses the request that carries the pos, pagetype and metadata targeting
                // built in getPublisherAdView.
                adView.loadAd(publisherAdViewRequest.adRequest);
                mediaRow.firstLoad = false;
                mediaRow.adView = adView;
            }else{
                adView = mediaRow.adView;
            }

            // A cached AdView can still be attached to the holder that showed it before. A View
            // may have only one parent, so it is detached first; otherwise addView throws
            // IllegalStateException.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // The ad is wrapped and centered, so an ad narrower than the cell sits in the middle.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            itemView.addView(adView, params);
        } else {
            final MediaItem item = mediaRow.item;
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;
            // A media row with no item binds nothing further.
            if (item == null) {

                return;
            }
            // items that do not have a UID are wrong and get reported
            if (TextUtils.isEmpty(item.id)) {
                RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("MediaRVAdapter.onBindViewHolder():"));

            }
            Log.d("RELATEDARTICLES","onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");
            // The generic bitmap is set first, so a recycled holder shows no old thumbnail while
            // Picasso loads or when no URL applies.
            formatter.formatImageView(mediaHolder.thumbnail, MediaIconFactory.getGenericBitmap(mediaHolder.thumbnail.getContext()));
            formatter.setViewVisibility(mediaHolder.headingSpace, View.GONE);
            //Image parsing
            if (item.mediaImages == null) {
                // Without mediaImages, large cards use featureImageUrl and all other cards use
                // thumbUrl. A null or empty URL leaves the generic bitmap in place.
                if ((item.featureImageUrl != null && !"".equals(item.featureImageUrl))
                        && holder.getItemViewType() == MediaRow.Type.MEDIA_LARGE.ordinal()) {
                    Picasso.get().load(item.featureImageUrl)
                            .placeholder(R.drawable.media_thumbnail_generic)
                            .into(mediaHolder.thumbnail);
                }
                if ((item.thumbUrl != null && !"".equals(item.thumbUrl))
                        && holder.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                    Picasso.get().load(item.thumbUrl)
                            .placeholder(R.drawable.media_thumbnail_generic)
                            .into(mediaHolder.thumbnail);
                }

            } else {
                // With mediaImages, large cards take tileLarge, and smaller cards take tileMedium
                // on tablets and listCard on phones. An empty value keeps the generic bitmap.
                if (holder.getItemViewType() == MediaRow.Type.MEDIA_LARGE.ordinal()) {
                    if (item.mediaImages.tileLarge != null && !"".equals(item.mediaImages.tileLarge)) {
                        Picasso.get().load(item.mediaImages.tileLarge)
                                .placeholder(R.drawable.media_thumbnail_generic)
                                .into(mediaHolder.thumbnail);
                    }
                    // The feature heading is hidden by default and shown only on a row flagged
                    // isHeading whose group has a non-empty heading.
                    mediaHolder.featureTextView.setVisibility(View.GONE);
                    if (mediaRow.group != null && mediaRow.isHeading && !TextUtils.isEmpty(mediaRow.group.heading)) {
                        // Each slash is replaced by the same slash wrapped in a font tag with a
                        // fixed color, and the result is parsed as HTML. For example, A/B becomes
                        // A, a colored slash, then B. Headings without a slash are set as plain
                        // text.
                        if (mediaRow.group.heading.contains("/")) {
                            char[] array = mediaRow.group.heading.toCharArray();

                            String updated = "";
                            for (char c : array) {
                                if (c == '/') {
                                    updated += ("" + c).replace("/", "<font color=#00cf5d>/</font>");
                                } else {
                                    updated += c;
                                }
                            }
                            mediaHolder.featureTextView.setText(Html.fromHtml(updated));
                        } else {
                            mediaHolder.featureTextView.setText(mediaRow.group.heading);
                        }

                        mediaHolder.featureTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (Config.isTabletApp) {
                        if (item.mediaImages.tileMedium != null && !"".equals(item.mediaImages.tileMedium)) {
                            Picasso.get().load(item.mediaImages.tileMedium)
                                    .placeholder(R.drawable.media_thumbnail_generic)
                                    .into(mediaHolder.thumbnail);
                        }
                    } else {
                        if (item.mediaImages.listCard != null && !"".equals(item.mediaImages.listCard)) {
                            Picasso.get().load(item.mediaImages.listCard)
                                    .placeholder(R.drawable.media_thumbnail_generic)
                                    .into(mediaHolder.thumbnail);
                        }
                    }

                    mediaHolder.featureTextView.setVisibility(View.GONE);
                    if (mediaRow.group != null && mediaRow.isHeading && !TextUtils.isEmpty(mediaRow.group.heading)) {
                        // Only the item at adapter position 1 also shows the extra heading space
                        // above it.
                        if (position == 1) {
                            mediaHolder.headingSpace.setVisibility(View.VISIBLE);
                        }
                        if (mediaRow.group.heading.contains("/")) {
                            char[] array = mediaRow.group.heading.toCharArray();

                            String updated = "";
                            for (char c : array) {
                                if (c == '/') {
                                    updated += ("" + c).replace("/", "<font color=#00cf5d>/</font>");
                                } else {
                                    updated += c;
                                }
                            }
                            mediaHolder.featureTextView.setText(Html.fromHtml(updated));
                        } else {
                            mediaHolder.featureTextView.setText(mediaRow.group.heading);
                        }

                        mediaHolder.featureTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // YCURL_CARD items show only the thumbnail: every text view, label and overlay is
            // hidden, and a click anywhere on the card starts the item. Other items set these
            // views visible again first, because holders are reused across item types.
            if (item.type == MediaItem.Type.YCURL_CARD) {
                formatter.setViewVisibility(mediaHolder.category, View.GONE);
                formatter.setViewVisibility(mediaHolder.container1, View.GONE);
                formatter.setViewVisibility(mediaHolder.timestampLabel, View.GONE);
                formatter.setViewVisibility(mediaHolder.insidePass, View.GONE);
                formatter.setViewVisibility(mediaHolder.mediaLength, View.GONE);
                formatter.setViewVisibility(mediaHolder.title, View.GONE);
                formatter.setViewVisibility(mediaHolder.thumbnailOverlay, View.GONE);
                formatter.setViewVisibility(mediaHolder.galleryThumbnailOverlay, View.GONE);
                mediaHolder.parent.setOnClickListener(new StartMediaClickListener(item));
            } else {
                formatter.setViewVisibility(mediaHolder.category, View.VISIBLE);
                formatter.setViewVisibility(mediaHolder.container1, View.VISIBLE);
                formatter.setViewVisibility(mediaHolder.timestampLabel, View.VISIBLE);
                formatter.setViewVisibility(mediaHolder.insidePass, View.VISIBLE);
                formatter.setViewVisibility(mediaHolder.mediaLength, View.VISIBLE);
                formatter.setViewVisibility(mediaHolder.title, View.VISIBLE);
                formatter.setViewVisibility(mediaHolder.thumbnailOverlay, View.VISIBLE);
                formatter.setViewVisibility(mediaHolder.galleryThumbnailOverlay, View.VISIBLE);

                formatter.formatTextView(mediaHolder.title, item.title);

                // LIVE items hide the date. POST items get a relative or formatted past date. All
                // other types get a Today, Tomorrow or short-date label.
                if (item.getTimeStampType() == MediaItem.TimestampType.LIVE) {
                    mediaHolder.date.setVisibility(View.GONE);
                } else if (item.getTimeStampType() == MediaItem.TimestampType.POST) {
                    String text = "";

                    // Posts between 156 hours (6.5 days) and 28 days old are shown with week
                    // resolution. A post just past 6.5 days can format as 0 weeks ago, and the
                    // check below turns exactly that string into 1 week ago.
                    if (item.d.getTime() < DateTime.now().getMillis() - TimeUnit.HOURS.toMillis(156) &&
                            item.d.getTime() > DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {
                        //HOURS.toMillis(156) (6 & a bit days)
                        //DAYS.toMillis(28)
                        text = DateUtils.getRelativeTimeSpanString(item.d.getTime(), DateTime.now().getMillis(), DateUtils.WEEK_IN_MILLIS).toString();

                        if (text.equals("0 weeks ago")) {
                            text = "1 week ago";
                        }
                    } else if (item.d.getTime() < DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {
                        //if longer than 28 days ago
                        text = DateFormatter.DATE_FORMATTER_DOW_AUS_HEAD.format(item.d);
                    } else {
                        // Posts newer than 156 hours use the default relative span, such as
                        // minutes or days ago.
                        text = DateUtils.getRelativeTimeSpanString(item.d.getTime()).toString();
                    }

                    formatter.formatTextView(mediaHolder.date, text);
                    mediaHolder.date.setVisibility(View.VISIBLE);

                } else {
                    // Today's local date reads Today at a time. Any other instant before the start
                    // of the day two days ahead reads Tomorrow at a time. For example, at 10:00 on
                    // Monday, an item at 20:00 on Tuesday is before Wednesday 0:00 and is labelled
                    // Tomorrow. Later items get the short date.
                    DateTime today = DateTime.now();
                    DateTime thirtySixHoursFromNow = today.plusDays(2).withTimeAtStartOfDay();

                    if (item.jodeDateTime.toLocalDate().equals(today.toLocalDate())) {
                        // Today at 0:00 am-11:59 pm
                        mediaHolder.date.setText("Today at " + DateFormatter.TIME_FORMATTER.format(item.d).toLowerCase());
                    } else if (item.jodeDateTime.isBefore(thirtySixHoursFromNow)) {
                        // Tomorrow at 0:00 am-11:59 pm
                        mediaHolder.date.setText("Tomorrow at " + DateFormatter.TIME_FORMATTER.format(item.d).toLowerCase());
                    } else {
                        String dateOut = DateFormatter.DATE_FORMATTER_SHORT_1.format(item.d).toLowerCase();
                        // Upper-cases the first character of the lowercased date; for example, a
                        // string that starts with m now starts with M. replaceFirst hits that same
                        // character at index 0, since it is its first occurrence.
                        String formattedText = dateOut.replaceFirst(String.valueOf(dateOut.charAt(0)), String.valueOf(Character.toUpperCase(dateOut.charAt(0))));
                        mediaHolder.date.setText(formattedText);
                    }
                }


                // configureCategoryAndInsidePass runs here and again for POST items in the switch
                // below; both calls set the same visibilities.
                formatter.formatTextView(mediaHolder.category, item.category);
                formatter.formatTextView(mediaHolder.mediaLength, item.mediaLength);
                configureCategoryAndInsidePass(item, mediaHolder);

                // Exclusive items start media only for an authenticated user whose subscription
                // product equals the sports_pass_id string, compared ignoring case. Everyone else
                // gets a dialog. A new AuthSubscriptionDAO is created and loaded on every bind of
                // such an item, before the account check.
                if (item.symetia_exclusive) {
                    if (activity != null) {
                        AuthSubscriptionDAO entitlementsDAO = new AuthSubscriptionDAO(activity);
                        entitlementsDAO.load();
                        if (BelravelAccountManager.isUserAuthenticated() && activity.getString(R.string.sports_pass_id).equalsIgnoreCase(BelravelAccountManager.getSubscriptionProduct())) {
                            mediaHolder.parent.setOnClickListener(new StartMediaClickListener(item));
                        } else {
                            mediaHolder.parent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is built on the stored activity, not on the
                                    // view's context.
                                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                                    alert.setTitle(R.string.symetia_exclusive_noncustomer_alert_title)
                                            .setMessage(R.string.symetia_exclusive_noncustomer_alert_message)
                                            .setNegativeButton("Find out more", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Find out more opens the noncustomer URL resource
                                                    // with ACTION_VIEW, and OK only dismisses the
                                                    // dialog.
                                                    Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.symetia_exclusive_noncustomer_url)));
                                                    activity.startActivity(openURL);
                                                }
                                            })
                                            .setPositiveButton("OK", null);
                                    alert.show();
                                }
                            });
                        }

                    }
                } else {
                    // Setup the media item
                    ImageView playVideoBtn = mediaHolder.parent.findViewById(R.id.play_video_button);
                    // The play button and the whole card both start the same item. The inflated
                    // layout must contain play_video_button, because findViewById is used without
                    // a null check.
                    playVideoBtn.setOnClickListener(new StartMediaClickListener(item));
                    mediaHolder.parent.setOnClickListener(new StartMediaClickListener(item));
                }


                // Fonts are reapplied on every bind because a recycled holder can come from a
                // different card.
                if (mediaHolder.title != null) {
                    mediaHolder.title.setTypeface(FontService.RL2Medium(context));
                }

                if (mediaHolder.category != null) {
                    // Both branches apply the same font; only small cards also reset the category
                    // and date colors.
                    if (holder.getItemViewType() == MediaRow.Type.MEDIA_LARGE.ordinal()) {
                        mediaHolder.category.setTypeface(FontService.RL2Medium(context));
                    } else {
                        mediaHolder.category.setTypeface(FontService.RL2Medium(context));
                        mediaHolder.category.setTextColor(ContextCompat.getColor(context, R.color.primary_header_text));
                        mediaHolder.date.setTextColor(ContextCompat.getColor(context, R.color.text_76));
                    }
                }

                if (mediaHolder.date != null) {
                    mediaHolder.date.setTypeface(FontService.RL2Regular(context));
                }

                if (mediaHolder.mediaLength != null) {
                    mediaHolder.mediaLength.setTypeface(FontService.RL2Medium(context));
                }

                if (mediaHolder.imageCount != null) {
                    mediaHolder.imageCount.setTypeface(FontService.RL2Medium(context));
                }

                // The timestamp type sets the label and colors. LIVE, COMING_UP and STARTING_SOON
                // share a dark card with a colored label and hidden overlays. POST hides the label
                // and uses dark colors only on NRLTV_LATEST and NRLTV_MATCHES screens, with white
                // everywhere else.
                switch (item.getTimeStampType()) {
                    case POST:
                        mediaHolder.timestampLabel.setVisibility(View.GONE);
                        configureCategoryAndInsidePass(item, mediaHolder);
                        // On the two video screen types, posted cards match the dark styling of
                        // live cards.
                        if (type == Type.NRLTV_LATEST || type == Type.NRLTV_MATCHES) {
                            mediaHolder.container1.setBackgroundColor(Color.BLACK);

                            mediaHolder.title.setTextColor(Color.WHITE);
                            mediaHolder.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                            // The green category color is applied only to small cards; large cards
                            // keep their own category color.
                            if (mediaHolder.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                                mediaHolder.category.setTextColor(ContextCompat.getColor(context, R.color.rebrand_green));
                            }
                        } else {
                            mediaHolder.container1.setBackgroundColor(Color.WHITE);
                            mediaHolder.title.setTextColor(ContextCompat.getColor(context, R.color.text_22));
                            mediaHolder.date.setTextColor(ContextCompat.getColor(context, R.color.text_76));
                        }

                        break;
                    case LIVE:
                        // The overlays shown by configureCategoryAndInsidePass for video are
                        // hidden again for live items.
                        mediaHolder.timestampLabel.setVisibility(View.VISIBLE);
                        mediaHolder.thumbnailOverlay.setVisibility(View.GONE);
                        mediaHolder.galleryThumbnailOverlay.setVisibility(View.GONE);
                        mediaHolder.timestampLabel.setText(R.string.live_string);
                        mediaHolder.timestampLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.red_live));
                        mediaHolder.container1.setBackgroundColor(Color.BLACK);
                        mediaHolder.title.setTextColor(Color.WHITE);
                        mediaHolder.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                        break;
                    case COMING_UP:
                        mediaHolder.timestampLabel.setVisibility(View.VISIBLE);
                        mediaHolder.thumbnailOverlay.setVisibility(View.GONE);
                        mediaHolder.galleryThumbnailOverlay.setVisibility(View.GONE);
                        mediaHolder.timestampLabel.setText(R.string.coming_up_string);
                        mediaHolder.timestampLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_coming_up));
                        mediaHolder.container1.setBackgroundColor(Color.BLACK);
                        mediaHolder.title.setTextColor(Color.WHITE);
                        mediaHolder.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                        if (mediaHolder.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                            mediaHolder.category.setTextColor(ContextCompat.getColor(context, R.color.rebrand_green));
                        }
                        break;
                    case STARTING_SOON:
                        mediaHolder.timestampLabel.setVisibility(View.VISIBLE);
                        mediaHolder.thumbnailOverlay.setVisibility(View.GONE);
                        mediaHolder.galleryThumbnailOverlay.setVisibility(View.GONE);
                        mediaHolder.timestampLabel.setText(R.string.starting_soon_string);
                        mediaHolder.timestampLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.red_live));
                        mediaHolder.container1.setBackgroundColor(Color.BLACK);
                        mediaHolder.title.setTextColor(Color.WHITE);
                        mediaHolder.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                        if (mediaHolder.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                            mediaHolder.category.setTextColor(ContextCompat.getColor(context, R.color.rebrand_green));
                        }
                        break;
                }

            }
        }
    }


    /**
     * Builds an AdView and its targeting request for a DUMMY_AD row. Tablets use LEADERBOARD,
     * except MC_PRE, which uses AdUtils.oneByOneAd. On phones the match-centre types always use
     * BANNER, while the other types alternate by position: odd positions get BANNER and even ones
     * get the inline adaptive size, or MEDIUM_RECTANGLE for BROWSE_TOPICS. For example, position 1
     * on a HOME phone screen gets BANNER and position 4 gets the adaptive size.
     */
    private PubAdData getPublisherAdView( Type type, int position) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density  = outMetrics.density;
        // The width is converted to density-independent pixels, because the adaptive size takes
        // dp. For example, 1080 pixels at density 3.0 gives 360.
        int adWidth   = (int) (outMetrics.widthPixels / density);
        AdSize adSizeInline = AdSize.getPortraitInlineAdaptiveBannerAdSize(context, adWidth);
        AdView adView = new AdView(context);
        String contentTargeting = null;

        // Each match-centre phase has its own ad unit resource. HOME uses ads_home, and every
        // other type uses ads_latest.
        switch (type) {
            case MC_PRE:
                adView.setAdUnitId(context.getString(R.string.ads_garremex_pre));
                if (Config.isTabletApp) {
                    adView.setAdSize(AdUtils.oneByOneAd());
                } else {
                    adView.setAdSize(AdSize.BANNER);
                }
                break;
            case MC_LIVE:
                adView.setAdUnitId(context.getString(R.string.ads_garremex_live));
                if (Config.isTabletApp) {
                    adView.setAdSize(AdSize.LEADERBOARD);
                } else {
                    adView.setAdSize(AdSize.BANNER);
                }
                break;
            case MC_POST:
                adView.setAdUnitId(context.getString(R.string.ads_garremex_post));
                if (Config.isTabletApp) {
                    adView.setAdSize(AdSize.LEADERBOARD);
                } else {
                    adView.setAdSize(AdSize.BANNER);
                }
                break;

            case HOME:
                // HOME rows send pagetype latest or video depending on isHomeLatest, and
                // BROWSE_TOPICS rows send index.
                contentTargeting = isHomeLatest ? "latest" : "video";
                adView.setAdUnitId(context.getString(R.string.ads_home));
                if(Config.isTabletApp) {
                    adView.setAdSize(AdSize.LEADERBOARD);
                }else{
                    if (position % 2 == 1) {
                        adView.setAdSize(AdSize.BANNER);
                    } else {
                        adView.setAdSize(adSizeInline);
                    }
                }

                break;

            case BROWSE_TOPICS:

                adView.setAdUnitId(context.getString(R.string.ads_latest));
                if(Config.isTabletApp) {
                    adView.setAdSize(AdSize.LEADERBOARD);
                }else{
                    if (position % 2 == 1) {
                        adView.setAdSize(AdSize.BANNER);
                    } else {
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    }
                }
                contentTargeting = "index";
                break;


            default:
                adView.setAdUnitId(context.getString(R.string.ads_latest));
                if(Config.isTabletApp) {
                    adView.setAdSize(AdSize.LEADERBOARD);
                }else{
                    if (position % 2 == 1) {
                        adView.setAdSize(AdSize.BANNER);
                    } else {
                        adView.setAdSize(adSizeInline);
                    }
                }
                break;
        }

        AdManagerAdRequest.Builder placementAdBuilder = new AdManagerAdRequest.Builder();
        // Every request carries pos, set to the adapter position, plus the profile-related pairs
        // added by CustomAdRequestDecorator.
        placementAdBuilder =  CustomAdRequestDecorator.addProfileRelatedKVP(placementAdBuilder.addCustomTargeting("pos", Integer.toString(position)));
        // When set, contentTargeting is sent as the "pagetype" value.
        if (contentTargeting != null)
            placementAdBuilder = placementAdBuilder.addCustomTargeting("pagetype", contentTargeting);

        //here we add other key value pairs like club, location etc data
        if (metaData != null && metaData.containsKey("DOUBLECLICK")) {
            // Entries are added in HashMap iteration order, which is not fixed.
            for (Map.Entry<String, String> stringStringEntry : metaData.get("DOUBLECLICK").entrySet()) {
                placementAdBuilder = placementAdBuilder.addCustomTargeting(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }

        if (additionalKVP != null) {
            for (Map.Entry<String, String> stringStringEntry : additionalKVP.entrySet()) {
                placementAdBuilder = placementAdBuilder.addCustomTargeting(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }

        // Initialization is requested each time an AdView is created, and the completion callback
        // does nothing.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // Returns the AdView together with the targeted request, so the caller can load the
        // request into that view.
        PubAdData data = new PubAdData(adView,placementAdBuilder.build());
        return data;
    }




    /**
     * VIDEO shows the play overlay and the category. GALLERY shows the gallery overlay, with
     * mediaLengthRaw as the image count, and hides the category. Every other type hides both
     * overlays. For GALLERY categoryTextView stays null, so the closing visibility call does not
     * target the category. insidePass is hidden for every type.
     */
    private void configureCategoryAndInsidePass(MediaItem item, MediaViewHolder mediaHolder) {
        TextView categoryTextView = null;
        if (item.type == MediaItem.Type.VIDEO) {
            categoryTextView = mediaHolder.category;
            formatter.setViewVisibility(mediaHolder.thumbnailOverlay, View.VISIBLE);
            formatter.setViewVisibility(mediaHolder.category, View.VISIBLE);
            formatter.setViewVisibility(mediaHolder.galleryThumbnailOverlay, View.GONE);
        } else if (item.type == MediaItem.Type.GALLERY) {
            formatter.setViewVisibility(mediaHolder.thumbnailOverlay, View.GONE);
            formatter.setViewVisibility(mediaHolder.category, View.GONE);
            formatter.setViewVisibility(mediaHolder.galleryThumbnailOverlay, View.VISIBLE);
            formatter.formatTextView(mediaHolder.imageCount, item.mediaLengthRaw);
        } else {
            categoryTextView = mediaHolder.category;
            formatter.setViewVisibility(mediaHolder.thumbnailOverlay, View.GONE);
            formatter.setViewVisibility(mediaHolder.galleryThumbnailOverlay, View.GONE);

        }

        formatter.setViewVisibility(categoryTextView, View.VISIBLE);
        //always hide insidePass
        mediaHolder.insidePass.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the ordinal of the row type, which is the same value onCreateViewHolder compares
        // against. A null placeholder row maps to OTHER, which onCreateViewHolder builds as a
        // media card.
        MediaRow row = mediaRows.get(position);
        if(row!=null) {
            return row.type.ordinal();
        }
        else
        {
            Log.e("NewPaging", "getItem null for pos:" + position + ". Returning Type.OTHER");
            return MediaRow.Type.OTHER.ordinal();
        }
    }


    // method to determine number of empty cells required to fill the grid row
    @Deprecated
    public int getNumberofEmptyCells(int position) {
        // Maps a position to a count: 1 gives 4, 2 and 6 give 3, 3, 7 and 8 give 2, 4 and 9 give
        // 1, and every other position gives 0. Position 1 is settled by the ternary after the
        // switch.
        int numberofEmptyCells = 0;
        switch (position) {
            case 6:
            case 2:
                numberofEmptyCells = 3;
                break;
            case 8:
            case 7:
            case 3:
                numberofEmptyCells = 2;
                break;
            case 9:
            case 4:
                numberofEmptyCells = 1;
                break;

        }
        numberofEmptyCells = (position == 1)?  4 : numberofEmptyCells;
        return numberofEmptyCells;
    }

    /**
     * Delegates to the two-argument overload with no inline ads.
     */
    public void setMediaGroups(ArrayList<MediaGroup> mediaGroups){
        setMediaGroups(mediaGroups, null);
    }

    /**
     * Wraps the single group in a new list and passes it on with the inline ads.
     */
    public void setMediaGroup(MediaGroup mediaGroup, AdsData.InlineAds inlineAds) {
        ArrayList<MediaGroup> mediaGroups = new ArrayList<>();
        mediaGroups.add(mediaGroup);
        setMediaGroups(mediaGroups, inlineAds);
    }

    public void setMediaGroups(ArrayList<MediaGroup> mediaGroups, AdsData.InlineAds inlineAds) {
    }

    public boolean hasInlineAds() {
        return hasInlineAds;
    }

    private void invertColors(MediaItem item) {
    }


    /**
     * Read at click time, so a later call also affects rows that are already bound.
     */
    public void setFilterData(FilterData filterData) {
        this.filterData = filterData;
    }


}
