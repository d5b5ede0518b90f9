/*
 * Shows a vertical list of section cards in which each row is itself an ExtraAdapter used only as
 * a data holder: a type string, a title, an activity, and one of a MediaItem list, HomeData or
 * PagedList<MediaRow>. The outer adapter keeps those rows in extraAdapterArrayList and maps each
 * row's type string to one of three view types. On bind it builds a child adapter
 * (HighlightsAdapter, ExploreAdapter or MediaHomeAdapter) from the row's data and attaches it to
 * the card's nested RecyclerView. addItem and removeItem only change the list, so the caller must
 * notify the adapter afterwards.
 */
package com.belravel.nrl.live.media.adapter;

import android.TMMobile;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.common.android.ads.AdsData;
import com.belravel.nrl.live.home.data.HomeData;
import com.belravel.nrl.live.layoutmanager.SpannedGridLayoutManager;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.data.MediaRow;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;

public class ExtraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This field and the other two child-adapter fields are overwritten on every bind and read
     * only within that same bind, so they hold no lasting per-row state.
     */
    private MediaHomeAdapter adapter;
    String type;
    /**
     * View-type codes from getItemViewType; any type string other than "Highlights" or "Explore"
     * maps to MEDIA.
     */
    public static final int HIGHLIGHTS = 0;
    public static final int EXPLORE = 1;
    public static final int MEDIA = 2;
    PagedList<MediaRow> mediaRows;

    private MediaDataSourceInterface dataSourceInterface;

    private ExploreAdapter exploreAdapter;

    private HighlightsAdapter highlightsAdapter;
    ArrayList<MediaItem> mediaItem;
    Activity activity;
    AppCompatActivity fragmentActivity;


    String cardTitle;

    private AdsData.InlineAds inlineAds;

    HomeData homeData;

    /**
     * Rows of the outer list. Each entry supplies data through its fields and is not itself
     * attached to a RecyclerView by this class.
     */
    ArrayList<ExtraAdapter> extraAdapterArrayList = new ArrayList<>();

    /**
     * Leaves every data field null; it fits the outer container, whose rows arrive through
     * addItem.
     */
    public ExtraAdapter() {
    }

    /**
     * Highlights rows use this constructor: onBindViewHolder reads mediaItem for them.
     */
    public ExtraAdapter(Activity activity, AppCompatActivity fragmentActivity, String type, ArrayList<MediaItem> mediaItem, String title) {
        this.activity = activity;
        this.fragmentActivity = fragmentActivity;
        this.type = type;
        this.mediaItem = mediaItem;
        this.cardTitle = title;
    }

    /**
     * Explore rows use this constructor: onBindViewHolder reads homeData.featureCarousels, so an
     * "Explore" row without HomeData throws a NullPointerException at bind.
     */
    public ExtraAdapter(Activity activity, AppCompatActivity fragmentActivity, String type, HomeData homeData, String title) {
        this.activity = activity;
        this.fragmentActivity = fragmentActivity;
        this.type = type;
        this.homeData = homeData;
        this.cardTitle = title;
    }

    /**
     * Media rows use this constructor; it sets no title, and the media holder hides its title view
     * anyway.
     */
    public ExtraAdapter(Activity activity, AppCompatActivity fragmentActivity, String type, PagedList<MediaRow> mediaRows) {
        this.activity = activity;
        this.fragmentActivity = fragmentActivity;
        this.type = type;
        this.mediaRows = mediaRows;
    }

    public String getType() {
        return type;
    }

    public void addItem(ExtraAdapter extraAdapter) {
        extraAdapterArrayList.add(extraAdapter);
    }

    /**
     * Inserts before index i and shifts later rows; i must lie between 0 and the current size, or
     * ArrayList throws IndexOutOfBoundsException.
     */
    public void addItem(int i, ExtraAdapter extraAdapter) {
        extraAdapterArrayList.add(i, extraAdapter);
    }


    /**
     * Removes every row at once.
     */
    public void removeItem() {
        extraAdapterArrayList.clear();
    }

    @Override
    public int getItemCount() {
        return extraAdapterArrayList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The match is exact, case-sensitive and null-safe, so a row typed "explore" or null
        // becomes MEDIA.
        if ("Highlights".equals(extraAdapterArrayList.get(i).type)) {
            return HIGHLIGHTS;
        } else if ("Explore".equals(extraAdapterArrayList.get(i).type)) {
            return EXPLORE;
        } else
            return MEDIA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Highlights and Explore share the same carousel layout and black background and differ
        // only in holder class. MEDIA gets its own layout, a grey background and full-width,
        // zero-margin LinearLayout params.
        if (viewType == HIGHLIGHTS) {
            View v;
            v = layoutInflater.inflate(R.layout.home_horizontal_carousel, parent, false);
            v.setBackgroundColor(ContextCompat.getColor(v.getContext(), com.belravel.nrl.R.color.text_black));
            vh = new HighlightsViewHolder(v);
        } else if (viewType == EXPLORE) {
            View v;
            v = layoutInflater.inflate(R.layout.home_horizontal_carousel, parent, false);
            v.setBackgroundColor(ContextCompat.getColor(v.getContext(), com.belravel.nrl.R.color.text_black));
            vh = new ExploreViewHolder(v);
        } else {
            View v = layoutInflater.inflate(R.layout.home_horizontal_media_carousel, parent, false);
            v.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.app_background_grey));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            v.setLayoutParams(params);
            vh = new MediaViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The child adapter is rebuilt from the row's own fields on every bind, so a card scrolled
        // back into view gets a fresh nested adapter rather than the earlier one.
        if ("Highlights".equals(extraAdapterArrayList.get(i).type)) {
            highlightsAdapter = new HighlightsAdapter(extraAdapterArrayList.get(i).mediaItem);
        } else if ("Explore".equals(extraAdapterArrayList.get(i).type)) {
            exploreAdapter = new ExploreAdapter(extraAdapterArrayList.get(i).activity, extraAdapterArrayList.get(i).homeData.featureCarousels);
        }
        else {
            adapter = new MediaHomeAdapter(extraAdapterArrayList.get(i).activity, MediaHomeAdapter.Type.HOME, true, extraAdapterArrayList.get(i).mediaRows);
        }

        if (holder instanceof HighlightsViewHolder) {
            final HighlightsViewHolder hvh = (HighlightsViewHolder) holder;

            // A new horizontal LinearLayoutManager is set on each bind, and it replaces the one
            // left by the holder's previous bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            hvh.recyclerView.setLayoutManager(layoutManager);

            hvh.title.setText(extraAdapterArrayList.get(i).cardTitle);

            hvh.recyclerView.setAdapter(highlightsAdapter);
            // Clearing before adding keeps a recycled holder from piling up one listener per bind,
            // so each return to SCROLL_STATE_IDLE sends the tracking state once.
            hvh.recyclerView.clearOnScrollListeners();

            hvh.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        TMMobile.tmTrackState("home:matchHighlightsSwipe:<left/right>", null);
                    }
                }
            });
        } else if (holder instanceof ExploreViewHolder) {
            final ExploreViewHolder vh = (ExploreViewHolder) holder;
            // The title is fixed text here, while the Highlights branch uses the row's cardTitle.
            vh.title.setText("Explore");
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            vh.recyclerView.setLayoutManager(layoutManager);

            vh.recyclerView.setAdapter(exploreAdapter);
            vh.recyclerView.clearOnScrollListeners();
            vh.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                        TMMobile.tmTrackState("home:exploreSwipe:<left/right>", null);
                    }
                }
            });

        } else {
            // Copied into a final local so the span lookup keeps this bind's adapter even after a
            // later bind overwrites the adapter field.
            final MediaHomeAdapter rowAdapter = adapter;
            // On tablets each item's span comes from its MediaRow type. A DUMMY_AD spans 8 columns
            // by 1 row, matching the 8 passed to the manager. A MEDIA_LARGE spans 4 by 4, and
            // every other item keeps the 2 by 2 default.
            if (Config.isTabletApp) {
                ((MediaViewHolder) holder).recyclerView.setLayoutManager(new SpannedGridLayoutManager(new SpannedGridLayoutManager.GridSpanLookup() {
                    @Override
                    public SpannedGridLayoutManager.SpanInfo getSpanInfo(int position) {
                        SpannedGridLayoutManager.SpanInfo spanInfo = new SpannedGridLayoutManager.SpanInfo(2, 2);

                        // getTypeForPosition may be called twice for one position, once per
                        // comparison.
                        if (rowAdapter.getTypeForPosition(position) == MediaRow.Type.DUMMY_AD) {
                            spanInfo.columnSpan = 8;
                            spanInfo.rowSpan = 1;
                        } else if (rowAdapter.getTypeForPosition(position) == MediaRow.Type.MEDIA_LARGE) {
                            spanInfo.columnSpan = 4;
                            spanInfo.rowSpan = 4;
                        }
                        return spanInfo;
                    }
                }, 8, 1));
            } else {
                ((MediaViewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            }

            ((MediaViewHolder) holder).recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Holder for media rows; it has no title of its own.
     */
    static class MediaViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView textView;

        public MediaViewHolder(View v) {
            super(v);
            recyclerView = v.findViewById(R.id.home_horizontal_recycler_view);

            textView = v.findViewById(R.id.home_bottom_card_title);
            // Hidden at creation, so media cards never show the header text that the other two
            // card types set.
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the same ids as HighlightsViewHolder from the shared layout but leaves play_icon as
     * the layout declares it.
     */
    static class ExploreViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;

        public ExploreViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.home_bottom_card_title);
            recyclerView = v.findViewById(R.id.home_horizontal_recycler_view);
        }
    }

    /**
     * Holder for highlight rows.
     */
    static class HighlightsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;
        ImageView icon;

        public HighlightsViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.home_bottom_card_title);
            icon = v.findViewById(R.id.play_icon);
            // Shown here because the carousel layout is also used by Explore cards, which do not
            // touch this icon.
            icon.setVisibility(View.VISIBLE);
            recyclerView = v.findViewById(R.id.home_horizontal_recycler_view);
        }
    }


}
