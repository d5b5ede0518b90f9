/*
 * Shows one key stat as a pair of angled bars with win counts and percentage labels. Callers set
 * the colours with setColors and then call setValue, which stores the value and runs populate.
 * populate inflates the layout and reads the colours at that moment, so colours set later are not
 * shown. Nothing is built while the value is null.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.util.HeadToHeadGraphStatValue;

public class KeyStatsLinearGraphView extends LinearLayout {
    private TextView label;
    private TextView homeStat;
    private HeadToHeadGraphStatValue value;
    private LinearGraphStatView.Type type;
    private TextView awayStat;
    private TextView home_value;
    private TextView away_value;
    private ImageView home_bar;
    private ImageView home_bar_trans;
    private ImageView away_bar;
    private ImageView away_bar_trans;
    /**
     * Zero until setColors runs, and zero means fully transparent.
     */
    private int awayColor = 0;
    private int homeColor = 0;
    private Context context;

    private float weight_home = 0;
    private float weight_home_trans = 0;
    private float weight_away = 0;
    private float weight_away_trans = 0;
    private LinearStatAngledBarView homeBar;
    private LinearStatAngledBarView awayBar;

    public KeyStatsLinearGraphView(Context context) {
        this(context, null);
    }

    public KeyStatsLinearGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyStatsLinearGraphView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        this.context = context;
    }

    private void populate() {
        if (value == null) return;
        View view = inflate(context, R.layout.key_stats_linear_graph, this);
        label = (TextView) view.findViewById(R.id.key_stats_name);
        label.setText(value.name);

        homeStat = (TextView) view.findViewById(R.id.key_stats_home_stat_value);
        awayStat = (TextView) view.findViewById(R.id.key_stats_away_stat_value);
        // Each side shows wins over total, for example "7/10".
        homeStat.setText(value.homeWin + "/" + value.homeTotal);
        awayStat.setText(value.awayWin + "/" + value.awayTotal);

        home_value = (TextView) view.findViewById(R.id.linear_graph_bar_home_value_label);
        away_value = (TextView) view.findViewById(R.id.linear_graph_bar_away_value_label);

        homeBar = view.findViewById(R.id.home_linear_angled_stat);
        homeBar.setColors(homeColor, getResources().getColor(R.color.stat_grey_bg));
        // The bar fill is the side's value divided by the shared max; the flag is true for the
        // home bar and false for the away bar.
        homeBar.setDimensions(value.homeValue / value.max, true);


        awayBar = view.findViewById(R.id.away_linear_angled_stat);
        awayBar.setColors(awayColor, getResources().getColor(R.color.stat_grey_bg));
        awayBar.setDimensions(value.awayValue / value.max, false);

        // The remaining weight is the gap to that side's own max; for example, a value of 30 with
        // a max of 40 leaves 10.
        weight_home = value.homeValue;
        weight_home_trans = value.homeMax - value.homeValue;

        weight_away = value.awayValue;
        weight_away_trans = value.awayMax - value.awayValue;

        // trim whitespace from the percentage values
        home_value.setText(value.homePct.replaceAll("\\s+", ""));
        away_value.setText(value.awayPct.replaceAll("\\s+", ""));
        super.invalidate();
    }

    /**
     * Argument order is away, then home; call this before setValue.
     */
    public void setColors(int awayColor, int homeColor) {
        this.awayColor = awayColor;
        this.homeColor = homeColor;
    }

    public void setValue(HeadToHeadGraphStatValue v) {
        value = v;
        populate();
    }

}
