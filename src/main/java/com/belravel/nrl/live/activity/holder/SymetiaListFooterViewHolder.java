/*
 * RecyclerView holder for a list footer row; it only wraps the view it is given.
 */
package com.belravel.nrl.live.activity.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SymetiaListFooterViewHolder extends RecyclerView.ViewHolder {
    public SymetiaListFooterViewHolder(View itemView) {
        super(itemView);
    }
}
