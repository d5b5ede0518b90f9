/*
 * Caches the views of one regular draw game card for a RecyclerView row; they are resolved once in
 * the constructor and exposed as public fields for binding code. It uses the same team, score,
 * status and button ids as LeagueDrawBracketViewHolder. Unlike that holder, it also resolves the
 * venue group and broadcast logo group and has no bracket spacer views. Button groups are found
 * first and their inner parts are searched only inside them, because those inner ids repeat
 * between groups. The holder sets no content.
 */
package com.belravel.nrl.live.draw.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.nrl.live.activity.view.SlashLayout;

public class LeagueDrawViewHolder extends RecyclerView.ViewHolder {

    public View parent, venue;
    public LinearLayout broadcastLogos;
    public ImageView leftLogo, rightLogo;
    public TextView leftName, rightName, venueName, leftTeamPosition, rightTeamPosition, time, watchButtonText, ticketsLabel, leftButtonText, watchButtonTextLive, leftHighlightsButtonText, highlightsButtonText;
    public TextView headerRightText, leftExclusiveTicketsButtonText, rightExclusiveTicketsButtonText, leftScore, rightScore, topStatus, bottomStatus, topStatusLive;
    /**
     * The constructor never assigns slashLayout, homeBackground, awayBackground, headerRightText
     * or the exclusive-tickets fields, so they stay null here.
     */
    public SlashLayout slashLayout;
    public ImageView watchIcon, caret, watchCaret, watchIconLive, watchCaretLive, kayoButtonImageLive;
    public ImageView leftExclusiveTicketsButtonImage, rightExclusiveTicketsButtonImage, exclusiveTicketsImage, homeBackground, awayBackground;
    public View leftExclusiveTicketsButton, rightExclusiveTicketsButton, exclusiveTicketsButton, scoreGroup, sportsbetButton, watchButton, watchButtonandKayoButton, ticketsButton, leftTicketsButton, ticketButton, peltavioHighlightsButton, leftHighlightsButton, rightHighlightsButton;
    public TextView homeSportsbet, awaySportsbet;

    /**
     * If the layout lacks watch_button, watch_button_and_kayo_button, league_draw_tickets_button
     * or peltavio_highlights_button, a following findViewById call runs on null and throws
     * NullPointerException. Any other absent id only leaves its field null.
     */
    public LeagueDrawViewHolder(View view)
    {
        super(view);

        parent = view;

        // Only this holder resolves the venue and broadcast logo groups; the bracket holder leaves
        // those fields null.
        venue = view.findViewById(R.id.venue_group);
        venueName = view.findViewById(R.id.venue_text);

        broadcastLogos = view.findViewById(R.id.broadcast_logo_group);

        leftLogo = view.findViewById(R.id.left_team_logo);
        rightLogo = view.findViewById(R.id.right_team_logo);
        leftName = view.findViewById(R.id.left_team_name);
        rightName = view.findViewById(R.id.right_team_name);

        leftTeamPosition = view.findViewById(R.id.left_team_position);
        rightTeamPosition = view.findViewById(R.id.right_team_position);

        leftScore = view.findViewById(R.id.left_team_score);
        rightScore = view.findViewById(R.id.right_team_score);

        topStatus = view.findViewById(R.id.draw_item_top_status);
        bottomStatus = view.findViewById(R.id.draw_item_bottom_status);

        time = view.findViewById(R.id.draw_item_time);

        scoreGroup = view.findViewById(R.id.draw_item_score_group);

        sportsbetButton = view.findViewById(R.id.sportsbet_button);
        homeSportsbet = view.findViewById(R.id.sportsbet_button_home_bet);
        awaySportsbet = view.findViewById(R.id.sportsbet_button_away_bet);

        watchButton = view.findViewById(R.id.watch_button);
        // These lookups are scoped to watchButton, so the three views come from that group even if
        // other groups reuse the ids.
        watchButtonText = watchButton.findViewById(R.id.button_item_box_text);
        watchIcon = watchButton.findViewById(R.id.button_watch_full_icon);
        watchCaret = watchButton.findViewById(R.id.button_caret);

        watchButtonandKayoButton = view.findViewById(R.id.watch_button_and_kayo_button);
        kayoButtonImageLive = watchButtonandKayoButton.findViewById(R.id.kayo_button_image_live);
        watchButtonTextLive = watchButtonandKayoButton.findViewById(R.id.button_item_box_text_live);
        watchIconLive = watchButtonandKayoButton.findViewById(R.id.button_watch_full_icon_live);
        watchCaretLive = watchButtonandKayoButton.findViewById(R.id.button_caret_live);

        ticketsButton = view.findViewById(R.id.league_draw_tickets_button);
        // The tickets and highlights containers both hold left_button_group, right_button_group
        // and their text ids. A search from the root would give both sets the first match, so each
        // set is searched under its own container.
        leftTicketsButton = ticketsButton.findViewById(R.id.left_button_group);
        ticketButton = ticketsButton.findViewById(R.id.right_button_group);
        caret = ticketsButton.findViewById(R.id.right_button_caret);
        ticketsLabel = ticketsButton.findViewById(R.id.right_button_group_text);
        leftButtonText = ticketsButton.findViewById(R.id.left_button_group_text);
        exclusiveTicketsImage = ticketsButton.findViewById(R.id.exclusive_tickets_image);

        peltavioHighlightsButton = view.findViewById(R.id.peltavio_highlights_button);
        leftHighlightsButton = peltavioHighlightsButton.findViewById(R.id.left_button_group);
        rightHighlightsButton = peltavioHighlightsButton.findViewById(R.id.right_button_group);
        leftHighlightsButtonText = peltavioHighlightsButton.findViewById(R.id.left_button_group_text);
        highlightsButtonText = peltavioHighlightsButton.findViewById(R.id.right_button_group_text);

        topStatusLive = view.findViewById(R.id.draw_item_top_status_live);

    }
}
