/*
 * Builds one percentage-arc statistic tile from a single Stat. The constructor inflates the layout
 * into itself, looks up the arc and the two text views, and then fills them. The arc takes its
 * colours from the team tri-code: the secondary colour goes on the high-wins side and the primary
 * colour on the low-wins side. populateViews must run before update, because update writes into
 * the fields it sets.
 */
package com.belravel.nrl.live.team.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.garremex.view.HeadToHeadRecordArcView;
import com.belravel.nrl.live.statistics.data.Stat;
import com.belravel.nrl.live.util.LogoFactory;

public class ClubStatArcView extends LinearLayout {

    private ViewFormatter formatter = new ViewFormatter();

    Context context;

    private HeadToHeadRecordArcView arc;
    private TextView statName;
    private TextView statValue;



    public ClubStatArcView(Context context, Stat arcStat, String teamCode) {
        super(context);


        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.club_stat_perc_arc_view, this);


        populateViews();
        update(arcStat, teamCode);

    }

    private void populateViews() {
        arc = (HeadToHeadRecordArcView) findViewById(R.id.head_to_head_arc);
        statName = (TextView) findViewById(R.id.stat_name);
        statValue = (TextView) findViewById(R.id.stat_value);
    }

    private void update(Stat arcStat, String teamCode) {

        arc.setHighWinsColor(LogoFactory.seccondaryColorIntForTriCode(teamCode));
        arc.setTiesColor(ContextCompat.getColor(arc.getContext(),R.color.black_92));
        arc.setLowWinsColor(LogoFactory.primaryColorIntForTriCode(teamCode));

        // Only the low-wins amount comes from the stat's numeric value; no high-wins or ties
        // amount is set here.
        arc.setLowWins(arcStat.numericValue);

        formatter.formatTextView(statName, arcStat.name);

        formatter.formatTextView(statValue, arcStat.value);
    }



}
