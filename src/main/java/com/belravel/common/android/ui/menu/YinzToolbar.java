package com.belravel.common.android.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's title bar. Its buttons are built from the layouts the app hands in at start-up: an
 * icon button (RESOURCE_LAYOUT_BUTTON_ICON, holding an ImageButton with id
 * RESOURCE_ID_BUTTON_ICON) or a wide text button (RESOURCE_LAYOUT_BUTTON_TEXT), placed in the
 * bar's left or center view (RESOURCE_ID_VIEW_LEFT / _CENTER) or in a right-hand frame
 * (RESOURCE_ID_VIEW_RIGHT and the bottom corner frames are layouts).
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
     * An icon button with the drawable; it is added to parent (the bar itself when null).
     */
    public View addIconButton(ViewGroup parent, int drawableRes, View.OnClickListener listener) {
        ViewGroup target = parent != null ? parent : this;
        View button = LayoutInflater.from(getContext()).inflate(RESOURCE_LAYOUT_BUTTON_ICON, target, false);
        View icon = RESOURCE_ID_BUTTON_ICON != 0 ? button.findViewById(RESOURCE_ID_BUTTON_ICON) : null;
        if (icon instanceof ImageButton) {
            ((ImageButton) icon).setImageResource(drawableRes);
            icon.setOnClickListener(listener);
        } else {
            button.setOnClickListener(listener);
        }
        target.addView(button);
        return button;
    }

    /**
     * A wide text button; it is added to parent (the bar itself when null).
     */
    public View addTextButton(ViewGroup parent, CharSequence text, View.OnClickListener listener) {
        ViewGroup target = parent != null ? parent : this;
        View button = LayoutInflater.from(getContext()).inflate(RESOURCE_LAYOUT_BUTTON_TEXT, target, false);
        if (button instanceof TextView) ((TextView) button).setText(text);
        button.setOnClickListener(listener);
        target.addView(button);
        return button;
    }

    public View getCenterView() {
        return RESOURCE_ID_VIEW_CENTER != 0 ? findViewById(RESOURCE_ID_VIEW_CENTER) : null;
    }

    public View getLeftView() {
        return RESOURCE_ID_VIEW_LEFT != 0 ? findViewById(RESOURCE_ID_VIEW_LEFT) : null;
    }
}
