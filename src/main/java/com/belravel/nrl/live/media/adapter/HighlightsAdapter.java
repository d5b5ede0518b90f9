/*
 * Shows a horizontal strip of MediaItem cards, each with an image, an optional team logo, a
 * duration, a title, a round, a category and a date label. onBindViewHolder fills every view from
 * one item and picks VISIBLE, INVISIBLE or GONE per field. It also wires a click that sends
 * tracking states and hands the item to MediaActivity.playMediaItem. filterData and
 * dataSourceInterface are optional and are read when the card is clicked. The data source supplies
 * the list of following items: the video list for VIDEO items and the media list for all others.
 */
package com.belravel.nrl.live.media.adapter;

import android.TMMobile;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.media.paging.MediaDataSourceInterface;
import com.belravel.nrl.live.util.data.FilterData;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class HighlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given; getItemCount and onBindViewHolder read it directly.
     */
    ArrayList<MediaItem> mediaItemList;
    Activity activity;

    String type;

    int TEST = 1;

    ArrayList<String> testList = new ArrayList<>();

    private FilterData filterData;
    private MediaDataSourceInterface dataSourceInterface;

    private ViewFormatter formatter = new ViewFormatter();

    private MediaHomeAdapter.OnMediaClickListener customListener;


    /**
     * Leaves mediaItemList null, and getItemCount calls size() on it, so an instance built this
     * way needs a list before it is attached to a RecyclerView.
     */
    public HighlightsAdapter(){};
    public HighlightsAdapter(ArrayList<MediaItem> mediaItem) {
        this.mediaItemList = mediaItem;
    }


    /**
     * Passed unchanged to playMediaItem on click; null is allowed and is passed as null.
     */
    public void setFilterData(FilterData data) {
        filterData = data;
    }

    public void setDataSourceInterface(MediaDataSourceInterface dataSourceInterface) {
        this.dataSourceInterface = dataSourceInterface;
    }

    public void addItem(String s) {
        testList.add(s);

    }

    @Override
    public int getItemCount() {
        return mediaItemList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A single view type, so onCreateViewHolder always inflates the highlights card.
        return TEST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.highlights_card_layout, parent, false);
        RecyclerView.ViewHolder vh = new ExampleViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int i) {
        final MediaItem mediaItem = mediaItemList.get(i);
        if (holder instanceof ExampleViewHolder) {
            final ExampleViewHolder vh = (ExampleViewHolder) holder;

            // The handler reads filterData and dataSourceInterface when clicked, not when bound,
            // so setters called after binding still take effect.
            vh.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TMMobile.tmTrackState("home:matchHighlights", null);
                    // Both tracking states are sent on every image click, before playback starts.
                    TMMobile.tmTrackState("home:matchHighlightsSeeAll", null);

                    if (mediaItem.type == MediaItem.Type.VIDEO) {
                        // The list of following items is passed only when a data source is set and
                        // its result is an ArrayList; otherwise null is passed. The getter runs
                        // twice, once for the instanceof check and once for the cast.
                        MediaActivity.playMediaItem(v.getContext(), mediaItem, getResourceId(v.getContext(), mediaItem), filterData, (dataSourceInterface != null && dataSourceInterface.getVideoList(mediaItem.id) instanceof ArrayList) ? (ArrayList<NextArticleItem>) dataSourceInterface.getVideoList(mediaItem.id) : null);
                    }else{
                        MediaActivity.playMediaItem(v.getContext(), mediaItem, getResourceId(v.getContext(), mediaItem), filterData, (dataSourceInterface != null && dataSourceInterface.getMediaList(mediaItem.id) instanceof ArrayList) ? (ArrayList<NextArticleItem>) dataSourceInterface.getMediaList(mediaItem.id) : null);
                    }
                }
            });

            if(!TextUtils.isEmpty(mediaItem.imageUrl)){
                // setClipToOutline exists from API 21, so older devices show the image without
                // outline clipping.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    vh.imageView.setClipToOutline(true);
                }
                // Picasso loads asynchronously into the view; an empty URL collapses the image
                // with GONE instead of keeping its space.
                Picasso.get().load(mediaItem.imageUrl).into(vh.imageView);
                vh.imageView.setVisibility(View.VISIBLE);
            }else{
                vh.imageView.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(mediaItem.videoCarouselIcon)){
                Picasso.get().load(mediaItem.videoCarouselIcon).into(vh.teamLogo);
                vh.teamLogo.setVisibility(View.VISIBLE);
                vh.logoBackground.setVisibility(View.VISIBLE);
            }else{
                // The logo and its background circle are hidden together with INVISIBLE, so the
                // card keeps their space.
                vh.teamLogo.setVisibility(View.INVISIBLE);
                vh.logoBackground.setVisibility(View.INVISIBLE);
            }

            if(!TextUtils.isEmpty(mediaItem.mediaLength)){
                vh.duration.setText(mediaItem.mediaLength);
                vh.duration.setVisibility(View.VISIBLE);
                vh.playback.setVisibility(View.VISIBLE);
            }else{
                //hide duration and show invisible
                vh.duration.setText("");
                vh.duration.setVisibility(View.INVISIBLE);
                // The play icon collapses with GONE while the emptied duration stays INVISIBLE.
                vh.playback.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(mediaItem.title)){
               // The posted Runnable runs after the view lays out the text set just below, so
               // getLineCount reflects the new title. A title wrapping to 2 or more lines drops to
               // 12sp, and one on a single line gets 14sp.
               vh.title.post (new Runnable() {
                            @Override
                            public void run () {
                                if (vh.title.getLineCount() >= 2) {
                                    vh.title.setTextSize(12f);
                                }else {
                                    vh.title.setTextSize(14f);
                                }
                            }
                        });
                vh.title.setText(mediaItem.title);
                vh.title.setVisibility(View.VISIBLE);
            }else{
                vh.title.setVisibility(View.INVISIBLE);
            }


            // Set VISIBLE first because a recycled holder may still be GONE from an item without a
            // round label.
            vh.round.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(mediaItem.roundLabel)){
                vh.round.setText(mediaItem.roundLabel.toUpperCase());
                vh.roundSlash.setVisibility(View.VISIBLE);
            }else{
                vh.round.setVisibility(View.GONE);
                vh.roundSlash.setVisibility(View.GONE);
            }

            // An empty category hides the topic with INVISIBLE and leaves its old text in place.
            if(!TextUtils.isEmpty(mediaItem.category)){
                vh.topic.setText(mediaItem.category.toUpperCase());
                vh.topic.setVisibility(View.VISIBLE);
            }else{
                vh.topic.setVisibility(View.INVISIBLE);
            }

            // For timestamps other than POST, "Today" is chosen when the date matches
            // today's.
            if (mediaItem.getTimeStampType() != MediaItem.TimestampType.POST) {
                //if within 2 days of match, show it as "today at hh:mm" or "tomorrow at hh:mm"
                DateTime nowDate = DateTime.now();
                // Start of the day after tomorrow. An item not dated today but before this instant
                // is labelled "Tomorrow". Example: with now at Monday 10:00 this is Wednesday
                // 00:00, so a Tuesday 20:00 item reads "Tomorrow at" plus its lowercased time, and
                // a Wednesday 09:00 item takes the short date.
                DateTime tomorrowDate = nowDate.plusDays(2).withTimeAtStartOfDay();
                if (mediaItem.jodeDateTime.toLocalDate().equals(nowDate.toLocalDate()))
                    vh.date.setText("Today at " + (DateFormatter.TIME_FORMATTER.format(mediaItem.d)).toLowerCase());
                else if (mediaItem.jodeDateTime.isBefore(tomorrowDate))
                    vh.date.setText("Tomorrow at " + (DateFormatter.TIME_FORMATTER.format(mediaItem.d)).toLowerCase());
                else {
                    // The short date is lowercased, then the first occurrence of its first
                    // character is replaced with its uppercase form, capitalising only the leading
                    // letter.
                    String date = (DateFormatter.DATE_FORMATTER_SHORT_1.format(mediaItem.d)).toLowerCase();
                    String dateAdjusted = date.replaceFirst(String.valueOf(date.charAt(0)), String.valueOf(Character.toUpperCase(date.charAt(0))));
                    vh.date.setText(dateAdjusted);
                }

            }else {
                String val = null;
                // Ages between 156 hours (6.5 days) and 28 days show whole weeks via
                // getRelativeTimeSpanString with week resolution. Example: an item posted 10 days
                // ago falls in this range. The bounds and the span each read the clock through
                // their own DateTime.now() call.
                if (mediaItem.d.getTime() < (DateTime.now().getMillis() - TimeUnit.HOURS.toMillis(156)) && mediaItem.d.getTime() >= (DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28))) {
                    //between 156 hours and 4 weeks ago, display weeks ago
                    val = DateUtils.getRelativeTimeSpanString(mediaItem.d.getTime(), DateTime.now().getMillis(), DateUtils.WEEK_IN_MILLIS).toString();
                    if (val.equals("0 weeks ago"))
                        val = "1 week ago";
                } else {
                    // Items older than 28 days show the full date; younger than 156 hours,
                    // including future times, fall to the default relative span.
                    if (mediaItem.d.getTime() < (DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28))) {
                        //when it is > 4 weeks ago display the full date.
                        val = DateFormatter.DATE_FORMATTER_DOW_AUS_HEAD.format(mediaItem.d);
                    } else {
                        //otherwise show the relative time span
                        val = DateUtils.getRelativeTimeSpanString(mediaItem.d.getTime()).toString();
                    }
                }

                // Only this branch sets the date view VISIBLE; the non-POST branch sets text
                // without changing visibility.
                formatter.formatTextView(vh.date, val);
                vh.date.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Only VIDEO items get a resource string, live or VOD by live_event; every other type returns
     * null, and that null is passed on to playMediaItem.
     */
    protected String getResourceId(Context context, MediaItem item) {
        switch (item.type) {
            case VIDEO:
                return item.live_event ? context.getResources().getString(R.string.analytics_res_major_video_live_play)
                        : context.getResources().getString(R.string.analytics_res_major_video_vod);
        }
        return null;
    }


    /**
     * Caches every card view once per inflation so binds avoid repeated findViewById.
     */
    static class ExampleViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, teamLogo, roundSlash, playback;
        View logoBackground;
        TextView duration, title, round, topic, date;

        public ExampleViewHolder(View v) {
            super(v);
            playback = v.findViewById(R.id.play_button_image);
            imageView = v.findViewById(R.id.image_card_view);
            teamLogo = v.findViewById(R.id.team_logo);
            logoBackground = v.findViewById(R.id.logo_circle);
            duration = v.findViewById(R.id.video_duration);
            title = v.findViewById(R.id.card_title);
            round = v.findViewById(R.id.card_round);
            topic = v.findViewById(R.id.card_topic);
            roundSlash = v.findViewById(R.id.round_green_slash);
            date = v.findViewById(R.id.card_date);
        }
    }

}
