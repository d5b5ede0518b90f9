/*
 * Reports whether an AppBarLayout inside a CoordinatorLayout is fully expanded, fully collapsed or
 * in between. It registers itself as its own offset listener when attached, maps each vertical
 * offset to a State, and tells the listener only when that State changes.
 */
package com.belravel.nrl.live.statistics.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ObservableAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {

    public interface OnStateChangedListener {

        void onStateChanged(State state);

    }

    public enum State {
        COLLAPSED, EXPANDED, IDLE
    }

    private OnStateChangedListener mOnStateChangedListener;
    /**
     * Null until the first offset callback, so the first callback notifies whatever state it
     * computes.
     */
    private State mState;

    public ObservableAppBarLayout(Context context) {
        super(context);
    }

    public ObservableAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!(getLayoutParams() instanceof CoordinatorLayout.LayoutParams) ||
                !(getParent() instanceof CoordinatorLayout)) {

            throw new IllegalStateException(
                    "ObservableAppBarLayout must be a direct child of CoordinatorLayout.");
        }

        // Registration happens on attach, after the parent check has passed.
        addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // Offset 0 means fully expanded, and a magnitude at or beyond the total scroll range means
        // collapsed. For example, with a range of 300, -300 gives COLLAPSED and -150 gives IDLE.
        if (i == 0) {
            if (mOnStateChangedListener != null && mState != State.EXPANDED) {
                mOnStateChangedListener.onStateChanged(State.EXPANDED);

            }

            // The state is recorded even when no listener is set, so a listener added later hears
            // nothing until the state next changes.
            mState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mOnStateChangedListener != null && mState != State.COLLAPSED) {
                mOnStateChangedListener.onStateChanged(State.COLLAPSED);

            }

            mState = State.COLLAPSED;
        } else {
            if (mOnStateChangedListener != null && mState != State.IDLE) {
                mOnStateChangedListener.onStateChanged(State.IDLE);

            }

            mState = State.IDLE;
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.mOnStateChangedListener = listener;
    }

}
