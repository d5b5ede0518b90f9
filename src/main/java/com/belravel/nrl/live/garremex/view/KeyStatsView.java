/*
 * Builds a card for one head-to-head stat, showing the stat's name, both team names, each team's
 * display text and a percent arc for whichever side leads. The constructor inflates the layout,
 * caches the child views and then fills them through update, so populateViews has to run before
 * update. update works out each side's share of the stat maximum. It then colours the arc with the
 * leader's primary colour, or shows a grey full ring when neither side has a positive share.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.PercentArcView;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.HeadToHeadGraphStatValue;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.util.LogoFactory;

/**
 * Displays the data for a <code>KeyStat</code> stat.
 * Specifically, displays the name of the stat, the home and away
 * teams, the display values of the stat for each team, and an
 * arc percent view for the best value.
 */
public class KeyStatsView extends LinearLayout {

    private PercentArcView arc;
    private TextView arcLabel, statName, homeTeam, awayTeam, homeValue, awayValue;

    private ViewFormatter formatter = new ViewFormatter();

    /**
     * Order matters: inflate supplies the children, populateViews looks them up, and update writes
     * to them.
     */
    public KeyStatsView(Context context, Game game, HeadToHeadGraphStatValue statData) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.key_stats_view, this);
        populateViews();
        update(game, statData);
    }

    public void populateViews() {
        arc = findViewById(R.id.key_stats_arc_view);
        arcLabel = findViewById(R.id.key_stats_arc_label);

        statName = findViewById(R.id.key_stats_description);
        homeTeam = findViewById(R.id.key_stats_home_team_name);
        awayTeam = findViewById(R.id.key_stats_away_team_name);
        homeValue = findViewById(R.id.key_stats_home_team_value);
        awayValue = findViewById(R.id.key_stats_away_team_value);
    }

    /**
     * Repaints every child, so it can be called again with new data. Only the leading side's name
     * and value get text_black; this method does not touch the other side's colours.
     */
    public void update(Game game, HeadToHeadGraphStatValue statData) {
        // Both start at 0 so that a failed calculation falls through to the neutral grey branch.
        float homeValueFloat = 0f, awayValueFloat = 0f;

        try {
            // Get the percentage of the values of each team
            // for this stat and update the arc to visually reflect it.
            homeValueFloat = Float.valueOf(statData.homeValue) / Float.valueOf(statData.max);
            awayValueFloat = Float.valueOf(statData.awayValue) / Float.valueOf(statData.max);

        } catch (Exception e) {
            // If the second division throws, homeValueFloat keeps its computed share and
            // awayValueFloat stays 0, so home is drawn as the leader.
            DLog.e("Error calculating pct for ", e);
        }

        // Home wins ties as long as its share is positive. For example, home 30, away 20 and max
        // 40 give 0.75 against 0.5, so the arc fills 75% in home colours.
        if( homeValueFloat >= awayValueFloat && homeValueFloat > 0  ) {
            arc.setFullColor(LogoFactory.primaryColorIntForTriCode(game.homeTeam.triCode));
            arc.setEmptyColor(LogoFactory.primaryDisabledColorIntForTriCode(game.homeTeam.triCode));
            arc.setPercentage(homeValueFloat);
            arc.setStrokeWidth(UiUtils.pixelsFromDips(5, arc.getContext()));
            // The share is scaled to a whole percent: 0.75 becomes 75 and the label reads "75%".
            // "%2d" pads single digits with a leading space, so 0.05 reads " 5%".
            formatter.formatTextView(arcLabel, String.format("%2d", Math.round(homeValueFloat * 100)) + "%");

            homeTeam.setTextColor(ContextCompat.getColor(homeTeam.getContext(), com.belravel.nrl.R.color.text_black));
            homeValue.setTextColor(ContextCompat.getColor(homeValue.getContext(), com.belravel.nrl.R.color.text_black));
        } else if( awayValueFloat > homeValueFloat ) {
            arc.setFullColor(LogoFactory.primaryColorIntForTriCode(game.awayTeam.triCode));
            arc.setEmptyColor(LogoFactory.primaryDisabledColorIntForTriCode(game.awayTeam.triCode));
            arc.setPercentage(awayValueFloat);
            arc.setStrokeWidth(UiUtils.pixelsFromDips(5, arc.getContext()));
            formatter.formatTextView(arcLabel, String.format("%2d", Math.round(awayValueFloat * 100)) + "%");

            awayTeam.setTextColor(ContextCompat.getColor(awayTeam.getContext(), com.belravel.nrl.R.color.text_black));
            awayValue.setTextColor(ContextCompat.getColor(awayValue.getContext(), com.belravel.nrl.R.color.text_black));
        } else {
            arc.setFullColor(ContextCompat.getColor(arc.getContext(), R.color.app_background_grey));
            arc.setPercentage(1f);
            arc.setStrokeWidth(UiUtils.pixelsFromDips(5, arc.getContext()));

            formatter.formatTextView(arcLabel, "0%");
        }

        // Update the names and values of the stat.
        formatter.formatTextView(statName, statData.name.toUpperCase());
        formatter.formatTextView(homeTeam, game.homeTeam.name.toUpperCase());
        formatter.formatTextView(awayTeam, game.awayTeam.name.toUpperCase());
        formatter.formatTextView(homeValue, statData.homeText);
        formatter.formatTextView(awayValue, statData.awayText);
    }
}
