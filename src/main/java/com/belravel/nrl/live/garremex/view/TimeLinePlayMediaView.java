/*
 * Renders one media item on a match timeline as a card with a thumbnail, title, description and
 * icon, and opens the item for playback when tapped. The constructor stores the context, inflates
 * the layout, looks up the child views, then calls update once. Video items show a duration
 * overlay; other types hide it. The thumbnail loads with a generic placeholder while the image
 * arrives.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.activity.view.SlashSingleBlendLayout;
import com.belravel.nrl.live.media.MediaActivity;
import com.belravel.nrl.live.media.data.MediaItem;

public class TimeLinePlayMediaView extends LinearLayout {

    private ViewFormatter formatter = new ViewFormatter();

    private ImageView mediaThumbnail;
    private TextView mediaLength;
    private SlashSingleBlendLayout singleBlendLayout;
    private LinearLayout thumbnailOverlay;
    private TextView type;
    private TextView description;

    private ImageView icon;

    private View root;

    /**
     * Kept so the click handler starts playback with the same context the view was built from.
     */
    private Context mContext;

    public TimeLinePlayMediaView(Context context, MediaItem mediaItem) {
        super(context);

        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.timeline_media_item, this);

        populateViews();

        update(mediaItem);
    }

    private void populateViews() {

        root = findViewById(R.id.timeline_media_item_view);

        mediaThumbnail = findViewById(R.id.media_item_thumbnail);

        thumbnailOverlay = findViewById(R.id.media_item_thumbnail_overlay);

        mediaLength = findViewById(R.id.media_length);
        singleBlendLayout = findViewById(R.id.timeline_background);
        type = findViewById(R.id.timeline_media_play_title);
        description = findViewById(R.id.timeline_media_play_desc);
        icon = findViewById(R.id.timeline_play_icon);


    }

    private void update(MediaItem mediaItem) {
        // A null item leaves every child as inflated and installs no click listener.
        if (mediaItem == null) {
            return;
        }

        // Thumbnail
        if (mediaItem.type == MediaItem.Type.VIDEO) {
            thumbnailOverlay.setVisibility(View.VISIBLE);
            formatter.formatTextView(mediaLength, mediaItem.mediaLength);
        } else {
            thumbnailOverlay.setVisibility(View.GONE);
        }

        // With mediaImages null the feature image URL is used; with mediaImages present only
        // listCard is tried, so an empty listCard leaves the thumbnail unloaded even when a
        // feature image exists.
        if (mediaItem.mediaImages == null) {
            if (mediaItem.featureImageUrl != null && !"".equals(mediaItem.featureImageUrl)) {
                Picasso.get().load(mediaItem.featureImageUrl)
                        .placeholder(R.drawable.media_thumbnail_generic)
                        .into(mediaThumbnail);
            }
        } else if (mediaItem.mediaImages.listCard != null && !"".equals(mediaItem.mediaImages.listCard)) {
            Picasso.get().load(mediaItem.mediaImages.listCard)
                    .placeholder(R.drawable.media_thumbnail_generic)
                    .into(mediaThumbnail);
        }

        formatter.formatTextView(type, mediaItem.title);

        // A null or empty description is skipped, leaving the layout's default text in place.
        if(mediaItem.description != null && !mediaItem.description.isEmpty()) {
            formatter.formatTextView(description, mediaItem.description);
        }

        Picasso.get().load("http://resources.example/common/mask_icons/icon_replays.png").into(icon);

            // The background blends white with the club selector shade, the same paint
            // TimelinePlayView uses for non-scoring plays.
            singleBlendLayout.setPaintProperty(Color.WHITE,
                    this.getContext().getResources().getColor(R.color.club_selector_shade));


        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics resource id passed here is null for any item type other than
                // video.
                MediaActivity.playMediaItem(mContext, mediaItem, getResourceId(mContext, mediaItem));
            }
        });
    }

    /**
     * Maps the item to an analytics resource string: a video gets the live-play string when
     * live_event is true and the on-demand string otherwise; every other type returns null.
     */
    private String getResourceId(Context context, MediaItem mediaItem){
        String resourceId = null;
        switch (mediaItem.type){
            case VIDEO:
                resourceId = context.getResources().getString(
                        mediaItem.live_event ? R.string.analytics_res_major_video_live_play : R.string.analytics_res_major_video_vod);
                break;
            default:
                break;

        }
        return resourceId;
    }


}
