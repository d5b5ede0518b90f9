/*
 * Shows one top-player card from a TopPlayer record. The constructor inflates the layout, finds
 * the child views and calls update, which colours the card and sets its watermark from the team
 * tricode, fills in the heading, name, club and stat value, and loads the headshot. When the
 * record has a player id, tapping the card opens PlayerActivity for that player.
 */
package com.belravel.nrl.live.statistics.team.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.statistics.player.PlayerActivity;
import com.belravel.nrl.live.statistics.team.data.TopPlayer;
import com.belravel.nrl.live.util.LogoFactory;

public class TopPlayerView extends LinearLayout {
    private TextView title, playerName, playerClub, playerStatValue;
    private ImageView playerImage, clubLogoWM;
    private ViewFormatter formatter = new ViewFormatter();
    private ViewGroup parent;
    private ViewGroup background;


    public TopPlayerView(Context context, TopPlayer data) {
        super(context);
        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // parent is this view itself and the click listener covers the whole card.
        parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.top_player_view, this);
        populateViews();
        update(data);
    }

    private void populateViews(){
        title = (TextView)findViewById(R.id.top_player_title);
        playerName  = (TextView)findViewById(R.id.top_player_name);
        playerClub = (TextView)findViewById(R.id.top_player_club);
        playerStatValue = (TextView)findViewById(R.id.top_player_stat_value);
        playerImage = (ImageView)findViewById(R.id.player_image);
        background = (ViewGroup) findViewById(R.id.club_background);
        clubLogoWM = (ImageView)findViewById(R.id.club_logo_watermark);
    }


    public void update(final TopPlayer data) {
        // The card background and the watermark logo both follow the player's team tricode.
        background.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(data.triCode));

        Picasso.get().load(LogoFactory.logoUrl(data.triCode, LogoFactory.BackgroundType.WHITE_L)).into(clubLogoWM);

        formatter.formatTextView(title, data.heading);
        formatter.formatTextView(playerName, data.playerName);
        // A tricode with no known team name gives an empty club line, and the check also keeps
        // .name from being read off null.
        if (LogoFactory.teamNameForTri(data.triCode) == null) {
            formatter.formatTextView(playerClub, "");
        } else {
            formatter.formatTextView(playerClub, LogoFactory.teamNameForTri(data.triCode).name);
        }
        formatter.formatTextView(playerStatValue, data.statValue);
        // The headshot is loaded only for a non-empty URL; otherwise the image view keeps its
        // current image.
        if (data.headshotUrl != null && !data.headshotUrl.isEmpty()) {
            Picasso.get().load(data.headshotUrl).into(playerImage);
        }

        DLog.v("topplayer", "top player view.  has player id? " + data.playerId);

        // The card becomes tappable only when the record carries a player id. The tricode extra is
        // added only when present, so PlayerActivity may receive just the id.
        if (!TextUtils.isEmpty(data.playerId)) {
            parent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), PlayerActivity.class);
                    intent.putExtra("Player Activity Player ID",data.playerId);
                    if (!TextUtils.isEmpty(data.triCode)) {
                        intent.putExtra("Player Activity Tricode",data.triCode);
                    }
                    parent.getContext().startActivity(intent);
                }
            });
        }
    }
}
