package com.belravel.common.android.ui.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.symetia.nrl.R;

/**
 * Picks a seating section of the venue: the level (getType) on the left wheel, the section number
 * (getSection) on the right one. Levels come from R.array.section_picker_types, numbers run from
 * 1 to R.integer.section_picker_max.
 */
public class SectionPicker extends LinearLayout {

    private NumberPicker typePicker;
    private NumberPicker sectionPicker;
    private String[] types;

    public SectionPicker(Context context) {
        super(context);
        init(context);
    }

    public SectionPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        types = context.getResources().getStringArray(R.array.section_picker_types);
        typePicker = new NumberPicker(context);
        typePicker.setMinValue(0);
        typePicker.setMaxValue(Math.max(0, types.length - 1));
        if (types.length > 0) typePicker.setDisplayedValues(types);
        typePicker.setWrapSelectorWheel(false);

        sectionPicker = new NumberPicker(context);
        sectionPicker.setMinValue(1);
        sectionPicker.setMaxValue(context.getResources().getInteger(R.integer.section_picker_max));

        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(typePicker, lp);
        addView(sectionPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * The chosen section number, as text.
     */
    public String getSection() {
        return String.valueOf(sectionPicker.getValue());
    }

    /**
     * The chosen level, or null when there are none to choose from.
     */
    public String getType() {
        if (types.length == 0) return null;
        return types[typePicker.getValue()];
    }
}
