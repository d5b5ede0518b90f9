/*
 * Builds the head-to-head panel for a game from FormGuideData. The constructor inflates the
 * layout, caches the child views, then runs update. update colours and fills the record ring,
 * writes the win, tie and games counts, adds one form circle per recent result for each team, and
 * adds one stat reading row per value in the head-to-head form guide.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.HeadToHeadGraphStatValue;
import com.belravel.common.android.util.HeadToHeadGraphStatValueArray;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.data.FormGuideData;
import com.belravel.nrl.live.garremex.data.HeadToHeadData;
import com.belravel.nrl.live.garremex.data.RecentResult;
import com.belravel.nrl.live.util.LogoFactory;

public class HeadToHeadView extends LinearLayout
{
    private TextView title;
    private TextView footer;
    private TextView arcLabel;
    private TextView description;
    private TextView highWins;
    private TextView lowWins;
    private TextView ties;
    private HeadToHeadRecordArcView arc;
    /**
     * Container for both teams' recent-form rows; hidden when neither side has any results.
     */
    private View form;
    private LinearLayout homeForm;
    private LinearLayout awayForm;
    private LinearLayout headToHeadStat;
    private ImageView highWinsLogo, lowWinsLogo;
    private ViewFormatter formatter = new ViewFormatter();

    public HeadToHeadView(Context context, Game gp, FormGuideData data)
    {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.head_to_head_arc_view, this);
        populateViews();
        update(gp, data);
    }

    public void populateViews()
    {
        arc = findViewById(R.id.head_to_head_arc);
        title = findViewById(R.id.head_to_head_title);
        footer = findViewById(R.id.head_to_head_footer);
        arcLabel = findViewById(R.id.head_to_head_arc_label);

        highWins = findViewById(R.id.head_to_head_high_wins);
        lowWins = findViewById(R.id.head_to_head_low_wins);
        ties = findViewById(R.id.head_to_head_ties);

        // The form rows are looked up inside their container rather than across the whole view.
        form = findViewById(R.id.match_centre_head_to_head_form_container);
        homeForm = form.findViewById(R.id.home_previous_record);
        awayForm = form.findViewById(R.id.away_previous_record);

        headToHeadStat = findViewById(R.id.match_centre_head_to_head_key_stat_container);
    }


    public void update(Game gp, FormGuideData data)
    {
        // data and data.headToHeadData must be non-null, because their fields are read directly.
        HeadToHeadData headToHeadData = data.headToHeadData;

        float awayPct = headToHeadData.awayPct;
        float homePct = headToHeadData.homePct;


        // Home wins take the ring's base high-wins layer and away wins the top low-wins layer, so
        // home's share is whatever the away and tie arcs leave uncovered.
        arc.setHighWinsColor(LogoFactory.primaryColorIntForTriCode(gp.homeTeam.triCode));

        arc.setTiesColor(ContextCompat.getColor(arc.getContext(),R.color.black_92));

        arc.setLowWinsColor(LogoFactory.primaryColorIntForTriCode(gp.awayTeam.triCode));


        // Away fraction first, then ties. For example, 0.3 and 0.1 give away the first 108° and
        // ties the next 36°, leaving home 216°.
        arc.setPercentages(awayPct, headToHeadData.tiePct);

        formatter.formatTextView(highWins,Integer.toString(headToHeadData.homeWins));
        formatter.formatTextView(lowWins,Integer.toString(headToHeadData.awayWins));
        // The label in the ring's centre shows the total games played.
        formatter.formatTextView(arcLabel,Integer.toString(headToHeadData.gamesPlayed));
        formatter.formatTextView(ties,Integer.toString(headToHeadData.ties));

        // The form container is hidden when both lists are null, or when each is null or empty;
        // circles are still added for any non-null list.
        if (data.awayRecentResults == null && data.homeRecentResults == null)
             form.setVisibility(GONE);
        else {
            if((data.homeRecentResults == null || data.homeRecentResults.isEmpty())
                    && (data.awayRecentResults == null || data.awayRecentResults.isEmpty()))
                form.setVisibility(GONE);
            if (data.homeRecentResults != null)
            for(RecentResult r : data.homeRecentResults) {
                GarreMexFormCircleView circle = new GarreMexFormCircleView(form.getContext());
                circle.setProperty(LogoFactory.primaryColorIntForTriCode(gp.homeTeam.triCode) , r.wld);
                homeForm.addView(circle);
            }


            if (data.awayRecentResults != null)
            for(RecentResult r : data.awayRecentResults) {
                GarreMexFormCircleView circle = new GarreMexFormCircleView(form.getContext());
                circle.setProperty(LogoFactory.primaryColorIntForTriCode(gp.awayTeam.triCode) , r.wld);
                awayForm.addView(circle);
            }
        }


        // Each inner value becomes one stat row, added in outer-then-inner order.
        if (data.headToHeadFormGuide != null)
        {
            for (HeadToHeadGraphStatValueArray valueArray : data.headToHeadFormGuide)
            {
                for (HeadToHeadGraphStatValue value : valueArray)
                {
                    GarreMexStatReadingView statView = new GarreMexStatReadingView(headToHeadStat.getContext());
                    statView.setHeadToHeadGraphStatValue(value);
                    headToHeadStat.addView(statView);
                }
            }
        }



    }
}
