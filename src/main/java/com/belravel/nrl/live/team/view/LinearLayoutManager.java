package com.belravel.nrl.live.team.view;

import android.content.Context;

/**
 * Layout manager of the team list's player card strip. TeamCardRecyclerView reads the visible
 * positions through the RecyclerView LinearLayoutManager API, which this class keeps.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
