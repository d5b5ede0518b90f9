/*
 * LinearLayout subclass with only a Context constructor and no behaviour of its own.
 */
package com.belravel.nrl.live.team.view;

import android.content.Context;
import android.widget.LinearLayout;

public class TeamListCenteredRow extends LinearLayout {



    public TeamListCenteredRow(Context context) {
        super(context);
    }
}
