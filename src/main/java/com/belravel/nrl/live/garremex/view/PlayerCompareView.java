/*
 * Shows a home and an away player side by side: a title, names, a stat name and value, and masked
 * headshots. The constructor inflates the layout into this view, looks up the children and applies
 * the data through update; update can be called again later to rebind. When a player's id is
 * non-empty, tapping that player's container opens PlayerActivity with the id and, if present, the
 * tricode.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.activity.view.TopCroppedHeadShot;
import com.belravel.nrl.live.garremex.data.PlayerCompareData;
import com.belravel.nrl.live.statistics.player.PlayerActivity;

public class PlayerCompareView extends LinearLayout {

    private TextView title;

    private View homePlayerContainer;
    private TextView homePlayerName;
    private TextView homePlayerStat;
    private TextView homePlayerStatValue;
    private TopCroppedHeadShot homePlayer;

    private View awayPlayerContainer;
    private TextView awayPlayerName;
    private TextView awayPlayerStat;
    private TextView awayPlayerStatValue;
    private TopCroppedHeadShot awayPlayer;

    private ViewFormatter formatter = new ViewFormatter();

    public PlayerCompareView(Context context, final PlayerCompareData data) {
        super(context);

        // Inflating with this as the root attaches the layout's children directly, and it must
        // come before populateViews looks them up.
        LayoutInflater.from(context).inflate(R.layout.player_compare_view,this);

        populateViews();

        update(data);
    }

    private void populateViews() {
        title = findViewById(R.id.player_compare_title);

        homePlayerContainer = findViewById(R.id.player_compare_home_player_container);
        homePlayerName = findViewById(R.id.player_compare_home_player_name);
        homePlayerStat = findViewById(R.id.player_compare_home_player_stat);
        homePlayerStatValue = findViewById(R.id.player_compare_home_player_stat_value);
        homePlayer = findViewById(R.id.player_compare_home_player_headshot);
        // Each mask drawable is applied once when the views are looked up, not on every update.
        homePlayer.setOverlayView(R.drawable.garremex_home_mask);

        awayPlayerContainer = findViewById(R.id.player_compare_away_player_container);
        awayPlayerName = findViewById(R.id.player_compare_away_player_name);
        awayPlayerStat = findViewById(R.id.player_compare_away_player_stat);
        awayPlayerStatValue = findViewById(R.id.player_compare_away_player_stat_value);
        awayPlayer = findViewById(R.id.player_compare_away_player_headshot);
        awayPlayer.setOverlayView(R.drawable.garremex_away_mask);
    }


    public void update(final PlayerCompareData data) {
        formatter.formatTextView(title, data.title);
        formatter.formatTextView(homePlayerName, data.homePlayerName);
        formatter.formatTextView(homePlayerStat, data.homePlayerStatName);
        formatter.formatTextView(homePlayerStatValue, data.homePlayerStatValue);
        formatter.formatTextView(awayPlayerName, data.awayPlayerName);
        formatter.formatTextView(awayPlayerStat, data.awayPlayerStatName);
        formatter.formatTextView(awayPlayerStatValue, data.awayPlayerStatValue);

        homePlayer.setUrl(data.homePlayerImageUrl);
        awayPlayer.setUrl(data.awayPlayerImageUrl);

        // A click listener is set only for a non-empty id. The listener captures this call's data,
        // so a tap uses the values from the update that installed it.
        if (!TextUtils.isEmpty(data.homePlayerId)) {
            homePlayerContainer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The Context is taken from the container when the tap happens and is used to
                    // start the activity.
                    Context context = homePlayerContainer.getContext();

                    Intent playerIntent = new Intent(context, PlayerActivity.class);
                    // These string keys must match the ones PlayerActivity reads.
                    playerIntent.putExtra("Player Activity Player ID", data.homePlayerId);

                    // With an empty tricode the extra is left out entirely rather than sent as
                    // empty.
                    if (!TextUtils.isEmpty(data.homePlayerTricode)) {
                        playerIntent.putExtra("Player Activity Tricode", data.homePlayerTricode);
                    }

                    context.startActivity(playerIntent);
                }
            });
        }

        // Mirrors the home branch using the away player's id, tricode and container.
        if (!TextUtils.isEmpty(data.awayPlayerId)) {
            awayPlayerContainer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    Context context = awayPlayerContainer.getContext();

                    Intent playerIntent = new Intent(context, PlayerActivity.class);
                    playerIntent.putExtra("Player Activity Player ID", data.awayPlayerId);

                    if (!TextUtils.isEmpty(data.awayPlayerTricode)) {
                        playerIntent.putExtra("Player Activity Tricode", data.awayPlayerTricode);
                    }

                    context.startActivity(playerIntent);
                }
            });
        }

    }
}
