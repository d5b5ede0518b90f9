package com.belravel.nrl.live.media.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;

/**
 * Keeps the views of a media list item, such as the thumbnail, overlays, count, title, date,
 * length, category and labels. They are found once by id when the holder is built, so an adapter
 * can bind them without repeated lookups. Any id absent from the inflated layout leaves its field
 * null.
 */
public class MediaViewHolder extends RecyclerView.ViewHolder {

    public View parent;
    public ImageView thumbnail;
    public ImageView symetiaExclusiveLabel;
    public TextView imageCount;
    public TextView featureTextView;
    public LinearLayout headingSpace;
    public LinearLayout thumbnailOverlay;
    public LinearLayout galleryThumbnailOverlay;
    public TextView mediaLength;
    public TextView category;
    public TextView title;
    public TextView description;
    public TextView insidePass;
    public TextView timestampLabel;
    public TextView date;

    public View container1;
    public TextView continueText;

    public MediaViewHolder(@NonNull View itemView) {
        super(itemView);
        parent = itemView;
        thumbnail = itemView.findViewById(R.id.media_item_thumbnail);
        featureTextView = itemView.findViewById(R.id.feature_textview);
        headingSpace = itemView.findViewById(R.id.heading_space_above);
        thumbnailOverlay = itemView.findViewById(R.id.media_item_thumbnail_overlay);
        // The general overlay and the gallery overlay are separate views, so binding code can show
        // or hide each one on its own.
        galleryThumbnailOverlay = itemView.findViewById(R.id.media_item_thumbnail_overlay_gallery);
        imageCount = itemView.findViewById(R.id.image_count);
        title = itemView.findViewById(R.id.media_item_title);
        date = itemView.findViewById(R.id.media_item_date);
        mediaLength = itemView.findViewById(R.id.media_length);
        category = itemView.findViewById(R.id.media_item_category);
        insidePass = itemView.findViewById(R.id.media_item_inside_pass);
        timestampLabel = itemView.findViewById(R.id.media_item_timestamp_label);

        // Found by the included_description id and kept as a plain View, so only generic View
        // operations apply without a cast.
        container1 = itemView.findViewById(R.id.included_description);
    }
}
