package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A Button in the app's primary typeface, styled like FontTextView from ATTRS and the text style
 * attribute's index (ATTR_TEXT_STYLE).
 */
public class FontButton extends AppCompatButton {

    public static int[] ATTRS;
    public static int ATTR_TEXT_STYLE = -1;

    public FontButton(Context context) {
        super(context);
        applyFont(context, null, 0);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs, 0);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs, defStyleAttr);
    }

    private void applyFont(Context context, AttributeSet attrs, int defStyleAttr) {
        if (isInEditMode()) return;
        setTypeface(FontTextView.resolveTypeface(context, attrs, defStyleAttr, ATTRS, ATTR_TEXT_STYLE, -1));
    }
}
