/*
 * Feeds a RecyclerView with draw rows by flattening either a fixture list or a venue's upcoming
 * games into LeagueDrawRow entries. Each row's Type ordinal doubles as the view type, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the same
 * LeagueDrawRow.Type values. A game row gets bracket artwork chosen from its round name and
 * adapter position, then names, logos, scores and action buttons chosen from the game state.
 * Publisher ad rows create an AdView on their first bind and keep it in the row. The context field
 * is captured when holders are created and is read later by binds, ad creation and click handlers.
 */
package com.belravel.nrl.live.draw.adapter;

import android.TMMobile;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.CompetitionFilterActivity;
import com.belravel.nrl.live.activity.holder.AdViewHolder;
import com.belravel.nrl.live.activity.holder.DummyAdViewHolder;
import com.belravel.nrl.live.activity.view.SlashView;
import com.belravel.nrl.live.ads.AdUtils;
import com.belravel.nrl.live.ads.PubAdData;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.analytics.FacebookAppEventManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Day;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.draw.data.ScoresData;
import com.belravel.nrl.live.draw.data.Team;
import com.belravel.nrl.live.draw.holder.LeagueDrawBracketViewHolder;
import com.belravel.nrl.live.draw.holder.LeagueDrawRow;
import com.belravel.nrl.live.draw.holder.LeagueDrawSingleTextViewHolder;
import com.belravel.nrl.live.draw.holder.LeagueDrawVenueViewHolder;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.media.MediaLookupActivity;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;
import com.belravel.nrl.live.util.AdAdapter;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.venue.data.Venue;
import com.belravel.nrl.live.venue.data.VenueData;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one mutable row list that each setter clears and refills before calling
 * notifyDataSetChanged. Positions handed to bind are direct indices into that list, so list order
 * is display order, and the bracket art in getGameView depends on those positions.
 */
