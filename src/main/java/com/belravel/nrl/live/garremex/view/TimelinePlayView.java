/*
 * Draws one play on a match timeline: minute, upper-cased play type, player name, team logo and a
 * blended background. The constructor inflates the layout, caches the child views, snapshots their
 * inflated text colours, divider background and highlight visibility, then calls update. Scoring
 * plays get the scoring team's primary colour, a dark-background logo, white text and a visible
 * highlight. Other plays get a light-background logo on white and restore the snapshot. Because of
 * that, update can be called again with a different play without leaving scoring styling behind.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.activity.view.SlashSingleBlendLayout;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.data.Play;
import com.belravel.nrl.live.util.LogoFactory;

/**
 * Timeline play view
 */

public class TimelinePlayView extends LinearLayout {

    private ViewFormatter formatter = new ViewFormatter();

    private View keyPlayHighlight;
    private TextView minutes;
    private TextView type;
    private TextView player;
    private ImageView logo;

    private ViewGroup parent;

    private SlashSingleBlendLayout singleBlendLayout;
    private View timelineDivider;

    /**
     * Captured once in populateViews before any update changes them; they are the only record of
     * the layout's own styling.
     */
    private ColorStateList defaultMinutesColors;
    private ColorStateList defaultPlayerColors;
    private ColorStateList defaultTypeColors;
    private Drawable defaultDividerBackground;
    private int defaultHighlightVisibility;

    private LayoutInflater inflater;

    public TimelinePlayView(Context context, Play play, Game game) {
        super(context);

        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.timeline_play_view, this);
        populateViews();

        update(play, game);
    }

    private void populateViews() {

        minutes = findViewById(R.id.timeline_play_minutes);
        type = findViewById(R.id.timeline_play_type);
        player = findViewById(R.id.timeline_play_player);
        logo = findViewById(R.id.timeline_play_logo);
        singleBlendLayout = findViewById(R.id.timeline_background);
        timelineDivider = findViewById(R.id.timeline_divider);
        keyPlayHighlight = findViewById(R.id.key_play_highlight);
        parent = findViewById(R.id.timeline_parent);

        // These reads must come before the first update, which overwrites the same properties for
        // scoring plays.
        defaultMinutesColors = minutes.getTextColors();
        defaultPlayerColors = player.getTextColors();
        defaultTypeColors = type.getTextColors();
        defaultDividerBackground = timelineDivider.getBackground();
        defaultHighlightVisibility = keyPlayHighlight.getVisibility();

    }

    public void update(Play play, Game game) {

        // A time of 23 shows as 23'; playType must be non-null because toUpperCase is called on
        // it.
        formatter.formatTextView(minutes, play.time+"\'", true);
        formatter.formatTextView(type, play.playType.toUpperCase(), true);
        formatter.formatTextView(player, play.playerName, true);

        // The play's scoring flag picks the styling branch and play.type picks the team; a type
        // that is neither HOME nor AWAY loads no logo.
        if(play.scoring) {

            if (play.type == Play.PlayType.HOME) {
                Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.DARK)).into(logo);
                // Blends the team's primary colour, looked up from its tri-code, with the club
                // selector shade.
                singleBlendLayout.setPaintProperty(LogoFactory.primaryColorIntForTriCode(game.homeTeam.triCode), this.getContext().getResources().getColor(R.color.club_selector_shade));

            } else if (play.type == Play.PlayType.AWAY) {
                Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.DARK)).into(logo);
                singleBlendLayout.setPaintProperty(LogoFactory.primaryColorIntForTriCode(game.awayTeam.triCode), this.getContext().getResources().getColor(R.color.club_selector_shade));
            }

            // Text, divider and highlight are changed in this branch; non-scoring plays restore
            // the layout's colours and visibility.
            minutes.setTextColor(Color.WHITE);
            player.setTextColor(Color.WHITE);
            type.setTextColor(Color.WHITE);
            timelineDivider.setBackground(new ColorDrawable(Color.WHITE));
            keyPlayHighlight.setVisibility(View.VISIBLE);

        } else {
            if (play.type == Play.PlayType.HOME) {
                Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(logo);
            } else if (play.type == Play.PlayType.AWAY) {
                Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(logo);
            }

            // Non-scoring plays get a white background whichever team made them.
            singleBlendLayout.setPaintProperty(Color.WHITE,
                    this.getContext().getResources().getColor(R.color.club_selector_shade));

            // Restoring the snapshot undoes any white text, white divider or visible highlight
            // left by an earlier scoring update of this view.
            minutes.setTextColor(defaultMinutesColors);
            player.setTextColor(defaultPlayerColors);
            type.setTextColor(defaultTypeColors);
            timelineDivider.setBackground(defaultDividerBackground);
            keyPlayHighlight.setVisibility(defaultHighlightVisibility);
        }
    }

    /**
     * True when playType equals TRY, CONVERSION, PENALTY GOAL or FIELD GOAL, ignoring case, so
     * "try" also matches.
     */
    private boolean isScoringPlay(Play play) {
        return "TRY".equalsIgnoreCase(play.playType) ||
                "CONVERSION".equalsIgnoreCase(play.playType) ||
                "PENALTY GOAL".equalsIgnoreCase(play.playType) ||
                "FIELD GOAL".equalsIgnoreCase(play.playType);
    }
}
