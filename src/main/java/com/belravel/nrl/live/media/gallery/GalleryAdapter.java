/*
 * Shows gallery photos as a grid of thumbnails and opens a full-screen viewer when one is tapped.
 * setContents replaces the photo list and redraws it. onBindViewHolder loads each thumbnail with
 * Picasso and attaches a click listener that starts FullScreenPhotoActivity with the whole list,
 * the tapped position and any metadata. getImageType maps a position to a tile size in a pattern
 * that repeats every 13 items; GalleryFragment uses it to size the grid cells.
 */
package com.belravel.nrl.live.media.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    private static final String TAG = GalleryAdapter.class.getSimpleName();

    /**
     * Always an ArrayList, because it is only ever cleared and filled again. That keeps the
     * Serializable cast on click valid.
     */
    private List<Photo> contents = new ArrayList<>();
    private Context context;
    /**
     * Public and replaceable through setMetaData, so it may become null. It is added to the viewer
     * intent only when it is non-null and has at least one entry.
     */
    public HashMap<String, HashMap<String, String>> metaData = new HashMap<>();

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the photos with the given list, which is the whole gallery each time it is
     * parsed. A null list is ignored.
     */
    public void setContents(List<Photo> contents) {
        if (contents != null) {
            this.contents.clear();
            this.contents.addAll(contents);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the given reference as is, null included. The click handler checks for null and empty
     * before using it.
     */
    public void setMetaData(HashMap<String, HashMap<String, String>> metaData) {
        this.metaData = metaData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_row_item, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GalleryViewHolder.
        final GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
        Photo item = contents.get(position);

        Picasso.get()
                .load(item.getThumbUrl())
                .into(viewHolder.image);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FullScreenPhotoActivity.class);
                intent.putExtra("photolist", (Serializable) contents);
                // The position is read at click time, not taken from the bind-time parameter, so
                // it still matches the list if items have moved since binding.
                intent.putExtra("startidx", viewHolder.getAdapterPosition());
                if(metaData != null && !metaData.isEmpty()) {
                    intent.putExtra("photolist kvp metadata", metaData);
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * Repeats every 13 positions. For example, 4, 17 and 30 give 2x2, 9 and 22 give 3x2, and every
     * other position gives 1x1. A negative position has a negative remainder, so it falls to 1x1.
     */
    public static ImageType getImageType(int position) {
        ImageType imageType;
        if (position % 13 == 4) {
            imageType = ImageType.IMAGE_2x2;
        } else if (position % 13 == 9) {
            imageType = ImageType.IMAGE_3x2;
        } else {
            imageType = ImageType.IMAGE_1x1;
        }
        return imageType;
    }

    public enum ImageType {
        IMAGE_1x1,
        IMAGE_2x2,
        IMAGE_3x2
    }

    private class GalleryViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(com.belravel.nrl.R.id.image);
        }
    }
}
