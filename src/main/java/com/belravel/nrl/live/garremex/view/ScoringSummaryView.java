/*
 * Builds a scoring summary panel. The constructor inflates the layout, caches the title, the two
 * team labels and the play container, then fills them from the summary. update can be called again
 * with a new summary, because it rebuilds the play rows from scratch each time.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.garremex.data.ScoringSummary;
import com.belravel.nrl.live.garremex.data.ScoringSummaryPlay;

public class ScoringSummaryView extends LinearLayout {

    private ViewFormatter formatter = new ViewFormatter();

    private TextView title;
    private TextView awayLabel;
    private TextView homeLabel;

    private ViewGroup plays;

    /**
     * The summary must be non-null, since update reads its fields straight away.
     */
    public ScoringSummaryView(Context context, ScoringSummary summary) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.scoring_summary_view, this);
        populateViews();

        update(summary);
    }

    private void populateViews() {
        title = findViewById(R.id.summary_title);
        awayLabel = findViewById(R.id.summary_away_team_label);
        homeLabel = findViewById(R.id.summary_home_team_label);
        plays = findViewById(R.id.plays);
    }

    public void update(ScoringSummary summary) {
        formatter.formatTextView(title, summary.title);
        formatter.formatTextView(awayLabel, summary.awayLabel);
        formatter.formatTextView(homeLabel, summary.homeLabel);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Clearing first stops repeated updates from stacking old rows under new ones; an empty
        // summary leaves the container empty.
        plays.removeAllViews();
        for(ScoringSummaryPlay play : summary) {
            // Passing the container with attach set to false gives the row layout params from it
            // without attaching it, since addView below does that.
            View view = inflater.inflate(R.layout.scoring_summary_play, plays, false);
            TextView home = view.findViewById(R.id.home_play);
            home.setText(play.homeLabel);
            TextView away = view.findViewById(R.id.away_play);
            away.setText(play.awayLabel);
            // Each row gets a freshly generated id so rows inflated from the same layout don't
            // share one.
            view.setId(View.generateViewId());
            plays.addView(view);
        }

    }
}
