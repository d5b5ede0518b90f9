/*
 * Binds a flat list of games into score bar cells, each with home and away logos, names, a score
 * or record line, a status line and an optional watch-live marker. setScoresData flattens the days
 * of a ScoresData into the games list and redraws every cell. onBindViewHolder then chooses what
 * each cell shows from the game's state, its delayed-video flag and the global hide-scores
 * setting. Tapping a cell opens GarreMexActivity for that game, first asking for confirmation when
 * opening it would reveal a delayed or hidden score.
 */
package com.belravel.nrl.live.home.scorebar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.Popup;
import com.belravel.nrl.live.draw.data.Day;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.draw.data.ScoresData;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.config.Config;

import java.util.ArrayList;
import java.util.List;

public class ScoreBarRVAdapter extends RecyclerView.Adapter<ScoreBarRVAdapter.ScoreBarViewHolder> {

    /**
     * Looks each child view up once per inflated cell, so binding a recycled cell does not search
     * its tree again; the top row holds the home team and the bottom row the away team.
     */
    public static class ScoreBarViewHolder extends RecyclerView.ViewHolder {

        public View parent;
        public TextView date;
        public ImageView topIcon;
        public TextView topTeam;
        public TextView topScore;
        public ImageView bottomIcon;
        public TextView bottomTeam;
        public TextView bottomScore;
        public TextView watchLiveText;
        public ImageView watchLiveIcon;

        public ScoreBarViewHolder(View v) {
            super(v);

            parent = v;
            date = v.findViewById(R.id.score_bar_date);
            topIcon = v.findViewById(R.id.score_bar_top_icon);
            topTeam = v.findViewById(R.id.score_bar_top_team);
            topScore = v.findViewById(R.id.score_bar_top_score);
            bottomIcon = v.findViewById(R.id.score_bar_bottom_icon);
            bottomTeam = v.findViewById(R.id.score_bar_bottom_team);
            bottomScore = v.findViewById(R.id.score_bar_bottom_score);
            watchLiveText = v.findViewById(R.id.score_bar_watch_live_text);
            watchLiveIcon = v.findViewById(R.id.score_bar_watch_live_icon);
        }

    }

    /**
     * Games from every day in day order; the adapter owns this list and clears and refills it on
     * each update.
     */
    private List<Game> games;

    private ViewFormatter formatter = new ViewFormatter();

    public ScoreBarRVAdapter(ScoresData scoresData) {
        games = new ArrayList<>();
        // A null argument leaves the list empty, so the bar shows no cells.
        setScoresData(scoresData);
    }

