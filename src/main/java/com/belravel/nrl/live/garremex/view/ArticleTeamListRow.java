/*
 * Shows one team-list position as a row, with the home and away players' first and last names on
 * either side and the shirt number in the centre. update tags every name view and both containers
 * with their player and routes their clicks to onClick. onClick reports an analytics tap and
 * passes the player to the listener set through setOnTeamListSelectedListener. Only the Position
 * constructor fills the row.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.FontService;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.team.data.Position;
import com.belravel.nrl.live.team.data.PositionPlayer;
import com.belravel.nrl.live.team.view.TeamListRow;

public class ArticleTeamListRow extends ConstraintLayout implements View.OnClickListener {
    /**
     * This joins the two numbers when they differ.
     */
    private static final String SEPARATOR_CHAR = " | ";

    @BindView(R.id.home_fname) TextView homeFirstName;
    @BindView(R.id.home_lname) TextView homeLastName;
    @BindView(R.id.away_fname) TextView awayFirstName;
    @BindView(R.id.away_lname) TextView awayLastName;
    @BindView(R.id.center_text) TextView centerText;
    @BindView(R.id.home_container) View homeContainer;
    @BindView(R.id.away_container) View awayContainer;

    ViewFormatter formatter;

    private TeamListRow.TeamListPlayerSelectedInterface mListener;

    public ArticleTeamListRow(Context context) {
        super(context);
        init(context);
    }

    public ArticleTeamListRow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ArticleTeamListRow(Context context, Position position) {
        super(context);
        init(context);
        update(position);
    }

    private void init(Context context)
    {
        // Inflating with this view as root attaches the layout and returns this view, so the bind
        // call fills the @BindView fields from its children.
        View view = LayoutInflater.from(context).inflate(R.layout.article_team_list_row, this);

        ButterKnife.bind(view, this);

        formatter = new ViewFormatter();
    }

    /**
     * position.homePlayer and position.awayPlayer must be non-null, because every field below is
     * read through them.
     */
    private void update(Position position) {

        formatter.formatTextView(homeFirstName, position.homePlayer.firstName);
        formatter.formatTextView(homeLastName, position.homePlayer.lastName);

        formatter.formatTextView(awayFirstName, position.awayPlayer.firstName);
        formatter.formatTextView(awayLastName, position.awayPlayer.lastName);

        try {
            // The numbers are compared as integers. "7" and "7" give "7", and "7" and "9" give "7
            // | 9". "07" against "7" counts as equal and shows the home text "07".
            // Integer.parseInt also throws NumberFormatException on null, so a missing number
            // lands in the catch too.
            String value = Integer.parseInt(position.homePlayer.number) == Integer.parseInt(position.awayPlayer.number) ?
                    position.homePlayer.number : position.homePlayer.number + SEPARATOR_CHAR + position.awayPlayer.number;
            formatter.formatTextView(centerText,  value);
        } catch (NumberFormatException e) {
            // non-numeric numbers leave the centre text unset
        }

        homeFirstName.setTypeface(FontService.RL2Regular(getContext()));
        awayFirstName.setTypeface(FontService.RL2Regular(getContext()));

        homeLastName.setTypeface(FontService.RL2Bold(getContext()));
        awayLastName.setTypeface(FontService.RL2Bold(getContext()));

        centerText.setTypeface(FontService.RL2Light(getContext()));

        // The tags carry the player so onClick can recover it from whichever view was tapped; the
        // name views and the container on one side share the same player.
        homeFirstName.setTag(position.homePlayer);
        homeLastName.setTag(position.homePlayer);
        homeContainer.setTag(position.homePlayer);

        awayFirstName.setTag(position.awayPlayer);
        awayLastName.setTag(position.awayPlayer);
        awayContainer.setTag(position.awayPlayer);

        homeContainer.setOnClickListener(this);
        awayContainer.setOnClickListener(this);

        homeFirstName.setOnClickListener(this);
        homeLastName.setOnClickListener(this);

        awayFirstName.setOnClickListener(this);
        awayLastName.setOnClickListener(this);
    }

    /**
     * Sets the listener notified when a player is selected.
     */
    public void setOnTeamListSelectedListener(TeamListRow.TeamListPlayerSelectedInterface listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view)
    {
        // Nothing happens, analytics included, until a listener has been set.
        if(mListener != null)
        {
            final Object tag = view.getTag();
            if(tag instanceof PositionPlayer)
            {
                // The analytics label depends on whether the context's string form contains
                // "team"; any other host gets the match-centre label.
                if (getContext().toString().contains("team")) {
                    TMAnalyticsManager.reportClickTracking("Teamlist:Playertap");
                }
                else {
                    TMAnalyticsManager.reportClickTracking("Pre-Live MC:Teamlist:Player");
                }
                PositionPlayer player = (PositionPlayer) tag;
                // The tap is reported to analytics even when the player has no id, but the
                // listener is told only about players with a non-empty id.
                if(!TextUtils.isEmpty(player.id))
                {
                    mListener.onPlayerSelected(player);
                }
            }
        }
    }
}
