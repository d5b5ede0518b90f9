/*
 * Inflates a divider row that shows an upper-cased heading, taken either from a PositionSection or
 * from a plain string. Each data constructor inflates first, binds the text view in populateViews,
 * and only then writes the heading, so update depends on that order. The Context-only constructor
 * inflates nothing and leaves dividerText null.
 */
package com.belravel.nrl.live.team.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.team.data.PositionSection;

public class TeamListDividerRow extends LinearLayout {

    private ViewFormatter formatter = new ViewFormatter();

    public TextView dividerText;

    public TeamListDividerRow(Context context) {
        super(context);
    }

    public TeamListDividerRow(Context context, PositionSection positionSection, boolean whiteBackground, boolean simpleRow) {
        super(context);

        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.team_list_divider_row, this);

        // A simple row replaces only the top padding with the dimension resource and keeps the
        // other three.
        if (simpleRow) {
            int padding = getResources().getDimensionPixelSize(R.dimen.article_team_list_divider_top_padding);
            setPadding(getPaddingLeft(), padding, getPaddingRight(), getPaddingBottom());
        }

        populateViews(whiteBackground);

        update(positionSection);
    }

    public TeamListDividerRow(Context context, String headerString, boolean whiteBackground) {
        super(context);

        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.team_list_divider_row, this);

        populateViews(whiteBackground);

        update(headerString);
    }

    private void update(String heading) {

        // toUpperCase uses the default locale, and a null heading throws here.
        formatter.formatTextView(dividerText, heading.toUpperCase());
    }

    private void populateViews(boolean whiteBackground) {

        if (whiteBackground) {
            // Opaque white in ARGB; without the flag no background is set here.
            setBackgroundColor(0xffffffff);
        }
        dividerText = (TextView) findViewById(R.id.team_list_divider_center_text);

    }

    public void update(PositionSection positionSection) {
        formatter.formatTextView(dividerText, positionSection.heading.toUpperCase());
    }
}
