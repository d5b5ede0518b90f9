/*
 * A LinearLayoutManager whose smoothScrollToPosition, in a vertical list, ends with the target
 * item's top edge aligned to the top of the RecyclerView. This replaces the default of scrolling
 * only until the item is fully visible. Each call builds a new scroller that takes its direction
 * from this manager and snaps to start.
 */
package com.belravel.nrl.live.draw.holder;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollToTopLinearLayoutManager extends LinearLayoutManager {


    public SmoothScrollToTopLinearLayoutManager(Context context) {
        super(context);
    }

    public SmoothScrollToTopLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SmoothScrollToTopLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        // A fresh scroller is built for each call, and startSmoothScroll stops any smooth scroll
        // still running, so a second call retargets rather than queues.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager, which returns a vector pointing toward the target,
            // for example positive y when the target lies after the first child in a vertical,
            // non-reversed list.
            return SmoothScrollToTopLinearLayoutManager.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Only vertical snapping is overridden; horizontal lists keep LinearSmoothScroller's
            // default snap preference.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }


    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
    }

}
