/*
 * Keeps the header row's root and its two text views, found once by id so binding code can set
 * them without searching again. A missing id leaves that field null.
 */
package com.belravel.nrl.live.media.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;

public class MediaHeaderViewHolder extends RecyclerView.ViewHolder {

    public View parent;
    public TextView leftText;
    public TextView secondaryText;

    public MediaHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        parent = itemView;
        leftText = itemView.findViewById(R.id.header_left_text);
        secondaryText = itemView.findViewById(R.id.header_left_text_secondary);
    }
}
