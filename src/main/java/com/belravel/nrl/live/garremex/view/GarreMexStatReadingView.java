/*
 * Shows one head-to-head stat row: a stat name with a home value and an away value.
 * setHeadToHeadGraphStatValue inflates the row and looks up its text views, then binds them.
 * updateHeadToHeadGraphStatValue only rebinds text into views found earlier, so it needs a prior
 * set call with a non-null value, or statName is still null. For the "PTS DIFFERENCE" stat, the
 * values get a sign and a positive or negative color.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetia.nrl.R;
import com.belravel.common.android.util.HeadToHeadGraphStatValue;

public class GarreMexStatReadingView extends LinearLayout {

    private Context context;
    private TextView homeStat;
    private TextView awayStat;
    private TextView statName;
    private HeadToHeadGraphStatValue headToHeadGraphStatValue;

    public GarreMexStatReadingView(@NonNull Context context) {
        this(context, null);
    }

    public GarreMexStatReadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarreMexStatReadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void populateViews() {

        // A null value returns before inflating, so the text views stay unassigned.
        if (headToHeadGraphStatValue == null)
            return;

        View view = inflate(context, R.layout.match_centre_stat_reading, null);

        // Separate params objects are used for the inflated row and for this view itself, so
        // neither shares state with the other.
        LinearLayout.LayoutParams paramsOne = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(paramsOne);

        LinearLayout.LayoutParams paramsTwo = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        super.setLayoutParams(paramsTwo);
        super.addView(view);

        homeStat = findViewById(R.id.home_stat_reading);
        awayStat = findViewById(R.id.away_stat_reading);
        statName = findViewById(R.id.stat_reading_description);

        populate();
    }

    private void populate() {
        statName.setText(headToHeadGraphStatValue.name);
        // The stat name is compared ignoring case, so "pts difference" also gets the signed
        // treatment.
        if (headToHeadGraphStatValue.name.equalsIgnoreCase("PTS DIFFERENCE")) {
            Log.d("CHECK", "populate() called = [" + headToHeadGraphStatValue.homeText + "]");
            try {
                // Both values are parsed before any text is set, so a failure on either one, such
                // as "12.5" or "", goes to the catch and both are shown raw with no color.
                int homeText = Integer.parseInt(headToHeadGraphStatValue.homeText);
                int awayText = Integer.parseInt(headToHeadGraphStatValue.awayText);

                // For example, "12" becomes "+12" in the positive color, "-4" stays as it is in
                // the negative color, and "0" is shown unchanged with no color set, so the view
                // keeps whatever color it already had.
                if(homeText > 0){
                    homeStat.setText("+" + headToHeadGraphStatValue.homeText);
                    homeStat.setTextColor(context.getResources().getColor(R.color.match_centre_pts_difference_positive));
                } else if(homeText < 0){
                    homeStat.setText(headToHeadGraphStatValue.homeText);
                    homeStat.setTextColor(context.getResources().getColor(R.color.match_centre_pts_difference_negative));
                } else {
                    homeStat.setText(headToHeadGraphStatValue.homeText);
                }

                if(awayText > 0){
                    awayStat.setText("+" + headToHeadGraphStatValue.awayText);
                    awayStat.setTextColor(context.getResources().getColor(R.color.match_centre_pts_difference_positive));
                } else if(awayText < 0){
                    awayStat.setText(headToHeadGraphStatValue.awayText);
                    awayStat.setTextColor(context.getResources().getColor(R.color.match_centre_pts_difference_negative));
                } else {
                    awayStat.setText(headToHeadGraphStatValue.awayText);
                }

            } catch (NumberFormatException e) {
                homeStat.setText(headToHeadGraphStatValue.homeText);
                awayStat.setText(headToHeadGraphStatValue.awayText);
                Log.e("Exception", "not a number ", e);
            }
        } else {
            // Any other stat is shown exactly as given.
            homeStat.setText(headToHeadGraphStatValue.homeText);
            awayStat.setText(headToHeadGraphStatValue.awayText);
        }
    }

    /**
     * Each call inflates and adds another row, then binds it.
     */
    public void setHeadToHeadGraphStatValue(HeadToHeadGraphStatValue headToHeadGraphStatValue) {
        this.headToHeadGraphStatValue = headToHeadGraphStatValue;
        populateViews();
    }

    /**
     * Rebinds the existing views without inflating.
     */
    public void updateHeadToHeadGraphStatValue(HeadToHeadGraphStatValue headToHeadGraphStatValue){
        this.headToHeadGraphStatValue = headToHeadGraphStatValue;
        populate();
    }
}
