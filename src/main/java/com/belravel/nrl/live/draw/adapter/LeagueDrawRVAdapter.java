/*
 * Turns draw data into a flat list of typed rows for a RecyclerView and binds each row to a view.
 * setScoresData and setVenueData rebuild the rows list: section headers, one row per game, bye
 * teams, banner ad slots and a disclaimer, or a venue header followed by upcoming games.
 * getItemViewType returns each row's Type ordinal, onCreateViewHolder inflates the matching layout
 * and records the parent's context, and onBindViewHolder sends game, bye and venue rows to their
 * own fill methods and builds ad views in place. Ad slots are numbered through ad_positions_map,
 * which is keyed by row index. The competition, round and team names stored on the adapter become
 * targeting values on each ad request.
 */
package com.belravel.nrl.live.draw.adapter;

import android.TMMobile;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.belravel.nrl.live.draw.holder.LeagueDrawRow;
import com.belravel.nrl.live.draw.holder.LeagueDrawSingleTextViewHolder;
import com.belravel.nrl.live.draw.holder.LeagueDrawVenueViewHolder;
import com.belravel.nrl.live.draw.holder.LeagueDrawViewHolder;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-position state lives in the rows list rather than in the holders. For example, an ad row
 * keeps its loaded AdView, so a later bind of that position reuses it.
 */
