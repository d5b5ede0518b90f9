/*
 * Builds a vertical list of name/value rows from bio entries. The constructor inflates the
 * container layout into this view, finds its root group and fills it once, with a divider between
 * consecutive rows but none after the last.
 */
package com.belravel.nrl.live.statistics.player.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.statistics.data.BioValue;

import java.util.ArrayList;

public class PlayerInfoView extends LinearLayout
{
    LayoutInflater inflater;
    private Context context;
    private ViewFormatter formatter = new ViewFormatter();

    ViewGroup parent;

    public PlayerInfoView(Context context, ArrayList<BioValue> bio_values){
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.player_info_view,this);

        // Rows and dividers go into this inner root group, not directly into this view.
        parent = (ViewGroup) findViewById(R.id.root);

        update(bio_values);
    }

    private void update(ArrayList<BioValue> bio_values){
        // A null or empty list leaves the inflated container with no rows and no dividers.
        if(bio_values == null || bio_values.isEmpty()) return;
        int counter = 0;
        for(BioValue b: bio_values){
            ViewGroup rowContainer = (LinearLayout) inflater.inflate(R.layout.player_info_row, null);
            formatter.formatTextView(rowContainer,R.id.stat_name,b.name);
            formatter.formatTextView(rowContainer,R.id.stat_value,b.value);
            parent.addView(rowContainer);

            counter ++;

            // The count is compared after it is incremented, so with three entries dividers follow
            // rows one and two only: row, divider, row, divider, row.
            if(counter != bio_values.size()){
                LinearLayout divider = (LinearLayout) inflater.inflate(R.layout.player_info_divider,null);
                LinearLayout.LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Side margins of 8 dp are converted to pixels for the current display, so the
                // divider is inset from both edges while spanning the rest of the width.
                params.setMargins(UiUtils.pixelsFromDips(8, context), 0, UiUtils.pixelsFromDips(8, context), 0);
                divider.setLayoutParams(params);
                parent.addView(divider);
            }

        }
    }
}
