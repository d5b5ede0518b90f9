/*
 * Draws a head-to-head stat row in which each team's bar has an empty track sized against half the
 * display width and a tinted fill sized within that track. The constructor inflates the layout,
 * caches the views and then calls update. update sets the widths directly on each bar's layout
 * params and fills in the label and both value texts.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.util.HeadToHeadGraphStatValue;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.util.LogoFactory;

public class LinearRelativeGraphStatView extends LinearLayout {
    private ImageView homeEmpty, homeValue, awayEmpty, awayValue;
    private TextView label, home_value, away_value;

    public LinearRelativeGraphStatView(Context context, Game game, HeadToHeadGraphStatValue statData) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.linear_graph_stat_view_new, this);

        populateViews();
        update(game, statData);
    }

    public void populateViews() {
        homeEmpty = findViewById(R.id.bar_view_home_empty);
        homeValue = findViewById(R.id.bar_view_home_value);
        awayEmpty = findViewById(R.id.bar_view_away_empty);
        awayValue = findViewById(R.id.bar_view_away_value);

        label = findViewById(R.id.linear_graph_stat_label);
        home_value = findViewById(R.id.linear_graph_bar_home_value_label);
        away_value = findViewById(R.id.linear_graph_bar_away_value_label);
    }

    /**
     * Can be called again with new data; it overwrites the tint, the widths and the texts each
     * time.
     */
    public void update(Game game, HeadToHeadGraphStatValue statData) {
        // The fill images are tinted with each team's primary colour; the empty tracks keep the
        // layout's look.
        homeValue.setColorFilter(LogoFactory.primaryColorIntForTriCode(game.homeTeam.triCode));
        awayValue.setColorFilter(LogoFactory.primaryColorIntForTriCode(game.awayTeam.triCode));

        // The track spans half the display width scaled by this side's maximum over the overall
        // maximum. With a display width of 1000, homeMax 20 and max 40, it is 500 × 20 / 40 = 250
        // pixels.
        int homeEmptyWidth = Math.round(BaseConfig.DISPLAY_WIDTH / 2 * statData.homeMax / statData.max);
        // The fill is the side's value as a share of its own maximum, applied to the track.
        // Continuing the example, homeValue 10 gives 250 × 10 / 20 = 125 pixels.
        int homeValueWidth = Math.round(homeEmptyWidth * statData.homeValue / statData.homeMax);
        int awayEmptyWidth = Math.round(BaseConfig.DISPLAY_WIDTH / 2 * statData.awayMax / statData.max);
        int awayValueWidth = Math.round(awayEmptyWidth * statData.awayValue / statData.awayMax);

        // Widths are written straight into the existing layout params, which overrides any width
        // set in the layout for these four images.
        homeEmpty.getLayoutParams().width = homeEmptyWidth;
        homeValue.getLayoutParams().width = homeValueWidth;
        awayEmpty.getLayoutParams().width = awayEmptyWidth;
        awayValue.getLayoutParams().width = awayValueWidth;

        label.setText(statData.name);
        home_value.setText(statData.homeText);
        away_value.setText(statData.awayText);
    }
}
