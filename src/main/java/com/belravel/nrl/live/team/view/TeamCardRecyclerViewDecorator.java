/*
 * Spaces horizontally laid-out cards through left and right item offsets, doubling the outer
 * offset on the first and last adapter positions.
 */
package com.belravel.nrl.live.team.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TeamCardRecyclerViewDecorator extends RecyclerView.ItemDecoration {

    private final int mSidePadding;

    public TeamCardRecyclerViewDecorator(int sidePadding) {
        mSidePadding = sidePadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Add extra padding to the 1st and last elements so that we can center the scrollable card
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.right = mSidePadding;
            outRect.left = mSidePadding * 2;
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = mSidePadding * 2;
            outRect.left = mSidePadding;
        } else {
            outRect.right = mSidePadding;
            outRect.left = mSidePadding;
        }

    }

}
