/*
 * LinearLayout that fills itself with the background_divider layout when built, attaching the
 * inflated views as its own children.
 */
package com.belravel.nrl.live.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.symetia.nrl.R;

public class BackgroundDivider extends LinearLayout {

    public BackgroundDivider(Context context) {
        super(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.background_divider, this);
    }
}
