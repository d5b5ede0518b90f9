package com.belravel.common.android.ui.syncscroll;

import android.view.View;

/**
 * Told each time a CustomizedHorizontalScrollView scrolls: the new and the old x and y.
 */
public interface ScrollListener {
    void onScrollChanged(View view, int x, int y, int oldX, int oldY);
}
