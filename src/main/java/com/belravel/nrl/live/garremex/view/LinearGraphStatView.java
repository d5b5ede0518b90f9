/*
 * Draws a labelled head-to-head bar row for one stat, with angled bars showing each team's value
 * as a share of the stat maximum. It is rebuilt from scratch on every change: setValue and
 * setColors each store their input and call populate. populate does nothing until a value has been
 * set, then inflates the layout for the chosen Type and replaces the previous row. Colours applied
 * after setValue therefore trigger a full rebuild. Colours set before setValue are only stored
 * until setValue runs.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.util.HeadToHeadGraphStatValue;

public class LinearGraphStatView extends FrameLayout {

    private HeadToHeadGraphStatValue value;
    private LinearStatAngledBarView homeBar, awayBar;

    private View home_group, away_group, graph_divider;
    private ImageView away_bar, home_bar, home_bar_trans, away_bar_trans;
    private TextView label, home_value, away_value;

    /**
     * Start at 0 until setColors is called, so bars drawn before then use colour 0.
     */
    private int homeColor, awayColor;

    public enum Type {
        HEADLINE,
        BOX_SCORE
    }
    private Type type;

    /**
     * Split of the stat maximum into filled and remaining parts for each side, recalculated on
     * every populate.
     */
    private float weight_home, weight_home_group, weight_home_trans;
    private float weight_away, weight_away_group, weight_away_trans;

    private Context context;
    public LinearGraphStatView(Context context){
        this(context,null);
    }
    public LinearGraphStatView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public LinearGraphStatView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        init(context);
    }
    private void init(Context context){
        this.context = context;
    }

    /**
     * HEADLINE uses its own layout. BOX_SCORE and any other value fall through to the box-score
     * layout.
     */
    private int getStatLayout(final Type type) {
        switch (type) {
            case HEADLINE:
                return R.layout.headline_linear_graph_stat_view;
            case BOX_SCORE:
            default:
                return R.layout.box_linear_graph_stat_view;
        }
    }


    private void populate() {

        // Without a value there is nothing to draw, which covers setColors being called before
        // setValue.
        if( this.value == null)
            return;

        // The row is inflated without a parent and added below, after the old children are
        // removed, so only one row is ever attached.
        View root = inflate(context,getStatLayout(type), null);
        // An update replaces the row drawn for the earlier value.
        super.removeAllViews();
        super.addView(root);

        label = (TextView) root.findViewById(R.id.linear_graph_stat_label);
        label.setText(value.name);
        home_group = root.findViewById(R.id.linear_graph_home);
        away_group = root.findViewById(R.id.linear_graph_away);

        home_value = (TextView)root.findViewById(R.id.linear_graph_bar_home_value_label);

        away_value = (TextView)root.findViewById(R.id.linear_graph_bar_away_value_label);

        // Angled bars
        homeBar = root.findViewById(R.id.home_linear_angled_stat);
        homeBar.setColors(homeColor, getResources().getColor(R.color.stat_grey_bg));
        // Each bar gets its share of the maximum, for example 12 out of 20 gives 0.6. The boolean
        // tells the bar which side it is drawn for: true for home and false for away.
        homeBar.setDimensions(value.homeValue/value.max, true);
        awayBar = root.findViewById(R.id.away_linear_angled_stat);
        awayBar.setColors(awayColor,getResources().getColor(R.color.stat_grey_bg));
        awayBar.setDimensions(value.awayValue/value.max, false);


        weight_home = value.homeValue;
        // Remaining part of the maximum: with max 20 and homeValue 12 this is 8.
        weight_home_trans = value.max-value.homeValue;
        weight_away = value.awayValue;
        weight_away_trans = (value.max-value.awayValue);


        home_value.setText(value.homeText);
        away_value.setText(value.awayText);

        invalidate();
    }

    /**
     * The away colour comes first in the arguments. Each call rebuilds the row once a value is
     * set.
     */
    public void setColors(int awayColor, int homeColor) {
        this.awayColor = awayColor;
        this.homeColor = homeColor;
        populate();
    }

    /**
     * Stores the value and the layout type together, then rebuilds, so a later type change needs
     * another setValue call.
     */
    public void setValue(HeadToHeadGraphStatValue value, Type type) {
        this.value = value;
        this.type = type;
        populate();
    }
}
