/*
 * Feeds a RecyclerView with queued videos, one row per NextArticleItem showing its title, its
 * length text and an image loaded with Picasso. Taps go to one VideoQueueOnClickListener that can
 * be set at any time after construction, and they pass on the tapped item's mediaItem. With no
 * listener set, taps do nothing.
 */
package com.belravel.nrl.live.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.nrl.live.media.news.NextArticleItem;
import com.belravel.nrl.live.video.VideoQueueOnClickListener;

import java.util.List;

public class VideoQueueAdapter extends RecyclerView.Adapter<VideoQueueAdapter.ViewHolder>{

    /**
     * Held by reference, not copied, so later changes to the caller's list show up here. A null
     * list gives an item count of zero.
     */
    private List<NextArticleItem> group;
    private VideoQueueOnClickListener listener;

    public VideoQueueAdapter(List<NextArticleItem> group){
        this.group = group;
    }

    @NonNull
    @Override
    public VideoQueueAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater =  LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.video_queue_adapter_item, parent, false);

        return new VideoQueueAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoQueueAdapter.ViewHolder holder, int position) {

        // Holders are reused for different rows, so every field is set again from the item at the
        // bound position.
        holder.videoQueueTitle.setText(group.get(position).title);
        holder.videoQueueLength.setText(group.get(position).length);
        // An empty URL cancels any pending Picasso load and clears the image. Without this, a
        // recycled row could keep the previous row's picture or receive it later.
        if (!group.get(position).imageUrl.isEmpty())
            Picasso.get().load(group.get(position).imageUrl).into(holder.videoQueueImage);
        else {
            Picasso.get().cancelRequest(holder.videoQueueImage);
            holder.videoQueueImage.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the holder's position at tap time, not the position it was bound at,
                    // and checks it against the list size. A row that moved or was removed since
                    // binding therefore never indexes past the list.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && pos < group.size())
                        listener.onClick(group.get(pos).mediaItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return group == null ? 0 : group.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView videoQueueImage;
        TextView videoQueueLength;
        TextView videoQueueTitle;

        public ViewHolder(View view){
            super(view);

            videoQueueImage = (ImageView) view.findViewById(R.id.video_queue_item_image);
            videoQueueLength = (TextView) view.findViewById(R.id.media_length);
            videoQueueTitle = (TextView) view.findViewById(R.id.video_queue_title);

        }
    }

    public void setVideoQueueOnClickListner(VideoQueueOnClickListener listener){
        this.listener = listener;
    }
}
