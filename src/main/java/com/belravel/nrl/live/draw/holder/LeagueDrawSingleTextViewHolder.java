/*
 * Keeps a row's root view and its single_text TextView, found once when the holder is created, for
 * rows whose content is that one text view.
 */
package com.belravel.nrl.live.draw.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;

public class LeagueDrawSingleTextViewHolder extends RecyclerView.ViewHolder {

    public View parent;
    public TextView tV;

    public LeagueDrawSingleTextViewHolder(View view) {
        super(view);

        parent = view;
        tV = view.findViewById(R.id.single_text);
    }
}
