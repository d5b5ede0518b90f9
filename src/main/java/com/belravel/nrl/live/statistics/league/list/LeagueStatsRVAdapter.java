/*
 * Turns LeagueStatsData into a flat list of rows and shows them in a RecyclerView with three
 * layouts: section headers, player leaders and club leaders. setStatsData rebuilds the shared rows
 * list, numbers each player or club from 1 within its section, and then asks for a full redraw.
 * getItemViewType reports each row's Type ordinal, which onCreateViewHolder uses to pick a layout
 * and holder and onBindViewHolder uses to decide how to fill it. Player and club rows read fixed
 * positions of their first StatsGroup: 0 is the name, 1 the team for players, 2 the primary stat
 * and 3 the optional secondary stat. Tapping a player or club row passes that row to the listener
 * given at construction.
 */
package com.belravel.nrl.live.statistics.league.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.nrl.live.media.MediaIconFactory;
import com.belravel.nrl.live.statistics.league.data.LeagueStatsData;
import com.belravel.nrl.live.statistics.league.data.StatisticsPlayer;
import com.belravel.nrl.live.statistics.league.data.StatisticsSection;
import com.belravel.nrl.live.util.LogoFactory;

import java.util.ArrayList;

//adapter for the league leader recycler view
public class LeagueStatsRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; each click handler checks it before calling, so the adapter still works without
     * click handling.
     */
    private OnStatsItemClickListener mListener;

    /**
     * Single source for the item count, the view types and binding; setStatsData refills it in
     * place rather than swapping in a new list.
     */
    private ArrayList<LeagueStatsRow> rows = new ArrayList<>();

    //takes in the click listener
    public LeagueStatsRVAdapter(OnStatsItemClickListener onStatsItemClickListener){
        this.mListener = onStatsItemClickListener;

    }


    //we instantiate the member rows driven from the model
    //calling notifyDataSetChanged will refresh the display
    public void setStatsData(LeagueStatsData leagueStatsData, boolean isClubStat){

        // A null model leaves the current rows and the display unchanged.
        if(leagueStatsData == null) return;

        DLog.v("Stats", "Setting updated stats data");

        // Rows from earlier calls are dropped so sections are not appended a second time.
        rows.clear();

        for(StatisticsSection stat_section : leagueStatsData.statsSections) {

            // Sections whose heading is null or empty get no header row, and their entries follow
            // straight after the previous section's rows.
            if(stat_section.heading != null && !"".equals(stat_section.heading)) {
                rows.add(new LeagueStatsRow(stat_section));
            }
            // Index where this section's first entry will land, taken after any header is added so
            // the header is not counted in the rank. Example: a header at index 4 makes first 5,
            // and the first player added brings the size to 6, giving rank 6 - 5 = 1.
            int first = rows.size();
            for(StatisticsPlayer player : stat_section.players) {
                // The isClubStat flag applies to the whole call, so every entry in every section
                // becomes a club row when it is true and a player row otherwise.
                rows.add(new LeagueStatsRow(player, isClubStat));
                // Ranks count from 1 within each section.
                rows.get(rows.size() - 1).rank = rows.size() - first;
            }
        }

        // A full refresh is used because the new rows can differ from the old ones in length and
        // order.
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the Type ordinal from getItemViewType; HEADER and CLUB_STAT get their own
        // layouts, and every other value, including PLAYER_STAT, gets the player layout.
        RecyclerView.ViewHolder viewHolder;

        //inflate type of view specified by the row.type
        if(viewType == LeagueStatsRow.Type.HEADER.ordinal()){
            // Inflated with attachToRoot false because RecyclerView attaches item views itself;
            // passing parent still lets the layout params from the XML apply.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_stats_header, parent, false);
            viewHolder = new HeaderViewHolder(v);
        } else if(viewType == LeagueStatsRow.Type.CLUB_STAT.ordinal()){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_stats_club_item, parent, false);
            viewHolder = new ClubViewHolder(v);
        } else  {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_stats_player_item, parent, false);
            viewHolder = new PlayerViewHolder(v);
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Binding is skipped when there are no rows; otherwise position is expected to lie within
        // getItemCount.
        if(rows == null || rows.isEmpty()) return;

        //populate the views with data
        final LeagueStatsRow row = rows.get(position);

        // The holder's view type decides the cast, so it must agree with the holder class that
        // onCreateViewHolder chose for the same ordinal.
        if(holder.getItemViewType() == LeagueStatsRow.Type.HEADER.ordinal()){
            HeaderViewHolder headerHolder = (HeaderViewHolder)holder;

            // LeagueStatsRow starts heading and both labels as empty strings and only overwrites
            // them from the section's first group, so a short group still leaves strings to set
            // and uppercase.
            headerHolder.leftText.setText(row.heading);

            headerHolder.primaryLabel.setText(row.primary_label.toUpperCase());
            // An empty secondary label hides its whole frame instead of showing a blank column.
            if(row.secondary_label.length()>0) {
                headerHolder.secondaryLabel.setText(row.secondary_label.toUpperCase());
                headerHolder.secondaryLabelFrame.setVisibility(View.VISIBLE);
            } else {
                headerHolder.secondaryLabelFrame.setVisibility(View.GONE);
            }

        } else if (holder.getItemViewType() == LeagueStatsRow.Type.CLUB_STAT.ordinal()){

            final StatisticsPlayer player = row.player;

            ClubViewHolder clubHolder = (ClubViewHolder)holder;

            // Only the first StatsGroup of the entry is read for display.
            StatsGroup stats_group = row.player.get(0);
            // When the first group is missing or has no entries the row is cleared and binding
            // stops here.
            if(stats_group == null || stats_group.size()==0) {
                // Holders are reused, so every field from a previous row is blanked, any pending
                // logo load is cancelled and the click listener removed; otherwise an old logo
                // could arrive late or a tap could report another row.
                Picasso.get().cancelRequest(clubHolder.thumbnail);
                clubHolder.thumbnail.setImageDrawable(null);
                clubHolder.name.setText("");
                clubHolder.rank.setText("");
                clubHolder.primaryStat.setText("");
                clubHolder.secondaryStatFrame.setVisibility(View.GONE);
                clubHolder.parent.setOnClickListener(null);
                return;
            }

            // Index 0 is the club name; the logo is looked up from teamTriCode rather than from a
            // group entry.
            String name = stats_group.get(0).value;
            String team_name = row.player.teamTriCode;
            String primary_stat = "";
            String secondary_stat = "";
            boolean show_secondary = false;

            if(stats_group.size()>1) {
                String second_value = stats_group.get(1).value;
            }

            // Missing entries keep their defaults. With three entries the primary stat shows and
            // show_secondary stays false, so the secondary frame is hidden below.
            if(stats_group.size()>2) primary_stat = stats_group.get(2).value;
            if(stats_group.size()>3) {
                show_secondary = true;
                secondary_stat = stats_group.get(3).value;
            }

            // The logo URL is built from the tricode with the light background variant, and
            // Picasso loads it asynchronously into the reused ImageView.
            Picasso.get().load(LogoFactory.logoUrl(team_name, LogoFactory.BackgroundType.LIGHT)).into(clubHolder.thumbnail);

            clubHolder.name.setText(name);
            // rank was assigned in setStatsData and counts from 1 within the section.
            clubHolder.rank.setText(String.valueOf(row.rank));
            clubHolder.primaryStat.setText(primary_stat);
            if(show_secondary) {
                clubHolder.secondaryStat.setText(secondary_stat);
                clubHolder.secondaryStatFrame.setVisibility(View.VISIBLE);
            } else {
                clubHolder.secondaryStatFrame.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so that a tap reports the row captured for this
            // position.
            clubHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) {
                        mListener.onStatsItemClick(row);
                    }
                }
            });
        } else {

            final StatisticsPlayer player = row.player;

            PlayerViewHolder playerHolder = (PlayerViewHolder)holder;

            // Same empty-group handling as club rows, with the team line also cleared.
            StatsGroup stats_group = row.player.get(0);
            if(stats_group == null || stats_group.size()==0) {
                Picasso.get().cancelRequest(playerHolder.thumbnail);
                playerHolder.thumbnail.setImageDrawable(null);
                playerHolder.name.setText("");
                playerHolder.team.setText("");
                playerHolder.rank.setText("");
                playerHolder.primaryStat.setText("");
                playerHolder.secondaryStatFrame.setVisibility(View.GONE);
                playerHolder.parent.setOnClickListener(null);
                return;
            }

            String name = stats_group.get(0).value;
            String team_name = "";
            String primary_stat = "";
            String secondary_stat = "";
            boolean show_secondary = false;

            // For players, index 1 is the team text shown under the name.
            if(stats_group.size()>1)
                team_name = stats_group.get(1).value;
            if(stats_group.size()>2) primary_stat = stats_group.get(2).value;
            if(stats_group.size()>3) {
                show_secondary = true;
                secondary_stat = stats_group.get(3).value;
            }

            // Any load still running for the reused view is cancelled and the generic image is
            // shown first, so a row with no imageUrl, or one still loading, never shows the
            // previous player's headshot.
            Picasso.get().cancelRequest(playerHolder.thumbnail);
            playerHolder.thumbnail.setImageBitmap(MediaIconFactory.getGenericBitmap(playerHolder.thumbnail.getContext()));

            // A null or empty imageUrl keeps the generic image.
            if(player.imageUrl != null && !"".equals(player.imageUrl)) {
                Picasso.get().load(player.imageUrl).into(playerHolder.thumbnail);
            }


            playerHolder.name.setText(name);
            playerHolder.team.setText(team_name);
            playerHolder.rank.setText(String.valueOf(row.rank));
            playerHolder.primaryStat.setText(primary_stat);
            if(show_secondary) {
                playerHolder.secondaryStat.setText(secondary_stat);
                playerHolder.secondaryStatFrame.setVisibility(View.VISIBLE);
            } else {
                playerHolder.secondaryStatFrame.setVisibility(View.GONE);
            }
            playerHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null) {
                        mListener.onStatsItemClick(row);
                    }
                }
            });
        }



    }

    @Override
    public int getItemCount() {
        // Header rows are counted as well as player and club rows.
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum ordinal; this stays consistent as long as onCreateViewHolder and
        // onBindViewHolder compare against ordinals of the same enum.
        return rows.get(position).type.ordinal();
    }



    ///this is what activities need to implement to receive the click callback from a row


    public interface OnStatsItemClickListener {
        /**
         * Receives the tapped row, which gives access to its player, rank and type.
         */
        void onStatsItemClick(LeagueStatsRow row);
    }

    //view holders binds view to data

    //club row

    public static class ClubViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole item view; clicks are registered on it.
         */
        View parent;
        ImageView thumbnail;
        TextView name;
        TextView rank;
        TextView primaryStat;
        TextView secondaryStat;
        View secondaryStatFrame;

        public ClubViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            // Both the club and player layouts use the team_name id, but this holder binds it to
            // the club name while the player holder binds it to the team line.
            thumbnail = (ImageView) itemView.findViewById(R.id.club_logo);
            name = (TextView) itemView.findViewById(R.id.team_name);
            rank = (TextView) itemView.findViewById(R.id.rank);
            primaryStat = (TextView) itemView.findViewById(R.id.stat_primary);
            secondaryStat = (TextView) itemView.findViewById(R.id.stat_secondary);
            secondaryStatFrame = itemView.findViewById(R.id.stat_secondary_frame);


        }
    }

    //player row

    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        View parent;
        ImageView thumbnail;
        TextView name;
        TextView team;
        TextView rank;
        TextView primaryStat;
        TextView secondaryStat;
        View secondaryStatFrame;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.player_headshot);
            name = (TextView) itemView.findViewById(R.id.player_name);
            team = (TextView) itemView.findViewById(R.id.team_name);
            rank = (TextView) itemView.findViewById(R.id.rank);
            primaryStat = (TextView) itemView.findViewById(R.id.stat_primary);
            secondaryStat = (TextView) itemView.findViewById(R.id.stat_secondary);
            secondaryStatFrame = itemView.findViewById(R.id.stat_secondary_frame);

        }
    }

    /**
     * Holder for section headers; onBindViewHolder sets no click listener for these rows.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        View parent;
        TextView leftText;
        TextView primaryLabel;
        TextView secondaryLabel;
        View secondaryLabelFrame;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            leftText = (TextView) itemView.findViewById(R.id.heading);
            primaryLabel = (TextView) itemView.findViewById(R.id.label_primary);
            secondaryLabel = (TextView) itemView.findViewById(R.id.label_secondary);
            secondaryLabelFrame = itemView.findViewById(R.id.label_secondary_frame);

        }
    }

}
