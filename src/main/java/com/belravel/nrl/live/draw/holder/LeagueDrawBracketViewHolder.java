/*
 * Caches the child views of one bracket card in a RecyclerView row, resolving each id once in the
 * constructor so binding code can set text, images and visibility through public fields without
 * searching the tree again. Most views are found from the row root. The watch, tickets and
 * highlights groups are found first, and their inner parts are then searched only inside them,
 * since those inner ids repeat between groups. The holder sets no content itself, and any field
 * the constructor does not assign stays null.
 */
package com.belravel.nrl.live.draw.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.nrl.live.activity.view.SlashLayout;

public class LeagueDrawBracketViewHolder extends RecyclerView.ViewHolder {

    /**
     * The constructor assigns parent, but not venue or broadcastLogos, so those two remain null
     * for this holder.
     */
    public View parent, venue;
    public LinearLayout broadcastLogos;
    public ImageView leftLogo, rightLogo, bracketLeftImage, bracketRightImage;
    public TextView leftName, rightName, dateView, leftTeamPosition, rightTeamPosition, venueName, time, watchButtonText, ticketsLabel, leftButtonText, watchButtonTextLive, leftHighlightsButtonText, highlightsButtonText;
    public TextView headerRightText, leftExclusiveTicketsButtonText, rightExclusiveTicketsButtonText, leftScore, rightScore, topStatus, bottomStatus, topStatusLive, homeSportsbet, awaySportsbet;
    public SlashLayout slashLayout;
    public ImageView watchIcon, caret, watchCaret, watchIconLive, watchCaretLive, kayoButtonImageLive;
    public ImageView leftExclusiveTicketsButtonImage, rightExclusiveTicketsButtonImage, exclusiveTicketsImage, homeBackground, awayBackground;
    public LinearLayout bracketTopSpaceSemi, bracketTopSpacePrelim, bracketTopSpaceFinal, bracketBottomSpaceSemi, bracketBottomSpacePrelim, bracketBottomSpaceFinal;
    public View leftExclusiveTicketsButton, rightExclusiveTicketsButton, exclusiveTicketsButton, scoreGroup, sportsbetButton, watchButton, watchButtonandKayoButton, ticketsButton, leftTicketsButton, ticketButton, peltavioHighlightsButton, leftHighlightsButton, rightHighlightsButton;
    public ImageView bracketCenterLineTop, bracketCenterLineBottom, bracketGrand;
    public LinearLayout bracketCardTopSpaceSemi, bracketCardTopSpacePrelim, bracketCardTopSpaceFinal, bracketCardBottomSpaceSemi, bracketCardBottomSpacePrelim, bracketCardBottomSpaceFinal;
    public LinearLayout leftSpace, rightSpace, centerSpace, bottomSpace;

