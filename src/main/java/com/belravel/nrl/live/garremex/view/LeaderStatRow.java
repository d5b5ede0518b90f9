/*
 * Draws one row of a leaders table, pairing the home and away players' names, stat values and
 * photos over a slashed background tinted in the two teams' primary colours. The constructor
 * inflates the layout, caches the views and then fills them from the category.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.nrl.live.activity.view.SlashLayout;
import com.belravel.nrl.live.garremex.data.LeaderCategory;
import com.belravel.nrl.live.util.LogoFactory;

public class LeaderStatRow extends LinearLayout {

    public SlashLayout background;

    public TextView homePlayerName;
    public TextView homePlayerStat;
    public ImageView homePlayerImage;

    public TextView awayPlayerName;
    public TextView awayPlayerStat;
    public ImageView awayPlayerImage;

    /**
     * populateViews has to run before update, because update writes into the cached views.
     */
    public LeaderStatRow(final Context context, final LeaderCategory category, final String homeTricode, final String awayTricode) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.player_leader_stat_row, this);

        populateViews();
        update(category, homeTricode, awayTricode);
    }

    /**
     * Assumes the category has both a home and an away player. The two tricodes only choose the
     * background tints.
     */
    private void update(final LeaderCategory category, final String homeTricode, final String awayTricode) {
        background.setHomeBackgroundColor(LogoFactory.primaryColorIntForTriCode(homeTricode));
        background.setAwayBackgroundColor(LogoFactory.primaryColorIntForTriCode(awayTricode));

        homePlayerName.setText(category.homePlayer.name);
        awayPlayerName.setText(category.awayPlayer.name);

        homePlayerStat.setText(category.homePlayer.stat);
        awayPlayerStat.setText(category.awayPlayer.stat);

        // A photo is loaded only when the URL is non-null and non-empty. Otherwise the image view
        // keeps whatever the layout gives it.
        if(category.homePlayer.thumbUrl != null && !category.homePlayer.thumbUrl.isEmpty()) {
            Picasso.get().load(category.homePlayer.thumbUrl).into(homePlayerImage);
        }

        if(category.awayPlayer.thumbUrl != null && !category.awayPlayer.thumbUrl.isEmpty()) {
            Picasso.get().load(category.awayPlayer.thumbUrl).into(awayPlayerImage);
        }
    }

    private void populateViews() {
        background = findViewById(R.id.slash_background);

        homePlayerName = findViewById(R.id.home_player_name);
        homePlayerStat = findViewById(R.id.home_player_stat);
        homePlayerImage = findViewById(R.id.home_player_image);

        awayPlayerName = findViewById(R.id.away_player_name);
        awayPlayerStat = findViewById(R.id.away_player_stat);
        awayPlayerImage = findViewById(R.id.away_player_image);
    }

}
