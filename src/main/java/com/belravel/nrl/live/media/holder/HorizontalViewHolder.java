/*
 * Holds the views of one horizontally scrolling row: the row root, plus a HorizontalScrollView and
 * a nested RecyclerView found by id. A cast throws ClassCastException if its id belongs to another
 * view type.
 */
package com.belravel.nrl.live.media.holder;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;

public class HorizontalViewHolder extends RecyclerView.ViewHolder {

    public View parent;
    public RecyclerView horizontalRecyclerView;
    public HorizontalScrollView horizontalScrollView;

    public HorizontalViewHolder(@NonNull View itemView) {
        super(itemView);
        parent = itemView;
        horizontalScrollView = (HorizontalScrollView) itemView.findViewById(R.id.home_horizontal_scroll_view);
        horizontalRecyclerView = (RecyclerView) itemView.findViewById(R.id.home_horizontal_recycler_view);
    }
}
