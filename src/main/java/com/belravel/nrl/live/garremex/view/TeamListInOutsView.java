/*
 * Shows one row pairing a home and an away player name for a position. Two constructors only
 * inflate the row, for layout or code use; the third also fills it from a Position.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.team.data.Position;

public class TeamListInOutsView extends LinearLayout {

    private ViewFormatter formatter = new ViewFormatter();

    private TextView homePlayer;
    private TextView awayPlayer;

    public TeamListInOutsView(Context context) {
        super(context);
        init(context);
    }

    public TeamListInOutsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TeamListInOutsView(Context context, Position position) {
        super(context);
        init(context);
        update(position);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.team_list_in_outs_row, this);
        populateViews();
    }

    private void populateViews() {
        homePlayer = findViewById(R.id.home_inout);
        awayPlayer = findViewById(R.id.away_inout);
    }

    /**
     * A null player on either side leaves that TextView with the text it had when inflated, so one
     * side can be filled while the other is not.
     */
    private void update(Position position) {
        if(position.homePlayer != null) {
            homePlayer.setText(position.homePlayer.name);
        }

        if(position.awayPlayer != null) {
            awayPlayer.setText(position.awayPlayer.name);
        }
    }
}
