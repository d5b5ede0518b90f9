/*
 * A RecyclerView whose fast horizontal flings turn into a smooth scroll that centres a card,
 * instead of a momentum scroll. It casts its layout manager to LinearLayoutManager and computes
 * the scroll from the first and last visible item views.
 */
package com.belravel.nrl.live.team.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TeamCardRecyclerView extends RecyclerView {

    public TeamCardRecyclerView(Context context) {
        super(context);

    }
    public TeamCardRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public TeamCardRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * The base fling is never called, so a slow fling below 1000 in either direction gives no
     * momentum scroll, and a fast one gives only the centring scroll.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {

        LinearLayoutManager llm = (LinearLayoutManager) this.getLayoutManager();

        // Slow flings are left to the default handling
        if (Math.abs(velocityX) < 1000) {
            return false;
        }

        int lastItem = llm.findLastVisibleItemPosition();

        int firstItem = llm.findFirstVisibleItemPosition();

        View firstItemView = llm.findViewByPosition(firstItem);
        View lastItemView = llm.findViewByPosition(lastItem);

        // Left offset at which the last visible card would sit centred; for example, a 1080-wide
        // list and an 800-wide card give 140.
        int centerLast = (this.getWidth() - lastItemView.getWidth()) / 2;
        int centerFirst = (this.getWidth() - firstItemView.getWidth()) / 2;


        int lastItemLeft = lastItemView.getLeft();
        int firstItemRight = firstItemView.getRight();


        // Scrolling right by this puts the last visible card in the centre; a left edge of 1000
        // with a centre of 140 scrolls 860.
        int ScrollLeftLast = lastItemLeft - centerLast;
        // Distance the first visible card's right edge falls short of its centred right edge;
        // centre 140, width 800 and right edge 100 give 840, scrolled leftward.
        int ScrollLeftFirst = centerFirst + firstItemView.getWidth() - firstItemRight;


        if (velocityX > 0) {
            this.smoothScrollBy(ScrollLeftLast, 0);
        } else {
            this.smoothScrollBy(-ScrollLeftFirst, 0);
        }


        return true;
    }
}