public class LeagueDrawRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Kind of screen the adapter is built for; the constructors that take one store it in uC.
     */
    public enum UseCase
    {
        LEAGUE_DRAW,
        TEAM_DRAW,
        VENUE,
    }

    /**
     * Use case passed to the constructors that take one; it stays null for the two constructors
     * that only take an ad adapter.
     */
    private UseCase uC;

    /**
     * Shared helper for setting text and visibility on the game views.
     */
    private ViewFormatter formatter = new ViewFormatter();

    /**
     * Row models in display order; an adapter position is an index into this list.
     */
    private ArrayList<LeagueDrawRow> rows;
    /**
     * Context taken from the parent in onCreateViewHolder. Fonts, ad views and link resolution all
     * read it, so it is null until the first holder has been created.
     */
    private Context context;

    /**
     * Supplies the views of AD rows. It is null when the constructor used does not take one.
     */
    private AdAdapter adAdapter;

    /**
     * hashCode of the last bye list laid out by getByeView, or -1 before any list has been laid
     * out.
     */
    private int lastTeamListHash = -1;

    /**
     * When true, each section header also carries the game's round name.
     */
    private boolean needRound = false;
    /**
     * Reset to false by both data setters and reported by hasAd().
     */
    private boolean hasAd;

    /**
     * Targeting values for ad requests; empty values are left out of the request.
     */
    private String roundName = "", teamNames = "", compName = "";
    /**
     * Source label passed along with the ticket purchase events.
     */
    private String source;

    /**
     * Row index of each ad slot mapped to its ad number: 1 for the mid-list ad and 2 for the
     * closing ad.
     */
    private Map<Integer, Integer> ad_positions_map = new HashMap<>();

    /**
     * Constructor
     * @param data data
     * @param adAdapter ad adapter
     */
    public LeagueDrawRVAdapter(ScoresData data, AdAdapter adAdapter)
    {
        // needRound stays false here, so headers carry no round name, and uC stays null.
        this.adAdapter = adAdapter;
        // rows must exist before setScoresData, which clears and refills it.
        rows = new ArrayList<LeagueDrawRow>();
        setScoresData(data);
    }

    /**
     * Constructor
     * @param data data
     * @param needRound need round
     * @param src source
     * @param uC use case
     */
    public LeagueDrawRVAdapter(ScoresData data, boolean needRound, String src, UseCase uC)
    {
        // A favourite-team selection, read from a static flag on CompetitionFilterActivity when
        // the adapter is built, forces round names into the headers whatever the caller passed.
        // The value is assigned before setScoresData because that method reads needRound while
        // building headers. uC and source are set afterwards, and the row build does not read
        // them.
        this.needRound = (CompetitionFilterActivity.favoriteTeamSelected)? true : needRound;
        rows = new ArrayList<LeagueDrawRow>();
        setScoresData(data);
        this.uC = uC;
        this.source = src;
    }

    /**
     * Venue screen without an ad adapter; adAdapter stays null.
     */
    public LeagueDrawRVAdapter(VenueData data, UseCase uc)
    {
        this.uC = uc;
        rows = new ArrayList<LeagueDrawRow>();
        setVenueData(data);

    }

    /**
     * Venue screen with an ad adapter; uC stays null.
     */
    public LeagueDrawRVAdapter(VenueData data, AdAdapter adAdapter)
    {
        this.adAdapter = adAdapter;
        rows = new ArrayList<LeagueDrawRow>();
        setVenueData(data);

    }


    /**
     * Delegates with needRound false, which the favourite-team flag can still turn on.
     */
    public LeagueDrawRVAdapter(ScoresData data, String src, UseCase uC)
    {
        this(data, false, src, uC);
    }

    public void setVenueData(VenueData data)
    {
        // A null VenueData is ignored: the current rows stay as they are and no change is
        // reported.
        if(data == null) return;

        rows.clear();
        hasAd = false;

        // Row layout: the venue header at position 0, a fixed section header at position 1, then
        // one game row per upcoming game in list order. No ad rows are added here, so
        // ad_positions_map is not touched.
        rows.add(new LeagueDrawRow(data.venue));
        rows.add(new LeagueDrawRow("Upcoming Fixtures"));
        for (Game game : data.upcomingGames)
            rows.add(new LeagueDrawRow(game));
        // Full refresh, because the row count and the row types can all change.
        notifyDataSetChanged();
    }

    /**
     * Manage the data
     * @param data scores data
     */
    public void setScoresData(ScoresData data)
    {
        DLog.v("Setting scores data");
        // Null input keeps the previous rows and reports no change. selectedRound,
        // selectedCompetition, scoreGroups and byeTeams are dereferenced without checks, so each
        // of them must be non-null.
        if(data == null) return;

        // Number of games across all days. It decides whether the mid-list ad fits and is counted
        // before any rows are built.
        int total_items = 0;

        rows.clear();
        // The map is cleared together with rows, because its keys are row indexes from the
        // previous build.
        ad_positions_map.clear();
        hasAd = false;

        // Kept for ad targeting. They are read when an ad row first binds, not at this point.
        roundName = data.selectedRound.name;
        compName = data.selectedCompetition.name;

        for(Day day : data.scoreGroups)
        {
            total_items += day.size();
        }

        // Sort the first ScoreGroup so that the first day gets sorted
        if(data.scoreGroups.size() > 0 && data.scoreGroups.get(0) != null) {
            // Only the first day is reordered, and it is reordered in place on the caller's data.
            // The other days keep the order they arrived in.
            Collections.sort(data.scoreGroups.get(0), new Comparator<Game>() {
                @Override
                public int compare(Game game1, Game game2) {
                    // Timestamps are compared as plain strings, so the order is chronological only
                    // when all of them share one fixed-width format. If either timestamp is empty,
                    // the pair counts as equal and keeps its relative order, because
                    // Collections.sort is stable.
                    if (!TextUtils.isEmpty(game1.timestamp) && !TextUtils.isEmpty(game2.timestamp))
                        return game1.timestamp.compareTo(game2.timestamp);
                    else
                        return 0;
                }
            });
        }

        // lastHeader holds the upper-cased text of the current section. An empty value means no
        // section has started yet.
        String lastHeader = "", newHeader = "";
        // Games already placed, counted across all days.
        int item_count = 0;

        for (Day day : data.scoreGroups)
        {
            for (Game game : day)
            {
                // The mid-list ad goes just before the fourth game, and before any header that
                // game opens. It is added only when there are at least five games. Example: one
                // day of five games gives the header at row 0, games at rows 1 to 3, the ad at row
                // 4 (mapped to ad number 1), then games at rows 5 and 6. With exactly four games
                // there is no mid-list ad.
                if (item_count == 3 && total_items > 4)
                {
                    ad_positions_map.put(rows.size(), 1);
                    rows.add(new LeagueDrawRow(LeagueDrawRow.Type.DUMMY_AD));
                }

                // A new section starts at the first game and whenever header_text differs from the
                // last header, ignoring case. A new day with the same header text therefore
                // continues the old section. An empty header_text leaves lastHeader empty, so the
                // next game opens another section. header_text must be non-null.
                if(lastHeader.isEmpty() || lastHeader.equalsIgnoreCase("") || !lastHeader.equalsIgnoreCase(game.header_text))
                {
                    newHeader = game.header_text.toUpperCase();
                    lastHeader = newHeader;
                    // Display the round name alongside the header
                    if (needRound) {
                        // game.round is upper-cased as well, so it must be non-null whenever
                        // needRound is set.
                        rows.add(new LeagueDrawRow(game.round.toUpperCase(), newHeader));
                    }
                    else
                    {
                        rows.add(new LeagueDrawRow(newHeader));
                    }
                }

                // Every game gets its own row, placed after any header it opened.
                rows.add(new LeagueDrawRow(game));
                item_count++;
            }
        }

        // An empty bye list adds no bye rows.
        if(! data.byeTeams.isEmpty())
        {
            // Two rows are added from the same bye list. Each uses the LeagueDrawRow constructor
            // picked by the argument's static type, and the cast on the second row selects the
            // ArrayList<Team> overload.
            rows.add(new LeagueDrawRow(data.byeTeams));
            rows.add(new LeagueDrawRow((ArrayList<Team>) data.byeTeams));

        }

        // The closing ad is always appended, even when there are no games, under ad number 2. Its
        // key is the index the row is about to take.
        ad_positions_map.put(rows.size(), 2);
        rows.add(new LeagueDrawRow(LeagueDrawRow.Type.DUMMY_AD));

        // When present, the disclaimer is the last row, after the closing ad. The extra boolean
        // argument selects a different LeagueDrawRow constructor from the single-string header
        // one.
        if (!TextUtils.isEmpty(data.disclaimerText))
            rows.add(new LeagueDrawRow(data.disclaimerText, true));

        notifyDataSetChanged();
    }

    /**
     * Sets the "teams" ad targeting value. Call it before the ad rows first bind, because each ad
     * row builds its request only once.
     */
    public void setTeamNames(String names)
    {
        this.teamNames = names;
    }

    /**
     * Maps an adapter position to the ad number recorded by setScoresData; positions not in the
     * map give AdUtils.AD_DOES_NOT_EXIST. Example: in the five-game draw above, position 4 gives 1
     * and every game position gives the not-found value.
     */
    private int convertRawIndexToAdNumber(int index)
    {
        if (ad_positions_map.containsKey(index)) {
            DLog.v("league draw converted raw index " + index + " to " + String.valueOf(ad_positions_map.get(index)));
            // The cast unboxes the stored Integer.
            return (int) ad_positions_map.get(index);
        }

        return AdUtils.AD_DOES_NOT_EXIST;
    }

    public boolean hasAd()
    {
        return hasAd;
    }

    /**
     * Row type at a position. Indexes past the end fall back to GAME_ROW, as getItemViewType does.
     */
    public LeagueDrawRow.Type typeForEntry(int index)
    {
        if(index < rows.size())
            return rows.get(index).type;
        return LeagueDrawRow.Type.GAME_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Records the context for the bind methods. RecyclerView creates a holder before binding
        // it, so the field is set by the time a bind runs.
        context = parent.getContext();

        View view;
        RecyclerView.ViewHolder holder;
        // viewType is the Type ordinal from getItemViewType, so each branch handles one Type.
        if(viewType == LeagueDrawRow.Type.DUMMY_AD.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dummy_publisher_ad, parent, false);
            holder = new DummyAdViewHolder(view);
        }
        else if(viewType == LeagueDrawRow.Type.SECTION.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_header_left, parent, false);
            holder = new LeagueDrawHeaderViewHolder(view);
        }
        else if(viewType == LeagueDrawRow.Type.AD.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_list_item, parent, false);
            holder = new AdViewHolder(view);
        }
        else if(viewType == LeagueDrawRow.Type.SCORES_BYE.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_draw_bye, parent, false);
            holder = new LeagueDrawByeViewHolder(view);
        }

        else if(viewType == LeagueDrawRow.Type.VENUE.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.venue_header, parent, false);
            holder = new LeagueDrawVenueViewHolder(view);
        }
        else if(viewType == LeagueDrawRow.Type.DISCLAIMER.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_textview_layout, parent, false);
            holder = new LeagueDrawSingleTextViewHolder(view);
        }

        else
        {
            // GAME_ROW, and any Type without its own branch, uses the game item layout.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_draw_item, parent, false);
            holder = new LeagueDrawViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Skips binding when rows has been emptied.
        if (rows == null || rows.isEmpty())
            return;

        // Branches go by the holder's own view type. RecyclerView binds a position only to a
        // holder created for that position's type, so the casts below match the row.
        LeagueDrawRow row = rows.get(position);

        if(holder.getItemViewType() == LeagueDrawRow.Type.SECTION.ordinal())
        {
            LeagueDrawHeaderViewHolder headerViewHolder = (LeagueDrawHeaderViewHolder) holder;
            headerViewHolder.leftText.setText(row.heading);
            headerViewHolder.leftText.setTypeface(FontService.RL2Regular(context));
            headerViewHolder.secondaryText.setTypeface(FontService.RL2Regular(context));
            // A null or empty second heading hides the second text view.
            if(row.secondaryHeading == null || row.secondaryHeading.isEmpty())
                headerViewHolder.secondaryText.setVisibility(View.GONE);
            else
                headerViewHolder.secondaryText.setText(row.secondaryHeading);
        }
        else if(holder.getItemViewType() == LeagueDrawRow.Type.AD.ordinal())
        {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // AD rows are filled only through adAdapter. Without one, the holder keeps its
            // inflated layout unchanged.
            if(adAdapter != null)
                adAdapter.setAdViews((FrameLayout)adViewHolder.parent, adViewHolder.imageView, adViewHolder.webView);
        }
        else if(holder.getItemViewType() == LeagueDrawRow.Type.VENUE.ordinal())
        {
            getVenueView((LeagueDrawVenueViewHolder)holder,row.venue);
        }
        else if(holder.getItemViewType() == LeagueDrawRow.Type.SCORES_BYE.ordinal())
        {
            getByeView((LeagueDrawByeViewHolder)holder,row.teams);
        }
        else if(holder.getItemViewType() == LeagueDrawRow.Type.DUMMY_AD.ordinal())
        {
            // The holder's item view hosts one AdView at a time. It is emptied first so that a
            // recycled holder drops the ad it showed before.
            ViewGroup parentView = (ViewGroup)((DummyAdViewHolder) holder).itemView;
            parentView.removeAllViews();

            AdView adView;

            // Each ad row loads its AdView on its first bind and keeps it on the row. Scrolling
            // back to the row reuses the loaded ad instead of sending a new request. A new
            // setScoresData call creates new rows, and so new ads.
            if(row.firstLoad)
            {
                // The ad number from the map becomes the "pos" targeting value.
                PubAdData adData = getPublisherAdView(convertRawIndexToAdNumber(position));
                adView = adData.adView;
                adView.loadAd(adData.adRequest);

                row.firstLoad = false;
                row.adView = adView;
            }
            else
                adView = row.adView;

            // A View can have only one parent, and addView throws if it already has one. The
            // cached AdView may still sit in another holder, so it is detached first.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // Wrap-size params centred in the frame, so the banner keeps its own size.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            parentView.addView(adView, params);
        }
        else if(holder.getItemViewType() == LeagueDrawRow.Type.DISCLAIMER.ordinal())
        {
            ((LeagueDrawSingleTextViewHolder)holder).tV.setText(row.disclaimerText);
        }
        else
        {
            // Game rows, and any type without a branch above, are bound as games.
            getGameView((LeagueDrawViewHolder)holder,row.game);
        }
    }

    /**
     * Builds a new AdView and its request without loading it; the caller loads the ad and caches
     * the view.
     */
    private PubAdData getPublisherAdView(int publisherAdIndex)
    {
        AdView adView = new AdView(context);
        // The ad unit comes from the ads_draw string resource, read through the captured context.
        adView.setAdUnitId(context.getString(R.string.ads_draw));
        // Tablets get the leaderboard size; all other devices get the standard banner.
        if (Config.isTabletApp)
            adView.setAdSize(AdSize.LEADERBOARD);

        else
            adView.setAdSize(AdSize.BANNER);

        // The request starts with "pos" set to the ad number and is passed through
        // CustomAdRequestDecorator.addProfileRelatedKVP. The builder it returns is the one
        // extended below.
        AdManagerAdRequest.Builder adRequestBuilder = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder()
                .addCustomTargeting("pos", Integer.toString(publisherAdIndex)));

        // Competition, round and team names are added only when they are non-empty.
        if (!TextUtils.isEmpty(compName))
            adRequestBuilder.addCustomTargeting("competition", compName);

        if (!TextUtils.isEmpty(roundName))
            adRequestBuilder.addCustomTargeting("Round", roundName);

        if (!TextUtils.isEmpty(teamNames))
            adRequestBuilder.addCustomTargeting("teams", teamNames);

        return new PubAdData(adView, adRequestBuilder.build());
    }

    /**
     * Fills a game row according to game.state. PREVIEW shows the start time, records,
     * broadcasters, betting and a ticket or match-centre button. FINAL shows the result and
     * highlight or watch buttons. Every other state is shown as in progress. Holders are recycled,
     * so after a shared reset at the top, each branch sets the visibility of the views it uses. A
     * null game leaves the holder unchanged.
     */
    private void getGameView(final LeagueDrawViewHolder holder, final Game game)
    {
        if (game == null)
            return;

        // Broadcaster logos are rebuilt on each bind, so the old ones are removed first.
        holder.broadcastLogos.removeAllViews();

        holder.venueName.setText(game.venue);
        holder.leftName.setText(game.homeTeam.name);
        holder.rightName.setText(game.awayTeam.name);

        // Default colour for scores and names; FINAL may later darken the winner.
        int defaultTextColor = ContextCompat.getColor(holder.leftScore.getContext(), R.color.text_22);

        int colour = defaultTextColor;

        holder.leftScore.setTextColor(colour);
        holder.rightScore.setTextColor(colour);
        holder.leftName.setTextColor(colour);
        holder.rightName.setTextColor(colour);
        // Resets views that only some states show, so a recycled row does not keep them.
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

        // Only PREVIEW and FINAL have their own cases; every other state goes to default.
        switch (game.state)
        {
            case PREVIEW:

                Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.leftLogo);
                Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.rightLogo);
                // Before kick-off the row shows no status and no scores, only the formatted start
                // time and the team records.
                holder.topStatus.setVisibility(View.GONE);
                holder.topStatusLive.setVisibility(View.GONE);
                holder.bottomStatus.setVisibility(View.GONE);
                holder.leftScore.setVisibility(View.GONE);
                holder.rightScore.setVisibility(View.GONE);
                holder.time.setText(game.time_formatted);
                holder.time.setVisibility(View.VISIBLE);
                holder.rightTeamPosition.setVisibility(View.VISIBLE);
                holder.leftTeamPosition.setVisibility(View.VISIBLE);
                holder.broadcastLogos.removeAllViews();
                // Adds one 130 by 130 logo per broadcaster URL, centred with 20-unit side margins.
                // LayoutParams take pixels, not dips, so the on-screen size varies with screen
                // density. size must not exceed the length of urls.
                if ((game.broadcasterUrls != null) && (game.broadcasterUrls.size > 0))
                {
                    for (int i = 0; i < game.broadcasterUrls.size; i++)
                    {
                        ImageView logo = new ImageView(holder.parent.getContext());
                        Picasso.get().load(game.broadcasterUrls.urls.get(i)).into(logo);
                        LinearLayout.LayoutParams venueNameParams = new LinearLayout.LayoutParams(130, 130);
                        venueNameParams.gravity = Gravity.CENTER;
                        venueNameParams.setMargins(20, 0, 20, 0);
                        holder.broadcastLogos.addView(logo, venueNameParams);
                    }
                }
                // The logo strip is made visible even when no logos were added.
                holder.broadcastLogos.setVisibility(View.VISIBLE);
                holder.peltavioHighlightsButton.setVisibility(View.GONE);
                holder.watchButton.setVisibility(View.GONE);

                formatter.formatTextView(holder.rightTeamPosition, game.awayTeam.record, true);
                formatter.formatTextView(holder.leftTeamPosition, game.homeTeam.record, true);

                // The bet button appears only when there is betting data with a non-empty bet_url
                // and the account has sports betting enabled; otherwise it is hidden.
                if ((game.betting != null) && (!TextUtils.isEmpty(game.betting.bet_url)) && BelravelAccountManager.isSportsBetEnabled()) {
                    formatter.formatTextView(holder.homeSportsbet, game.betting.home_bet);
                    formatter.formatTextView(holder.awaySportsbet, game.betting.away_bet);
                    // A tap reports the click to Firebase and opens bet_url with ACTION_VIEW. Any
                    // failure, such as no app being able to handle the URL, is caught and logged.
                    holder.sportsbetButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                Bundle bundle = new Bundle();
                                bundle.putString("click_name", "Bet Now");
                                bundle.putString("click_link", game.betting.bet_url);
                                FirebaseManager.report("sportsbet_clickout", bundle);
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(game.betting.bet_url));
                                holder.sportsbetButton.getContext().startActivity(i);
                            } catch (Exception e) {
                                DLog.e("Error opening sportsbet URL", e);
                            }
                        }
                    });
                    formatter.setViewVisibility(holder.sportsbetButton, View.VISIBLE);
                }
                else
                    formatter.setViewVisibility(holder.sportsbetButton, View.GONE);

                // The exclusive tickets offer replaces the normal tickets label. It needs the game
                // flag plus either a Symetia customer (isSymetia() == 1) or a signed-in user whose
                // subscription product equals the sports_pass_id string, compared ignoring case.
                if (game.hasExclusiveTicketsLink && (SymetiaCustomer.isSymetia() == 1 ||
                        (BelravelAccountManager.isUserAuthenticated() && (holder.parent.getContext().getString(R.string.sports_pass_id).equalsIgnoreCase(BelravelAccountManager.getSubscriptionProduct())))))
                {
                    // Tablets load a separate image resource for the offer.
                    if (Config.isTabletApp)
                        Picasso.get().load(holder.exclusiveTicketsImage.getContext().getResources().getString(R.string.symetia_thanks_draw_ticket_image_tab)).into(holder.exclusiveTicketsImage);
                    else
                        Picasso.get().load(holder.exclusiveTicketsImage.getContext().getResources().getString(R.string.symetia_thanks_draw_ticket_image)).into(holder.exclusiveTicketsImage);

                    holder.ticketsLabel.setVisibility(View.GONE);
                    holder.exclusiveTicketsImage.setVisibility(View.VISIBLE);

                    // Button text: the match-centre string when there is no live media, otherwise
                    // the media's own text, with WATCH LIVE used when that text is null or empty.
                    if (game.liveMedia == null) {
                        formatter.formatTextView(holder.leftButtonText, holder.ticketButton.getContext().getString(R.string.match_centre_button));
                    } else {
                        if ((game.liveMedia.buttonText != null) && (!game.liveMedia.buttonText.isEmpty()))
                            formatter.formatTextView(holder.leftButtonText, game.liveMedia.buttonText);
                        else
                            formatter.formatTextView(holder.leftButtonText, "WATCH LIVE");
                    }

                    // Opens the match centre for this game id. A delayed broadcast asks for
                    // confirmation first, with OK to continue. Otherwise, when scores are hidden
                    // app-wide and the state read at tap time is not PREVIEW, a scores prompt asks
                    // first. Prompts need an Activity context; with any other context the screen
                    // opens at once. Cancel runs an empty action, so it only closes the prompt.
                    holder.leftButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Context context = holder.parent.getContext();
                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);

                            if (game.hasDelayedVideo && context instanceof Activity) {
                                Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "OK", new Runnable() {
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "Continue", new Runnable() {
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else
                                context.startActivity(i);
                        }
                    });

                    // Reports the click to the tracking services and to Firebase, sending the
                    // "url" query parameter of exclusiveTicketsYCUrl as the link. It then logs a
                    // tickets event with the adapter's source and the game title, and hands the
                    // YCUrl to YCUrlResolver with the adapter's context. Any exception along the
                    // way is caught and logged.
                    holder.ticketButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                TMAnalyticsManager.reportClickTracking("Draw: Symetia Thanks");
                                if (TMAnalyticsManager.OMNITURE_ENABLED){
                                    TMAnalyticsManager.reportTicketsButtonClicked();
                                }

                                YCUrl ycurl = new YCUrl(game.exclusiveTicketsYCUrl);

                                Bundle bundle = new Bundle();
                                bundle.putString("click_name", "Symetia Thanks");
                                bundle.putString("click_link", ycurl.getQueryParameter("url"));
                                FirebaseManager.report("link_clickout", bundle);

                                FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(context), "Symetia Thanks Tickets", source, game.getGameTitle());

                                YCUrlResolver.resolveUrl(ycurl, context);
                            } catch (Exception e) {
                                DLog.e("Error launching tickets link", e);
                            }
                        }

                    });
                    // ticketButton and ticketsButton are separate fields: the listener is set on
                    // ticketButton, while the visibility is set on ticketsButton.
                    formatter.setViewVisibility(holder.ticketsButton, View.VISIBLE);
                }
                else if (game.hasTicketsLink)
                {
                    // ticketsLabel is upper-cased, so it must be non-null whenever hasTicketsLink
                    // is set.
                    formatter.formatTextView(holder.ticketsLabel, game.ticketsLabel.toUpperCase());
                    if (game.liveMedia == null) {
                        formatter.formatTextView(holder.leftButtonText, holder.ticketButton.getContext().getString(R.string.match_centre_button));
                    } else {
                        if ((game.liveMedia.buttonText != null) && (!game.liveMedia.buttonText.isEmpty()))
                            formatter.formatTextView(holder.leftButtonText, game.liveMedia.buttonText);
                        else
                            formatter.formatTextView(holder.leftButtonText, "WATCH LIVE");
                    }
                    holder.ticketsLabel.setVisibility(View.VISIBLE);
                    holder.caret.setVisibility(View.VISIBLE);
                    holder.exclusiveTicketsImage.setVisibility(View.GONE);
                    // Same match-centre launch and prompt rules as the exclusive-offer button
                    // above.
                    holder.leftButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Context context = holder.parent.getContext();
                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);

                            if (game.hasDelayedVideo && context instanceof Activity) {
                                Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "OK", new Runnable() {
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "Continue", new Runnable() {
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else
                                context.startActivity(i);
                        }
                    });

                    // After reporting the click, opens ticketsUrl inside WebActivity through
                    // WebConfigOptions. The tickets event is logged after the launch, so a failure
                    // in startActivity skips it.
                    holder.ticketButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                TMAnalyticsManager.reportClickTracking("Draw:BuyTicket");
                                if (TMAnalyticsManager.OMNITURE_ENABLED){
                                    TMAnalyticsManager.reportTicketsButtonClicked();
                                }

                                Bundle bundle = new Bundle();
                                bundle.putString("click_name", "Buy Tickets");
                                bundle.putString("click_link", game.ticketsUrl);
                                FirebaseManager.report("link_clickout", bundle);

                                Intent i = new Intent(holder.parent.getContext(), WebActivity.class);

                                final WebConfigOptions opts = new WebConfigOptions();
                                opts.url = game.ticketsUrl;

                                i.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, opts);
                                holder.parent.getContext().startActivity(i);


                                FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(context), "Buy Tickets", source, game.getGameTitle());
                            } catch (Exception e) {
                                DLog.e("Error launching tickets link", e);
                            }
                        }
                    });

                    formatter.setViewVisibility(holder.ticketsButton, View.VISIBLE);
                } else {
                    // With no tickets, the tickets button is hidden and the wide watch button
                    // leads to the match centre instead. The caret shows for the plain match
                    // centre and the icon shows for live media.
                    formatter.setViewVisibility(holder.ticketsButton, View.GONE);
                    holder.watchButton.setVisibility(View.VISIBLE);
                    if (game.liveMedia == null) {
                        formatter.formatTextView(holder.watchButtonText,holder.watchButton.getContext().getString(R.string.match_centre_button));
                        holder.watchIcon.setVisibility(View.GONE);
                        holder.watchCaret.setVisibility(View.VISIBLE);
                    } else {
                        if ((game.liveMedia.buttonText != null) && (!game.liveMedia.buttonText.isEmpty()))
                            formatter.formatTextView(holder.watchButtonText, game.liveMedia.buttonText);
                        else
                            formatter.formatTextView(holder.watchButtonText, "WATCH LIVE");
                        holder.watchIcon.setVisibility(View.VISIBLE);
                        holder.watchCaret.setVisibility(View.GONE);
                    }
                    // Replaces the default listener from the top with the full match-centre launch
                    // and its prompts.
                    holder.watchButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Context context = holder.parent.getContext();
                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);

                            if (game.hasDelayedVideo && context instanceof Activity) {
                                Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "OK", new Runnable() {
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "Continue", new Runnable() {
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else
                                context.startActivity(i);
                        }
                    });
                }

                break;

            // A finished game hides tickets, the time, the records and the live status, and always
            // shows both score views.
            case FINAL:
            {
                formatter.setViewVisibility(holder.ticketsButton, View.GONE);
                holder.topStatus.setVisibility(View.VISIBLE);
                holder.topStatusLive.setVisibility(View.GONE);
                holder.venue.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.bottomStatus.setVisibility(View.GONE);
                holder.leftTeamPosition.setVisibility(View.GONE);
                holder.rightTeamPosition.setVisibility(View.GONE);
                holder.ticketsButton.setVisibility(View.GONE);
                holder.leftScore.setVisibility(View.VISIBLE);
                holder.rightScore.setVisibility(View.VISIBLE);

                // Real scores show only when the game has no delayed broadcast and scores are not
                // hidden; otherwise both scores read "--" and keep the reset colours and earlier
                // typefaces.
                if (!game.hasDelayedVideo && !Config.HIDE_SCORES)
                {
                    holder.leftScore.setText(game.homeTeam.score);
                    holder.rightScore.setText(game.awayTeam.score);

                    // The higher score_int wins: its score turns bold and dark, and the other
                    // score turns light. Example: home 24, away 18 makes the left score bold; home
                    // 12, away 20 makes the right score bold. Both team names turn black_22 in
                    // either case.
                    if (game.homeTeam.score_int > game.awayTeam.score_int) {
                        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.leftLogo);
                        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.rightLogo);
                        holder.leftScore.setTextColor(holder.parent.getResources().getColor(R.color.black_22));
                        holder.leftName.setTextColor(holder.parent.getResources().getColor(R.color.black_22));
                        holder.rightName.setTextColor(holder.parent.getResources().getColor(R.color.black_22));

                        holder.leftScore.setTypeface(FontService.RL2Bold(context));
                        holder.rightScore.setTypeface(FontService.RL2Light(context));

                    } else if (game.homeTeam.score_int < game.awayTeam.score_int) {
                        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.leftLogo);
                        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.rightLogo);
                        holder.rightScore.setTextColor(holder.parent.getResources().getColor(R.color.black_22));
                        holder.rightName.setTextColor(holder.parent.getResources().getColor(R.color.black_22));
                        holder.leftName.setTextColor(holder.parent.getResources().getColor(R.color.black_22));

                        holder.leftScore.setTypeface(FontService.RL2Light(context));
                        holder.rightScore.setTypeface(FontService.RL2Bold(context));

                    } else {
                        // On a draw, both scores stay light and all colours return to the default,
                        // undoing any winner styling a recycled row carried.
                        holder.rightScore.setTypeface(FontService.RL2Light(context));
                        holder.leftScore.setTypeface(FontService.RL2Light(context));
                        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.leftLogo);
                        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.rightLogo);
                        holder.leftScore.setTextColor(colour);
                        holder.rightScore.setTextColor(colour);
                        holder.leftName.setTextColor(colour);
                        holder.rightName.setTextColor(colour);
                    }
                }
                else
                {
                    Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.leftLogo);
                    Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.rightLogo);
                    holder.leftScore.setText("--");
                    holder.rightScore.setText("--");
                }

                // Without live media, a non-empty highlightId shows the highlights pair. With no
                // highlightId, a plain match-centre watch button appears and relies on the default
                // listener set at the top, which forwards to the row tap.
                if(game.liveMedia == null)
                {
                    if (game.highlightId != null && !game.highlightId.equals(""))
                    {
                        holder.peltavioHighlightsButton.setVisibility(View.VISIBLE);

                        // Opens media lookup with the highlight id. Only the hidden-scores prompt
                        // applies here, not the delayed-broadcast one.
                        holder.rightHighlightsButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                final Context context = holder.rightHighlightsButton.getContext();
                                final Intent i = new Intent(holder.rightHighlightsButton.getContext(), MediaLookupActivity.class);
                                i.putExtra("Media lookup activity media id", game.highlightId);

                                if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                    Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                        public void run() {
                                            context.startActivity(i);
                                        }
                                    }, "Continue", new Runnable() {
                                        public void run() {
                                        }
                                    }, "Cancel");
                                } else
                                    context.startActivity(i);
                            }
                        });

                        // The left half of the highlights pair leads to the match centre, under
                        // the same prompt rules as the other match-centre buttons.
                        formatter.formatTextView(holder.leftHighlightsButtonText, holder.leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                        holder.leftHighlightsButtonText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final Context context = holder.parent.getContext();
                                final Intent i = new Intent(context, GarreMexActivity.class);
                                i.putExtra("Match Centre activity extra game id", game.gameId);

                                if (game.hasDelayedVideo && context instanceof Activity) {
                                    Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                                        public void run() {
                                            context.startActivity(i);
                                        }
                                    }, "OK", new Runnable() {
                                        public void run() {
                                        }
                                    }, "Cancel");
                                } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                    Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                        public void run() {
                                            context.startActivity(i);
                                        }
                                    }, "Continue", new Runnable() {
                                        public void run() {
                                        }
                                    }, "Cancel");
                                } else
                                    context.startActivity(i);
                            }
                        });
                        formatter.formatTextView(holder.highlightsButtonText,"HIGHLIGHTS");
                    }
                    else
                    {
                        holder.peltavioHighlightsButton.setVisibility(View.GONE);
                        holder.watchButtonText.setText(holder.leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                        holder.watchButton.setVisibility(View.VISIBLE);
                        holder.watchCaret.setVisibility(View.VISIBLE);
                        holder.watchIcon.setVisibility(View.GONE);

                    }

                }
                else
                {
                    // A finished game with live media shows the watch button with the media's
                    // text, or WATCH LIVE, and the full match-centre launch.
                    holder.peltavioHighlightsButton.setVisibility(View.GONE);

                    if((game.liveMedia.buttonText != null) && (!game.liveMedia.buttonText.isEmpty()))
                        holder.watchButtonText.setText(game.liveMedia.buttonText);
                    else
                        holder.watchButtonText.setText("WATCH LIVE");
                    holder.watchButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Context context = holder.parent.getContext();
                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);

                            if (game.hasDelayedVideo && context instanceof Activity) {
                                Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "OK", new Runnable() {
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "Continue", new Runnable() {
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else
                                context.startActivity(i);
                        }
                    });
                    holder.watchButton.setVisibility(View.VISIBLE);
                    holder.watchCaret.setVisibility(View.GONE);
                    holder.watchIcon.setVisibility(View.VISIBLE);



                }
                // Finished games show the score group, hide the broadcaster logos and drop any bet
                // listener left over from a recycled preview row.
                holder.scoreGroup.setVisibility(View.VISIBLE);
                holder.broadcastLogos.setVisibility(View.GONE);
                formatter.setViewVisibility(holder.sportsbetButton, View.GONE);
                holder.sportsbetButton.setOnClickListener(null);
            }
            break;
            // Covers every state other than PREVIEW and FINAL. It shows the live status, the
            // state_string text and the current scores.
            default:
            {
                // Without a kayoDrawWatchButtonImageUrl, the single watch button is used. With
                // one, the combined container shows the remote image as a button next to its own
                // watch text.
                if (TextUtils.isEmpty(game.kayoDrawWatchButtonImageUrl)) {
                    holder.watchButtonandKayoButton.setVisibility(View.GONE);


                    if (game.liveMedia == null) {
                        holder.watchButtonText.setText(holder.leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                        holder.watchButton.setVisibility(View.VISIBLE);
                        holder.watchCaret.setVisibility(View.VISIBLE);
                        holder.watchIcon.setVisibility(View.GONE);
                    } else {
                        if ((game.liveMedia.buttonText != null) && (!game.liveMedia.buttonText.isEmpty()))
                            holder.watchButtonText.setText(game.liveMedia.buttonText);
                        else
                            holder.watchButtonText.setText("WATCH LIVE");
                        holder.watchButton.setVisibility(View.VISIBLE);
                        holder.watchCaret.setVisibility(View.GONE);
                        holder.watchIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.watchButton.setVisibility(View.GONE);
                    holder.watchButtonandKayoButton.setVisibility(View.VISIBLE);
                    Picasso.get().load(game.kayoDrawWatchButtonImageUrl).into(holder.kayoButtonImageLive);
                    // Tapping the image resolves kayoDrawWatchButtonClickthroughUrl through
                    // YCUrlResolver with the adapter context, then records a tracking state.
                    holder.kayoButtonImageLive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YCUrl ycurl = new YCUrl(game.kayoDrawWatchButtonClickthroughUrl);
                            YCUrlResolver.resolveUrl(ycurl, context);
                            TMMobile.tmTrackState("fixtures:watchonkayo", null);
                        }
                    });
                    // The text beside the image follows the same rule as the single watch button:
                    // match centre without live media, otherwise the media's text or WATCH LIVE.
                    if (game.liveMedia == null) {
                        holder.watchButtonTextLive.setText(holder.leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                        holder.watchCaretLive.setVisibility(View.VISIBLE);
                        holder.watchIconLive.setVisibility(View.GONE);
                    } else {
                        if ((game.liveMedia.buttonText != null) && (!game.liveMedia.buttonText.isEmpty()))
                            holder.watchButtonTextLive.setText(game.liveMedia.buttonText);
                        else
                            holder.watchButtonTextLive.setText("WATCH LIVE");
                        holder.watchCaretLive.setVisibility(View.GONE);
                        holder.watchIconLive.setVisibility(View.VISIBLE);
                    }

                }


                holder.peltavioHighlightsButton.setVisibility(View.GONE);
                holder.ticketsButton.setVisibility(View.GONE);
                holder.topStatus.setVisibility(View.GONE);
                holder.topStatusLive.setVisibility(View.VISIBLE);
                holder.broadcastLogos.removeAllViews();

                // Broadcaster logos are built with the same sizes as in the preview case.
                if ((game.broadcasterUrls != null) && (game.broadcasterUrls.size > 0))
                {
                    for (int i = 0; i < game.broadcasterUrls.size; i++)
                    {
                        ImageView logo = new ImageView(holder.parent.getContext());
                        Picasso.get().load(game.broadcasterUrls.urls.get(i)).into(logo);
                        LinearLayout.LayoutParams venueNameParams = new LinearLayout.LayoutParams(130, 130);
                        venueNameParams.gravity = Gravity.CENTER;
                        venueNameParams.setMargins(20, 0, 20, 0);
                        holder.broadcastLogos.addView(logo, venueNameParams);
                    }
                }
                holder.broadcastLogos.setVisibility(View.VISIBLE);
                Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.leftLogo);
                Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.rightLogo);
                holder.leftScore.setVisibility(View.VISIBLE);
                holder.rightScore.setVisibility(View.VISIBLE);
                // bottomStatus carries the in-progress status text supplied with the game.
                holder.bottomStatus.setText(game.state_string);
                holder.bottomStatus.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.GONE);
                holder.leftTeamPosition.setVisibility(View.GONE);
                holder.rightTeamPosition.setVisibility(View.GONE);
                holder.peltavioHighlightsButton.setVisibility(View.GONE);

                // The same delayed-broadcast and hidden-scores rule as FINAL decides between real
                // scores and "--".
                if (!game.hasDelayedVideo && !Config.HIDE_SCORES)
                {
                    holder.leftScore.setText(game.homeTeam.score);
                    holder.rightScore.setText(game.awayTeam.score);
                }
                else
                {
                    Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.leftLogo);
                    Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(holder.rightLogo);
                    holder.leftScore.setText("--");
                    holder.rightScore.setText("--");
                }

                holder.scoreGroup.setVisibility(View.VISIBLE);
                // Clears any bet listener left over from a recycled preview row.
                holder.sportsbetButton.setOnClickListener(null);
                formatter.setViewVisibility(holder.sportsbetButton, View.GONE);
                // The leading side's score is bold and level scores are both light, chosen from
                // score_int. This runs whether or not the digits are shown.
                if (game.homeTeam.score_int > game.awayTeam.score_int)
                {
                    holder.leftScore.setTypeface(FontService.RL2Bold(context));
                    holder.rightScore.setTypeface(FontService.RL2Light(context));
                }
                else if (game.homeTeam.score_int < game.awayTeam.score_int)
                {
                    holder.rightScore.setTypeface(FontService.RL2Bold(context));
                    holder.leftScore.setTypeface(FontService.RL2Light(context));
                }
                else
                {
                    holder.rightScore.setTypeface(FontService.RL2Light(context));
                    holder.leftScore.setTypeface(FontService.RL2Light(context));
                }

            }
            break;
        }

        // The venue line shows when there is a broadcaster or a venue name, except on finished
        // games, where it stays hidden.
        if (((game.broadcasterUrls != null) && (game.broadcasterUrls.size != 0)) || (!TextUtils.isEmpty(game.venue)))
        {
            if(game.state == Game.GameState.FINAL)
                holder.venue.setVisibility(View.GONE);
            else
            holder.venue.setVisibility(View.VISIBLE);
        } else {
            holder.venue.setVisibility(View.GONE);
        }

        // Tapping the whole row opens the match centre under the same prompt rules as the buttons.
        // The watch button's default listener forwards to this click.
        if (!game.hideGarreMex)
        {
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Context context = holder.parent.getContext();
                    final Intent i = new Intent(context, GarreMexActivity.class);
                    i.putExtra("Match Centre activity extra game id", game.gameId);

                    if (game.hasDelayedVideo && context instanceof Activity) {
                        Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                            public void run() {
                                context.startActivity(i);
                            }
                        }, "OK", new Runnable() {
                            public void run() {
                            }
                        }, "Cancel");
                    } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                        Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                            public void run() {
                                context.startActivity(i);
                            }
                        }, "Continue", new Runnable() {
                            public void run() {
                            }
                        }, "Cancel");
                    } else
                        context.startActivity(i);
                }
            });

        }
        else
        {
            // With the match centre hidden, the watch, highlights and tickets buttons are hidden
            // and the row tap is removed. This overrides what the state branch set.
            holder.watchButton.setVisibility(View.GONE);
            holder.peltavioHighlightsButton.setVisibility(View.GONE);
            holder.ticketsButton.setVisibility(View.GONE);
            holder.parent.setOnClickListener(null);
        }
        // Set typeface for text
        if(holder.venueName != null)
            holder.venueName.setTypeface(FontService.RL2Regular(context));
        // Fonts are reapplied on every bind, and each view is skipped when the holder holds null
        // for it.
        if(holder.watchButtonText != null)
            holder.watchButtonText.setTypeface(FontService.RL2Regular(context));
        if(holder.watchButtonTextLive != null)
            holder.watchButtonTextLive.setTypeface(FontService.RL2Regular(context));
        if(holder.highlightsButtonText != null)
            holder.highlightsButtonText.setTypeface(FontService.RL2Regular(context));
        if(holder.leftName != null)
            holder.leftName.setTypeface(FontService.RL2Regular(context));
        if(holder.rightName != null)
            holder.rightName.setTypeface(FontService.RL2Regular(context));

        // Betting figures, team records and the top status use the medium weight.
        if(holder.homeSportsbet != null)
            holder.homeSportsbet.setTypeface(FontService.RL2Medium(context));
        if(holder.awaySportsbet != null)
            holder.awaySportsbet.setTypeface(FontService.RL2Medium(context));
        if(holder.leftTeamPosition != null)
            holder.leftTeamPosition.setTypeface(FontService.RL2Medium(context));
        if(holder.rightTeamPosition != null)
            holder.rightTeamPosition.setTypeface(FontService.RL2Medium(context));
        if(holder.ticketsLabel != null)
            holder.ticketsLabel.setTypeface(FontService.RL2Regular(context));

        // The start time uses a separate bold font family.
        if(holder.time != null)
            holder.time.setTypeface(FontService.HeeboBold(context));
        if(holder.topStatus != null)
            holder.topStatus.setTypeface(FontService.RL2Medium(context));

        if(holder.bottomStatus != null)
            holder.bottomStatus.setTypeface(FontService.RL2Regular(context));


    }

    /**
     * Lays out one logo per bye team, each followed by a slash divider: the first four teams go in
     * the top row and the rest in the bottom row. A null or empty list hides the whole row.
     * Example: six teams put four logos and four dividers in the top group and two of each in the
     * bottom group.
     */
    private void getByeView(LeagueDrawByeViewHolder holder, ArrayList<Team> teamList)
    {
        if ((teamList == null) || (teamList.isEmpty()))
        {
            holder.parent.setVisibility(View.GONE);
            return;
        }
        else
            holder.parent.setVisibility(View.VISIBLE);

        // Both groups are cleared on every bind, so the child-count test below always passes and
        // the logos are rebuilt each time. lastTeamListHash only records the latest list.
        holder.topGroup.removeAllViews();
        holder.bottomGroup.removeAllViews();
        {
            if ((holder.topGroup.getChildCount() == 0) || (holder.bottomGroup.getChildCount() == 0) || (lastTeamListHash != teamList.hashCode()))
            {
                if (lastTeamListHash != teamList.hashCode())
                {
                    holder.topGroup.removeAllViews();
                    holder.bottomGroup.removeAllViews();
                    // Recorded so that a later bind can compare it with the next list's hashCode.
                    lastTeamListHash = teamList.hashCode();
                }
                Context cont = holder.parent.getContext();
                int i = 0;
                for (Team team : teamList)
                {
                    String tricode = team.triCode;
                    String logoUrl = LogoFactory.logoUrl(tricode, LogoFactory.BackgroundType.LIGHT);
                    ImageView logo = new ImageView(cont);
                    logo.setTag(tricode);
                    // Logos share the row width equally through weight 1 and are 72 dips tall;
                    // dividers are 20 by 72 dips.
                    logo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.pixelsFromDips(72, cont), 1));
                    logo.setPadding(10, 10, 10, 10);
                    logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    SlashView divider = new SlashView(cont);
                    divider.setLayoutParams(new LinearLayout.LayoutParams(UiUtils.pixelsFromDips(20, cont), UiUtils.pixelsFromDips(72, cont)));
                    // The first four teams go in the top row, the rest in the bottom row
                    if (i < 4)
                    {
                        holder.topGroup.addView(logo);
                        holder.topGroup.addView(divider);
                    }
                    else
                    {
                        holder.bottomGroup.addView(logo);
                        holder.bottomGroup.addView(divider);
                    }
                    i++;
                    // The logo is added before its image loads; Picasso fills it in when the image
                    // arrives.
                    Picasso.get().load(logoUrl).into(logo);
                }
            }

            // An empty group is hidden, so with four or fewer teams the bottom row stays hidden.
            if(holder.topGroup.getChildCount() == 0)
                holder.topGroup.setVisibility(View.GONE);
            else
                holder.topGroup.setVisibility(View.VISIBLE);

            if(holder.bottomGroup.getChildCount() == 0)
            {
                holder.bottomGroup.setVisibility(View.GONE);
            }
            else
            {
                // The divider between the two rows is shown only when the bottom group has logos.
                holder.divider.setVisibility(View.VISIBLE);
                holder.bottomGroup.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Fills the venue header with the city, the capacity with " Capacity" appended, the header
     * image and a map button. venue must be non-null.
     */
    public void getVenueView(LeagueDrawVenueViewHolder holder, final Venue venue)
    {
        formatter.formatTextView(holder.city, venue.city);
        formatter.formatTextView(holder.capacity,venue.capacity + " Capacity");

        Picasso.get().load(venue.image_url).into(holder.headerImage);

        // Opens a geo query built from the venue name and address. Spaces in the address become
        // '+', and the name is inserted unchanged; for example, an address of "A B C" gives
        // q=<name>,A+B+C. setPackage limits the intent to that one maps app package.
        holder.mapButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                //launch google maps
                Uri location = Uri.parse("geo:0,0?q=" + venue.name + "," + venue.address.replace(" ","+"));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
                mapIntent.setPackage("com.google.android.apps.maps");
                holder.mapButton.getContext().startActivity(mapIntent);

            }
        });
    }




    /**
     * Zero when rows is null, otherwise one item per row.
     */
    @Override
    public int getItemCount()
    {
        if (rows == null)
            return 0;

        return rows.size();
    }

    /**
     * Returns the row's Type ordinal, which onCreateViewHolder compares against. Positions past
     * the end fall back to GAME_ROW.
     */
    @Override
    public int getItemViewType(int position)
    {

        Log.d("abcd", Integer.toString(position));
        if (rows == null || position >= rows.size())
            return LeagueDrawRow.Type.GAME_ROW.ordinal();



        return rows.get(position).type.ordinal();
    }

    /**
     * VIEW HOLDER CLASSES
     */
    public static class LeagueDrawByeViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * parent is the item view itself; getByeView hides or shows it as a whole.
         */
        public View parent;
        public ViewGroup topGroup;
        public ViewGroup bottomGroup;
        public View divider;

        /**
         * Looks up the divider and the two logo rows in the bye layout.
         */
        public LeagueDrawByeViewHolder(View itemView)
        {
            super(itemView);
            parent = itemView;
            divider = (View)parent.findViewById(R.id.bye_divider);
            topGroup = (ViewGroup)itemView.findViewById(R.id.league_draw_bye_list_top);
            bottomGroup = (ViewGroup)itemView.findViewById(R.id.league_draw_bye_list_bottom);

        }
    }

    /**
     * Holds the two text views of a section header row; the secondary text is hidden when the row
     * has no second heading.
     */
    public static class LeagueDrawHeaderViewHolder extends RecyclerView.ViewHolder
    {
        View parent;
        TextView leftText, secondaryText;

        public LeagueDrawHeaderViewHolder(View itemView)
        {
            super(itemView);
            parent =itemView;
            leftText = (TextView)itemView.findViewById(R.id.header_left_text);
            secondaryText = (TextView)itemView.findViewById(R.id.header_left_text_secondary);
        }
    }



}
