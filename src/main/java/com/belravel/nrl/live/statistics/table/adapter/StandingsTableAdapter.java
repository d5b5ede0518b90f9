/*
 * Renders cells for standings rows on top of the plain stats adapter. Logo and position-change
 * columns get their own layouts, and when either is the table's first column the row's 1-based
 * rank is placed before it. Text and SB columns reuse the base cells with a lighter font. Each
 * cell call also sets the row background by table type and divider row, flags rows of the
 * favourite team saved in preferences, and, when a listener is set, sends clicks to the SB handler
 * or the row handler.
 */
package com.belravel.nrl.live.statistics.table.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.nrl.live.ladder.data.Standing;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.List;

/**
 * Stats group table adapter for standings rows, adding favourite team and divider based row backgrounds.
 */

public class StandingsTableAdapter extends StatsGroupTableAdapter<Standing> {

    /**
     * First row of the lower background section; with the default -1, rowIndex < -1 never holds,
     * so every row gets the second-half drawables.
     */
    protected int mDividerIndex = -1;
    private StandingsRowClickListener listener;

    public void setStandingsRowClickListener(StandingsRowClickListener listener) {
        this.listener = listener;
    }

    public StandingsTableAdapter(Context context, List<Standing> data) {
        super(context, data);
    }

    @Override
    public View getCellView(int rowIndex, final int columnIndex, ViewGroup parentView) {
        final Standing standing = getRowData(rowIndex);
        // Only the row's first stats group is read, at the column shifted by the offset the table
        // set.
        SortStat sortStat = standing.get(0).get(columnIndex + mOffset);

        View inflatedView = null;
        FrameLayout layout = null;
        TextView primaryView = null;

        boolean isTeamFavorite = isFavorite(standing);

        switch (sortStat.type) {
            case LOGO:
                View logoCell = getLayoutInflater().inflate(R.layout.stats_logo_cell, parentView, false);
                ImageView imageView = (ImageView) logoCell.findViewById(R.id.stats_cell_logo);

                // Picasso loads the light-background logo for the cell value into the image view
                // asynchronously, so the cell can be returned before the image arrives.
                Picasso.get()
                        .load(LogoFactory.logoUrl(sortStat.value, LogoFactory.BackgroundType.LIGHT))
                        .into(imageView);

                inflatedView = logoCell;
                // When the logo is the table's first column, the logo cell is nested in an index
                // cell showing rowIndex + 1, so row 0 reads "1".
                if (columnIndex == 0) {
                    inflatedView = getLayoutInflater().inflate(R.layout.stats_index_cell, parentView, false);
                    TextView indexView = (TextView) inflatedView.findViewById(R.id.stats_cell_index);
                    indexView.setText(String.valueOf(rowIndex + 1));
                    ((ViewGroup) inflatedView.findViewById(R.id.stats_cell_index_container)).addView(logoCell);
                }
                break;

            case POSITION:
                View positionCell = getLayoutInflater().inflate(R.layout.stats_position_cell, parentView, false);
                ImageView imageViews = (ImageView) positionCell.findViewById(R.id.stats_cell_position);
                // U shows the up arrow and D the down arrow, ignoring case; any other value leaves
                // the image view empty.
                if ("U".equalsIgnoreCase(sortStat.value)) {
                    imageViews.setImageResource(R.drawable.ladder_pos_up);
                } else if ("D".equalsIgnoreCase(sortStat.value)) {
                    imageViews.setImageResource(R.drawable.ladder_pos_down);
                }
                inflatedView = positionCell;
                if (columnIndex == 0) {
                    inflatedView = getLayoutInflater().inflate(R.layout.stats_index_cell, parentView, false);
                    TextView indexView = (TextView) inflatedView.findViewById(R.id.stats_cell_index);
                    // Unlike the logo case, the rank here gets a trailing dot and the medium font,
                    // so row 4 reads "5.".
                    indexView.setText(String.valueOf(rowIndex + 1) + ".");
                    indexView.setTypeface(FontService.RL2Medium(indexView.getContext()));
                    ((ViewGroup) inflatedView.findViewById(R.id.stats_cell_index_container)).addView(positionCell);
                }
                break;
            default:
                // The base cell for SB is a FrameLayout, so its inner text view is taken for the
                // font and the click listener, while the frame is what gets returned.
                if (sortStat.type == SortStat.Type.SB) {
                    layout = (FrameLayout) super.getCellView(rowIndex, columnIndex, parentView);
                    primaryView = (TextView) layout.findViewById(R.id.inner_tv);
                    inflatedView = primaryView;
                } else {
                    primaryView = (TextView) super.getCellView(rowIndex, columnIndex, parentView);
                    inflatedView = primaryView;
                }

                boolean isClientTeam = standing.is_client_team;
                primaryView.setTypeface(FontService.RL2Light(primaryView.getContext()));
                break;
        }

        // SB cells never set the favourite divider flag.
        if (isTeamFavorite && sortStat.type != SortStat.Type.SB) {
            //Team is marked as user's favorite
            setShouldShowFavoriteVerticalDivider(true, rowIndex);
        }

        // The drawable depends only on rowIndex, so setting it again for each column of a row
        // gives the same background every time.
        parentView.setBackground(getCellBackground(parentView.getContext(), rowIndex));

        //sportsbet cell click listener invocation check
        if (listener != null) {
            inflatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the stat type the base adapter stored on its text view. For SB
                    // cells the listener sits on that inner text view, while logo and position
                    // views carry no such tag and go to the row handler.
                    if (v.getTag() == SortStat.Type.SB) {
                        listener.onSportsbetCellClicked();
                    } else {
                        listener.onStandingRowClicked(standing);
                    }
                }
            });
        }

        // Returning the base frame for SB keeps its layout and its hidden state when sports
        // betting is disabled.
        if (sortStat.type == SortStat.Type.SB) {
            return layout;
        } else {
            return inflatedView;
        }
    }

    /**
     * True only when all three favourite keys exist and the stored id, name and tricode each match
     * this standing, ignoring case. Preferences are read on every call, which means once per cell.
     */
    public boolean isFavorite(Standing standing) {
        boolean isTeamFavorite = false;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (pref.contains("Home activity shared prefs favorite team id") && pref.contains("Home activity shared prefs favorite team name")
                && pref.contains("Home activity shared prefs favorite team tricode")) {
            String tri = pref.getString("Home activity shared prefs favorite team tricode", "");
            String name = pref.getString("Home activity shared prefs favorite team name", "");
            String id = pref.getString("Home activity shared prefs favorite team id", "");
            if (id.equalsIgnoreCase(standing.id) && name.equalsIgnoreCase(standing.team) && tri.equalsIgnoreCase(standing.tri)) {
                isTeamFavorite = true;
            }

        }
        return isTeamFavorite;
    }

    public void setDividerIndex(int index) {
        mDividerIndex = index;
    }

    /**
     * In the primary table, row 0 always gets the first-row border and later rows the left-margin
     * border, split at the divider. In the data table, rows above the divider get the first-row
     * border and the rest the lower one. With divider 8, primary rows 1–7 get first-half and rows
     * 8 onward get second-half.
     */
    private Drawable getCellBackground(Context context, int rowIndex) {
        if (isPrimaryTable) {
            if (rowIndex == 0) {
                return getNoMarginBackground(context);
            } else {
                return getLeftMarginBackgroundBasedOnSplitting(context, rowIndex);
            }
        } else {
            return getNoMarginBackgroundBasedOnSplitting(context, rowIndex);
        }
    }

    private Drawable getLeftMarginBackgroundBasedOnSplitting(Context context, int rowIndex) {
        if (rowIndex < mDividerIndex) {
            return ContextCompat.getDrawable(context, R.drawable.top_border_first_half);
        }
        return ContextCompat.getDrawable(context, R.drawable.top_border_second_half);
    }

    private Drawable getNoMarginBackgroundBasedOnSplitting(Context context, int rowIndex) {
        if (rowIndex < mDividerIndex) {
            return ContextCompat.getDrawable(context, R.drawable.top_border_first_row);
        }
        return ContextCompat.getDrawable(context, R.drawable.top_border_bottom_half_rows);
    }

    private Drawable getNoMarginBackground(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.top_border_first_row);
    }

    /**
     * onSportsbetCellClicked fires for SB text views; onStandingRowClicked fires with the row's
     * standing for every other cell.
     */
    public interface StandingsRowClickListener {

        void onStandingRowClicked(Standing standing);

        void onSportsbetCellClicked();
    }
}