    /**
     * Expects a view inflated from the bracket layout. A missing id only leaves its field null,
     * except for the containers whose children are searched next. If watch_button,
     * watch_button_and_kayo_button or league_draw_tickets_button is absent, a findViewById call
     * runs on null and throws NullPointerException here.
     */
    public LeagueDrawBracketViewHolder(View view) {
        super(view);

        // This is the same object as itemView, kept under this name for the binding code.
        parent = view;


        // The bracket images, spacer layouts and centre lines are all resolved from the root; this
        // holder does not decide which of the semi, prelim and final spacers are shown.
        bracketLeftImage = view.findViewById(R.id.left_bracket_image);
        bracketRightImage = view.findViewById(R.id.right_bracket_image);
        bracketTopSpaceSemi = view.findViewById(R.id.bracket_top_space_semi);
        bracketTopSpacePrelim = view.findViewById(R.id.bracket_top_space_prelim);
        bracketTopSpaceFinal = view.findViewById(R.id.bracket_top_space_final);
        bracketBottomSpaceSemi = view.findViewById(R.id.bracket_bottom_space_semi);
        bracketBottomSpacePrelim = view.findViewById(R.id.bracket_bottom_space_prelim);
        bracketBottomSpaceFinal = view.findViewById(R.id.bracket_bottom_space_final);
        bracketCenterLineTop = view.findViewById(R.id.bracket_center_line_top);
        bracketCenterLineBottom = view.findViewById(R.id.bracket_center_line_bottom);
        bracketCardTopSpaceSemi = view.findViewById(R.id.bracket_card_top_space_semi);
        bracketCardTopSpacePrelim = view.findViewById(R.id.bracket_card_top_space_prelim);
        bracketCardTopSpaceFinal = view.findViewById(R.id.bracket_card_top_space_final);
        bracketCardBottomSpaceSemi = view.findViewById(R.id.bracket_card_bottom_space_semi);
        bracketCardBottomSpacePrelim = view.findViewById(R.id.bracket_card_bottom_space_prelim);
        bracketCardBottomSpaceFinal = view.findViewById(R.id.bracket_card_bottom_space_final);
        bracketGrand = view.findViewById(R.id.bracket_grand);


        // Only the left and right spacers are resolved; centerSpace and bottomSpace are never
        // assigned.
        leftSpace = view.findViewById(R.id.left_space);
        rightSpace = view.findViewById(R.id.right_space);


        dateView = view.findViewById(R.id.bracket_date);

        // The team, position, score and status ids are the same ones LeagueDrawViewHolder
        // resolves, so both row layouts expose these views under the same names.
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

        // The two bet text views are searched from the root, not inside sportsbet_button, so they
        // are found wherever they sit in the row.
        sportsbetButton = view.findViewById(R.id.sportsbet_button);
        homeSportsbet = view.findViewById(R.id.sportsbet_button_home_bet);
        awaySportsbet = view.findViewById(R.id.sportsbet_button_away_bet);

        watchButton = view.findViewById(R.id.watch_button);
        // These are searched inside watchButton only, so the text, icon and caret come from this
        // group even if another group in the row reuses the same ids.
        watchButtonText = watchButton.findViewById(R.id.button_item_box_text);
        watchIcon = watchButton.findViewById(R.id.button_watch_full_icon);
        watchCaret = watchButton.findViewById(R.id.button_caret);

        // The live variant of the watch group uses its own ids with a _live suffix and is searched
        // inside its own container.
        watchButtonandKayoButton = view.findViewById(R.id.watch_button_and_kayo_button);
        kayoButtonImageLive = watchButtonandKayoButton.findViewById(R.id.kayo_button_image_live);
        watchButtonTextLive = watchButtonandKayoButton.findViewById(R.id.button_item_box_text_live);
        watchIconLive = watchButtonandKayoButton.findViewById(R.id.button_watch_full_icon_live);
        watchCaretLive = watchButtonandKayoButton.findViewById(R.id.button_caret_live);

        ticketsButton = view.findViewById(R.id.league_draw_tickets_button);
        // left_button_group and right_button_group also occur under the highlights button. A
        // search from the root would return the first match in traversal order, so each set is
        // looked up under its own container. Here ticketButton is the right-hand group and
        // leftTicketsButton the left.
        leftTicketsButton = ticketsButton.findViewById(R.id.left_button_group);
        ticketButton = ticketsButton.findViewById(R.id.right_button_group);
        caret = ticketsButton.findViewById(R.id.right_button_caret);
        ticketsLabel = ticketsButton.findViewById(R.id.right_button_group_text);
        leftButtonText = ticketsButton.findViewById(R.id.left_button_group_text);
        exclusiveTicketsImage = ticketsButton.findViewById(R.id.exclusive_tickets_image);

        peltavioHighlightsButton = view.findViewById(R.id.peltavio_highlights_button);
        // Same ids as the tickets children above, resolved inside the highlights button. The
        // layout must contain peltavio_highlights_button or this throws.
        leftHighlightsButton = peltavioHighlightsButton.findViewById(R.id.left_button_group);
        rightHighlightsButton = peltavioHighlightsButton.findViewById(R.id.right_button_group);
        leftHighlightsButtonText = peltavioHighlightsButton.findViewById(R.id.left_button_group_text);
        highlightsButtonText = peltavioHighlightsButton.findViewById(R.id.right_button_group_text);

        topStatusLive = view.findViewById(R.id.draw_item_top_status_live);

    }

}
