/*
 * Lays out a list of Stat entries as a vertical stack of rows inside the inflated root container.
 * Only the constructor that takes data inflates the layout and builds rows; the XML constructors
 * just keep the context, so such an instance stays empty. On tablets, tiles fill rows of three and
 * headers break the grid. On phones, plain stats pair up two per row and each arc gets a row of
 * its own. Headers are always added straight to the container, between rows.
 */
package com.belravel.nrl.live.team.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.statistics.data.Stat;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;

public class ClubStatView extends LinearLayout {

    private ViewFormatter formatter = new ViewFormatter();

    Context context;
    LayoutInflater inflater;
    ViewGroup parent;

    ArrayList<Stat> data;

    String tricode;


    public ClubStatView(Context context) {
        this(context, null);
    }

    public ClubStatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClubStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

    }

    public ClubStatView(Context context, ArrayList<Stat> data, String tricode) {
        super(context);

        this.context = context;
        this.data = data;
        this.tricode = tricode;

        inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.club_stat_view, this);

        // Rows and headers are added to this inner group rather than to the view itself, so the
        // inflated layout needs a ViewGroup with this id.
        parent = (ViewGroup) findViewById(R.id.root);

        update();
    }

    private void update() {

        // With null or empty data the inflated layout is left with no rows.
        if(data == null || data.size() == 0)
            return;


        // The flag is read once per update and picks the grid or the paired layout for the whole
        // list.
        if(Config.isTabletApp){

            // Create first row
            LinearLayout rowLayout = new LinearLayout(context);

            // Zero width with weight 1 makes tiles share their row equally; three tiles each take
            // a third, and a lone tile fills the row.
            LayoutParams params = new LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            LayoutParams headerParams = new LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            rowLayout.setLayoutParams(headerParams);

            // Counts placed tiles. A header that closes a partial row rounds it up to the next
            // multiple of three, so statCount % 3 gives the slot in the current row.
            int statCount = 0;

            for(int i = 0; i < data.size(); i++){

                // Create a new row if there are 3 items in the current row
                if(statCount % 3 == 0 && statCount != 0){

                    Log.d("CLUB_STAT_VIEW", "update() called " + i + "]");
                    // A full row is flushed once a fourth counted item arrives. A header that
                    // comes after a full row therefore lands below that row.
                    parent.addView(rowLayout);
                    // Later rows use plain centre gravity, unlike the first row's top and
                    // horizontal-centre gravity.
                    rowLayout = new LinearLayout(context);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setGravity(Gravity.CENTER);
                    rowLayout.setLayoutParams(headerParams);

                }


                if(data.get(i).type == Stat.StatType.HEADER){
                    // A header after a partial row first closes that row. For example, with
                    // statCount 4 the row holding one tile is added, and statCount becomes 4 + (3
                    // - 1) = 6, so the next tile starts a fresh row.
                    if(statCount % 3 != 0){
                        parent.addView(rowLayout);
                        rowLayout = new LinearLayout(context);
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        rowLayout.setGravity(Gravity.CENTER);
                        rowLayout.setLayoutParams(headerParams);
                        statCount += 3 - statCount % 3;
                    }
                    // Inflated with no parent, the header goes into the container directly, not
                    // into a row.
                    LinearLayout headerLayout = (LinearLayout) inflater.inflate(R.layout.stat_header, null);
                    formatter.formatTextView(headerLayout, R.id.header_left_text, data.get(i).name);
                    parent.addView(headerLayout);

                }else {
                    if (data.get(i).type == Stat.StatType.PCT_ARC) {
                        ClubStatArcView arcStat = new ClubStatArcView(context, data.get(i), tricode);
                        arcStat.setLayoutParams(params);

                        // The test is on statCount itself, not modulo three, so only the third
                        // tile placed overall is moved. A first row fed as stat, stat, arc shows
                        // as stat, arc, stat.
                        if (statCount == 2){
                            rowLayout.addView(arcStat, 1); // Place the arc between the previous and next stats in the grid
                        }else{
                            rowLayout.addView(arcStat);
                        }
                    }else{
                        LinearLayout c = (LinearLayout) inflater.inflate(R.layout.simple_stat_reading, null);
                        formatter.formatTextView(c, R.id.stat_name, data.get(i).name);
                        formatter.formatTextView(c, R.id.stat_value, data.get(i).value);
                        c.setLayoutParams(params);
                        rowLayout.addView(c);
                    }

                    // Only tiles advance statCount; headers change it only through the rounding
                    // above.
                    statCount++;
                }

                // Add the last row to the container
                if(i == data.size() - 1){
                    // The row in progress is added once the last entry is handled, even when that
                    // entry is a header; in that case the added row holds no tiles.
                    parent.addView(rowLayout);
                }




            }



        }else {

            // Each pass starts a fresh row. A plain stat may also consume the next entry, so i is
            // advanced inside the body as well as by the loop.
            for (int i = 0; i < data.size(); i++) {

                LinearLayout rowLayout = new LinearLayout(context);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                LayoutParams headerParams = new LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                rowLayout.setGravity(Gravity.CENTER);
                rowLayout.setLayoutParams(headerParams);

                LayoutParams params = new LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);


                // An arc always gets a full row to itself.
                if (data.get(i).type == Stat.StatType.PCT_ARC) {
                    ClubStatArcView arcStat = new ClubStatArcView(context, data.get(i), tricode);
                    arcStat.setLayoutParams(params);
                    rowLayout.addView(arcStat);
                    parent.addView(rowLayout);
                }else{

                    if (data.get(i).type == Stat.StatType.HEADER) {
                        LinearLayout headerLayout = (LinearLayout) inflater.inflate(R.layout.stat_header, null);
                        formatter.formatTextView(headerLayout, R.id.header_left_text, data.get(i).name);
                        parent.addView(headerLayout);


                    }else {
                        LinearLayout c = (LinearLayout) inflater.inflate(R.layout.simple_stat_reading, null);
                        formatter.formatTextView(c, R.id.stat_name, data.get(i).name);
                        formatter.formatTextView(c, R.id.stat_value, data.get(i).value);
                        c.setLayoutParams(params);
                        rowLayout.addView(c);
                        // Moves to the next entry, which shares this row only if it is also a
                        // plain stat; the loop's own i++ then steps past it. For example, stat,
                        // stat, arc gives a two-stat row and then an arc row, while stat, arc
                        // gives a one-stat row and then an arc row.
                        i++;

                        if(data.size() > i) {
                            if (data.get(i).type == Stat.StatType.PCT_ARC) {
                                // The lone stat's row is added before the arc's row so the list
                                // order is kept.
                                parent.addView(rowLayout);

                                rowLayout = new LinearLayout(context);
                                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                                // This arc row gets no gravity, unlike the rows made at the top of
                                // the loop.
                                rowLayout.setLayoutParams(headerParams);

                                ClubStatArcView arcStat = new ClubStatArcView(context, data.get(i), tricode);
                                arcStat.setLayoutParams(params);
                                rowLayout.addView(arcStat);
                                parent.addView(rowLayout);
                            } else if (data.get(i).type == Stat.StatType.HEADER) {
                                // The consumed header goes after the lone stat's row, keeping the
                                // list order.
                                parent.addView(rowLayout);
                                LinearLayout headerLayout = (LinearLayout) inflater.inflate(R.layout.stat_header, null);
                                formatter.formatTextView(headerLayout, R.id.header_left_text, data.get(i).name);
                                parent.addView(headerLayout);
                            } else {
                                LinearLayout row2 = (LinearLayout) inflater.inflate(R.layout.simple_stat_reading, null);
                                row2.setLayoutParams(params);
                                formatter.formatTextView(row2, R.id.stat_name, data.get(i).name);
                                formatter.formatTextView(row2, R.id.stat_value, data.get(i).value);
                                rowLayout.addView(row2);
                                parent.addView(rowLayout);
                            }
                        }else{

                            // The plain stat was the last entry, so its row holds it alone.
                            parent.addView(rowLayout);
                        }

                    }
                }
            }

        }

    }


}
