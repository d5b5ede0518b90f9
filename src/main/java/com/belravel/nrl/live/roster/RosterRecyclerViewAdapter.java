/*
 * Turns roster data into the flat row list behind a RecyclerView: an ad row, then each section's
 * heading followed by its players sorted by name_rank, then a closing ad row. getItemViewType
 * reports each row's PlayerRow.Type ordinal, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the row at that position. When rows are built, each ad row's
 * position is recorded in positionToAdNumberMap, so its first bind can target the request with
 * "pos" 1 or 2. The AdView created then is kept on the row and moved into whichever holder binds
 * it later. Player taps reach the listener through the player stored as the item view's tag.
 */
package com.belravel.nrl.live.roster;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.activity.holder.DummyAdViewHolder;
import com.belravel.nrl.live.activity.view.SlashSingleBlendLayout;
import com.belravel.nrl.live.activity.view.TopCroppedImageView;
import com.belravel.nrl.live.ads.AdUtils;
import com.belravel.nrl.live.ads.PubAdData;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.team.data.PlayerRow;
import com.belravel.nrl.live.team.data.StatisticsPlayer;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

//There are three types of recycler view holders. One for section headers, one for AD and one for player data
public class RosterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flat list of rows; an index here is the adapter position used by every bind and view-type
     * lookup.
     */
    private ArrayList<PlayerRow> rows;
    private Context context;
    private OnRosterItemSelectedListener mListener;
    private HashMap<String, String> additionalKVP;
    private AdRequest adRequest;
    private AdView adView;
    /**
     * Orders players by name_rank ascending; both constructors set it before building rows,
     * because the list builders sort with it.
     */
    private Comparator<StatisticsPlayer> nameComparator;

    //There are only two ads in Roster, top and bottom. So initializing a HashMap with Keys as their
    // respective indexes and value as the ad NUmber.
    private Map<Integer, Integer> positionToAdNumberMap = new HashMap<>();

    /**
     * Entries become extra custom targeting on ad requests built after this call; ad rows already
     * loaded keep their existing AdView and request.
     */
    public void setAdditionalKVP(HashMap<String, String> additionalKVP) {
        this.additionalKVP = additionalKVP;
    }

    /**
     * Looks up the ad number recorded for a row position. For one section of three players the
     * rows are ad 0, header 1, players 2 to 4 and ad 5, so 0 gives 1 and 5 gives 2; positions with
     * no entry give AdUtils.AD_DOES_NOT_EXIST.
     */
    private int convertRawIndexToAdNumber(int rawIndex) {
        if (positionToAdNumberMap.containsKey(rawIndex)) {
            DLog.v("roster recycler converted raw index " + rawIndex + " to " + positionToAdNumberMap.get(rawIndex));
            return positionToAdNumberMap.get(rawIndex);
        } else {
            return AdUtils.AD_DOES_NOT_EXIST;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the PlayerRow.Type ordinal returned by getItemViewType; any type other than
        // HEADER or DUMMY_AD gets the player layout.
        if (viewType == PlayerRow.Type.HEADER.ordinal()) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_list_section_header, parent, false);
            return new PlayerRowSectionViewHolder(view1);
        } else if (viewType == PlayerRow.Type.DUMMY_AD.ordinal()) {
            View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dummy_publisher_ad, parent, false);
            return new DummyAdViewHolder(view1);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_list, parent, false);
            return new RosterRecyclerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        DLog.v("RosterFragment", "in onBindViewHolder in RosterRecylcerViewAdapter and position = " + position);
        // The holder was created for this same row's type, so each cast below matches the branch
        // that takes it.
        PlayerRow row = rows.get(position);
        if (row.type == PlayerRow.Type.HEADER) {
            PlayerRowSectionViewHolder holder = (PlayerRowSectionViewHolder) viewHolder;
            Log.d("PLAYER_LIST", "onBindViewHolder() called with: viewHolder = [" + row.heading + "], position = [" + position + "]");
            holder.leftText.setText(row.heading);
        } else if (row.type == PlayerRow.Type.PLAYER_ROW) {
            RosterRecyclerViewHolder holder = (RosterRecyclerViewHolder) viewHolder;
            final StatisticsPlayer player = row.player;
            // A null or empty imageUrl loads the bundled missing-player drawable instead.
            if (!TextUtils.isEmpty(player.imageUrl)) {
                Picasso.get().load(player.imageUrl).into(holder.photoView);
            } else {
                Picasso.get().load(R.drawable.nrl_missing_player).into(holder.photoView);
            }

            holder.nameText.setText(player.name);
            Log.d("PLAYER_LIST", "onBindViewHolder() called with: viewHolder = [" + player.name + "], position = [" + position + "]");

            holder.singleBlendLayout.setPaintProperty(Color.WHITE, context.getResources().getColor(R.color.team_list_selector_shade));

            holder.positionText.setText(player.position);

            // RosterRecyclerViewHolder.onClick reads this tag back to know which player was
            // tapped.
            holder.itemView.setTag(player);
        } else if (row.type == PlayerRow.Type.DUMMY_AD){
            DummyAdViewHolder holder = (DummyAdViewHolder) viewHolder;
            ViewGroup group = (ViewGroup) holder.itemView;
            // Holders are recycled, so any ad left from an earlier binding is cleared before one
            // is added.
            group.removeAllViews();
                AdView adView = null;
                // The ad view is created and loaded once per row, then reused on rebinds
                if(row.firstLoad){
                    // The ad number depends on this position still being the one recorded when the
                    // rows were built.
                    PubAdData pubAdData = getPublisherAdView(convertRawIndexToAdNumber(position));
                    adView = pubAdData.adView;
                    adView.loadAd(pubAdData.adRequest);
                    row.firstLoad = false;
                    row.adView = adView;
                }else{
                    adView = row.adView;
                }

            // A view can have only one parent; the cached AdView may still sit in another holder,
            // and addView would throw if it were not detached first.
            if (adView.getParent() instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) adView.getParent();
                container.removeView(adView);
            }

            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            group.addView(adView, params);
        }
    }

    /**
     * Builds a new, unloaded AdView with the players ad unit, sized LEADERBOARD on tablets and
     * BANNER otherwise. Its request carries "pos" targeting, then the profile pairs added by
     * CustomAdRequestDecorator, then any additionalKVP entries; the caller loads it.
     */
    private PubAdData getPublisherAdView(int adNumber) {

        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.ads_players));
        if (Config.isTabletApp) {
            adView.setAdSize(AdSize.LEADERBOARD);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }

        AdManagerAdRequest.Builder adRequest = new AdManagerAdRequest.Builder();

        adRequest.addCustomTargeting("pos", String.valueOf(adNumber));
        // The builder returned by the decorator replaces the local one, so later targeting is
        // added to it.
        adRequest = CustomAdRequestDecorator.addProfileRelatedKVP(adRequest);

        if (additionalKVP != null) {
            for (Map.Entry<String, String> entry : additionalKVP.entrySet()) {
                adRequest.addCustomTargeting(entry.getKey(), entry.getValue());
            }
        }

        return new PubAdData(adView, adRequest.build());
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with the ordinal checks in onCreateViewHolder.
        return rows.get(position).type.ordinal();
    }

    @Override
    public int getItemCount() {
        if (rows != null) {
            return rows.size();
        } else {
            return 0;
        }
    }


    /**
     * Null or empty input returns early and leaves the current rows as they were. Each section's
     * players are copied before sorting, so the section's own list keeps its order.
     */
    public void setRosterSection(ArrayList<SortRosterSection> rosterData) {
        if (rosterData == null || rosterData.isEmpty())
            return;

        rows.clear();
        // rows is empty after clear, so the opening ad is recorded at position 0 as ad number 1.
        positionToAdNumberMap.put(rows.size(), 1);
        rows.add(new PlayerRow(PlayerRow.Type.DUMMY_AD));
        for (SortRosterSection section : rosterData) {
            rows.add(new PlayerRow(section.major_heading));
            ArrayList<StatisticsPlayer> list = new ArrayList<>();
            for (StatisticsPlayer player : section.players) {
                list.add(player);
            }

            sortPlayersAscending(list, nameComparator);

            for (StatisticsPlayer player : list) {
                rows.add(new PlayerRow(player));
            }
        }
        // rows.size() before the add is the index the closing ad takes, recorded as ad number 2.
        positionToAdNumberMap.put(rows.size(), 2);
        rows.add(new PlayerRow(PlayerRow.Type.DUMMY_AD));
        notifyDataSetChanged();
    }

    /**
     * Section-based rows: the comparator is created first because setRosterSection sorts with it.
     */
    public RosterRecyclerViewAdapter(Context context, ArrayList<SortRosterSection> list, OnRosterItemSelectedListener mListener) {
        DLog.v("RosterFragment", "in RosterRecyclerViewAdapter constrcutor and rosterData.size() = " + list.size());
        rows = new ArrayList<>();
        this.context = context;
        this.nameComparator = new
                Comparator<StatisticsPlayer>() {
                    @Override
                    public int compare(StatisticsPlayer o1, StatisticsPlayer o2) {
                        return o1.name_rank.compareTo(o2.name_rank);
                    }
                };
        setRosterSection(list);
        this.mListener = mListener;
    }

    /**
     * Player-list rows with no headings: an ad, all players sorted by name_rank, then an ad.
     */
    public RosterRecyclerViewAdapter(Context context, OnRosterItemSelectedListener mListener, ArrayList<StatisticsPlayer> list) {
        DLog.v("RosterFragment", "in RosterRecyclerViewAdapter constrcutor and rosterData.size() = " + list.size());

        rows = new ArrayList<>();
        this.context = context;
        this.nameComparator = new
                Comparator<StatisticsPlayer>() {
                    @Override
                    public int compare(StatisticsPlayer o1, StatisticsPlayer o2) {
                        return o1.name_rank.compareTo(o2.name_rank);
                    }
                };
        setPlayerList(list);
        this.mListener = mListener;
    }

    /**
     * Collections.sort is stable, so players with equal name_rank keep their input order.
     */
    private void sortPlayersAscending(ArrayList<StatisticsPlayer> playerList, Comparator<StatisticsPlayer> nameComparator) {
        Collections.sort(playerList, nameComparator);
    }

    /**
     * Same row layout and ad positions as setRosterSection, but without heading rows; null or
     * empty input leaves rows unchanged.
     */
    private void setPlayerList(ArrayList<StatisticsPlayer> playerList) {
        if (playerList == null || playerList.isEmpty())
            return;

        rows.clear();

        positionToAdNumberMap.put(rows.size(), 1);
        rows.add(new PlayerRow(PlayerRow.Type.DUMMY_AD));

        ArrayList<StatisticsPlayer> list = new ArrayList<>();
        for (StatisticsPlayer player : playerList) {
            list.add(player);
            sortPlayersAscending(list, nameComparator);
        }
        for (StatisticsPlayer player : list) {
            rows.add(new PlayerRow(player));
        }
        positionToAdNumberMap.put(rows.size(), 2);
        rows.add(new PlayerRow(PlayerRow.Type.DUMMY_AD));

        notifyDataSetChanged();
    }



    /**
     * Notified with the player whose row was tapped.
     */
    public interface OnRosterItemSelectedListener {
        void OnPlayerSelected(StatisticsPlayer player);
    }

    /**
     * Holds the views of one player row and turns taps on the row into listener calls.
     */
    class RosterRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TopCroppedImageView photoView;
        public TextView nameText;
        public TextView positionText;
        public SlashSingleBlendLayout singleBlendLayout;

        public RosterRecyclerViewHolder(View view) {
            super(view);

            view.setOnClickListener(this);

            photoView = (TopCroppedImageView) view.findViewById(R.id.player_image);
            nameText = (TextView) view.findViewById(R.id.player_name);
            positionText = (TextView) view.findViewById(R.id.player_position);
            singleBlendLayout = (SlashSingleBlendLayout) view.findViewById(R.id.slash_background);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener == null)
                return;

            if (view.getTag() instanceof StatisticsPlayer) {
                mListener.OnPlayerSelected((StatisticsPlayer) view.getTag());
            }
        }

    }

    /**
     * Holds the heading text view for a section header row.
     */
    public class PlayerRowSectionViewHolder extends RecyclerView.ViewHolder {

        View parent;
        TextView leftText;

        public PlayerRowSectionViewHolder(View view) {
            super(view);
            parent = view;
            leftText = (TextView) view.findViewById(R.id.header_left_text);

        }

    }

}
