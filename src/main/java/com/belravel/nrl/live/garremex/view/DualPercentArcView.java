/*
 * Shows one head-to-head stat as two percentage rings, with the home team on the left and the away
 * team on the right. The constructor inflates the layout, caches the child views in populateViews
 * and then calls update, so update relies on those fields already being set. update turns each
 * side's value and max into a fraction and colours each ring from that team's tri-code. It then
 * writes the rounded percent labels, the stat and team names and the raw text values, and darkens
 * the text of whichever side has the larger fraction.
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

public class DualPercentArcView extends LinearLayout
{
    /**
     * Rings fed by update: the left one always shows the home team and the right one the away
     * team.
     */
    private PercentArcView leftArc, rightArc;
    private TextView leftArcLabel, rightArcLabel, statName, leftTeam, rightTeam, leftValue, rightValue;
    /**
     * Shared helper used for every text assignment in update.
     */
    private ViewFormatter formatter = new ViewFormatter();

    public DualPercentArcView(Context context, Game gp, HeadToHeadGraphStatValue value)
    {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dual_percent_arc_view, this);
        populateViews();
        update(gp, value);
    }

    /**
     * Must run after inflation, because each lookup searches this view's inflated children.
     */
    public void populateViews()
    {
        leftArc = findViewById(R.id.dual_percent_left_arc_view);
        rightArc = findViewById(R.id.dual_percent_right_arc_view);
        leftArcLabel = findViewById(R.id.dual_percent_left_arc_label);
        rightArcLabel = findViewById(R.id.dual_percent_right_arc_label);
        statName = findViewById(R.id.dual_percent_arc_stat_label);
        leftTeam = findViewById(R.id.dual_percent_arc_left_team_name);
        rightTeam = findViewById(R.id.dual_percent_arc_right_team_name);
        leftValue = findViewById(R.id.dual_percent_arc_left_stat_value);
        rightValue = findViewById(R.id.dual_percent_arc_right_stat_value);
    }



    public void update(Game gp, HeadToHeadGraphStatValue value)
    {
        // These stay at zero when parsing fails, so the rings then draw empty and the labels read
        // " 0%".
        float leftPercentage = 0.0f;
        float rightPercentage = 0.0f;

        try
        {
            // Both parses share one try block, so a failure on the home line also leaves the away
            // fraction at zero. For example, homeValue 12 over homeMax 40 gives 0.3. A max of 0
            // does not throw under float division; it yields Infinity or NaN instead.
            leftPercentage = Float.valueOf(value.homeValue) / Float.valueOf(value.homeMax);
            rightPercentage = Float.valueOf(value.awayValue) / Float.valueOf(value.awayMax);
        }
        catch (Exception e)
        {
            DLog.e("Error calculating pct for ", e);
        }

        leftArc.setFullColor(LogoFactory.primaryColorIntForTriCode(gp.homeTeam.triCode));
        leftArc.setEmptyColor(LogoFactory.primaryDisabledColorIntForTriCode(gp.homeTeam.triCode));
        leftArc.setPercentage(leftPercentage);
        // 5 dp converted to pixels for the current screen density.
        leftArc.setStrokeWidth(UiUtils.pixelsFromDips(5, leftArc.getContext()));
        // "%2d" pads to a width of two: 0.3 rounds to 30 and gives "30%", 0.05 gives " 5%", and
        // 1.0 gives "100%".
        formatter.formatTextView(leftArcLabel,String.format("%2d", Math.round(leftPercentage * 100.0f)) + "%");


        rightArc.setFullColor(LogoFactory.primaryColorIntForTriCode(gp.awayTeam.triCode));
        rightArc.setEmptyColor(LogoFactory.primaryDisabledColorIntForTriCode(gp.awayTeam.triCode));
        rightArc.setPercentage(rightPercentage);
        rightArc.setStrokeWidth(UiUtils.pixelsFromDips(5, rightArc.getContext()));
        formatter.formatTextView(rightArcLabel,String.format("%2d", Math.round(rightPercentage * 100.0f)) + "%");

        formatter.formatTextView(statName, value.name.toUpperCase());
        formatter.formatTextView(leftTeam, gp.homeTeam.name.toUpperCase());
        formatter.formatTextView(rightTeam, gp.awayTeam.name.toUpperCase());

        formatter.formatTextView(leftValue,value.homeText);
        formatter.formatTextView(rightValue,value.awayText);

        // Only the strictly larger side is recoloured. On equal fractions neither side changes and
        // both keep the colour from the layout.
        if (leftPercentage > rightPercentage){
            leftTeam.setTextColor(ContextCompat.getColor(leftTeam.getContext(), com.belravel.nrl.R.color.text_black));
            leftValue.setTextColor(ContextCompat.getColor(leftValue.getContext(), com.belravel.nrl.R.color.text_black));
        }
        else if(rightPercentage > leftPercentage){
            rightTeam.setTextColor(ContextCompat.getColor(rightTeam.getContext(), com.belravel.nrl.R.color.text_black));
            rightValue.setTextColor(ContextCompat.getColor(rightValue.getContext(), com.belravel.nrl.R.color.text_black));
        }


    }
}
