/*
 * Shows a paged list of media rows as headers, ad slots, a footer, empty cells and media cards.
 * getItemViewType returns the row's MediaRow.Type ordinal, onCreateViewHolder picks a layout from
 * it, and onBindViewHolder fills the holder in. The adapter's own Type picks the card layout, the
 * ad unit and sizes, and the colour scheme. Publisher ad rows get an AdView built by
 * getPublisherAdView on their first bind, which is then kept on the row and re-attached on later
 * binds. Card taps go through StartMediaClickListener. The context field is captured in
 * onCreateViewHolder and used by later binds and by ad building, so a holder must be created
 * before either runs.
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

public class MediaRVAdapter extends PagedListAdapter<MediaRow, RecyclerView.ViewHolder>
{
    private final static int MAX_ADS = 4;
    private static final String TAG = "NewPaging";

    /**
     * Rows match when both carry an item and the item ids are equal; a null item on either side or
     * any exception during the comparison counts as a different row.
     */
    static final DiffUtil.ItemCallback<MediaRow> DIFF_CALLBACK = new DiffUtil.ItemCallback<MediaRow>()
    {
        @Override
        public boolean areItemsTheSame(
                @NonNull MediaRow oldItem, @NonNull MediaRow newItem) {
            boolean result = false;
            try
            {
                if (oldItem != null && newItem != null && oldItem.item != null && newItem.item != null)
                {
                    result = oldItem.item.id.equals(newItem.item.id);
                }
            }catch (Exception e){}

            return result;
        }


        @Override
        public boolean areContentsTheSame(
                @NonNull MediaRow oldItem, @NonNull MediaRow newItem) {

            // Always true, so any two rows matched by id count as unchanged and the differ sends
            // no change notification for them.
            return true;

        }
    };

    private static boolean allowAdRepeating;

    /**
     * Chooses the media card layout in onCreateViewHolder, the ad unit, size and page type in
     * getPublisherAdView, and the colour scheme for POST cards.
     */
    public enum Type
    {
        NORMAL,
        MATCH_CENTRE,
        HOME,
        MC_LIVE,
        MC_PRE,
        MC_POST,
        BROWSE_TOPICS,
        NRLTV_LATEST,
        NRLTV_MATCHES
    }

    /**
     * When set, receives every card tap in place of the default MediaActivity launch.
     */
    public interface OnMediaClickListener {
        public void onMediaClicked(MediaItem item);
    }

    private ArrayList<MediaRow> rows;
    private MediaDataSourceInterface dataSourceInterface;
    private Activity activity;
    private FilterData filterData;

    // Custom interface that allows clicking on media items
    private OnMediaClickListener customListener;

    /**
     * A single formatter shared by every bind in this adapter.
     */
    private ViewFormatter formatter = new ViewFormatter();

    private AdAdapter adAdapter;
    private boolean forceLargeVideoLayout = false;

    // Additional meta data
    private HashMap<String, HashMap<String,String>> metaData = new HashMap<>();
    /**
     * Added as custom ad targeting after the DOUBLECLICK pairs from metaData, so it is read each
     * time a publisher ad is built.
     */
    private HashMap<String, String> additionalKVP = new HashMap<>();

    private boolean hasInlineAds=false;
    private boolean hasBannerAd;
    private boolean isAdsEnabled = true;
    /**
     * For HOME ads this chooses the "latest" page type instead of "video".
     */
    private boolean isHomeLatest = false;

    private Type type = Type.NORMAL;

    /**
     * Set from the parent in onCreateViewHolder; getPublisherAdView and the font and colour
     * lookups in onBindViewHolder read it.
     */
    private Context context;

    /**
     * The constructors differ only in which of type, adAdapter, isAdsEnabled and isHomeLatest they
     * set; anything left unset keeps its field default, such as Type.NORMAL and a null adAdapter.
     */
    public MediaRVAdapter(Activity activity)
    {
        super(DIFF_CALLBACK);
        this.activity=activity;
        rows =  new ArrayList<>();
    }

    public MediaRVAdapter(Activity activity, Type type)
    {
        super(DIFF_CALLBACK);
        this.activity=activity;
        rows =  new ArrayList<>();
        this.type = type;
    }

    public MediaRVAdapter(Activity activity, Type type, boolean isHomeLatest)
    {
        super(DIFF_CALLBACK);
        this.activity=activity;
        rows =  new ArrayList<>();
        this.type = type;
        this.isHomeLatest = isHomeLatest;
    }

    public MediaRVAdapter(Activity activity, AdAdapter adAdapter, Type type)
    {
        super(DIFF_CALLBACK);
        this.activity=activity;
        rows =  new ArrayList<MediaRow>();

        this.adAdapter = adAdapter;
        this.type = type;
    }

    public MediaRVAdapter(Activity activity, AdAdapter adAdapter, Type type, boolean isAdsEnabled)
    {
        super(DIFF_CALLBACK);
        this.activity=activity;
        rows =  new ArrayList<MediaRow>();

        this.adAdapter = adAdapter;
        this.type = type;
        this.isAdsEnabled = isAdsEnabled;
    }

    /**
     * Rows are created before setMediaGroups runs, and the type is set to NORMAL afterwards.
     */
    public MediaRVAdapter(Activity activity, ArrayList<MediaGroup> rows)
    {
        super(DIFF_CALLBACK);
        this.activity=activity;
        this.rows = new ArrayList<MediaRow>();
        setMediaGroups(rows);

        this.type = Type.NORMAL;
    }

    /**
     * Sets only the diff callback, so activity and rows stay null and type stays NORMAL.
     */
    protected MediaRVAdapter(DiffUtil.ItemCallback<MediaRow> diffCallback)
    {
        super(diffCallback);
    }

    /**
     * Must be set before any publisher ad row binds, because that bind asks this interface to turn
     * the adapter position into an ad number; the click listener also uses it for playlists when
     * it is present.
     */
    public void setDataSourceInterface(MediaDataSourceInterface dataSourceInterface) {
        this.dataSourceInterface = dataSourceInterface;
    }

    public void setMetaData(HashMap<String, HashMap<String, String>> metaData)
    {
        // Only the "DOUBLECLICK" entry is read, and each of its pairs becomes custom targeting on
        // new publisher ad requests.
        this.metaData = metaData;
    }

    public void setAdditionalKVP(HashMap<String, String> additionalKVP)
    {
        this.additionalKVP = additionalKVP;
    }

    public boolean hasAd()
    {
        return hasBannerAd;
    }

    public void setOnMediaClickListener(OnMediaClickListener customListener)
    {
        this.customListener = customListener;
    }

    public void setMediaGroups(ArrayList<MediaGroup> mediaGroups)
    {
        // Delegates with no inline ads.
        setMediaGroups(mediaGroups, null);
    }


    public void setMediaGroup(MediaGroup group, AdsData.InlineAds inlineAds)
    {
        // Wraps the single group in a list so the shared overload handles it.
        ArrayList<MediaGroup> groups = new ArrayList<>();
        groups.add(group);
        setMediaGroups(groups,inlineAds);
    }

    public boolean hasInlineAds()
    {
        return hasInlineAds;
    }

    public void setFilterData(FilterData filterData)
    {
        this.filterData = filterData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Kept for later binds and for getPublisherAdView, which also need a context.
        context = parent.getContext();
        View v;


        // viewType is a MediaRow.Type ordinal from getItemViewType; HEADER and MORE_HEADER share
        // one layout, and AD and INLINE_AD share the banner layout and holder.
        if(viewType == MediaRow.Type.EMPTY_CELL.ordinal()) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_cell, parent, false);
            return new MediaViewHolder(v);
        }else if(viewType == MediaRow.Type.DUMMY_AD.ordinal()){
            return new DummyAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dummy_publisher_ad, parent, false));
        }
        else if(viewType == MediaRow.Type.HEADER.ordinal() || viewType==MediaRow.Type.MORE_HEADER.ordinal()) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_left_white_bg, parent, false);
            return new MediaHeaderViewHolder(v);
        }else if(viewType == MediaRow.Type.AD.ordinal() || viewType == MediaRow.Type.INLINE_AD.ordinal() )
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_list_item, parent, false);
            return new AdViewHolder(v);
        }else if(viewType == MediaRow.Type.FOOTER.ordinal())
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.symetia_footer, parent, false);
            return new SymetiaListFooterViewHolder(v);
        }else {
            // Every other row type gets a media card, including OTHER, which getItemViewType
            // returns for null rows. MATCH_CENTRE always uses the small card; other adapter types
            // use the large card only for MEDIA_LARGE rows.
            switch (type) {
                case MATCH_CENTRE:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false);
                    break;
                default:
                    Log.d("RELATEDARTICLES", "onCreateViewHolder() called with: " +
                            "parent = [" + parent + "], viewType = [" + viewType + "]");
                    if (viewType == MediaRow.Type.MEDIA_LARGE.ordinal()) {
                        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_large, parent, false);
                    }
                    else {
                        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false);
                    }
                    break;
            }
            return new MediaViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {

        // Null rows, such as paging placeholders, are left as they are.
        MediaRow row = getItem(position);
        if (row == null) {
            return;
        }

        if (holder.getItemViewType() == MediaRow.Type.FOOTER.ordinal()) {
            // Footer row doesn't need any data to be bound
            return;
        }

        if(holder.getItemViewType() == MediaRow.Type.HEADER.ordinal() || holder.getItemViewType() == MediaRow.Type.MORE_HEADER.ordinal())
        {
            MediaHeaderViewHolder headerHolder = (MediaHeaderViewHolder) holder;
            // On a tablet staggered grid, headers and banner ads span every column instead of
            // taking one cell.
            if (Config.isTabletApp)
            {
                if(holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    layoutParams.setFullSpan(true);
                }
            }

            if(holder.getItemViewType() == MediaRow.Type.INLINE_AD.ordinal())
            {
                formatter.formatTextView(headerHolder.leftText, "INLINE AD");
                formatter.formatTextView(headerHolder.secondaryText, "");
            }else
            {
                // Headers show the row's own header and subheader text.
                formatter.formatTextView(headerHolder.leftText, row.header);
                formatter.formatTextView(headerHolder.secondaryText, row.subheader);
            }
        }
        else if(holder.getItemViewType() == MediaRow.Type.AD.ordinal())
        {
            AdViewHolder adHolder = (AdViewHolder) holder;
            if (Config.isTabletApp)
            {
                if(holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    layoutParams.setFullSpan(true);
                }
            }


            // The AdAdapter is optional and only set by two constructors; when present it receives
            // the holder's container, image and web views.
            if(adAdapter!=null)
                adAdapter.setAdViews((FrameLayout) adHolder.parent,adHolder.imageView, adHolder.webView);
        }
        else if(holder.getItemViewType() == MediaRow.Type.INLINE_AD.ordinal())
        {
            // Inline ads are handled slightly differently
            final MediaItem item = row.item;
            final AdViewHolder adHolder = (AdViewHolder) holder;

            // Inline ad rows without an item or ad are logged and skipped, leaving the holder
            // showing whatever it held before.
            if(item == null || item.ad == null)
            {
                DLog.v("Inline", "Null media item for : " + row.type);
                return;
            }
            // Inline ads use the image view only, so the web view is hidden.
            formatter.setViewVisibility(adHolder.webView, View.GONE);
            formatter.setViewVisibility(adHolder.imageView, View.VISIBLE);
            formatter.setViewVisibility(adHolder.parent, View.VISIBLE);

            if(!TextUtils.isEmpty(item.ad.image_url))
                Picasso.get().load(item.ad.image_url).into(adHolder.imageView);
            else
            {
                // Cancelling the pending load and clearing the image keeps a recycled holder from
                // showing a previous ad's picture.
                Picasso.get().cancelRequest(adHolder.imageView);
                adHolder.imageView.setImageDrawable(null);
            }

            // The listener is cleared when there is no clickthrough URL, so a recycled holder does
            // not keep an earlier ad's target.
            if(!TextUtils.isEmpty(item.ad.clickthrough_url))
            {
                adHolder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YCUrl url = new YCUrl(item.ad.clickthrough_url);
                        // YCUrl links are resolved inside the app after a tracking call; any other
                        // URL is opened with an ACTION_VIEW intent.
                        if (url.isYCLink()) {
                            // SYMETIA ANALYTIC TRACKING
                            TMMobile.tmTrackState("home:flickgame",null);
                            YCUrlResolver.resolveUrl(url, adHolder.parent.getContext());
                        } else {
                            Intent in = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(item.ad.clickthrough_url));
                            adHolder.parent.getContext().startActivity(in);
                        }
                    }
                });
            }
            else
                adHolder.parent.setOnClickListener(null);
        }
        else if(holder.getItemViewType() == MediaRow.Type.DUMMY_AD.ordinal())
        {
            AdView publisherAdView;

            ViewGroup adLayout = (ViewGroup)(holder.itemView);
            // The recycled container may still hold another row's ad, so it is emptied before this
            // row's ad is attached.
            adLayout.removeAllViews();

            // The ad is built and requested only on a row's first bind; later binds reuse the
            // AdView stored on the row, so scrolling back does not request a new ad.
            if(row.firstLoad){
                // The adapter position is turned into an ad number, and getPublisherAdView uses it
                // for the "pos" targeting and for the phone ad size.
                PubAdData adData = getPublisherAdView(type, dataSourceInterface.convertRawIndexToAdNumber(position));
                publisherAdView = adData.adView;

                // Only ad number 1 gets a listener, which posts FirstAdLoadedEvent on the RxBus
                // once its ad loads.
                if(dataSourceInterface.convertRawIndexToAdNumber(position) ==1)
                    publisherAdView.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdLoaded()
                        {
                            // Send an event indicating the first add is loaded.
                            RxBus.getInstance().post(new FirstAdLoadedEvent());
                        }
                    });
                publisherAdView.loadAd(adData.adRequest);
                row.adView   // Keep a reference to the ad view so we can re-attach it if needed
                        = publisherAdView;
                row.firstLoad = false;

            }else{
                publisherAdView
                        = row.adView;
            }

            // Make sure we remove the ad from its previous parent, before trying to attach it
            // to another parent. Otherwise it'll crash
            if(publisherAdView.getParent() instanceof ViewGroup)
            {
                ((ViewGroup) publisherAdView.getParent()).removeView(publisherAdView);
            }

            // The ad is centred and sized to its own content within the row.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            adLayout.addView(publisherAdView, layoutParams);
        }
        else
             {
            MediaItem item = row.item;
            final MediaViewHolder holder1 = (MediaViewHolder) holder;

            // Stop processing if the media item is null
            if (item == null) {
                return;
            }

            // A missing id is reported to the remote log, but the card is still bound.
            if (TextUtils.isEmpty(item.id)) {
                String errorMsgForRemoteLogger = new Article400Object()
                        .getPrintableStackTrace("MediaRVAdapter.onBindViewHolder():");
                RemoteLogger.sendLog(errorMsgForRemoteLogger);
            }

            Log.d("RELATEDARTICLES", "onBindViewHolder() called with: " + "holder = [" + holder + "], position = [" + position + "]");

            // Format the image/gradient for the media item. This sets the base
            // thumbnail, e.g. what you see as the image begins to load
            formatter.formatImageView(holder1.thumbnail, MediaIconFactory.getGenericBitmap(holder1.thumbnail.getContext()));


            // Without mediaImages, large rows load featureImageUrl and every other row loads
            // thumbUrl; if the matching URL is empty, the generic bitmap stays.
            if (item.mediaImages == null) {
                if (item.featureImageUrl != null && !"".equals(item.featureImageUrl) && holder.getItemViewType() == MediaRow.Type.MEDIA_LARGE.ordinal()){
                    // large image
                    Picasso.get().load(item.featureImageUrl)
                            .placeholder(R.drawable.media_thumbnail_generic).into(holder1.thumbnail);
                }

                if (item.thumbUrl != null && !"".equals(item.thumbUrl) && holder.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                    // regular image.
                    Picasso.get().load(item.thumbUrl)
                            .placeholder(R.drawable.media_thumbnail_generic).into(holder1.thumbnail);
                }
            }
            else if (holder.getItemViewType() == MediaRow.Type.MEDIA_LARGE.ordinal()) {
                //large card
                if (item.mediaImages.tileLarge != null && !"".equals(item.mediaImages.tileLarge)){
                    Picasso.get().load(item.mediaImages.tileLarge)
                            .placeholder(R.drawable.media_thumbnail_generic).into(holder1.thumbnail);
                }

                // The feature heading is hidden by default and shown only for heading rows whose
                // group has a non-empty heading.
                holder1.featureTextView.setVisibility(View.GONE);
                if (row.group != null && row.isHeading && !TextUtils.isEmpty(row.group.heading))
                {
                    // Each '/' is wrapped in a coloured font tag and the result is rendered as
                    // HTML; for example "A/B" becomes "A<font color=#00cf5d>/</font>B".
                    if(row.group.heading.contains("/")){
                        String result = "";
                        char [] charList = row.group.heading.toCharArray();
                        for(char vals:charList){
                            if(vals=='/'){
                                String valReplaced = "" + vals;
                                valReplaced = valReplaced.replace("/","<font color=#00cf5d>/</font>");
                                result += valReplaced;
                            }else{
                                result += vals;
                            }
                        }
                        holder1.featureTextView.setText(Html.fromHtml(result));
                    }else{
                        holder1.featureTextView.setText(row.group.heading);
                    }
                    holder1.featureTextView.setVisibility(View.VISIBLE);
                }
            }
            else {
                // Small cards load tileMedium on tablets and listCard on phones, each only when it
                // is non-empty.
                if (Config.isTabletApp) {
                    if (item.mediaImages.tileMedium != null && !"".equals(item.mediaImages.tileMedium))
                        Picasso.get().load(item.mediaImages.tileMedium)
                                .placeholder(R.drawable.media_thumbnail_generic).into(holder1.thumbnail);

                }
                else {
                    if (item.mediaImages.listCard != null && !"".equals(item.mediaImages.listCard)) {
                        Picasso.get().load(item.mediaImages.listCard)
                                .placeholder(R.drawable.media_thumbnail_generic).into(holder1.thumbnail);
                    }
                }

                holder1.featureTextView.setVisibility(View.GONE);
                // headingSpace is reset to hidden and shown only when the heading row sits at
                // adapter position 1.
                holder1.headingSpace.setVisibility(View.GONE);
                if (row.group != null && row.isHeading && !TextUtils.isEmpty(row.group.heading)) {
                        // rebrand: heading
                        if(position ==1){
                            holder1.headingSpace.setVisibility(View.VISIBLE);
                        }
                    if(row.group.heading.contains("/")){
                        String result="";
                        char [] charList = row.group.heading.toCharArray();
                        for(char vals:charList){
                            if(vals=='/'){
                                String valReplaced = vals + "";
                                valReplaced = valReplaced.replace("/","<font color=#00cf5d>/</font>");
                                result+=valReplaced;
                            }else{
                                result +=vals;
                            }
                        }
                        holder1.featureTextView.setText(Html.fromHtml(result));
                    }else{
                        holder1.featureTextView.setText(row.group.heading);
                    }
                    holder1.featureTextView.setVisibility(View.VISIBLE);
                }
            }



            // URL cards show only the image: text, labels and overlays are hidden, and a tap
            // starts the item.
            if (item.type == MediaItem.Type.YCURL_CARD) {
                formatter.setViewVisibility(holder1.category, View.GONE);
                formatter.setViewVisibility(holder1.container1, View.GONE);
                formatter.setViewVisibility(holder1.timestampLabel, View.GONE);
                formatter.setViewVisibility(holder1.insidePass, View.GONE);
                formatter.setViewVisibility(holder1.mediaLength, View.GONE);
                formatter.setViewVisibility(holder1.title, View.GONE);
                formatter.setViewVisibility(holder1.thumbnailOverlay, View.GONE);
                formatter.setViewVisibility(holder1.galleryThumbnailOverlay, View.GONE);
                holder1.parent.setOnClickListener(new StartMediaClickListener(item));
            }

            else {
                // Every view is made visible again because this holder may last have been bound as
                // a URL card.
                formatter.setViewVisibility(holder1.category, View.VISIBLE);
                formatter.setViewVisibility(holder1.container1, View.VISIBLE);
                formatter.setViewVisibility(holder1.timestampLabel, View.VISIBLE);
                formatter.setViewVisibility(holder1.insidePass, View.VISIBLE);
                formatter.setViewVisibility(holder1.mediaLength, View.VISIBLE);
                formatter.setViewVisibility(holder1.title, View.VISIBLE);
                formatter.setViewVisibility(holder1.thumbnailOverlay, View.VISIBLE);
                formatter.setViewVisibility(holder1.galleryThumbnailOverlay, View.VISIBLE);
                formatter.formatTextView(holder1.title, item.title);

                // LIVE items hide the date. POST items get a relative or dated label below. Any
                // other status gets a schedule label: "Today at", "Tomorrow at" or a short date.
                if (item.getTimeStampType() == MediaItem.TimestampType.LIVE) {
                    holder1.date.setVisibility(View.GONE);
                }
                else if(item.getTimeStampType() != MediaItem.TimestampType.POST) {
                    DateTime currentDate = DateTime.now();
                    // newtomorrow is midnight at the start of the day after tomorrow. For example,
                    // at Tue 15:00 it is Thu 00:00, so anything before that which is not "today"
                    // reads "Tomorrow at". The full date is compared with now for the "Today"
                    // check.
                    DateTime newtomorrow = currentDate.plusDays(2).withTimeAtStartOfDay();
                    if (item.jodeDateTime.toLocalDate().equals(currentDate.toLocalDate())) {
                        holder1.date.setText("Today at " + DateFormatter.TIME_FORMATTER.format(item.d).toLowerCase());
                    }
                    else if (item.jodeDateTime.isBefore(newtomorrow)) {
                        holder1.date.setText("Tomorrow at " + DateFormatter.TIME_FORMATTER.format(item.d).toLowerCase());
                    }
                    else {
                        String date = DateFormatter.DATE_FORMATTER_SHORT_1.format(item.d).toLowerCase();
                        // Upper-cases the first letter of the lower-cased date; for example "sat
                        // 12 mar" becomes "Sat 12 mar".
                        date = date.replaceFirst(String.valueOf(date.charAt(0)), String.valueOf(Character.toUpperCase(date.charAt(0))));
                        holder1.date.setText(date);
                    }
                }
                else {
                    // 24 × 6 + 12 gives 156 hours, six and a half days. Items older than that but
                    // newer than 28 days get a relative span with one-week minimum resolution, and
                    // a "0 weeks ago" result reads "1 week ago". Items older than 28 days get the
                    // DOW date format, and newer items get the default relative span.
                    int weekLimitTime = (24*6) + 12;
                    String date = "";
                    if(item.d.getTime() < (DateTime.now().getMillis() - TimeUnit.HOURS.toMillis(weekLimitTime)) && (item.d.getTime() > (DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)))) {
                        date = (DateUtils.getRelativeTimeSpanString(item.d.getTime(),DateTime.now().getMillis(),TimeUnit.DAYS.toMillis(7))).toString();
                        if(date.equals("0 weeks ago")){
                            date = "1 week ago";
                        }
                    }else if(item.d.getTime() < (DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28))) {
                        date = DateFormatter.DATE_FORMATTER_DOW_AUS_HEAD.format(item.d);
                    }
                    else {
                        date = (DateUtils.getRelativeTimeSpanString(item.d.getTime())).toString();
                    }

                    formatter.formatTextView(holder1.date, date);
                    holder1.date.setVisibility(View.VISIBLE);
                }
                formatter.formatTextView(holder1.category, item.category);
                formatter.formatTextView(holder1.mediaLength, item.mediaLength);

                // Sets the overlays and category for the media type; the status switch below can
                // then hide the overlays again.
                configureCategoryAndInsidePass(item,  holder1);


                //Handle symetia exclusive videos. Only logged in symetia user can watch them.
                if(item.symetia_exclusive){
                    if(activity !=null){
                        AuthSubscriptionDAO dao = new AuthSubscriptionDAO(activity);
                        dao.load();
                        if (BelravelAccountManager.isUserAuthenticated() && activity.getString(R.string.sports_pass_id).equalsIgnoreCase(BelravelAccountManager.getSubscriptionProduct())) {
                            holder1.parent.setOnClickListener(new StartMediaClickListener(item));
                        }
                        else {
                            holder1.parent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                                    alert.setTitle(R.string.symetia_exclusive_noncustomer_alert_title).setMessage(R.string.symetia_exclusive_noncustomer_alert_message)
                                            .setNegativeButton("Find out more", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.symetia_exclusive_noncustomer_url)));
                                                    activity.startActivity(in);
                                                }
                                            }).setPositiveButton("OK", null);
                                    alert.show();
                                }
                            });
                        }
                    }
                }
                else {
                    // For ordinary items, both the play button and the whole card start the media.
                    ImageView thumbnailOverlay = (ImageView) holder1.parent.findViewById(R.id.play_video_button);
                    thumbnailOverlay.setOnClickListener(new StartMediaClickListener(item));
                    holder1.parent.setOnClickListener(new StartMediaClickListener(item));
                }

                if(holder1.title != null) {
                    holder1.title.setTypeface(FontService.RL2Medium(context));
                }

                if(holder1.category != null) {
                    // Large cards keep their layout's category colour; other cards also get
                    // explicit category and date colours.
                    if (holder.getItemViewType() == MediaRow.Type.MEDIA_LARGE.ordinal()) {
                        holder1.category.setTypeface(FontService.RL2Medium(context));

                    } else {
                        holder1.category.setTypeface(FontService.RL2Medium(context));
                        holder1.category.setTextColor(ContextCompat.getColor(context, R.color.primary_header_text));
                        holder1.date.setTextColor(ContextCompat.getColor(context, R.color.text_76));
                    }
                }
                if(holder1.date != null) {
                    holder1.date.setTypeface(FontService.RL2Regular(context));
                }

                if(holder1.mediaLength != null) {
                    holder1.mediaLength.setTypeface(FontService.RL2Medium(context));
                }
                if(holder1.imageCount != null) {
                    holder1.imageCount.setTypeface(FontService.RL2Medium(context));
                }

                //Handle Video Status
                switch (item.getTimeStampType()) {
                    case POST:
                        holder1.timestampLabel.setVisibility(View.GONE);
                        // Applied again for POST items, restoring the overlays that a recycled
                        // holder may have had hidden by a live-status bind.
                        configureCategoryAndInsidePass(item,  holder1);

                        // NRLTV adapters show past items on a dark scheme and every other adapter
                        // on a light one; the LIVE, COMING_UP and STARTING_SOON cases always use
                        // the dark scheme.
                        if(type == Type.NRLTV_LATEST || type ==Type.NRLTV_MATCHES){
                            holder1.container1.setBackgroundColor(Color.BLACK);
                            holder1.title.setTextColor(Color.WHITE);
                            holder1.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                            if(holder1.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                                holder1.category.setTextColor(ContextCompat.getColor(context, R.color.rebrand_green));
                            }
                        }else{
                            holder1.container1.setBackgroundColor(Color.WHITE);
                            holder1.title.setTextColor(ContextCompat.getColor(context, R.color.text_22));
                            holder1.date.setTextColor(ContextCompat.getColor(context, R.color.text_76));
                        }
                        break;
                    case LIVE:
                        // Live-like statuses show a coloured label and hide the play and gallery
                        // overlays.
                        holder1.timestampLabel.setVisibility(View.VISIBLE);
                        holder1.thumbnailOverlay.setVisibility(View.GONE);
                        holder1.galleryThumbnailOverlay.setVisibility(View.GONE);
                        holder1.timestampLabel.setText(R.string.live_string);
                        holder1.timestampLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.red_live));
                        holder1.container1.setBackgroundColor(Color.BLACK);
                        holder1.title.setTextColor(Color.WHITE);
                        holder1.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                        break;
                    case COMING_UP:
                        holder1.timestampLabel.setVisibility(View.VISIBLE);
                        holder1.thumbnailOverlay.setVisibility(View.GONE);
                        holder1.galleryThumbnailOverlay.setVisibility(View.GONE);
                        holder1.timestampLabel.setText(R.string.coming_up_string);
                        holder1.timestampLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_coming_up));
                        holder1.container1.setBackgroundColor(Color.BLACK);
                        holder1.title.setTextColor(Color.WHITE);
                        holder1.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                        if(holder1.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                            holder1.category.setTextColor(ContextCompat.getColor(context, R.color.rebrand_green));
                        }

                        break;
                    case STARTING_SOON:
                        holder1.timestampLabel.setVisibility(View.VISIBLE);
                        holder1.thumbnailOverlay.setVisibility(View.GONE);
                        holder1.galleryThumbnailOverlay.setVisibility(View.GONE);
                        holder1.timestampLabel.setText(R.string.starting_soon_string);
                        holder1.timestampLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.red_live));
                        holder1.container1.setBackgroundColor(Color.BLACK);
                        holder1.title.setTextColor(Color.WHITE);
                        holder1.date.setTextColor(ContextCompat.getColor(context, R.color.grey_d8));
                        if(holder1.getItemViewType() != MediaRow.Type.MEDIA_LARGE.ordinal()) {
                            holder1.category.setTextColor(ContextCompat.getColor(context, R.color.rebrand_green));
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds an AdView and its request without loading it; the caller loads the ad. Here position
     * is the ad number, not the adapter position.
     */
    private PubAdData getPublisherAdView(Type type, int position){
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;
        // Screen width in dp, for example 1080 px at density 3.0 gives 360 dp; it sizes the
        // adaptive inline banner.
        float dpWidth  = outMetrics.widthPixels / density;

        AdSize adRelatedArticleSize = AdSize.getPortraitInlineAdaptiveBannerAdSize(context,(int)dpWidth);
        AdView publisherAdView = new AdView(context);
        String pageType=null;

        switch (type){
            case HOME:
                // Only HOME and BROWSE_TOPICS set pageType, which is sent as the "pagetype" value.
                pageType = isHomeLatest ? "latest" : "video";
                publisherAdView.setAdUnitId(context.getString(R.string.ads_home));
                if(Config.isTabletApp) {
                    publisherAdView.setAdSize(AdSize.LEADERBOARD);
                }
                else{
                    // On phones, odd ad numbers get a standard banner and even ones the larger
                    // size: the adaptive inline banner here and in the default case, and a medium
                    // rectangle for BROWSE_TOPICS. For example ad 1 is a banner and ad 2 is the
                    // adaptive size.
                    if(position % 2 == 1){
                        publisherAdView.setAdSize(AdSize.BANNER);
                    }
                    else {
                        publisherAdView.setAdSize(adRelatedArticleSize);
                    }
                }
                break;
            case BROWSE_TOPICS:
                pageType="index";
                publisherAdView.setAdUnitId(context.getString(R.string.ads_latest));
                if(Config.isTabletApp) {
                    publisherAdView.setAdSize(AdSize.LEADERBOARD);
                }
                else{
                    if(position % 2 == 1){
                        publisherAdView.setAdSize(AdSize.BANNER);
                    }
                    else {
                        publisherAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    }
                }
                break;
            // The MC types always use a banner on phones; on tablets MC_PRE uses
            // AdUtils.oneByOneAd and the others use a leaderboard.
            case MC_PRE:
                publisherAdView.setAdUnitId(context.getString(R.string.ads_garremex_pre));
                if(Config.isTabletApp) {
                    publisherAdView.setAdSize(AdUtils.oneByOneAd());
                }
                else {
                    publisherAdView.setAdSize(AdSize.BANNER);
                }
                break;
            case MC_LIVE:
                publisherAdView.setAdUnitId(context.getString(R.string.ads_garremex_live));
                if(Config.isTabletApp) {
                    publisherAdView.setAdSize(AdSize.LEADERBOARD);
                }
                else {
                    publisherAdView.setAdSize(AdSize.BANNER);
                }
                break;
            case MC_POST:
                publisherAdView.setAdUnitId(context.getString(R.string.ads_garremex_post));
                if(Config.isTabletApp) {
                    publisherAdView.setAdSize(AdSize.LEADERBOARD);
                }
                else {
                    publisherAdView.setAdSize(AdSize.BANNER);
                }
                break;
            // Every adapter type without its own case, NORMAL included, uses the latest ad unit
            // with the HOME size rules.
            default:
                publisherAdView.setAdUnitId(context.getString(R.string.ads_latest));
                if(Config.isTabletApp) {
                    publisherAdView.setAdSize(AdSize.LEADERBOARD);
                }
                else{
                    if(position % 2 == 1){
                        publisherAdView.setAdSize(AdSize.BANNER);
                    }
                    else {
                        publisherAdView.setAdSize(adRelatedArticleSize);
                    }
                }
                break;
        }

        // Create an ad request.

        AdManagerAdRequest.Builder adManagerRequestBuilder = new AdManagerAdRequest.Builder()
                .addCustomTargeting("pos", Integer.toString(position));
        // Targeting is added in this order: pos, the decorator's profile pairs, pagetype, the
        // DOUBLECLICK pairs, then additionalKVP.
        adManagerRequestBuilder = CustomAdRequestDecorator.addProfileRelatedKVP(adManagerRequestBuilder);


        if(pageType!=null){
            adManagerRequestBuilder.addCustomTargeting("pagetype", pageType);
        }

        // Add Doubleclick Metadata
        if(metaData != null && metaData.containsKey("DOUBLECLICK"))
        {
            HashMap<String, String> dc = metaData.get("DOUBLECLICK");
            for(Map.Entry<String, String> entry : dc.entrySet())
            {
                adManagerRequestBuilder.addCustomTargeting(entry.getKey(), entry.getValue());
            }
        }

        // Add other kvp
        if(additionalKVP != null)
        {
            for(Map.Entry<String, String> entry : additionalKVP.entrySet())
            {
                adManagerRequestBuilder.addCustomTargeting(entry.getKey(), entry.getValue());
            }
        }

        // Starts Mobile Ads initialization on each ad build, with an empty completion callback.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
        return new PubAdData(publisherAdView, adManagerRequestBuilder.build());
    }

    /**
     * Videos show the play overlay and the category. Galleries show the gallery overlay with
     * imageCount set from mediaLengthRaw and hide the category. Any other type hides both overlays
     * and keeps the category. insidePass is hidden in every case.
     */
    private void configureCategoryAndInsidePass(MediaItem item, MediaViewHolder holder1)
    {
        TextView mediaView;

        // Show the overlays and category that fit the media type
        if(item.type == MediaItem.Type.VIDEO)
        {
            mediaView = holder1.category;
            formatter.setViewVisibility(holder1.thumbnailOverlay, View.VISIBLE);
            formatter.setViewVisibility(holder1.category, View.VISIBLE);
            formatter.setViewVisibility(holder1.galleryThumbnailOverlay, View.GONE);

        }
        else if(item.type == MediaItem.Type.GALLERY)
        {
            formatter.setViewVisibility(holder1.thumbnailOverlay, View.GONE);
            formatter.setViewVisibility(holder1.category, View.GONE);
            formatter.setViewVisibility(holder1.galleryThumbnailOverlay, View.VISIBLE);
            formatter.formatTextView(holder1.imageCount, item.mediaLengthRaw);
            mediaView = null;

        }
        else
        {
            mediaView = holder1.category;
            formatter.setViewVisibility(holder1.thumbnailOverlay, View.GONE);
            formatter.setViewVisibility(holder1.galleryThumbnailOverlay, View.GONE);

        }

        formatter.setViewVisibility(mediaView, View.VISIBLE);
        holder1.insidePass.setVisibility(View.GONE);
    }

    /**
     * Handles a card tap for one item; each bind creates a new instance holding that bind's item.
     */
    private class StartMediaClickListener implements View.OnClickListener
    {

        private MediaItem item;

        public StartMediaClickListener(MediaItem item)
        {
            this.item = item;
        }

        @Override
        public void onClick(View v) {

            // A null item or an empty id is reported to the remote log before the tap is handled.
            if (item == null) {
                String errorMsgForRemoteLogger = new Article400Object()
                        .getPrintableStackTrace("StartMediaClickListener item null!:");
                RemoteLogger.sendLog(errorMsgForRemoteLogger);
            } else {
                if (TextUtils.isEmpty(item.id)) {
                    String errorMsgForRemoteLogger = new Article400Object()
                            .getPrintableStackTrace("StartMediaClickListener Title:"
                                    + item.title + ". Item date:" + item.date + ":");
                    RemoteLogger.sendLog(errorMsgForRemoteLogger);
                }
            }

            if(customListener != null)
                customListener.onMediaClicked(item);
            else
            {
                // Non-video items get the data source's media list and videos get its video list.
                // A list is passed only when the data source is set and the result is an
                // ArrayList; otherwise null is passed.
                if(item.type != MediaItem.Type.VIDEO)
                    MediaActivity.playMediaItem(v.getContext(),
                            item,
                            getResourceId(v.getContext(), item),
                            filterData,
                            dataSourceInterface != null && dataSourceInterface.getMediaList(item.id) instanceof ArrayList ? (ArrayList) dataSourceInterface.getMediaList(item.id) : null);
                else
                    MediaActivity.playMediaItem(v.getContext(),
                            item,
                            getResourceId(v.getContext(), item),
                            filterData,
                            dataSourceInterface != null && dataSourceInterface.getVideoList(item.id) instanceof ArrayList ? (ArrayList) dataSourceInterface.getVideoList(item.id) : null);

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null rows, such as paging placeholders, report OTHER, which onCreateViewHolder treats as
        // a media card.
        if(getItem(position)!=null)
            return getItem(position).type.ordinal();
        else{
            Log.e(TAG, "getItem null for pos:"+position+". Returning Type.OTHER");
            return MediaRow.Type.OTHER.ordinal();
        }
    }

    public MediaRow.Type getTypeForPosition(int position) {
        // Reads the current list with a bounds check, returning OTHER for an out-of-range position
        // or a null row instead of throwing.
        if(getCurrentList()!=null && position < getCurrentList().size() && getCurrentList().get(position)!=null){
            return getCurrentList().get(position).type;
        }else{
            Log.e(TAG, "getCurrentList[] null (or item therein) for pos:"+
                    position+". Returning Type.OTHER");
            return MediaRow.Type.OTHER;
        }
    }

    protected String getResourceId(Context context, MediaItem item) {
        String resourceId = null;

        // Only videos get an analytics resource id, live play or VOD depending on live_event;
        // every other type returns null.
        switch (item.type) {
            case VIDEO:
                resourceId = (
                        item.live_event
                                ? context.getResources().getString(R.string.analytics_res_major_video_live_play)
                                : context.getResources().getString(R.string.analytics_res_major_video_vod)
                );
                break;

            default:
                // Do nothing.
                break;
        }

        return resourceId;
    }

    private void invertColors(MediaItem item){
    }

    @Deprecated
    public int getNumberofEmptyCells(int type)
    {
        // Returns 4 for 1, 3 for 2 and 6, 2 for 3, 7 and 8, 1 for 4 and 9, and 0 for anything
        // else.
        switch (type)
        {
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

    public void setMediaGroups(ArrayList<MediaGroup> mediaGroups, AdsData.InlineAds inlineAds){}
}
