/*
 * Turns a list of stat sections into a flat list of rows for a RecyclerView: each section becomes
 * a header row followed by one row per category. Each row's Type picks its view. Header rows use
 * an inflated header layout, while player and club rows use a LeaderStatView built with a
 * different flag. Binding hands each stat row's category to its view.
 */
package com.belravel.nrl.live.statistics.league.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symetia.nrl.R;
import com.belravel.nrl.live.statistics.league.LeaderStatView;
import com.belravel.nrl.live.statistics.league.data.LeaderStatCategory;
import com.belravel.nrl.live.statistics.league.data.LeaderStatRow;
import com.belravel.nrl.live.statistics.league.data.LeaderStatSection;

import java.util.ArrayList;

/**
 * Adapter for TopPlayersStats. The adapter displays all of the information for the TopPlayerStats tab.
 * There are three different types of LeaderStatRows that can be used to populate the view,
 * see LeaderStatRow's Type.
 */
public class LeaderStatPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The flattened rows in display order; each row's Type ordinal doubles as its view type.
     */
    private ArrayList<LeaderStatRow> rows;
    private Context context;
    private boolean isClub = false;

    public LeaderStatPlayerAdapter(ArrayList<LeaderStatSection> sections, Context context, boolean isClub) {
        this.context = context;
        this.isClub = isClub;
        this.rows = new ArrayList<>();
        setLeaderStatsRow(sections, isClub);
    }

    public LeaderStatPlayerAdapter(ArrayList<LeaderStatSection> sections, Context context) {
        this(sections, context, false);
    }

    /**
     * Sets whether the rows are for the club ladder or a player stat list.
     */
    public void setIsClub(boolean isClub) {
        // Only stores the flag; rows already built keep the type chosen when setLeaderStatsRow
        // ran.
        this.isClub = isClub;
    }

    public void setLeaderStatsRow(ArrayList<LeaderStatSection> sections, boolean isClub) {
        // Null or empty input leaves the current rows and the display unchanged.
        if (sections == null || sections.isEmpty()) {
            return;
        }
        rows.clear();
        // For example, two sections with three and two categories give seven rows: a header, three
        // rows, a header, then two rows.
        for (LeaderStatSection section : sections) {
            rows.add(new LeaderStatRow(section.heading));
            for (LeaderStatCategory c : section.categories) {
                rows.add(new LeaderStatRow(c, isClub));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType, so it maps straight back to a Type.
        if (viewType == LeaderStatRow.Type.HEADER.ordinal()) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stat_leader_header, parent, false);

            return new HeaderSectionViewHolder(itemView);
        } else if (viewType == LeaderStatRow.Type.PLAYER_ROW.ordinal()) {
            LeaderStatView statView = new LeaderStatView(context, false);
            return new StatViewHolder(statView);
        } else {
            LeaderStatView statView = new LeaderStatView(context, true);
            return new StatViewHolder(statView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaderStatRow row = rows.get(position);
        if (row.type == LeaderStatRow.Type.HEADER) {
            ((HeaderSectionViewHolder) holder).leftText.setText(row.heading);
            // TextUtils.isEmpty also covers null, so a section without a heading hides the slash.
            if (TextUtils.isEmpty(row.heading)) {
                ((HeaderSectionViewHolder) holder).sectionSlash.setVisibility(View.GONE);
            } else {
                ((HeaderSectionViewHolder) holder).sectionSlash.setVisibility(View.VISIBLE);
            }
        } else if (row.type == LeaderStatRow.Type.PLAYER_ROW) {
            ((StatViewHolder) holder).parent.update(row.statCategory);
        } else {
            ((StatViewHolder) holder).parent.update(row.statCategory);
        }
    }

    @Override
    public int getItemCount() {
        return rows != null ? rows.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type.ordinal();
    }

    public class StatViewHolder extends RecyclerView.ViewHolder {
        LeaderStatView parent;

        public StatViewHolder(LeaderStatView parent) {
            super(parent);
            this.parent = parent;
        }
    }

    public class HeaderSectionViewHolder extends RecyclerView.ViewHolder {
        View parent;
        TextView leftText;
        View sectionSlash;

        public HeaderSectionViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            leftText = (TextView) itemView.findViewById(R.id.header_left_text);
            // The slash is looked up as a TextView but held as a plain View, since only its
            // visibility is changed.
            sectionSlash = (TextView) itemView.findViewById(R.id.related_slash);
        }
    }
}
