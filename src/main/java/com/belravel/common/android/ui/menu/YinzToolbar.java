package com.belravel.common.android.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's title bar: a Toolbar with a centred title (a TextView with id
 * RESOURCE_ID_VIEW_CENTER) and a frame at its right end for an action view (rightFrame, inflated
 * from the layout RESOURCE_ID_VIEW_RIGHT). The app hands in these resources at start-up.
 * A Toolbar swallows every touch; with setAllowClickThrough(true) touches on its empty parts go
 * to the views beneath it instead.
 */
public class YinzToolbar extends Toolbar {

    public static int RESOURCE_LAYOUT_BUTTON_ICON;
    public static int RESOURCE_ID_BUTTON_ICON;
    public static int RESOURCE_LAYOUT_BUTTON_TEXT;

    public static int RESOURCE_ID_VIEW_CENTER;
    public static int RESOURCE_ID_VIEW_LEFT;

    public static int RESOURCE_ID_VIEW_RIGHT;
    public static int RESOURCE_ID_VIEW_BOTTOM_RIGHT;
    public static int RESOURCE_ID_VIEW_BOTTOM_LEFT;

    /** The frame at the right end that holds the view given to setRightView; null until then. */
    public ViewGroup rightFrame;

    private TextView centerTitle;
    private boolean allowClickThrough;

    public YinzToolbar(Context context) {
        super(context);
    }

    public YinzToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YinzToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text in the middle of the bar; an empty text clears it.
     */
    public void setCenterTitle(String title) {
        if (centerTitle == null || centerTitle.getParent() != this) {
            centerTitle = null;
            if (RESOURCE_ID_VIEW_CENTER != 0) {
                View v = findViewById(RESOURCE_ID_VIEW_CENTER);
                if (v instanceof TextView) centerTitle = (TextView) v;
            }
            if (centerTitle == null) {
                centerTitle = new TextView(getContext());
                if (RESOURCE_ID_VIEW_CENTER != 0) centerTitle.setId(RESOURCE_ID_VIEW_CENTER);
                centerTitle.setGravity(Gravity.CENTER);
                centerTitle.setSingleLine(true);
                addView(centerTitle, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }
        centerTitle.setText(title);
        centerTitle.setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
    }

    public void setCenterTitle(int titleRes) {
        setCenterTitle(getContext().getString(titleRes));
    }

    /**
     * Puts the view (e.g. a share button) in the right-hand frame, in place of the one there
     * before, and shows the frame.
     */
    public void setRightView(View view) {
        if (rightFrame == null || rightFrame.getParent() != this) {
            View frame = RESOURCE_ID_VIEW_RIGHT != 0
                    ? LayoutInflater.from(getContext()).inflate(RESOURCE_ID_VIEW_RIGHT, this, false) : null;
            rightFrame = frame instanceof ViewGroup ? (ViewGroup) frame : new FrameLayout(getContext());
            addView(rightFrame, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        rightFrame.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            rightFrame.addView(view);
        }
        rightFrame.setVisibility(VISIBLE);
    }

    /**
     * Whether touches that no child of the bar takes go through to the views beneath it.
     */
    public void setAllowClickThrough(boolean allowClickThrough) {
        this.allowClickThrough = allowClickThrough;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (allowClickThrough) return false;
        return super.onTouchEvent(ev);
    }
}
