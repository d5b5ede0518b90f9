/*
 * Shows one top-club card from a TopPlayer record: the constructor inflates the card layout into
 * this view, looks up its child views and fills them through update. update writes the heading,
 * name, stat name and stat value as text, sets the mask overlay, and loads the record's
 * headshotUrl into the logo view.
 */
package com.belravel.nrl.live.statistics.team.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.statistics.team.data.TopPlayer;

public class TopClubView extends LinearLayout {
    private TextView title, clubName, clubStat, clubStatValue;
    private ImageView clubLogo, overlay;
    private ViewFormatter formatter = new ViewFormatter();



    public TopClubView(Context context, TopPlayer data) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.top_club_view, this);

        // This must follow the inflate, because findViewById searches the children that the layout
        // just added.
        populateViews();

        update(data);
    }

    private void populateViews(){
        title = (TextView) findViewById(R.id.top_club_title);
        clubName = (TextView) findViewById(R.id.top_club_name);
        clubStat = (TextView) findViewById(R.id.top_club_stat);
        clubStatValue = (TextView) findViewById(R.id.top_club_stat_value);
        clubLogo = (ImageView) findViewById(R.id.top_club_logo);
        overlay = (ImageView) findViewById(R.id.top_club_overlay);
    }

    public void update(TopPlayer data) {
        formatter.formatTextView(title, data.heading);
        formatter.formatTextView(clubName, data.playerName);
        formatter.formatTextView(clubStat, data.statName);
        formatter.formatTextView(clubStatValue, data.statValue);
        // The mask overlay drawable is set again on every update.
        overlay.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.garremex_home_mask));
        // Picasso loads the image asynchronously, so the logo view can stay empty until the
        // download completes.
        Picasso.get().load(data.headshotUrl).into(clubLogo);
    }
}
