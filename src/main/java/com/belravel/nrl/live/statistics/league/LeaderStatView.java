/*
 * Shows one league leader category. The first leader fills a highlighted top card, and each
 * remaining leader gets an inflated row below it. The isClub flag, set in the constructor,
 * switches every part between club mode (team names and logos) and player mode (player names,
 * clubs and photos). Tapping a card opens the team or player screen, but only for entries that
 * have an id.
 */
package com.belravel.nrl.live.statistics.league;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.statistics.league.data.LeaderStatCategory;
import com.belravel.nrl.live.statistics.league.data.LeaderStats;
import com.belravel.nrl.live.statistics.player.PlayerActivity;
import com.belravel.nrl.live.team.TeamActivity;
import com.belravel.nrl.live.util.LogoFactory;

public class LeaderStatView extends LinearLayout {

    private Context context;
    private ViewFormatter formatter = new ViewFormatter();
    private TextView title;
    private ImageView playerImage, clubLogoWM;
    private TextView playerName, playerClub;
    private TextView playerStatValue;
    private boolean isClub;
    private ViewGroup parent, topStatCard, otherStatCard, background;

    public LeaderStatView(Context context, boolean isClub) {
        super(context);
        this.context = context;
        // Inflating with this view as the root attaches the layout's children to it and returns
        // the root, so parent is this view itself. The findViewById calls in populateViews only
        // work after this line.
        parent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.leader_stat_view, this);
        this.isClub = isClub;
        populateViews();
    }

    private void populateViews() {
        topStatCard = (ViewGroup) findViewById(R.id.top_stat_card);
        otherStatCard = (ViewGroup) findViewById(R.id.stat_leader_row_contents);
        title = (TextView) findViewById(R.id.top_player_title);
        playerName = (TextView) findViewById(R.id.top_player_name);
        playerClub = (TextView) findViewById(R.id.top_player_club);
        playerStatValue = (TextView) findViewById(R.id.top_player_stat_value);
        playerImage = (ImageView) findViewById(R.id.player_image);
        background = (ViewGroup) findViewById(R.id.club_background);
        clubLogoWM = (ImageView) findViewById(R.id.club_logo_watermark);
    }

    /**
     * Old rows are cleared first so that repeated updates do not stack them. Index 0 goes to the
     * top card and every later index becomes a row, so three leaders give one card and two rows.
     * With an empty list only the title changes, and the top card keeps what the previous call
     * showed.
     */
    public void update(LeaderStatCategory statCategory) {
        otherStatCard.removeAllViews();
        formatter.formatTextView(title, statCategory.heading);
        for (int index = 0; index < statCategory.leaderStats.size(); index++) {
            if (index == 0) {
                // first position
                setTopStatCard(statCategory.leaderStats.get(index));
            } else {
                setOtherRows(statCategory.leaderStats.get(index));
            }

        }
    }

    private void setOtherRows(final LeaderStats leaderStat) {
        // The row is inflated without a parent, so it is attached only by the addView call at the
        // end.
        View leaderStatRow = LayoutInflater.from(context).inflate(R.layout.stat_leader_row, null);
        // In club mode the name slot shows the team name and the club label is hidden. In player
        // mode that label shows the player's team.
        if (isClub) {
            formatter.formatTextView((TextView) leaderStatRow.findViewById(R.id.name), leaderStat.teamName);
            leaderStatRow.findViewById(R.id.club).setVisibility(GONE);
        } else {
            formatter.formatTextView((TextView) leaderStatRow.findViewById(R.id.name), leaderStat.name);
            formatter.formatTextView((TextView) leaderStatRow.findViewById(R.id.club), leaderStat.teamName);
        }
        formatter.formatTextView((TextView) leaderStatRow.findViewById(R.id.stat_value), leaderStat.statValue);

        // TextUtils.isEmpty is true for null as well as "", so rows without an id get no listener
        // and open nothing.
        if (!TextUtils.isEmpty(leaderStat.id)) {
            leaderStatRow.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent;
                    if (isClub) {
                        // The analytics report is sent only when the manager's flag is on; the
                        // screen opens either way.
                        if (TMAnalyticsManager.OMNITURE_ENABLED) {
                            TMAnalyticsManager.reportClubStatsPageClubView(leaderStat.teamName);
                        }
                        // Club entries open TeamActivity, with the id under its EXTRA_ID key.
                        intent = new Intent(parent.getContext(), TeamActivity.class);
                        intent.putExtra(TeamActivity.EXTRA_ID, leaderStat.id);
                    } else {
                        if (TMAnalyticsManager.OMNITURE_ENABLED) {
                            TMAnalyticsManager.reportPlayerStatsPagePlayerView(leaderStat.name);
                        }
                        // Player entries open PlayerActivity with the id, and add the team tricode
                        // only when it is present.
                        intent = new Intent(parent.getContext(), PlayerActivity.class);
                        intent.putExtra("Player Activity Player ID", leaderStat.id);
                        if (!TextUtils.isEmpty(leaderStat.teamTriCode)) {
                            intent.putExtra("Player Activity Tricode", leaderStat.teamTriCode);
                        }
                    }
                    // The activity is started from the top card's context, which belongs to the
                    // same view tree as the rows.
                    topStatCard.getContext().startActivity(intent);
                }
            });
        }
        otherStatCard.addView(leaderStatRow);
    }

    /**
     * Fills the highlighted card for the leading entry. In both modes the background colour and
     * the watermark logo come from the team tricode.
     */
    public void setTopStatCard(final LeaderStats leaderStat) {
        //update background
        background.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(leaderStat.teamTriCode));
        Picasso.get().load(LogoFactory.logoUrl(leaderStat.teamTriCode, LogoFactory.BackgroundType.WHITE_L)).into(clubLogoWM);
        if (isClub) {
            formatter.formatTextView(playerName, leaderStat.teamName);
            playerClub.setVisibility(GONE);
            // In club mode the club's DARK logo variant takes the player image slot.
            Picasso.get().load(LogoFactory.logoUrl(leaderStat.teamTriCode, LogoFactory.BackgroundType.DARK)).into(playerImage);

        } else {
            formatter.formatTextView(playerName, leaderStat.name);
            formatter.formatTextView(playerClub, leaderStat.teamName);
            // The club label and the image are set visible explicitly, so player mode does not
            // depend on their earlier visibility.
            playerClub.setVisibility(VISIBLE);
            playerImage.setVisibility(VISIBLE);
            // With no image URL nothing is loaded, so the image view keeps any picture from an
            // earlier update.
            if (leaderStat.imageUrl != null && !leaderStat.imageUrl.isEmpty()) {
                Picasso.get().load(leaderStat.imageUrl).into(playerImage);
            }
        }
        formatter.formatTextView(playerStatValue, leaderStat.statValue);

        DLog.v("topplayer", "top player view.  has player id? " + leaderStat.id);
        // The same rules as the rows apply: no listener without an id, analytics only when
        // enabled, and the team or player screen chosen by mode.
        if (!TextUtils.isEmpty(leaderStat.id)) {
            topStatCard.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent;
                    if (isClub) {
                        if (TMAnalyticsManager.OMNITURE_ENABLED) {
                            TMAnalyticsManager.reportClubStatsPageClubView(leaderStat.teamName);
                        }
                        intent = new Intent(parent.getContext(), TeamActivity.class);
                        intent.putExtra(TeamActivity.EXTRA_ID, leaderStat.id);
                    } else {
                        if (TMAnalyticsManager.OMNITURE_ENABLED) {
                            TMAnalyticsManager.reportPlayerStatsPagePlayerView(leaderStat.name);
                        }
                        intent = new Intent(parent.getContext(), PlayerActivity.class);
                        intent.putExtra("Player Activity Player ID", leaderStat.id);
                        if (!TextUtils.isEmpty(leaderStat.teamTriCode)) {
                            intent.putExtra("Player Activity Tricode", leaderStat.teamTriCode);
                        }
                    }
                    topStatCard.getContext().startActivity(intent);
                }
            });
        }
    }
}