public class LeagueDrawBracketRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tells which screen the adapter serves. The ScoresData constructor with showRound, the one
     * that delegates to it, and the VenueData constructor without ads store it; the two AdAdapter
     * constructors leave it null.
     */
    public enum UseCase {
        LEAGUE_DRAW,    //league draw
        TEAM_DRAW,      //team draw usage
        VENUE,          //venue usage
    }

    /**
     * Backing list for every adapter position. Both setters clear and refill it, getItemCount
     * reports its size and onBindViewHolder indexes it directly, so it must only change on the
     * main thread together with a change notification.
     */
    private ArrayList<LeagueDrawRow> rows;
    /**
     * Shared helper used across all game binds to set text and visibility on holder views; it
     * holds no per-row state in the shown calls.
     */
    private ViewFormatter formatter = new ViewFormatter();
    /**
     * Set only by the two constructors that take an AdAdapter. AD rows hand their holder's frame,
     * image and web views to it, and are left exactly as inflated when it is null.
     */
    private AdAdapter adAdapter;
    /**
     * Reset to false by both setVenueData and setScoresData and read back through hasAd().
     */
    private boolean hasAd;
    /**
     * Captured from the parent in onCreateViewHolder, so it is null until the first holder has
     * been created. Fonts, new AdViews, ticket event logging and URL resolving all read it, so
     * every bind relies on a create having run first.
     */
    private Context context;
    // keep track of the last team list hash to prevent wasteful view modifications
    private int lastTeamListHash = -1;
    /**
     * Forced true while the competition filter has a favourite team selected, otherwise taken from
     * the showRound argument. Only the four-argument ScoresData constructor sets it.
     */
    private boolean needRound = false;
    /**
     * roundName and compName are refreshed from the data on every setScoresData, while teamNames
     * changes only through setTeamNames. Any of the three left empty or null is skipped when ad
     * targeting is built in getPublisherAdView.
     */
    private String roundName =""; //to be used in publisher ad
    private String teamNames =""; //to be used in publisher ad
    private String compName = ""; //to be used in publisher ad
    private String source; //to be used in Facebook Analytics
    /**
     * Maps a row position to the ad slot number sent as the pos targeting value. It is cleared on
     * each setScoresData, and a position without an entry resolves to AdUtils.AD_DOES_NOT_EXIST.
     */
    private Map<Integer, Integer> positionToAdNumberMap = new HashMap<>();

    private UseCase usecase;

    /**
     * CompetitionFilterActivity.favoriteTeamSelected is a static flag read once here, so toggling
     * it later has no effect on an adapter already built. The first data load runs before usecase
     * and source are assigned, which is harmless because setScoresData reads neither.
     */
    public LeagueDrawBracketRVAdapter(ScoresData data, boolean showRound, String source, UseCase usecase) {
        if(CompetitionFilterActivity.favoriteTeamSelected)
            needRound = true;
        else
            needRound = showRound;
        // The list must exist before setScoresData, which clears it; with a null ScoresData the
        // setter returns early and the adapter starts with an empty list instead of a null one.
        rows = new ArrayList<>();
        setScoresData(data);
        this.usecase = usecase;
        this.source = source;
    }

    /**
     * Ad-capable ScoresData variant: usecase and source stay null and needRound stays false, while
     * AD rows can be filled through the given adAdapter. A ticket purchase event logged from this
     * adapter therefore carries a null source.
     */
    public LeagueDrawBracketRVAdapter(ScoresData data, AdAdapter adAdapter) {
        this.adAdapter = adAdapter;
        rows = new ArrayList<>();
        setScoresData(data);
    }

    /**
     * Delegates with showRound false, so round display ends up on only when a favourite team is
     * selected in the competition filter.
     */
    public LeagueDrawBracketRVAdapter(ScoresData data, String source,  UseCase usecase) {
        this(data, false, source, usecase);
    }

    /**
     * Venue variant without ads. The list is created before setVenueData because that method
     * clears it; adAdapter stays null, so any AD row would bind as an empty holder.
     */
    public LeagueDrawBracketRVAdapter(VenueData data, UseCase usecase) {
        this.usecase = usecase;
        rows = new ArrayList<>();
        setVenueData(data);
    }

    /**
     * Venue variant with an AdAdapter; usecase is left null here, unlike the other VenueData
     * constructor.
     */
    public LeagueDrawBracketRVAdapter(VenueData data, AdAdapter adAdapter) {
        this.adAdapter = adAdapter;
        rows = new ArrayList<>();
        setVenueData(data);
    }

    /**
     * Rebuilds the list as one heading row built from the text "Upcoming Fixtures" followed by one
     * row per entry of data.upcomingGames, in that order. For example, three upcoming games yield
     * four rows at positions 0 to 3, so the games sit at positions 1 to 3 and the bracket parity
     * in getGameView sees them as odd, even, odd. A null argument keeps the current rows and sends
     * no notification. The ad map is not touched here.
     */
    public void setVenueData(VenueData data) {
        if (data == null) {
            return;
        }
        rows.clear();
        hasAd = false;

        LeagueDrawRow upcomingFixtures = new LeagueDrawRow("Upcoming Fixtures");
        rows.add(upcomingFixtures);

        for (Game game : data.upcomingGames) {
            rows.add(new LeagueDrawRow(game));
        }

        // A full refresh is used because both the row count and the row types can change; every
        // visible holder is rebound afterwards.
        notifyDataSetChanged();
    }

    /**
     * Flattens data.scoreGroups, a sequence of days each holding games, into one row per game in
     * day order; days add no rows of their own. For example, two days holding 2 and 3 games give
     * positions 0 to 4, with position 2 being the first game of the second day. The round and
     * competition names are captured for ad targeting before the rows are built. A null argument
     * leaves everything as it was.
     */
    public void setScoresData(ScoresData data) {
        DLog.v("Setting scores data");
        if (data == null) {
            return;
        }
        rows.clear();
        positionToAdNumberMap.clear();
        hasAd = false;
        // selectedRound and selectedCompetition are dereferenced without checks, so both must be
        // non-null; this runs after rows and the ad map have already been cleared.
        roundName = data.selectedRound.name;
        compName = data.selectedCompetition.name; //competition tags
        int filteredRoundGamesCount = 0;
        for (Day day : data.scoreGroups) {
            filteredRoundGamesCount += day.size();
        }
        int index = 0;
        for (Day day : data.scoreGroups) {
            for (Game game : day) {
                LeagueDrawRow leagueDrawRow = new LeagueDrawRow(game);
                rows.add(leagueDrawRow);
                index++;
            }
        }
        // Full refresh; every visible holder is rebound against the new list.
        notifyDataSetChanged();
    }

    /**
     * Only stores the string. An ad row that has already loaded keeps its original request, so the
     * new names reach only ad rows whose first bind comes after this call.
     */
    public void setTeamNames(String names){
        teamNames = names;
    }

    /**
     * Looks the position up in positionToAdNumberMap. For example, an entry 4 to 1 turns position
     * 4 into slot 1 and logs the conversion, while a position with no entry returns
     * AdUtils.AD_DOES_NOT_EXIST, which getPublisherAdView still sends as the pos value.
     */
    private int convertRawIndexToAdNumber(int position){
        if( positionToAdNumberMap.containsKey(position) ){
            DLog.v("league draw converted raw index "+position+" to "+positionToAdNumberMap.get(position));
            return positionToAdNumberMap.get(position);
        }
        return AdUtils.AD_DOES_NOT_EXIST;
    }

    /**
     * Reports the flag both setters reset on each load.
     */
    public boolean hasAd() {
        return hasAd;
    }

    /**
     * Returns the stored type for a position inside the list, and GAME_ROW for any position at or
     * past its end, the same fallback getItemViewType uses. A negative position is not guarded and
     * reaches rows.get.
     */
    public LeagueDrawRow.Type typeForEntry(int position) {
        if( position < rows.size() ) {
            return rows.get(position).type;
        }
        return LeagueDrawRow.Type.GAME_ROW;
    }

    /**
     * Maps each view-type ordinal from getItemViewType to a layout and holder class. Any ordinal
     * not listed, GAME_ROW included, falls through to the bracket game card. Each call also
     * overwrites the context field with the parent's context, so that field always reflects the
     * parent of the most recently created holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        RecyclerView.ViewHolder holder;

        // Comparisons use ordinal() on both sides, so the ordering of LeagueDrawRow.Type constants
        // can change without breaking this dispatch as long as getItemViewType keeps returning
        // ordinals of the same enum.
        if (viewType == LeagueDrawRow.Type.DUMMY_AD.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dummy_publisher_ad, parent, false);
            holder = new DummyAdViewHolder(view);
        } else if (viewType == LeagueDrawRow.Type.SECTION.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.section_header_left, parent, false);
            holder = new LeagueDrawHeaderViewHolder(view);
        }
        else if( viewType == LeagueDrawRow.Type.AD.ordinal() ){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_ad_list_item, parent, false);
            holder = new AdViewHolder(view);
        } else if (viewType == LeagueDrawRow.Type.SCORES_BYE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.league_draw_bye, parent, false);
            holder = new LeagueDrawByeViewHolder(view);
        } else if (viewType == LeagueDrawRow.Type.VENUE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.venue_header, parent, false);
            holder = new LeagueDrawVenueViewHolder(view);
        } else if (viewType == LeagueDrawRow.Type.DISCLAIMER.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_textview_layout, parent, false);
            holder = new LeagueDrawSingleTextViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.league_draw_bracket_item, parent, false);
            holder = new LeagueDrawBracketViewHolder(view);
        }

        return holder;
    }

    /**
     * Dispatches on the holder's view type rather than the row's type; the two match because
     * getItemViewType derives the type from the same row. Each branch casts the holder to the
     * class onCreateViewHolder built for that type, so adding a type needs matching changes in
     * getItemViewType, onCreateViewHolder and here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no rows the holder is left showing whatever it held before; a position past the end
        // of a non-empty list is not guarded.
        if (rows == null || rows.isEmpty()) {
            return;
        }

        LeagueDrawRow leagueDrawRow = rows.get(position);

        if (holder.getItemViewType() == LeagueDrawRow.Type.SECTION.ordinal()) {

            LeagueDrawHeaderViewHolder leagueDrawHeaderViewHolder = (LeagueDrawHeaderViewHolder)holder;
            // Fonts are applied on every bind because a recycled header holder keeps no record of
            // earlier setup.
            leagueDrawHeaderViewHolder.leftText.setText(leagueDrawRow.heading);
            leagueDrawHeaderViewHolder.leftText.setTypeface(FontService.RL2Regular(context));
            leagueDrawHeaderViewHolder.secondaryText.setTypeface(FontService.RL2Regular(context));

            // A null or empty secondary heading collapses the second line with GONE so it takes no
            // vertical space; a non-empty one only has its text set.
            if( leagueDrawRow.secondaryHeading != null && !leagueDrawRow.secondaryHeading.isEmpty()){
                leagueDrawHeaderViewHolder.secondaryText.setText(leagueDrawRow.secondaryHeading);
            }
            else{
                leagueDrawHeaderViewHolder.secondaryText.setVisibility(View.GONE);
            }
        }
        else if (holder.getItemViewType() == LeagueDrawRow.Type.AD.ordinal()) {
            AdViewHolder imageViewHolder = (AdViewHolder)holder;

            // Without an adAdapter, as with the constructors that do not take one, the AD holder
            // stays exactly as inflated.
            if( adAdapter != null ) {
                adAdapter.setAdViews((FrameLayout) imageViewHolder.parent, imageViewHolder.imageView, imageViewHolder.webView);
            }
        } else if (holder.getItemViewType() == LeagueDrawRow.Type.VENUE.ordinal()) {
            LeagueDrawVenueViewHolder venueViewHolder = (LeagueDrawVenueViewHolder) holder;
            getVenueView(venueViewHolder, leagueDrawRow.venue);
        } else if (holder.getItemViewType() == LeagueDrawRow.Type.SCORES_BYE.ordinal()) {
            LeagueDrawByeViewHolder leagueDrawByeViewHolder = (LeagueDrawByeViewHolder)holder;
            getByeView(leagueDrawByeViewHolder, leagueDrawRow.teams);
        } else if (holder.getItemViewType() == LeagueDrawRow.Type.DUMMY_AD.ordinal()) {
            // The row, not the holder, owns the AdView: the first bind creates and loads it and
            // stores it on the row, later binds reuse that stored view, so scrolling back does not
            // request a new ad. The holder's container is emptied first because a recycled holder
            // may still contain another row's AdView.
            DummyAdViewHolder dummyHolder = (DummyAdViewHolder)holder;
            ViewGroup parent = (ViewGroup) dummyHolder.itemView;
            parent.removeAllViews();
            AdView resultantView;
            // firstLoad is cleared right after loadAd, so each row builds and requests at most one
            // ad; for example, binding the same ad row three times while scrolling issues one
            // request.
            if( leagueDrawRow.firstLoad ) {
                PubAdData newData = getPublisherAdView(convertRawIndexToAdNumber(position));
                resultantView = newData.adView;
                resultantView.loadAd(newData.adRequest);
                leagueDrawRow.firstLoad = false;
                leagueDrawRow.adView = resultantView;

            }
            else{
                resultantView = leagueDrawRow.adView;
            }
            // A view can have only one parent, and adding a child that still has one throws. When
            // the stored AdView is still attached to the holder that showed this row earlier, it
            // is detached there before being added to this holder.
            if (resultantView.getParent() instanceof ViewGroup) {
                ((ViewGroup) resultantView.getParent()).removeView(resultantView);
            }
            // Wrap-content with centre gravity keeps the banner at its ad size and places it in
            // the middle of the row.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            parent.addView(resultantView, layoutParams);
        } else if (holder.getItemViewType() == LeagueDrawRow.Type.DISCLAIMER.ordinal()) {
            LeagueDrawSingleTextViewHolder leagueDrawSingleTextViewHolder = (LeagueDrawSingleTextViewHolder)holder;
            leagueDrawSingleTextViewHolder.tV.setText(leagueDrawRow.disclaimerText);
        } else {
            // Every remaining type, GAME_ROW included, binds as a game card; the position is
            // passed on because the bracket artwork depends on it.
            LeagueDrawBracketViewHolder leagueDrawBracketViewHolder = (LeagueDrawBracketViewHolder)holder;
            getGameView(leagueDrawBracketViewHolder, leagueDrawRow.game, position);
        }
    }

    /**
     * Builds an AdView and its request without loading it; the caller calls loadAd. The ad unit id
     * comes from the ads_draw string, and the size is LEADERBOARD on tablets and BANNER otherwise.
     * Targeting always carries pos, then whatever the profile decorator adds, then competition,
     * Round and teams for each field that is non-empty. It reads the context field, so a holder
     * must have been created first.
     */
    private PubAdData getPublisherAdView(int index){
        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.ads_draw));
        if(Config.isTabletApp) {
            adView.setAdSize(AdSize.LEADERBOARD);
        }
        else
            adView.setAdSize(AdSize.BANNER);

        // pos is set on a fresh builder before the profile decorator receives it; the builder the
        // decorator returns is the one extended below and built.
        AdManagerAdRequest.Builder builder = CustomAdRequestDecorator
                .addProfileRelatedKVP(new AdManagerAdRequest.Builder()
                        .addCustomTargeting("pos", String.valueOf(index))); //setting custom value for targeting

        // TextUtils.isEmpty treats null and empty alike, so an unset field adds no key at all
        // rather than an empty value.
        if(!TextUtils.isEmpty(compName)) {
            builder = builder.addCustomTargeting("competition", compName); //competition tags
        }
        if(!TextUtils.isEmpty(roundName)) {
            builder = builder.addCustomTargeting("Round", roundName);
        }
        if(!TextUtils.isEmpty(teamNames)) {
            builder = builder.addCustomTargeting("teams", teamNames);
        }
        return new PubAdData(adView, builder.build());
    }

    /**
     * Uses the system display density, not a view's context. For example, 10 dp at density 2.75
     * gives 27.5, which the int cast truncates to 27; results are truncated toward zero, never
     * rounded.
     */
    public static int dpToPixels(float dps)
    {
        return (int) (dps * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Binds one game card in three passes: bracket connectors and spacers from the round name and
     * position parity; then names, colours, scores and actions per game.state, with PREVIEW, FINAL
     * and a default branch for any other state; then the card click target and fonts. Every
     * bracket piece is hidden first because holders are recycled between rounds and positions. A
     * null game leaves the holder as it was.
     */
    private void getGameView(final LeagueDrawBracketViewHolder holder, final Game game, int position) {
        if( game == null ) {
            return;
        }

        holder.dateView.setText(game.header_text);

        // Every bracket image, spacer and centre line goes to GONE first; each round branch below
        // turns on only the pieces it needs, so a recycled holder does not keep the previous
        // round's lines.
        holder.bracketLeftImage.setVisibility(View.GONE);
        holder.bracketRightImage.setVisibility(View.GONE);
        holder.leftSpace.setVisibility(View.GONE);
        holder.rightSpace.setVisibility(View.GONE);
        holder.bracketTopSpaceSemi.setVisibility(View.GONE);
        holder.bracketTopSpacePrelim.setVisibility(View.GONE);
        holder.bracketTopSpaceFinal.setVisibility(View.GONE);
        holder.bracketBottomSpaceSemi.setVisibility(View.GONE);
        holder.bracketBottomSpacePrelim.setVisibility(View.GONE);
        holder.bracketBottomSpaceFinal.setVisibility(View.GONE);
        holder.bracketCardTopSpaceSemi.setVisibility(View.GONE);
        holder.bracketCardTopSpacePrelim.setVisibility(View.GONE);
        holder.bracketCardTopSpaceFinal.setVisibility(View.GONE);
        holder.bracketCardBottomSpaceSemi.setVisibility(View.GONE);
        holder.bracketCardBottomSpacePrelim.setVisibility(View.GONE);
        holder.bracketCardBottomSpaceFinal.setVisibility(View.GONE);
        holder.bracketCenterLineBottom.setVisibility(View.GONE);
        holder.bracketCenterLineTop.setVisibility(View.GONE);
        holder.bracketGrand.setVisibility(View.GONE);

        // Two fresh LayoutParams per bind, params for the right image and params2 for the left, so
        // gravity or margins set for one image never carry over to the other or to a later bind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Even positions draw the upper half of each bracket pair and odd positions the lower
        // half. Parity is taken from the adapter position, so any non-game row placed ahead of the
        // games shifts which game counts as the upper one.
        if(position%2==0)
        {
            // Round names are matched exactly; a round with any other text, such as "Finals Week
            // 2", matches no branch and the card shows no bracket art at all.
            if (game.round.equals("Finals Week 1")) {
                holder.leftSpace.setVisibility(View.VISIBLE);
                // Picks the qualifying-final artwork from the position modulo 4: for example,
                // position 4 gives 0 and loads bracket_q1_v2, while position 6 gives 2 and loads
                // bracket_q3_v2.
                if(position%4==0)
                {
                    Picasso.get().load(R.drawable.bracket_q1_v2).into(holder.bracketRightImage);
                }
                else if(position%4==1)
                {
                    Picasso.get().load(R.drawable.bracket_q2_v2).into(holder.bracketRightImage);
                }
                else if(position%4==2)
                {
                    Picasso.get().load(R.drawable.bracket_q3_v2).into(holder.bracketRightImage);
                }
                else if(position%4==3)
                {
                    Picasso.get().load(R.drawable.bracket_q4_v2).into(holder.bracketRightImage);
                }

                // Bottom gravity aligns the upper game's connector with the lower edge of its
                // card.
                params.gravity = Gravity.BOTTOM;
                holder.bracketRightImage.setLayoutParams(params);
                holder.bracketRightImage.setVisibility(View.VISIBLE);
            } else if (game.round.equals("Semi Finals")) {

                // Upper semi-final: both images shown, the right one with the semi top connector,
                // plus the top centre line and the semi spacers above and below the bracket and
                // card, with both images centred.
                Picasso.get().load(R.drawable.bracket_v2).into(holder.bracketLeftImage);
                holder.bracketLeftImage.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.bracket_semi_top_v2).into(holder.bracketRightImage);
                holder.bracketRightImage.setVisibility(View.VISIBLE);
                holder.bracketCenterLineTop.setVisibility(View.VISIBLE);
                holder.bracketTopSpaceSemi.setVisibility(View.VISIBLE);
                holder.bracketCardTopSpaceSemi.setVisibility(View.VISIBLE);
                holder.bracketBottomSpaceSemi.setVisibility(View.VISIBLE);
                holder.bracketCardBottomSpaceSemi.setVisibility(View.VISIBLE);
                params2.gravity = Gravity.CENTER;
                holder.bracketLeftImage.setLayoutParams(params2);
                params.gravity = Gravity.CENTER;
                holder.bracketRightImage.setLayoutParams(params);
            } else if (game.round.equals("Preliminary Finals")) {
                // Upper preliminary final: the left image gets the prelim top art with its margins
                // cleared, the right reuses bracket_q3_v2 aligned to the bottom, and only the top
                // spacers and the card's bottom spacer are shown.
                Picasso.get().load(R.drawable.bracket_prelim_top_v2).into(holder.bracketLeftImage);
                holder.bracketLeftImage.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.bracket_q3_v2).into(holder.bracketRightImage);
                holder.bracketRightImage.setVisibility(View.VISIBLE);
                holder.bracketTopSpacePrelim.setVisibility(View.VISIBLE);
                holder.bracketCardTopSpacePrelim.setVisibility(View.VISIBLE);
                holder.bracketCardBottomSpacePrelim.setVisibility(View.VISIBLE);
                params2.setMargins(0,0,0,0);
                holder.bracketLeftImage.setLayoutParams(params2);
                params.gravity = Gravity.BOTTOM;
                holder.bracketRightImage.setLayoutParams(params);
                holder.bracketRightImage.setVisibility(View.VISIBLE);
            } else if (game.round.equals("Grand Final")) {
                // Upper Grand Final: only the left connector is drawn, centred, with rightSpace
                // standing in for the right image and bracketGrand shown; the card bottom spacer
                // is left off in this half.
                Picasso.get().load(R.drawable.bracket_v2).into(holder.bracketLeftImage);
                holder.bracketLeftImage.setVisibility(View.VISIBLE);
                holder.rightSpace.setVisibility(View.VISIBLE);
                params2.gravity = Gravity.CENTER;
                holder.bracketLeftImage.setLayoutParams(params2);
                holder.bracketTopSpaceFinal.setVisibility(View.VISIBLE);
                holder.bracketGrand.setVisibility(View.VISIBLE);
                holder.bracketCardTopSpaceFinal.setVisibility(View.VISIBLE);
                holder.bracketBottomSpaceFinal.setVisibility(View.VISIBLE);
            }
        }
        else {
            // On odd positions the modulo is 1 or 3: for example, position 5 loads bracket_q2_v2
            // and position 7 loads bracket_q4_v2 together with the semi bottom spacer.
            if (game.round.equals("Finals Week 1")) {
                holder.bracketLeftImage.setVisibility(View.GONE);
                holder.leftSpace.setVisibility(View.VISIBLE);
                if(position%4==0)
                {
                    Picasso.get().load(R.drawable.bracket_q1_v2).into(holder.bracketRightImage);
                }
                else if(position%4==1)
                {
                    Picasso.get().load(R.drawable.bracket_q2_v2).into(holder.bracketRightImage);
                }
                else if(position%4==2)
                {
                    Picasso.get().load(R.drawable.bracket_q3_v2).into(holder.bracketRightImage);
                }
                else if(position%4==3)
                {
                    Picasso.get().load(R.drawable.bracket_q4_v2).into(holder.bracketRightImage);
                    holder.bracketBottomSpaceSemi.setVisibility(View.VISIBLE);
                }
                // START gravity here, in contrast to BOTTOM on the even row of the same round.
                params.gravity = Gravity.START;
                holder.bracketRightImage.setLayoutParams(params);
                holder.bracketRightImage.setVisibility(View.VISIBLE);
            } else if (game.round.equals("Semi Finals")) {

                // Lower semi-final mirrors the upper one using bracket_semi_bottom_v2 and the
                // bottom centre line, and clears the left image's margins instead of centring it.
                Picasso.get().load(R.drawable.bracket_v2).into(holder.bracketLeftImage);
                holder.bracketLeftImage.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.bracket_semi_bottom_v2).into(holder.bracketRightImage);
                holder.bracketRightImage.setVisibility(View.VISIBLE);
                holder.bracketCenterLineBottom.setVisibility(View.VISIBLE);
                holder.bracketTopSpaceSemi.setVisibility(View.VISIBLE);
                holder.bracketCardTopSpaceSemi.setVisibility(View.VISIBLE);
                holder.bracketBottomSpaceSemi.setVisibility(View.VISIBLE);
                holder.bracketCardBottomSpaceSemi.setVisibility(View.VISIBLE);
                params2.setMargins(0,0,0,0);
                holder.bracketLeftImage.setLayoutParams(params2);
                params.gravity = Gravity.CENTER;
                holder.bracketRightImage.setLayoutParams(params);
            } else if (game.round.equals("Preliminary Finals")) {
                // Lower preliminary final: prelim bottom art on the left, centred, and
                // bracket_q2_v2 on the right aligned to the top, with the semi card top spacer and
                // both prelim bottom spacers shown.
                Picasso.get().load(R.drawable.bracket_prelim_bottom_v2).into(holder.bracketLeftImage);
                holder.bracketLeftImage.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.bracket_q2_v2).into(holder.bracketRightImage);
                holder.bracketRightImage.setVisibility(View.VISIBLE);
                holder.bracketCardBottomSpacePrelim.setVisibility(View.VISIBLE);
                params2.gravity = Gravity.CENTER;
                holder.bracketLeftImage.setLayoutParams(params2);
                holder.bracketCardTopSpaceSemi.setVisibility(View.VISIBLE);
                holder.bracketBottomSpacePrelim.setVisibility(View.VISIBLE);
                params.gravity = Gravity.TOP;
                holder.bracketRightImage.setLayoutParams(params);
                holder.bracketRightImage.setVisibility(View.VISIBLE);
            } else if (game.round.equals("Grand Final")) {
                // Lower Grand Final matches the upper one but also shows the card bottom spacer.
                Picasso.get().load(R.drawable.bracket_v2).into(holder.bracketLeftImage);
                holder.bracketLeftImage.setVisibility(View.VISIBLE);
                holder.rightSpace.setVisibility(View.VISIBLE);
                params2.gravity = Gravity.CENTER;
                holder.bracketLeftImage.setLayoutParams(params2);
                holder.bracketTopSpaceFinal.setVisibility(View.VISIBLE);
                holder.bracketCardTopSpaceFinal.setVisibility(View.VISIBLE);
                holder.bracketBottomSpaceFinal.setVisibility(View.VISIBLE);
                holder.bracketCardBottomSpaceFinal.setVisibility(View.VISIBLE);
                holder.bracketGrand.setVisibility(View.VISIBLE);
            }
        }

        // homeTeam and awayTeam are read without null checks here and in every state branch, so a
        // game must carry both teams.
        holder.leftName.setText(game.homeTeam.name);
        holder.rightName.setText(game.awayTeam.name);

        // Names and scores are reset to white on every bind so a recycled card loses the faded
        // name colour that the FINAL and default branches apply before leaving.
        int highlightColor = ContextCompat.getColor(holder.leftScore.getContext(), com.belravel.nrl.R.color.text_white);
        holder.leftScore.setTextColor(highlightColor);
        holder.rightScore.setTextColor(highlightColor);
        holder.leftName.setTextColor(highlightColor);
        holder.rightName.setTextColor(highlightColor);

        // The exclusive tickets art, the combined image-and-watch row and the single watch button
        // start hidden; the state branches below turn on only what applies.
        holder.exclusiveTicketsImage.setVisibility(View.GONE);
        holder.watchButtonandKayoButton.setVisibility(View.GONE);
        holder.watchButton.setVisibility(View.GONE);
        // The watch button opens this row's game, as a tap on the row does, unless a state below
        // gives it its own action; a recycled row keeps no earlier game's listener.
        holder.watchButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.parent.performClick();
            }
        });

        // PREVIEW shows kickoff time, records, betting and a ticket or watch action; FINAL shows
        // the result with highlights or watch actions; every other state falls to default and
        // shows the running score with state_string.
        switch (game.state) {
            case PREVIEW:
                Picasso.get()
                        .load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                        .into(holder.leftLogo);
                Picasso.get()
                        .load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                        .into(holder.rightLogo);
                holder.topStatus.setVisibility(View.GONE);
                holder.topStatusLive.setVisibility(View.GONE);
                holder.bottomStatus.setVisibility(View.GONE);
                holder.leftScore.setVisibility(View.GONE);
                holder.rightScore.setVisibility(View.GONE);
                // time_formatted is shown as given, replacing the score views that this branch
                // hides.
                holder.time.setText(game.time_formatted);
                holder.time.setVisibility(View.VISIBLE);
                holder.rightTeamPosition.setVisibility(View.VISIBLE);
                holder.leftTeamPosition.setVisibility(View.VISIBLE);
                if( game.broadcasterUrls != null && game.broadcasterUrls.size > 0 ) {
                    for (int i = 0; i < game.broadcasterUrls.size; i++) {
                        ImageView img = new ImageView(holder.parent.getContext());
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(130, 130);
                        params1.gravity = Gravity.CENTER;
                        params1.setMargins(20, 0, 20, 0);
                    }
                }
                // Highlights and watch start hidden before kickoff; the no-tickets branch below
                // turns the watch button back on.
                holder.peltavioHighlightsButton.setVisibility(View.GONE);
                holder.watchButton.setVisibility(View.GONE);

                // Each team's record goes into the position view that this branch has just made
                // visible.
                formatter.formatTextView(holder.rightTeamPosition, game.awayTeam.record, true);
                formatter.formatTextView(holder.leftTeamPosition, game.homeTeam.record, true);

                // Betting prices appear only with a non-null betting record, a non-empty bet_url
                // and the account setting enabled; otherwise the button is made INVISIBLE, so it
                // still keeps its space in the layout.
                if(game.betting != null && !TextUtils.isEmpty(game.betting.bet_url) && BelravelAccountManager.isSportsBetEnabled()) {
                    formatter.formatTextView(holder.homeSportsbet, game.betting.home_bet);
                    formatter.formatTextView(holder.awaySportsbet, game.betting.away_bet);

                    // bet_url is read from the captured game at click time. The Firebase report
                    // goes out before the browser intent, and any exception in either step, such
                    // as no app able to open the link, is logged rather than thrown.
                    holder.sportsbetButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("click_name", "Bet Now");
                                bundle.putString("click_link", game.betting.bet_url);
                                FirebaseManager.report("sportsbet_clickout", bundle);

                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(game.betting.bet_url));
                                holder.sportsbetButton.getContext().startActivity(browserIntent);
                            }
                            catch( Exception e ) {
                                DLog.e("Error opening sportsbet URL", e);
                            }
                        }
                    });

                    formatter.setViewVisibility(holder.sportsbetButton, View.VISIBLE);
                } else {
                    formatter.setViewVisibility(holder.sportsbetButton, View.INVISIBLE);
                }

                // The exclusive tickets offer takes precedence over a regular tickets link. It
                // applies to Symetia customers, or to signed-in users whose subscription product
                // equals sports_pass_id, compared ignoring case.
                if (game.hasExclusiveTicketsLink &&
                        (SymetiaCustomer.isSymetia() == 1 || (BelravelAccountManager.isUserAuthenticated() && holder.parent.getContext().getString(R.string.sports_pass_id).equalsIgnoreCase(BelravelAccountManager.getSubscriptionProduct())))) {
                    // Tablet and phone builds load different banner image URLs from string
                    // resources.
                    if(Config.isTabletApp)
                        Picasso.get().load(holder.exclusiveTicketsImage.getContext().getResources()
                                .getString(R.string.symetia_thanks_draw_ticket_image_tab)).into(holder.exclusiveTicketsImage);
                    else
                    Picasso.get().load(holder.exclusiveTicketsImage.getContext().getResources()
                            .getString(R.string.symetia_thanks_draw_ticket_image)).into(holder.exclusiveTicketsImage);
                    holder.ticketsLabel.setVisibility(View.GONE);
                    // The left button label follows liveMedia: no liveMedia gives the Match Centre
                    // label, a null or empty buttonText gives WATCH LIVE, and any other text is
                    // used as is. The same three-way choice recurs in each action block below.
                    if(game.liveMedia == null) {
                        formatter.formatTextView(holder.leftButtonText,holder.ticketButton.getContext().getString(R.string.match_centre_button));
                    }
                    else {
                        if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                            formatter.formatTextView(holder.leftButtonText, game.liveMedia.buttonText);
                        }
                        else {
                            formatter.formatTextView(holder.leftButtonText, "WATCH LIVE");
                        }
                    }
                    holder.exclusiveTicketsImage.setVisibility(View.VISIBLE);
                    // Opens GarreMexActivity with the game id. A delayed broadcast asks first,
                    // otherwise hidden scores on a non-PREVIEW game ask; otherwise it starts
                    // directly. Neither prompt appears when the view's context is not an Activity,
                    // and Cancel runs an empty action.
                    holder.leftButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Context context = holder.parent.getContext();
                            final Intent intent = new Intent(context, GarreMexActivity.class);
                            intent.putExtra("Match Centre activity extra game id", game.gameId);
                            if( game.hasDelayedVideo && context instanceof Activity ) {
                                Popup.actionPopup((Activity) context,
                                        "This Match has a Delayed Broadcast",
                                        "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                context.startActivity(intent);
                                            }
                                        },
                                        "OK",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        },
                                        "Cancel");
                            } else if( Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW ) {
                                Popup.actionPopup((Activity) context,
                                        "Scores",
                                        "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                context.startActivity(intent);
                                            }
                                        },
                                        "Continue",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        },
                                        "Cancel");
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    });
                    // Exclusive ticket click: records click tracking, then a Firebase
                    // link_clickout carrying the url query parameter of exclusiveTicketsYCUrl,
                    // then a purchase event, and finally hands the YCUrl to the resolver. Logging
                    // and resolving use the adapter's context field. Everything sits in one try,
                    // so an exception at any step skips the rest and is logged.
                    holder.ticketButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                TMAnalyticsManager.reportClickTracking( "Draw: Symetia Thanks");
                                if(TMAnalyticsManager.OMNITURE_ENABLED) {
                                    TMAnalyticsManager.reportTicketsButtonClicked();
                                }
                                YCUrl ycUrl = new YCUrl(game.exclusiveTicketsYCUrl);
                                Bundle bundle = new Bundle();
                                bundle.putString("click_name", "Symetia Thanks");
                                bundle.putString("click_link", ycUrl.getQueryParameter("url"));
                                FirebaseManager.report("link_clickout", bundle);
                                FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(context), "Symetia Thanks Tickets", source, game.getGameTitle() );
                                YCUrlResolver.resolveUrl(ycUrl, context);
                            }
                            catch(Exception e) {
                                DLog.e("Error launching tickets link", e);
                            }
                        }
                    });
                    // The listener is on ticketButton while visibility is set on ticketsButton;
                    // these are two separate holder fields.
                    formatter.setViewVisibility(holder.ticketsButton, View.VISIBLE);
                }
                else if (game.hasTicketsLink) {
                    // ticketsLabel must be non-null whenever hasTicketsLink is set, since it is
                    // upper-cased without a check.
                    formatter.formatTextView(holder.ticketsLabel, game.ticketsLabel.toUpperCase());

                    if(game.liveMedia == null) {
                        formatter.formatTextView(holder.leftButtonText,holder.ticketButton.getContext().getString(R.string.match_centre_button));
                    }
                    else {
                        if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                            formatter.formatTextView(holder.leftButtonText, game.liveMedia.buttonText);
                        }
                        else {
                            formatter.formatTextView(holder.leftButtonText, "WATCH LIVE");
                        }
                    }

                    holder.ticketsLabel.setVisibility(View.VISIBLE);
                    // The caret and exclusive art are hidden so a holder reused from an
                    // exclusive-ticket game drops them.
                    holder.caret.setVisibility(View.GONE);
                    holder.exclusiveTicketsImage.setVisibility(View.GONE);

                    holder.leftButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Context context = holder.parent.getContext();
                            final Intent intent = new Intent(context, GarreMexActivity.class);
                            intent.putExtra("Match Centre activity extra game id", game.gameId);
                            if( game.hasDelayedVideo && context instanceof Activity ) {
                                Popup.actionPopup((Activity) context,
                                        "This Match has a Delayed Broadcast",
                                        "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                context.startActivity(intent);
                                            }
                                        },
                                        "OK",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        },
                                        "Cancel");
                            } else if( Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW ) {
                                Popup.actionPopup((Activity) context,
                                        "Scores",
                                        "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                context.startActivity(intent);
                                            }
                                        },
                                        "Continue",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        },
                                        "Cancel");
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    });

                    // Regular ticket click opens ticketsUrl inside WebActivity through
                    // WebConfigOptions rather than in an outside browser. The purchase event is
                    // logged only after startActivity returns, so a failed launch skips it.
                    holder.ticketButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                TMAnalyticsManager.reportClickTracking( "Draw:BuyTicket");
                                if(TMAnalyticsManager.OMNITURE_ENABLED) {
                                    TMAnalyticsManager.reportTicketsButtonClicked();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("click_name", "Buy Tickets");
                                bundle.putString("click_link", game.ticketsUrl);
                                FirebaseManager.report("link_clickout", bundle);

                                Intent webView = new Intent(holder.parent.getContext(), WebActivity.class);
                                WebConfigOptions options = new WebConfigOptions();
                                options.url = game.ticketsUrl;
                                webView.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
                                holder.parent.getContext().startActivity(webView);
                                FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(context), "Buy Tickets", source, game.getGameTitle() );
                            }
                            catch(Exception e) {
                                DLog.e("Error launching tickets link", e);
                            }
                        }
                    });
                    formatter.setViewVisibility(holder.ticketsButton, View.VISIBLE);
                }
                else {
                    // With no ticket link the card falls back to the single watch button. Its icon
                    // shows only when liveMedia is present, and the caret stays hidden either way.
                    formatter.setViewVisibility(holder.ticketsButton, View.GONE);
                    holder.watchButton.setVisibility(View.VISIBLE);
                    if(game.liveMedia == null) {
                        formatter.formatTextView(holder.watchButtonText,holder.watchButton.getContext().getString(R.string.match_centre_button));
                        holder.watchIcon.setVisibility(View.GONE);
                        holder.watchCaret.setVisibility(View.GONE);
                    }
                    else {
                        if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                            formatter.formatTextView(holder.watchButtonText, game.liveMedia.buttonText);
                        }
                        else {
                            formatter.formatTextView(holder.watchButtonText, "WATCH LIVE");
                        }
                        holder.watchIcon.setVisibility(View.VISIBLE);
                        holder.watchCaret.setVisibility(View.GONE);
                    }

                    // Replaces the listener set before the switch, which only taps the card, with
                    // the full Match Centre flow and its prompts.
                    holder.watchButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Context context = holder.parent.getContext();
                            final Intent intent = new Intent(context, GarreMexActivity.class);
                            intent.putExtra("Match Centre activity extra game id", game.gameId);
                            if( game.hasDelayedVideo && context instanceof Activity ) {
                                Popup.actionPopup((Activity) context,
                                        "This Match has a Delayed Broadcast",
                                        "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                context.startActivity(intent);
                                            }
                                        },
                                        "OK",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        },
                                        "Cancel");
                            } else if( Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW ) {
                                Popup.actionPopup((Activity) context,
                                        "Scores",
                                        "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                context.startActivity(intent);
                                            }
                                        },
                                        "Continue",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        },
                                        "Cancel");
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                break;
            // FINAL hides kickoff time, records and tickets, keeping their space for the records,
            // and shows topStatus and both scores.
            case FINAL:
                formatter.setViewVisibility(holder.ticketsButton, View.GONE);
                holder.topStatus.setVisibility(View.VISIBLE);
                holder.topStatusLive.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.bottomStatus.setVisibility(View.GONE);
                holder.leftTeamPosition.setVisibility(View.INVISIBLE);
                holder.rightTeamPosition.setVisibility(View.INVISIBLE);
                holder.ticketsButton.setVisibility(View.GONE);
                holder.leftScore.setVisibility(View.VISIBLE);
                holder.rightScore.setVisibility(View.VISIBLE);

                // A delayed video or the global hide-scores setting masks both scores as "--";
                // logos still load and no winner styling is applied.
                if(game.hasDelayedVideo || Config.HIDE_SCORES) {
                    Picasso.get()
                            .load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                            .into(holder.leftLogo);
                    Picasso.get()
                            .load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                            .into(holder.rightLogo);
                    holder.leftScore.setText("--");
                    holder.rightScore.setText("--");
                }
                else {
                    holder.leftScore.setText(game.homeTeam.score);
                    holder.rightScore.setText(game.awayTeam.score);

                    // The comparison uses score_int, not the displayed text. For example, 24 to 18
                    // makes the home score bold and the away one light, while a draw such as 12 to
                    // 12 makes both light and puts back the default highlight colour.
                    if(game.homeTeam.score_int > game.awayTeam.score_int) {
                        Picasso.get()
                                .load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                                .into(holder.leftLogo);
                        Picasso.get()
                                .load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                                .into(holder.rightLogo);

                        holder.leftScore.setTextColor(holder.parent.getResources().getColor(com.belravel.nrl.R.color.text_white));
                        holder.rightScore.setTextColor(holder.parent.getResources().getColor(com.belravel.nrl.R.color.text_white));
                        holder.leftName.setTextColor(holder.parent.getResources().getColor(com.belravel.nrl.R.color.text_white));
                        holder.rightName.setTextColor(holder.parent.getResources().getColor(com.belravel.nrl.R.color.text_white));
                        holder.leftScore.setTypeface(FontService.RL2Bold(context));
                        holder.rightScore.setTypeface(FontService.RL2Light(context));
                    }
                    else if(game.homeTeam.score_int < game.awayTeam.score_int) {
                        Picasso.get()
                                .load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                                .into(holder.leftLogo);
                        Picasso.get()
                                .load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                                .into(holder.rightLogo);

                        holder.rightScore.setTextColor(holder.parent.getResources().getColor(com.belravel.nrl.R.color.text_white));
                        holder.leftScore.setTextColor(holder.parent.getResources().getColor(com.belravel.nrl.R.color.text_white));
                        holder.rightName.setTextColor(holder.parent.getResources().getColor(com.belravel.nrl.R.color.text_white));
                        holder.leftName.setTextColor(holder.parent.getResources().getColor(com.belravel.nrl.R.color.text_white));
                        holder.leftScore.setTypeface(FontService.RL2Light(context));
                        holder.rightScore.setTypeface(FontService.RL2Bold(context));
                    }
                    else {
                        holder.rightScore.setTypeface(FontService.RL2Light(context));
                        holder.leftScore.setTypeface(FontService.RL2Light(context));
                        Picasso.get()
                                .load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                                .into(holder.leftLogo);
                        Picasso.get()
                                .load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                                .into(holder.rightLogo);

                        holder.leftScore.setTextColor(highlightColor);
                        holder.rightScore.setTextColor(highlightColor);
                        holder.leftName.setTextColor(highlightColor);
                        holder.rightName.setTextColor(highlightColor);
                    }
                }

                // Without liveMedia the card offers highlights when highlightId is non-null and
                // non-empty, and a Match Centre watch button otherwise; with liveMedia it offers
                // the live media button instead.
                if(game.liveMedia == null) {
                    if(game.highlightId != null && !game.highlightId.equals("")) {
                        holder.peltavioHighlightsButton.setVisibility(View.VISIBLE);


                        // Highlights open MediaLookupActivity with the media id. Only the
                        // hidden-scores prompt applies here, not the delayed-broadcast one.
                        holder.rightHighlightsButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Context context = holder.rightHighlightsButton.getContext();
                                final Intent intent = new Intent(holder.rightHighlightsButton.getContext(), MediaLookupActivity.class);
                                intent.putExtra("Media lookup activity media id", game.highlightId);
                                if( Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW ) {
                                    Popup.actionPopup((Activity) context,
                                            "Scores",
                                            "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    context.startActivity(intent);
                                                }
                                            },
                                            "Continue",
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            },
                                            "Cancel");
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });
                        // Next to highlights, a Match Centre button opens GarreMexActivity with
                        // both prompts, the same flow as the card tap.
                        formatter.formatTextView(holder.leftHighlightsButtonText,holder.leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                        holder.leftHighlightsButtonText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Context context = holder.parent.getContext();
                                final Intent intent = new Intent(context, GarreMexActivity.class);
                                intent.putExtra("Match Centre activity extra game id", game.gameId);

                                if (game.hasDelayedVideo && context instanceof Activity) {
                                    Popup.actionPopup((Activity) context,
                                            "This Match has a Delayed Broadcast",
                                            "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    context.startActivity(intent);
                                                }
                                            },
                                            "OK",
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            },
                                            "Cancel");
                                } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                    Popup.actionPopup((Activity) context,
                                            "Scores",
                                            "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    context.startActivity(intent);
                                                }
                                            },
                                            "Continue",
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            },
                                            "Cancel");
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });
                        formatter.formatTextView(holder.highlightsButtonText, "HIGHLIGHTS");
                    }
                    else {
                        holder.peltavioHighlightsButton.setVisibility(View.GONE);
                        // Only the label changes here; no new listener is set, so the watch text
                        // keeps the one from before the switch, which performs a click on the
                        // card.
                        holder.watchButtonText.setText(holder.leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                        holder.watchButton.setVisibility(View.VISIBLE);
                        holder.watchCaret.setVisibility(View.GONE);
                        holder.watchIcon.setVisibility(View.GONE);
                    }
                }
                else {
                    holder.peltavioHighlightsButton.setVisibility(View.GONE);
                    if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                        holder.watchButtonText.setText(game.liveMedia.buttonText);
                    }
                    else {
                        holder.watchButtonText.setText("WATCH LIVE");
                    }

                    // Overrides the card-tap listener with the full Match Centre flow for the live
                    // media button.
                    holder.watchButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Context context = holder.parent.getContext();
                            final Intent intent = new Intent(context, GarreMexActivity.class);
                            intent.putExtra("Match Centre activity extra game id", game.gameId);
                            if( game.hasDelayedVideo && context instanceof Activity ) {
                                Popup.actionPopup((Activity) context,
                                        "This Match has a Delayed Broadcast",
                                        "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                context.startActivity(intent);
                                            }
                                        },
                                        "OK",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        },
                                        "Cancel");
                            } else if( Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                Popup.actionPopup((Activity) context,
                                        "Scores",
                                        "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                context.startActivity(intent);
                                            }
                                        },
                                        "Continue",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        },
                                        "Cancel");
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    });
                    holder.watchButton.setVisibility(View.VISIBLE);
                    holder.watchCaret.setVisibility(View.GONE);
                    holder.watchIcon.setVisibility(View.VISIBLE);
                }

                holder.scoreGroup.setVisibility(View.VISIBLE);

                // Betting is hidden and its listener cleared, so a holder recycled from a PREVIEW
                // game cannot open that game's bet URL.
                formatter.setViewVisibility(holder.sportsbetButton, View.INVISIBLE);
                holder.sportsbetButton.setOnClickListener(null);

                // Team names are faded for finished games, overriding the white set earlier in the
                // winner and draw branches.
                int fullFadedColor = ContextCompat.getColor(holder.leftName.getContext(), R.color.bracket_tab_color);
                holder.leftName.setTextColor(fullFadedColor);
                holder.rightName.setTextColor(fullFadedColor);
                break;
            // Any state other than PREVIEW and FINAL. With an empty kayoDrawWatchButtonImageUrl a
            // single watch button follows liveMedia; otherwise the combined row shows that image,
            // wired to kayoDrawWatchButtonClickthroughUrl, beside its own watch text.
            default:
                if (TextUtils.isEmpty(game.kayoDrawWatchButtonImageUrl)) {
                    holder.watchButtonandKayoButton.setVisibility(View.GONE);
                    if(game.liveMedia == null) {
                        // leftHighlightsButtonText is used only to reach a context for the string
                        // resource.
                        holder.watchButtonText.setText(holder.leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                        holder.watchButton.setVisibility(View.VISIBLE);
                        holder.watchCaret.setVisibility(View.GONE);
                        holder.watchIcon.setVisibility(View.GONE);
                    }
                    else {
                        if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                            holder.watchButtonText.setText(game.liveMedia.buttonText);
                        }
                        else {
                            holder.watchButtonText.setText("WATCH LIVE");
                        }
                        holder.watchButton.setVisibility(View.VISIBLE);
                        holder.watchCaret.setVisibility(View.GONE);
                        holder.watchIcon.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    holder.watchButton.setVisibility(View.GONE);
                    holder.watchButtonandKayoButton.setVisibility(View.VISIBLE);
                    Picasso.get().load(game.kayoDrawWatchButtonImageUrl).into(holder.kayoButtonImageLive);
                    // The image click resolves the clickthrough YCUrl with the adapter's context
                    // field, then records a tracking state.
                    holder.kayoButtonImageLive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YCUrl url = new YCUrl(game.kayoDrawWatchButtonClickthroughUrl);
                            YCUrlResolver.resolveUrl(url, context);
                            TMMobile.tmTrackState("fixtures:watchonkayo", null);
                        }
                    });
                    // The combined row has its own text, caret and icon views, set by the same
                    // liveMedia rules as the single button.
                    if(game.liveMedia == null) {
                        holder.watchButtonTextLive.setText(holder.leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                        holder.watchCaretLive.setVisibility(View.GONE);
                        holder.watchIconLive.setVisibility(View.GONE);
                    }
                    else {
                        if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                            holder.watchButtonTextLive.setText(game.liveMedia.buttonText);
                        }
                        else {
                            holder.watchButtonTextLive.setText("WATCH LIVE");
                        }
                        holder.watchCaretLive.setVisibility(View.GONE);
                        holder.watchIconLive.setVisibility(View.VISIBLE);
                    }
                }

                holder.peltavioHighlightsButton.setVisibility(View.GONE);
                holder.ticketsButton.setVisibility(View.GONE);
                holder.topStatus.setVisibility(View.GONE);
                holder.topStatusLive.setVisibility(View.VISIBLE);
                if( game.broadcasterUrls != null && game.broadcasterUrls.size > 0 ) {
                    for (int i = 0; i < game.broadcasterUrls.size; i++) {
                        ImageView img = new ImageView(holder.parent.getContext());
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(130, 130);
                        params1.gravity = Gravity.CENTER;
                        params1.setMargins(20, 0, 20, 0);
                    }
                }
                Picasso.get()
                        .load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                        .into(holder.leftLogo);
                Picasso.get()
                        .load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                        .into(holder.rightLogo);
                holder.leftScore.setVisibility(View.VISIBLE);
                holder.rightScore.setVisibility(View.VISIBLE);
                // state_string is shown as given, and the kickoff time is hidden in its place.
                holder.bottomStatus.setText(game.state_string);
                holder.bottomStatus.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.GONE);
                holder.leftTeamPosition.setVisibility(View.INVISIBLE);
                holder.rightTeamPosition.setVisibility(View.INVISIBLE);
                holder.peltavioHighlightsButton.setVisibility(View.GONE);
                // Same masking rule as FINAL: "--" for both scores when video is delayed or scores
                // are hidden.
                if(game.hasDelayedVideo || Config.HIDE_SCORES) {
                    Picasso.get()
                            .load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                            .into(holder.leftLogo);
                    Picasso.get()
                            .load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT))
                            .into(holder.rightLogo);
                    holder.leftScore.setText("--");
                    holder.rightScore.setText("--");
                }
                else {
                    holder.leftScore.setText(game.homeTeam.score);
                    holder.rightScore.setText(game.awayTeam.score);
                }
                holder.scoreGroup.setVisibility(View.VISIBLE);
                formatter.setViewVisibility(holder.sportsbetButton, View.INVISIBLE);
                holder.sportsbetButton.setOnClickListener(null);
                // The current leader's score is bold. A tie, or the masked "--" case, shows
                // both scores light.
                boolean liveScoresMasked = game.hasDelayedVideo || Config.HIDE_SCORES;
                if(!liveScoresMasked && game.homeTeam.score_int > game.awayTeam.score_int) {
                    holder.leftScore.setTypeface(FontService.RL2Bold(context));
                    holder.rightScore.setTypeface(FontService.RL2Light(context));
                }
                else if(!liveScoresMasked && game.homeTeam.score_int < game.awayTeam.score_int) {
                    // For example, a running score of 6 to 10 bolds the away side and lightens the
                    // home side.
                    holder.rightScore.setTypeface(FontService.RL2Bold(context));
                    holder.leftScore.setTypeface(FontService.RL2Light(context));
                }
                else {
                    holder.rightScore.setTypeface(FontService.RL2Light(context));
                    holder.leftScore.setTypeface(FontService.RL2Light(context));
                }

                // Names fade the same way as for finished games.
                int liveFadedColor = ContextCompat.getColor(holder.leftName.getContext(), R.color.bracket_tab_color);
                holder.leftName.setTextColor(liveFadedColor);
                holder.rightName.setTextColor(liveFadedColor);
                break;
        }

            // Tapping the whole card opens Match Centre with the same delayed-broadcast and
            // hidden-scores prompts as the buttons. With hideGarreMex the listener is cleared,
            // so a recycled holder does not keep a previous game's click target.
            if (!game.hideGarreMex) {
                holder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Context context = holder.parent.getContext();
                        final Intent intent = new Intent(context, GarreMexActivity.class);
                        intent.putExtra("Match Centre activity extra game id", game.gameId);
                        if (game.hasDelayedVideo && context instanceof Activity) {
                            Popup.actionPopup((Activity) context,
                                    "This Match has a Delayed Broadcast",
                                    "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            context.startActivity(intent);
                                        }
                                    },
                                    "OK",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    },
                                    "Cancel");
                        } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                            Popup.actionPopup((Activity) context,
                                    "Scores",
                                    "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            context.startActivity(intent);
                                        }
                                    },
                                    "Continue",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    },
                                    "Cancel");
                        } else {
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // With hideGarreMex the watch, highlights and tickets buttons are hidden as well,
                // so the card offers no action at all.
                holder.watchButton.setVisibility(View.GONE);
                holder.peltavioHighlightsButton.setVisibility(View.GONE);
                holder.ticketsButton.setVisibility(View.GONE);
                holder.parent.setOnClickListener(null);
            }

        // Fonts are applied after the state branches and whatever the state; each null check lets
        // a layout without that view still bind.
        if (holder.watchButtonText != null) {
            holder.watchButtonText.setTypeface(FontService.RL2Regular(context));
        }

        if (holder.watchButtonTextLive != null) {
            holder.watchButtonTextLive.setTypeface(FontService.RL2Regular(context));
        }

        if (holder.highlightsButtonText != null) {
            holder.highlightsButtonText.setTypeface(FontService.RL2Regular(context));
        }

        if (holder.leftName != null) {
            holder.leftName.setTypeface(FontService.RL2Regular(context));
        }

        if (holder.rightName != null) {
            holder.rightName.setTypeface(FontService.RL2Regular(context));
        }

        if (holder.homeSportsbet != null) {
            holder.homeSportsbet.setTypeface(FontService.RL2Medium(context));
        }

        if (holder.awaySportsbet != null) {
            holder.awaySportsbet.setTypeface(FontService.RL2Medium(context));
        }

        if (holder.leftTeamPosition != null) {
            holder.leftTeamPosition.setTypeface(FontService.RL2Medium(context));
        }

        if (holder.rightTeamPosition != null) {
            holder.rightTeamPosition.setTypeface(FontService.RL2Medium(context));
        }

        if (holder.ticketsLabel != null) {
            holder.ticketsLabel.setTypeface(FontService.RL2Regular(context));
        }

        // Kickoff time is the one view set in a different family, HeeboBold.
        if (holder.time != null) {
            holder.time.setTypeface(FontService.HeeboBold(context));
        }

        if (holder.topStatus != null) {
            holder.topStatus.setTypeface(FontService.RL2Medium(context));
        }

        if (holder.bottomStatus != null) {
            holder.bottomStatus.setTypeface(FontService.RL2Regular(context));
        }

        holder.leftHighlightsButton.setVisibility(View.GONE);
        holder.leftTicketsButton.setVisibility(View.GONE);
        holder.sportsbetButton.setVisibility(View.GONE);
        holder.watchButton.setVisibility(View.GONE);
        holder.watchButtonandKayoButton.setVisibility(View.GONE);
        holder.ticketButton.setVisibility(View.GONE);
        holder.peltavioHighlightsButton.setVisibility(View.GONE);
    }


    /**
     * Fills a bye row with team logos, up to four in the top group and the rest in the bottom one,
     * each followed by a SlashView separator. A null or empty list hides the whole row with GONE.
     * lastTeamListHash is one field shared by every bye row this adapter binds.
     */
    private void getByeView(LeagueDrawByeViewHolder holder, ArrayList<Team> byeTeams) {
        if (byeTeams == null || byeTeams.isEmpty()) {
            holder.parent.setVisibility(View.GONE);
        } else {
            holder.parent.setVisibility(View.VISIBLE);

            holder.topGroup.removeAllViews();
            holder.bottomGroup.removeAllViews();

            if (holder.topGroup.getChildCount() == 0 || holder.bottomGroup.getChildCount() == 0 || lastTeamListHash != byeTeams.hashCode()) {
                if( lastTeamListHash != byeTeams.hashCode() ) {
                    holder.topGroup.removeAllViews();
                    holder.bottomGroup.removeAllViews();
                    // An ArrayList's hashCode depends on its elements' hashCodes in order, so the
                    // same teams in another order give a different value.
                    lastTeamListHash = byeTeams.hashCode();
                }
                // count decides the group: for example, with six teams, counts 0 to 3 go to the
                // top group and 4 and 5 to the bottom, giving 8 and 4 children once separators are
                // counted.
                int count = 0;
                Context context = holder.parent.getContext();
                for (Team team : byeTeams) {
                    String logoUrl = LogoFactory.logoUrl(team.triCode, LogoFactory.BackgroundType.LIGHT);

                    ImageView imgView = new ImageView(context);
                    imgView.setTag(team.triCode);
                    // Weight 1 shares the group's width among logos, and the 72 dp height is
                    // converted for this context, while the padding of 10 is in raw pixels.
                    imgView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UiUtils.pixelsFromDips(72, context), 1));
                    imgView.setPadding(10, 10, 10, 10);
                    imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    SlashView imgSeparator = new SlashView(context);
                    imgSeparator.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.pixelsFromDips(20, context), UiUtils.pixelsFromDips(72, context)));

                    if( count < 4 ) {
                        holder.topGroup.addView(imgView);
                        holder.topGroup.addView(imgSeparator);
                    }
                    else {
                        holder.bottomGroup.addView(imgView);
                        holder.bottomGroup.addView(imgSeparator);
                    }

                    count++;

                    // The logo loads asynchronously into a view that is already placed in its
                    // group.
                    Picasso.get().load(logoUrl).into(imgView);
                }

                // A group with no children is collapsed so it takes no space.
                if (holder.topGroup.getChildCount() == 0) {
                    holder.topGroup.setVisibility(View.GONE);
                }
                else {
                    holder.topGroup.setVisibility(View.VISIBLE);
                }

                // The divider is made visible together with a non-empty bottom group; this branch
                // does not touch it otherwise.
                if (holder.bottomGroup.getChildCount() == 0) {
                    holder.bottomGroup.setVisibility(View.GONE);
                }
                else {
                    holder.divider.setVisibility(View.VISIBLE);
                    holder.bottomGroup.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only wires the map button; no venue text is set here. The click builds a geo URI with origin
     * 0,0 and a query of name and address, with spaces in the address turned to plus signs: name
     * "Oval" and address "1 Main St" give geo:0,0?q=Oval,1+Main+St. The intent is limited to the
     * Google Maps app package.
     */
    public void getVenueView(LeagueDrawVenueViewHolder venueView, final Venue venue) {
        venueView.mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri gmmIntentUri = Uri.parse("geo:0,0?q="+venue.name+","+venue.address.replace(" ","+"));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                venueView.mapButton.getContext().startActivity(mapIntent);
            }
        });
    }

    /**
     * Zero for a null list, otherwise the size of the same list that bind indexes.
     */
    @Override
    public int getItemCount() {
        if( rows == null ) {
            return 0;
        }
        return rows.size();
    }

    /**
     * Returns the row's Type ordinal, the value onCreateViewHolder and onBindViewHolder compare
     * against; positions at or past the end report GAME_ROW, matching typeForEntry. Each call
     * writes the position to the debug log.
     */
    @Override
    public int getItemViewType(int position) {
        Log.d("abcd",Integer.toString(position));
        if( rows == null || position >= rows.size() ) {
            return LeagueDrawRow.Type.GAME_ROW.ordinal();
        }
        return rows.get(position).type.ordinal();
    }


    /**
     * Looks up both header text views once at creation so binds only set text and fonts; its
     * package-private fields are read directly by onBindViewHolder.
     */
    public static class LeagueDrawHeaderViewHolder extends RecyclerView.ViewHolder {
        View parent;
        TextView leftText;
        TextView secondaryText;
        public LeagueDrawHeaderViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            leftText = (TextView)parent.findViewById(R.id.header_left_text);
            secondaryText = (TextView)parent.findViewById(R.id.header_left_text_secondary);
        }
    }

    /**
     * Holder for bye rows: topGroup and bottomGroup are the containers getByeView fills with
     * logos, and divider is shown between them when the bottom group has logos.
     */
    public static class LeagueDrawByeViewHolder extends RecyclerView.ViewHolder {
        public View parent;
        public View divider;
        public ViewGroup topGroup;
        public ViewGroup bottomGroup;

        public LeagueDrawByeViewHolder(View view) {
            super(view);
            parent = view;
            divider = parent.findViewById(R.id.bye_divider);
            topGroup = (ViewGroup)parent.findViewById(R.id.league_draw_bye_list_top);
            bottomGroup = (ViewGroup)parent.findViewById(R.id.league_draw_bye_list_bottom);
        }
    }

}
