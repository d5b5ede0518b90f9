/*
 * Shows a possession stat as an arc with a title and home and away percentage labels. The
 * constructor inflates the layout, looks up the views, stores the colors and value, and then binds
 * them. The public update rebinds with a new value and new colors but does not store them in the
 * fields.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.util.HeadToHeadGraphStatValue;

public class PossessionPercentArcView extends LinearLayout{

    private HeadToHeadRecordArcView percArcView;
    private TextView homePct;
    private TextView awayPct;
    private TextView arcTitle;
    private HeadToHeadGraphStatValue value;
    private int homeColor;
    private int awayColor;


    public PossessionPercentArcView(final Context context, final HeadToHeadGraphStatValue value,
                                    final int homeColor, final int awayColor) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.possession_percent_arc_view,this);
        // Only looks up views, so it can run before the fields are assigned; the private update
        // that reads the fields runs after they are set.
        populate();
        this.homeColor = homeColor;
        this.awayColor = awayColor;
        this.value = value;
        update();
    }

    private void populate() {
        percArcView = findViewById(R.id.possession_percent_arc_view);
        homePct = findViewById(R.id.home_percentage_possession);
        awayPct = findViewById(R.id.away_percentage_possession);
        arcTitle = findViewById(R.id.arc_title);
    }

    private void update(){
        percArcView.setHighWinsColor(homeColor);
        percArcView.setLowWinsColor(awayColor);
        // The home color is used as the high-wins color and the away color as the low-wins color.
        // The arc gets awayValue divided by max as its first percentage and 0 as its second.
        percArcView.setPercentages(value.awayValue / value.max, 0);

        arcTitle.setText(value.name);

        homePct.setText(value.homeText);
        awayPct.setText(value.awayText);
    }

    /**
     * Does the same binding as the private update, but for the given arguments only; the stored
     * value and colors stay as they were.
     */
    public void update(final HeadToHeadGraphStatValue value, final int highWinsColor, final int lowWinsColor){

        percArcView.setHighWinsColor(highWinsColor);
        percArcView.setLowWinsColor(lowWinsColor);
        percArcView.setPercentages(value.awayValue / value.max, 0);

        arcTitle.setText(value.name);
        homePct.setText(value.homeText);
        awayPct.setText(value.awayText);
    }
}
