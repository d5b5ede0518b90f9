package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belravel.common.android.util.FontService;

/**
 * A TextView in the app's own typefaces (FontService). The app hands in its styleable at start-up:
 * ATTRS, with the index of the text style attribute (ATTR_TEXT_STYLE) and of the use type
 * attribute (ATTR_USE_TYPE: 0 = primary family, 1 = title family). Without them the primary
 * regular face is used.
 */
public class FontTextView extends AppCompatTextView {

    public static int[] ATTRS;
    public static int ATTR_TEXT_STYLE = -1;
    public static int ATTR_USE_TYPE = -1;

    public static final int USE_TYPE_PRIMARY = 0;
    public static final int USE_TYPE_TITLE = 1;

    public FontTextView(Context context) {
        super(context);
        applyFont(context, null, 0);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context, attrs, defStyleAttr);
    }

    private void applyFont(Context context, AttributeSet attrs, int defStyleAttr) {
        if (isInEditMode()) return;
        setTypeface(resolveTypeface(context, attrs, defStyleAttr, ATTRS, ATTR_TEXT_STYLE, ATTR_USE_TYPE));
    }

    /**
     * The face for a view's attributes: style from the text style attribute, family from the use
     * type attribute.
     */
    static Typeface resolveTypeface(Context context, AttributeSet attrs, int defStyleAttr,
                                    int[] styleable, int styleIndex, int useTypeIndex) {
        int style = Typeface.NORMAL;
        int useType = USE_TYPE_PRIMARY;
        if (attrs != null && styleable != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
            try {
                if (styleIndex >= 0 && styleIndex < a.length()) style = a.getInt(styleIndex, Typeface.NORMAL);
                if (useTypeIndex >= 0 && useTypeIndex < a.length()) useType = a.getInt(useTypeIndex, USE_TYPE_PRIMARY);
            } finally {
                a.recycle();
            }
        }
        return useType == USE_TYPE_TITLE ? FontService.titleForStyle(style) : FontService.primaryForStyle(style);
    }
}
