package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.MediaIconFactory;
import com.belravel.nrl.live.media.data.MediaItem;
import com.belravel.nrl.live.media.holder.MediaHeaderViewHolder;
import com.belravel.nrl.live.media.holder.MediaViewHolder;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * This class is used for a view which shows a single media item
 * The design of a media item (i.e. news article, stream, etc.)
 * Is Thumb-Title-Date
 */
public class SingleMediaItem extends LinearLayout {

    //Header View, use the normal Header left white bg Layout
    private View header;
    private MediaHeaderViewHolder headerHolder;

    //Media View
    private View mediaView;
    private MediaViewHolder mediaHolder;

    private static ViewFormatter formatter = new ViewFormatter();

    public SingleMediaItem(Context c, MediaItem mediaItem, String sectionTitle)
    {
        super(c);

        //Sets the orientation to vertical, linear layouts orientation defaults to horizontal
        this.setOrientation(LinearLayout.VERTICAL);
        populateViews(c);
        update(mediaItem, sectionTitle);
    }

    public void populateViews(Context c)
    {
        LayoutInflater inflater = LayoutInflater.from(c);

        // The header is inflated on its own and then added, so header is the header row itself
        // and hiding it leaves the media views below it shown.
        header = inflater.inflate(R.layout.header_left_white_bg, this, false);
        addView(header);
        headerHolder = new MediaHeaderViewHolder(header);

        mediaView = inflater.inflate(R.layout.media_item_small, this);
        mediaHolder = new MediaViewHolder(mediaView);
    }


    /**
     * Updates the views and the data for this view
     * @param mediaItem - the media item to show; if null, nothing is updated
     * @param sectionTitle - If this is null or empty, do not show the section heading
     */
    public void update(final MediaItem mediaItem, String sectionTitle)
    {

        // A null item leaves the previous content and header state unchanged.
        if(mediaItem == null) {
            DLog.v("Null media item for headerText");
            return;
        }

        if(sectionTitle != null && !"".equals(sectionTitle)) {
            formatter.formatTextView(headerHolder.leftText, sectionTitle);
            formatter.setViewVisibility(header, View.VISIBLE);
        }
        else {
            formatter.setViewVisibility(header, View.GONE);
        }

        //Populates the media views
        populateMediaItem(mediaHolder, mediaItem);
    }

    /**
     * Static so getViewForItem can fill a view without an instance.
     */
    private static void populateMediaItem(MediaViewHolder mediaHolder, final MediaItem mediaItem)
    {
        //Sets a default place holder bitmap
        formatter.formatImageView(mediaHolder.thumbnail, MediaIconFactory.getGenericBitmap(mediaHolder.thumbnail.getContext()));

        //Loads the image that is provided by the mediaItems feature image Url.
        if(mediaItem.featureImageUrl != null && !"".equals(mediaItem.featureImageUrl))
            Picasso.get().load(mediaItem.featureImageUrl).placeholder(R.drawable.media_thumbnail_generic).into(mediaHolder.thumbnail);

        // The play overlay also shows for the Velmenix video type even when the type is not VIDEO.
        if(mediaItem.type == MediaItem.Type.VIDEO || mediaItem.video_type == (MediaItem.VideoType.VELMENIX))
            formatter.setViewVisibility(mediaHolder.thumbnailOverlay, View.VISIBLE);
        else
            formatter.setViewVisibility(mediaHolder.thumbnailOverlay, View.GONE);

        formatter.formatTextView(mediaHolder.title, mediaItem.title);

        String dateString;

        // Items between 156 hours (6.5 days) and 28 days old show weeks, older ones a formatted
        // date, and newer or future ones the default relative span. For example, an item 10 days
        // old reads "1 week ago".
        if(mediaItem.d.getTime() < DateTime.now().getMillis() - TimeUnit.HOURS.toMillis(156) && mediaItem.d.getTime() > DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {
            dateString = DateUtils.getRelativeTimeSpanString(mediaItem.d.getTime(), DateTime.now().getMillis(), DateUtils.WEEK_IN_MILLIS).toString();

            // At week resolution an item 6.5 to 7 days old comes out as zero weeks, so it is shown
            // as one week. The check matches only the English wording.
            if(dateString.equals("0 weeks ago")) {
                dateString = "1 week ago";
            }
        } else if(mediaItem.d.getTime() < DateTime.now().getMillis() - TimeUnit.DAYS.toMillis(28)) {
            dateString = DateFormatter.DATE_FORMATTER_DOW_AUS_HEAD.format(mediaItem.d);
        }
        else {
            dateString = DateUtils.getRelativeTimeSpanString(mediaItem.d.getTime()).toString();
        }

        formatter.formatTextView(mediaHolder.date, dateString);

        mediaHolder.parent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Context c = mediaHolder.parent.getContext();
                MediaActivity.playMediaItem(c, mediaItem, getResourceId(c, mediaItem));
            }
        });
    }

    /**
     * Non-video types yield null. Videos pick the live or on-demand string by live_event.
     */
    protected static String getResourceId(Context c, MediaItem mediaItem)
    {
        switch(mediaItem.type)
        {
            case VIDEO:
                if(mediaItem.live_event)return c.getResources().getString(R.string.analytics_res_major_video_live_play);
                else return c.getResources().getString(R.string.analytics_res_major_video_vod);

            default:
                return null;
        }
    }

    /*
        Util method to quickly create a view from this specific design
     */
    public static View getViewForItem(Context c, MediaItem mediaItem)
    {
        // A null root leaves the view unattached, so the caller adds it to a parent.
        View v = LayoutInflater.from(c).inflate(R.layout.media_item_small, null);
        MediaViewHolder mediaHolder = new MediaViewHolder(v);
        populateMediaItem(mediaHolder, mediaItem);
        return v;
    }
}
