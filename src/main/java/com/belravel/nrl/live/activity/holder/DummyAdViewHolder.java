/*
 * RecyclerView holder that only wraps a row view and keeps no references to its children.
 */
package com.belravel.nrl.live.activity.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DummyAdViewHolder extends RecyclerView.ViewHolder {

    public DummyAdViewHolder(View itemView) {
        super(itemView);
    }
}
