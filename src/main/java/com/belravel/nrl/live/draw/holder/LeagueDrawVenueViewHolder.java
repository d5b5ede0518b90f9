/*
 * Looks up a venue header row's image, city text, capacity text and map button once at creation,
 * so binding code can fill them through public fields. Any id missing from the layout leaves its
 * field null.
 */
package com.belravel.nrl.live.draw.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;

public class LeagueDrawVenueViewHolder extends RecyclerView.ViewHolder {

    public TextView city, capacity;
    public ImageView headerImage;
    public View mapButton;

    public LeagueDrawVenueViewHolder(View view) {
        super(view);

        headerImage = view.findViewById(R.id.venue_header_image);
        city = view.findViewById(R.id.venue_header_city);
        capacity = view.findViewById(R.id.venue_header_capacity);
        mapButton = view.findViewById(R.id.venue_map_button);
    }
}
