/*
 * Feeds a list of photos to a horizontal RecyclerView, with one row per photo showing its image,
 * an optional title and a description. Each row is sized from the screen width given at
 * construction. Tapping a row opens FullScreenPhotoActivity with the whole photo list and the
 * tapped index. The adapter owns the list, and only setData replaces its contents.
 */
package com.belravel.nrl.live.media.gallery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmbeddedGalleryRecyclerViewAdapter extends RecyclerView.Adapter
{

    /**
     * Starts empty, so the strip shows nothing until setData is called with a non-null list.
     */
    private List<Photo> photos = new ArrayList<Photo>();
    private Context context;

    int screenWidth;

    public EmbeddedGalleryRecyclerViewAdapter(Context context, int screenWidth) {
        this.context = context;
        this.screenWidth = screenWidth;
    }

    /**
     * Replaces the current list with the given one, which is the whole gallery each time it is
     * parsed; a null argument leaves it unchanged.
     */
    public void setData(List<Photo> photos) {
        if (photos != null) {
            this.photos.clear();
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.item_embedded_gallery_rv, parent, false);

        ViewGroup.LayoutParams vglp = v.getLayoutParams();

        // Every row gets the same fixed width: with a screen width of 1080 and a trim of 60, each
        // row is 1020 wide.
        vglp.width = getRowWidth();

        v.setLayoutParams(vglp);

        return new EmbeddedGalleryViewHolder(v);
    }

    private int getRowWidth() {
        return (screenWidth - context.getResources().getInteger(R.integer.trim_width_embedded_gallery));
    }

    class EmbeddedGalleryViewHolder extends RecyclerView.ViewHolder{

        private TextView tvImageTitle;
        private TextView tvImageDescr;
        private ImageView image;

        EmbeddedGalleryViewHolder(View itemView) {
            super(itemView);

            tvImageTitle = itemView.findViewById(R.id.image_title);
            tvImageDescr = itemView.findViewById(R.id.image_descr);
            image = itemView.findViewById(R.id.imageview);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvh, int position)
    {

        Photo photo = photos.get(position);
        final EmbeddedGalleryViewHolder vh = (EmbeddedGalleryViewHolder) rvh;

        // Picasso fetches the image in the background and sets it on the view when it arrives.
        Picasso.get().load(photo.getImageUrl()).into(vh.image);

        // TextUtils.isEmpty covers both null and empty titles; the other branch sets VISIBLE again
        // because the recycled holder may have been hidden for an earlier photo.
        if(TextUtils.isEmpty(photo.getTitle()))
            vh.tvImageTitle.setVisibility(View.GONE);
        else {
            vh.tvImageTitle.setVisibility(View.VISIBLE);
            vh.tvImageTitle.setText(photo.getTitle());
        }

        vh.tvImageDescr.setText(photo.getDescription());

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, FullScreenPhotoActivity.class);
                // The position is read at click time, not at bind time, so it matches the row
                // after any later change to the list.
                i.putExtra("startidx", vh.getAdapterPosition());
                // The adapter's own list is an ArrayList, which is Serializable, so the cast
                // holds.
                i.putExtra("photolist", (Serializable) photos);
                context.startActivity(i);
            }
        });

    }


    @Override
    public int getItemCount()
    {
        return photos == null ? 0 : photos.size();
    }

}
