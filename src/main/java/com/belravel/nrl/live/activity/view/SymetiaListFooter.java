/*
 * Inflates a footer layout into itself at construction, making the footer's views children of this
 * LinearLayout.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.symetia.nrl.R;

/**
 * A LinearLayout whose content comes from the symetia_footer layout.
 */
public class SymetiaListFooter extends LinearLayout {

    private View footer;

    public SymetiaListFooter(Context context) {

        super(context);
        populateViews(context);

    }


    /**
     * Inflating with this as the root attaches the layout's views here, so footer ends up
     * referring to this view. Each call appends another copy.
     */
    public void populateViews(Context context) {

        LayoutInflater mInflator = LayoutInflater.from(context);
        footer = mInflator.inflate(R.layout.symetia_footer, this);

    }


}