    @Override
    public ScoreBarRVAdapter.ScoreBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScoreBarViewHolder holder = new ScoreBarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.score_bar_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreBarRVAdapter.ScoreBarViewHolder holder, int position) {
        // For a position outside the list the cell keeps whatever it was last bound to.
        if (games.isEmpty() || position >= games.size()) return;

        final Game game = games.get(position);

        // Both logos use the light-background variant, with the home logo on top and the away logo
        // below.
        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.topIcon);
        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.bottomIcon);
        holder.topTeam.setText(game.homeTeam.name);
        holder.bottomTeam.setText(game.awayTeam.name);
        // Hidden first on every bind because holders are recycled; only a current game with media
        // makes them visible again further down.
        formatter.setViewVisibility(holder.watchLiveIcon, View.GONE);
        formatter.setViewVisibility(holder.watchLiveText, View.GONE);
        // A preview game has no score yet, so the scores column shows each team's record and the
        // status line shows the score-bar date.
        if (game.state == Game.GameState.PREVIEW) {
            holder.date.setText(game.date_formatted_for_score_bar);
            holder.topScore.setText(game.homeTeam.record);
            holder.bottomScore.setText(game.awayTeam.record);
            holder.topScore.setTypeface(null, Typeface.NORMAL);
            holder.topTeam.setTypeface(null, Typeface.NORMAL);
            holder.bottomScore.setTypeface(null, Typeface.NORMAL);
            holder.bottomTeam.setTypeface(null, Typeface.NORMAL);
        } else {
            // Real scores appear only when the video is not delayed and scores are not hidden. For
            // example, a delayed game shows "--" with "DELAYED", while a game under HIDE_SCORES
            // alone shows "--" with its normal state text.
            if (!game.hasDelayedVideo && !Config.HIDE_SCORES) {
                holder.topScore.setText(game.homeTeam.score);
                holder.bottomScore.setText(game.awayTeam.score);
                holder.date.setText(game.state_string);
            } else {
                holder.topScore.setText("--");
                holder.bottomScore.setText("--");
                if (game.hasDelayedVideo) {
                    holder.date.setText("DELAYED");
                } else {
                    holder.date.setText(game.state_string);
                }
            }
            // Bolds the winning side of a finished game by comparing the integer scores; for
            // example, home 24 and away 18 makes the top row bold and the bottom row normal.
            if (game.state == Game.GameState.FINAL && !Config.HIDE_SCORES) {
                if (game.homeTeam.score_int > game.awayTeam.score_int) {
                    holder.topScore.setTypeface(null, Typeface.BOLD);
                    holder.topTeam.setTypeface(null, Typeface.BOLD);
                    holder.bottomScore.setTypeface(null, Typeface.NORMAL);
                    holder.bottomTeam.setTypeface(null, Typeface.NORMAL);
                } else if (game.homeTeam.score_int < game.awayTeam.score_int) {
                    holder.topScore.setTypeface(null, Typeface.NORMAL);
                    holder.topTeam.setTypeface(null, Typeface.NORMAL);
                    holder.bottomScore.setTypeface(null, Typeface.BOLD);
                    holder.bottomTeam.setTypeface(null, Typeface.BOLD);
                }
            } else {
                holder.topScore.setTypeface(null, Typeface.NORMAL);
                holder.topTeam.setTypeface(null, Typeface.NORMAL);
                holder.bottomScore.setTypeface(null, Typeface.NORMAL);
                holder.bottomTeam.setTypeface(null, Typeface.NORMAL);
                // The watch-live marker needs a game in progress and at least one media entry.
                if (game.state == Game.GameState.CURRENT && !game.gameMedia.isEmpty()) {
                    formatter.setViewVisibility(holder.watchLiveIcon, View.VISIBLE);
                    formatter.setViewVisibility(holder.watchLiveText, View.VISIBLE);
                }
            }
        }

        if (game.hideGarreMex) {
            // Clearing the listener stops a recycled cell from keeping the tap handler of the game
            // it showed before.
            holder.parent.setOnClickListener(null);
        } else {
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup needs an Activity, so with any other context both checks below
                    // fail and the activity starts directly.
                    final Context context = holder.parent.getContext();
                    final Intent intent = new Intent(context, GarreMexActivity.class);
                    // The game id travels under this literal key.
                    intent.putExtra("Match Centre activity extra game id", game.gameId);
                    // The delayed check comes first, so a delayed game shows only the
                    // delayed-broadcast warning even when scores are hidden; Cancel runs an empty
                    // action, so nothing starts.
                    if (game.hasDelayedVideo && context instanceof Activity) {
                        Popup.actionPopup(((Activity) context),
                                "This Match has a Delayed Broadcast",
                                "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        context.startActivity(intent);
                                    }
                                }, "OK", new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                }, "Cancel");
                    } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                        // Reached for a non-delayed, non-preview game while scores are hidden;
                        // previews skip the prompt because they have no score to reveal.
                        Popup.actionPopup(((Activity) context),
                                "Scores",
                                "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        context.startActivity(intent);
                                    }
                                }, "Continue", new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                }, "Cancel");
                    } else {
                        // Nothing would be revealed, or there is no Activity to show a popup on,
                        // so the match centre opens at once.
                        context.startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * A null argument is ignored and the current games stay. Otherwise the list is rebuilt and
     * every cell redrawn; for example, days holding 3 and 2 games give 5 cells in that order.
     */
    public void setScoresData(ScoresData sd) {
        if (sd == null) return;

        games.clear();
        for (Day day : sd.scoreGroups) {
            games.addAll(day);
        }

        notifyDataSetChanged();
    }

}
