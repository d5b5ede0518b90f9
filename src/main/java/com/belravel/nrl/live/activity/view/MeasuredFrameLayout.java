/*
 * FrameLayout that logs each new size and keeps the latest width and height in public fields, so
 * other code can read the laid-out size.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belravel.common.android.util.DLog;

public class MeasuredFrameLayout extends FrameLayout {

	/**
	 * Both fields stay 0 until the first size change, and they change only when the view's size
	 * changes.
	 */
	public int width = 0;
	public int height = 0;

	public MeasuredFrameLayout(Context context) {
		this(context, null, 0);
	}

	public MeasuredFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MeasuredFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		DLog.v("Config", "Available screen space: width: " + w + " height: " + h);
		this.width = w;
		this.height = h;
	}
}
