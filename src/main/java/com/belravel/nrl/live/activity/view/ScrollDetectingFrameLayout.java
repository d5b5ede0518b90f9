package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

/**
 * Frame layout that detects scrolling by touch
 */
public class ScrollDetectingFrameLayout extends FrameLayout implements GestureDetector.OnGestureListener {

	public interface ScrollDetectionListener {
		void onScrollUp();
		void onScrollDown();
	}

	/**
	 * Detects gestures
	 */
	private GestureDetectorCompat gestureDetector;

	/**
	* Listener for scroll status
	 * 1. onScrollUp
	 * 2. onScrollDown
	**/
	private ScrollDetectionListener listener;

	/**
	 * Create a new frame layout that detects touch gestures
	 * @param context	The context
	 */
	public ScrollDetectingFrameLayout(Context context) {
		super(context);
		gestureDetector = new GestureDetectorCompat(context, this);
	}

	/**
	 * Create a new frame layout that detects touch gestures
	 * @param context	The context
	 * @param attrs		Attributes for this layout
	 */
	public ScrollDetectingFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetectorCompat(context, this);
	}

	/**
	 * Create a new frame layout that detects touch gestures
	 * @param context	The context
	 * @param attrs		Attributes for this layout
	 * @param defStyle	The default style attribute
	 */
	public ScrollDetectingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetectorCompat(context, this);
	}

	/**
	* Set the listener for gesture events (onScrollUp and onScrollDown)
	*/
	public void setScrollDetectionListener(ScrollDetectionListener listener){
		this.listener = listener;
	}

	/**
	 * Touches are only observed here. The result comes from the superclass, so children still
	 * receive them.
	 */
	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,
			float distanceY) {
		// The Y of the down event is compared with the Y of the current event. A finger moving
		// down reports scroll down, and equal Y reports nothing. Without a listener, nothing is
		// reported.
		if(event1.getY() < event2.getY() && listener != null){
			listener.onScrollDown();
		}
		else if(event1.getY() > event2.getY() && listener != null){
			listener.onScrollUp();
		}
		// Returning false leaves the scroll unconsumed.
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
}
