/*
 * Shows a collapsible list of stat abbreviations and their descriptions. The constructor keeps its
 * inflater, inflates the layout, finds the arrow indicator and the detail container, puts a click
 * listener on the whole view and then fills the container. Each tap flips detail_shown, which
 * rotates the arrow and shows or hides the container.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.garremex.data.StatDefinition;

import java.util.List;

/**
 * Stats view
 */

public class StatDefinitionsView extends LinearLayout {

    private ViewFormatter formatter = new ViewFormatter();

    private View indicator;
    private ViewGroup detailContainer;

    /**
     * Tracks whether the details are expanded; starting false means the first tap sets it true and
     * shows the container.
     */
    private boolean detail_shown = false;

    private LayoutInflater inflater;

    public StatDefinitionsView(Context context, List<StatDefinition> stats_definitions) {
        super(context);

        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.stat_definitions, this);
        populateViews();

        update(stats_definitions);
    }

    private void populateViews() {

        indicator = findViewById(R.id.stat_definition_open_indicator);
        detailContainer = findViewById(R.id.stat_definition_detail_container);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDetailView();
            }
        });
    }

    public void update(List<StatDefinition> stats_definitions) {

        // Rebuilding from scratch makes a later update replace the previous definitions rather
        // than append to them.
        detailContainer.removeAllViews();
        for(StatDefinition s : stats_definitions) {
            DLog.v("Add definition for: "+s.abbreviation+" -> "+s.description);
            View v = inflater.inflate(R.layout.stat_definition_item, null);
            formatter.formatTextView(v, R.id.stat_definition_abbreviation, s.abbreviation);
            formatter.formatTextView(v, R.id.stat_definition_description, s.description);
            detailContainer.addView(v);
        }
    }

    private void toggleDetailView() {
        detail_shown = !detail_shown;
        // Expanded puts the indicator at 0 degrees and collapsed at 270, while GONE lets the
        // hidden container take no space.
        indicator.setRotation(detail_shown ? 0 : 270);
        formatter.setViewVisibility(detailContainer, detail_shown ? View.VISIBLE : View.GONE);
    }
}
