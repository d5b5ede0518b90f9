/*
 * A card view that shows one rugby match. It fills in teams, scores, scoring summaries, the venue
 * and the ticket, watch and betting buttons, and it loads a banner ad for live matches. The
 * constructor inflates the layout, caches the child views in populateViews, and then binds the
 * first Game through update. Later calls to update rebind the same views. Inside update,
 * setupStadiumInfo re-inflates a stadium layout that depends on the game state, and
 * populateStadiumInfo fills it. loadAds reads only currentMatchData, so it follows the last Game
 * bound. RxBus subscriptions call loadAds again on stream or radio start and stop events. They are
 * dropped on detach and registered again on attach.
 */
package com.belravel.nrl.live.garremex.view;

import android.TMMobile;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nrl.live.LiveStreamAndRadioStoppedEvent;
import com.belravel.nrl.live.LiveStreamOrRadioStartedEvent;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.view.SlashLayout;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.analytics.FacebookAppEventManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.data.ScoringSummary;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;
import com.belravel.nrl.live.team.TeamActivity;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.TeamIdLookup;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The public container fields are assigned once in populateViews. broadcastLogos and the venue and
 * weather text fields are reassigned on every update, because setupStadiumInfo replaces the layout
 * that holds them.
 */
@SuppressWarnings("deprecation")
public class GameSummaryView extends LinearLayout {

    /**
     * Root of the match card. Most lookups in populateViews are scoped to it, so its ids resolve
     * only inside that subtree.
     */
    public ViewGroup gameCard;
    public ViewGroup scoreSummaryContainer;
    public LinearLayout scoringSummaryDetails;
    /**
     * Host for publisherAdView2. loadAds shows it only for CURRENT games and hides it for FINAL
     * and PREVIEW.
     */
    public ViewGroup pubAdView2;
    /**
     * Reassigned by setupStadiumInfo after each re-inflation. It is null when the inflated stadium
     * layout has no broadcast_logo_group, and populateStadiumInfo checks for that.
     */
    public LinearLayout broadcastLogos;
    public ViewGroup leftTeamGroup;
    public ViewGroup rightTeamGroup;
    /**
     * The AdView that now sits inside pubAdView2. It is kept so that the next CURRENT load can
     * destroy it before building a replacement.
     */
    private AdView publisherAdView2;
    public ViewGroup exclusiveTicketsButton;
    public ViewGroup stadiumInfoContainer;
    /**
     * Shown or hidden in two places in update: first by whether kayoSponsorImageUrl is set, then
     * again by the game state switch.
     */
    public ViewGroup kayoContainer;
    /**
     * Created in update and kept so the next update can remove the old image before it adds a new
     * one. Without this, images would pile up in kayoContainer.
     */
    public ImageView kayoImage;
    public ViewGroup scoreGroup;
    public SlashLayout slashLayoutBG;
    public LinearLayout triesView;
    public LinearLayout matchTicketButtonLayout;
    public LinearLayout matchKayoButtonLayout;
    public ViewGroup ticketsButton;
    public ViewGroup sportsbetButton;
    public ImageView sponsorImage;

    private TextView leftTeam;
    private TextView rightTeam;
    private TextView weather;
    private TextView leftRecord;
    private TextView rightRecord;
    private TextView homeBet;
    private TextView awayBet;
    /**
     * Passed as the origin label to the ticket purchase event on both ticket buttons. It stays
     * null unless setSource is called.
     */
    private String source;

    private TextView leftScore;
    private TextView rightScore;
    private TextView time;
    private TextView gameTime;
    private TextView groundConditions;
    /**
     * venueAttendance, groundConditions and venueName are looked up inside the stadium layout that
     * setupStadiumInfo inflates, not in populateViews.
     */
    private TextView venueAttendance;
    private TextView venueName;
    private TextView ticketText;
    private ImageView stadiumImage;
    private ImageView liveVideoPromoImage;
    private ImageView leftLogo;
    private ImageView rightLogo;
    private ImageView exclusiveTicketsImage;
    private ImageView matchKayoButton;
    /**
     * Copied from Game.disableTint on each update. After the state switch it decides whether
     * slashLayoutBG is hidden.
     */
    private boolean isDisabledTint;

    private TextView gameDate;
    private TextView gameCompName;
    private TextView gameLiveCompName;
    private TextView gameRound;

    /**
     * Holds the RxBus registrations made in the constructor. They are released in
     * onDetachedFromWindow and registered again in onAttachedToWindow, so a view that is detached
     * and re-attached still reloads ads on stream or radio events.
     */
    private CompositeSubscription radioLiveVideoSubscription = new CompositeSubscription();
    /**
     * When true, update gives both team groups click listeners that open TeamActivity for that
     * team's tri code.
     */
    private boolean teamLogoRedirectToTeamPage;
    /**
     * One of four conditions for showing the betting button. The other three are a PREVIEW state,
     * non-null betting data and a non-empty bet_url.
     */
    private boolean showSportsBet;
    /**
     * The constructor and update assign this, and loadAds reads only this field. Ads therefore
     * follow the state of the Game most recently passed to update.
     */
    private Game currentMatchData;
    /**
     * Rebuilt each time loadAds runs for a CURRENT game.
     */
    private AdRequest adRequest;
    private boolean firstLoad = true;
    private ViewFormatter formatter = new ViewFormatter();

    private TextView bottomStatus;
    private TextView topStatus;
    private ImageView flickKickGameImage;
    private View topInfoContainer;
    private View gameSummaryStatusContainer;

    /**
     * Delegates to the full constructor with false as the last flag.
     */
    public GameSummaryView(Context context, Game data, boolean teamLogoRedirectToTeamPage, boolean showSportsBet) {
        this(context, data, teamLogoRedirectToTeamPage, showSportsBet, false);
    }

    /**
     * The order matters. The layout must be inflated before populateViews can find children, and
     * populateViews must run before update writes to those fields. The RxBus registrations come
     * last, so the ad load from the first update runs before any event reload. onAttachedToWindow
     * sees these subscriptions and does not register twice.
     */
    public GameSummaryView(Context context, Game data, boolean teamLogoRedirectToTeamPage, boolean showSportsBet, boolean noScoringSummaryInfor) {
        super(context);
        currentMatchData = data;
        this.teamLogoRedirectToTeamPage = teamLogoRedirectToTeamPage;
        this.showSportsBet = showSportsBet;
        // Inflates game_summary_view with this view as its parent, so the card's children become
        // children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.game_summary_view, this);
        firstLoad = true;
        populateViews();
        update(data);
        // Each stream or radio start and stop event calls loadAds again, so the ad follows the
        // current game's state.
        radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamOrRadioStartedEvent.class, aVoid -> loadAds()));
        radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamAndRadioStoppedEvent.class, aVoid -> loadAds()));
    }


    /**
     * Caches the child views used by update. It needs the layout to be inflated already. Some
     * lookups are scoped to sub-containers such as gameCard, scoreSummaryContainer,
     * sportsbetButton or ticketsButton, so an id must exist inside that container to resolve. The
     * stadium info views are not looked up here, because setupStadiumInfo replaces their layout
     * for each state.
     */
    private void populateViews() {
        gameCard = findViewById(R.id.game_info_card);
        leftTeamGroup = gameCard.findViewById(R.id.left_team_container);
        rightTeamGroup = gameCard.findViewById(R.id.right_team_container);
        stadiumInfoContainer = findViewById(R.id.stadium_info_container);

        scoreSummaryContainer = findViewById(R.id.garremex_scoring_summary_container);
        triesView = scoreSummaryContainer.findViewById(R.id.scoring_summary_tries);
        kayoContainer = findViewById(R.id.kayo_container);
        flickKickGameImage = findViewById(R.id.flick_kick_game);
        scoringSummaryDetails = scoreSummaryContainer.findViewById(R.id.scoring_summary_detail_container);
        pubAdView2 = findViewById(R.id.ad_pub_view2);
        slashLayoutBG = gameCard.findViewById(R.id.stadium_bg);
        scoreGroup = gameCard.findViewById(R.id.game_summary_score_group);
        leftTeam = gameCard.findViewById(R.id.left_team_name);
        rightTeam = gameCard.findViewById(R.id.right_team_name);
        leftLogo = findViewById(R.id.left_team_logo);
        rightLogo = findViewById(R.id.right_team_logo);
        leftRecord = findViewById(R.id.left_team_position);
        rightRecord = findViewById(R.id.right_team_position);
        leftScore = gameCard.findViewById(R.id.left_team_score);
        rightScore = gameCard.findViewById(R.id.right_team_score);

        time = findViewById(R.id.garremex_game_schedule);
        gameTime = gameCard.findViewById(R.id.garremex_game_time);
        topStatus = findViewById(R.id.garremex_game_status);
        bottomStatus = findViewById(R.id.garremex_hashtag);
        sportsbetButton = gameCard.findViewById(R.id.sportsbet_garremex_button);
        homeBet = sportsbetButton.findViewById(R.id.sportsbet_button_home_bet);
        awayBet = sportsbetButton.findViewById(R.id.sportsbet_button_away_bet);


        ticketsButton = findViewById(R.id.game_summary_tickets_button);
        matchKayoButtonLayout = ticketsButton.findViewById(R.id.match_kayo_button_layout);
        matchKayoButton = ticketsButton.findViewById(R.id.match_kayo_button);
        matchTicketButtonLayout = ticketsButton.findViewById(R.id.match_ticket_button_layout);

        ticketText = ticketsButton.findViewById(R.id.ticket_text);
        exclusiveTicketsImage = ticketsButton.findViewById(R.id.exclusive_tickets_image);
        liveVideoPromoImage = gameCard.findViewById(R.id.live_video_promo_imgview);
        stadiumImage = gameCard.findViewById(R.id.stadium_image);
        gameDate = gameCard.findViewById(R.id.garremex_game_date);
        gameCompName = gameCard.findViewById(R.id.garremex_game_comp);
        gameLiveCompName = gameCard.findViewById(R.id.garremex_game_comp_name);
        gameRound = gameCard.findViewById(R.id.garremex_game_round);
        sponsorImage = gameCard.findViewById(R.id.match_sponsor_image);
        gameSummaryStatusContainer = gameCard.findViewById(R.id.game_summary_game_status_container);

        // Custom typeface for the competition name
        gameCompName.setTypeface(FontService.RL2Medium(getContext()));

        // Shown for every state by update, just before the state switch.
        topInfoContainer = findViewById(R.id.round_info_container);
    }


    /**
     * Returns the origin label given to the ticket click events, or null if none was set.
     */
    public String getSource() {
        return source;
    }

    /**
     * Sets the label that the ticket click listeners read when they are tapped, so a later call
     * changes what those listeners report.
     */
    public void setSource(String source) {
        this.source = source;
    }


    /**
     * Binds the game and also runs loadAds.
     */
    public void update(Game matchData) {
        update(matchData, true);
    }

    /**
     * Rebinds every part of the card to mm. Later steps can undo visibility set by earlier ones.
     * setupStadiumInfo shows stadiumInfoContainer after the CURRENT case hides it. An empty
     * hashtag hides bottomStatus after the switch showed it. A CURRENT state hides the ticket
     * layout after the ticket logic showed it. A null mm returns before anything changes, so the
     * card and currentMatchData keep the previous game.
     */
    public void update(final Game mm, boolean shouldLoadAds) {

        if (mm == null)
            return;

        // Stored first so that loadAds, which runs later in this method and from RxBus events,
        // reads this game.
        currentMatchData = mm;

        // Dereferences homeTeam and awayTeam with no null checks, so both teams must be present.
        formatter.formatTextView(this.leftTeam, mm.homeTeam.name);
        formatter.formatTextView(this.rightTeam, mm.awayTeam.name);
        formatter.formatTextView(this.leftRecord, mm.homeTeam.record, true);
        formatter.formatTextView(this.rightRecord, mm.awayTeam.record, true);

        // Debug log of the sponsor URL. String.valueOf writes the text null when the URL is
        // absent.
        Log.d("psonn", String.valueOf(mm.sponsorImageUrl));
        // Loads the sponsor image only when the URL is not blank. A blank URL leaves whatever
        // image an earlier update loaded.
        if (mm.sponsorImageUrl != null && !mm.sponsorImageUrl.trim().isEmpty()) {
            Picasso.get().load(mm.sponsorImageUrl).into(sponsorImage);
        }

        // The listeners capture mm, and each update replaces them, so a tap uses the tri codes of
        // the last game bound.
        if (teamLogoRedirectToTeamPage) {
            leftTeamGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(leftTeamGroup.getContext(), TeamActivity.class);
                    intent.putExtra(TeamActivity.EXTRA_ID, TeamIdLookup.teamIdForTriCode(mm.homeTeam.triCode));
                    leftTeamGroup.getContext().startActivity(intent);
                }
            });
            rightTeamGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(rightTeamGroup.getContext(), TeamActivity.class);
                    intent.putExtra(TeamActivity.EXTRA_ID, TeamIdLookup.teamIdForTriCode(mm.awayTeam.triCode));
                    rightTeamGroup.getContext().startActivity(intent);
                }
            });
        }

        // time_formatted must be non-null, because toLowerCase is called on it directly.
        formatter.formatTextView(this.time, mm.time_formatted.toLowerCase());
        formatter.setViewVisibility(scoreGroup, View.VISIBLE);

        // Both containers are cleared before they are refilled, so repeated updates do not
        // duplicate rows.
        triesView.removeAllViews();
        scoringSummaryDetails.removeAllViews();
        int ss_count = 0;
        // The first summary goes into triesView and the rest into scoringSummaryDetails. For
        // example, three summaries put one row in triesView and two in the details container. An
        // empty list leaves both empty. scoringSummaries must be non-null.
        for (ScoringSummary ss : mm.scoringSummaries) {
            if (ss_count == 0) {
                triesView.addView(new ScoringSummaryView(scoreSummaryContainer.getContext(), ss));
            } else {
                scoringSummaryDetails.addView(new ScoringSummaryView(scoreSummaryContainer.getContext(), ss));
            }

            ss_count++;
        }

        if (shouldLoadAds) {
            // The visibility set here is not final. The state switch below shows kayoContainer
            // again for CURRENT when there is a sponsor image and hides it for FINAL and PREVIEW.
            if (kayoImage != null) {
                // Removes the image added by the previous update before a new one is created.
                kayoContainer.removeView(kayoImage);
            }
            if (!TextUtils.isEmpty(mm.kayoSponsorImageUrl)) {
                kayoContainer.setVisibility(View.VISIBLE);
                kayoImage = new ImageView(kayoContainer.getContext());
                Picasso.get().load(mm.kayoSponsorImageUrl).into(kayoImage);
                // The tap resolves the clickthrough URL captured from this mm through
                // YCUrlResolver.
                kayoImage.setOnClickListener(view -> {
                    YCUrl ycUrl = new YCUrl(mm.kayoSponsorClickThroughUrl);
                    YCUrlResolver.resolveUrl(ycUrl, kayoContainer.getContext());
                });
                kayoContainer.addView(kayoImage);

            } else {
                kayoContainer.setVisibility(View.GONE);
            }
        }

        // Shown only when a clickthrough URL is set. Nothing in this method sets
        // flickKickGameImage to GONE.
        if (!TextUtils.isEmpty(mm.flickKickGarreMexButtonClickthroughUrl)) {
            flickKickGameImage.setVisibility(View.VISIBLE);
            Picasso.get().load(mm.flickKickGarreMexButtonImageUrl).into(flickKickGameImage);
            flickKickGameImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracked state name depends on the game state at the time of the tap. A
                    // state other than these three is not tracked, but the URL is still resolved.
                    if (mm.state == Game.GameState.FINAL) {
                        TMMobile.tmTrackState("match centre:flickgamepostlive", null);
                    } else if (mm.state == Game.GameState.PREVIEW) {
                        TMMobile.tmTrackState("match centre:flickgameprelive", null);
                    } else if (mm.state == Game.GameState.CURRENT) {
                        TMMobile.tmTrackState("match centre:flickgamelive", null);
                    }
                    YCUrl ycUrl = new YCUrl(mm.flickKickGarreMexButtonClickthroughUrl);
                    YCUrlResolver.resolveUrl(ycUrl, flickKickGameImage.getContext());
                }
            });
        }

        // Each half of the slashed background uses the primary color looked up from that team's
        // tri code.
        slashLayoutBG.setHomeBackgroundColor(LogoFactory.primaryColorIntForTriCode(mm.homeTeam.triCode));
        slashLayoutBG.setAwayBackgroundColor(LogoFactory.primaryColorIntForTriCode(mm.awayTeam.triCode));

        // The competition is optional. Without it, gameCompName keeps whatever text it had before.
        if (mm.competition != null) {
            formatter.formatTextView(gameCompName, mm.competition.name);

        }

        // round must be non-null, because it is uppercased directly.
        formatter.formatTextView(gameRound, mm.round.toUpperCase());



        String stadiumImageURL = mm.matchCentervenueImageUrl;

        isDisabledTint = mm.disableTint;

        if (!TextUtils.isEmpty(stadiumImageURL))
            Picasso.get().load(stadiumImageURL).into(stadiumImage);

        // Resets these to hidden before the switch. Only the CURRENT case shows them again.
        formatter.setViewVisibility(gameTime, View.GONE);
        liveVideoPromoImage.setVisibility(View.GONE);

        // date_formatted_game_summary must be non-null. The top info container and stadium image
        // are shown for every state, before the switch runs.
        formatter.formatTextView(gameDate, mm.date_formatted_game_summary.toUpperCase());
        topInfoContainer.setVisibility(View.VISIBLE);
        stadiumImage.setVisibility(View.VISIBLE);
        // Each case sets only the views for its own state. A state with no case here leaves those
        // views as the previous update set them.
        switch (mm.state) {
            case CURRENT:

                // The promo image is loaded only when the game says it has a video promo link.
                if (mm.hasVideoPromoLink) {
                    liveVideoPromoImage.setVisibility(View.VISIBLE);
                    Picasso.get().load(mm.liveVideoPromoImageUrl).into(liveVideoPromoImage);
                }

                topInfoContainer.setVisibility(View.VISIBLE);

                stadiumImage.setVisibility(View.VISIBLE);

                this.slashLayoutBG.setVisibility(View.VISIBLE);
                // Shows the sponsor container only when kayoSponsorImageUrl is set. This matches
                // the visibility set in the ad block above.
                kayoContainer.setVisibility(TextUtils.isEmpty(mm.kayoSponsorImageUrl) ? View.GONE : View.VISIBLE);

                Picasso.get().load(LogoFactory.logoUrl(mm.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                Picasso.get().load(LogoFactory.logoUrl(mm.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);


                // Scores live
                this.leftScore.setText(mm.homeTeam.score);
                this.rightScore.setText(mm.awayTeam.score);
                this.leftScore.setVisibility(View.VISIBLE);
                this.rightScore.setVisibility(View.VISIBLE);

                // The CURRENT case hides stadiumInfoContainer, but setupStadiumInfo shows it again
                // after this switch.
                this.time.setVisibility(View.GONE);
                stadiumInfoContainer.setVisibility(View.GONE);
                this.bottomStatus.setVisibility(View.GONE);

                // The live clock or period text comes from state_string and is shown in gameTime.
                formatter.formatTextView(gameTime, mm.state_string);
                formatter.setViewVisibility(gameTime, View.VISIBLE);
                formatter.formatTextView(this.topStatus, "LIVE");
                // getDrawable and getColor without a theme are deprecated, which is why the class
                // suppresses deprecation warnings.
                this.topStatus.setBackground(gameCard.getResources().getDrawable(R.drawable.game_state_live_bg));
                this.topStatus.setVisibility(View.VISIBLE);

                this.leftTeam.setTextColor(gameCard.getResources().getColor(R.color.text_22));
                this.rightTeam.setTextColor(gameCard.getResources().getColor(R.color.text_22));
                this.leftScore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_22));
                this.rightScore.setTextColor(ContextCompat.getColor(getContext(), R.color.text_22));

                // The leading side is bold and the other light, and a draw sets both to light. For
                // example, a score_int of 18 against 12 makes leftScore bold and rightScore light.
                if (mm.homeTeam.score_int > mm.awayTeam.score_int) {
                    this.leftScore.setTypeface(FontService.RL2Bold(getContext()));
                    this.rightScore.setTypeface(FontService.RL2Light(getContext()));
                } else if (mm.homeTeam.score_int < mm.awayTeam.score_int) {
                    this.rightScore.setTypeface(FontService.RL2Bold(getContext()));
                    this.leftScore.setTypeface(FontService.RL2Light(getContext()));
                } else {
                    this.rightScore.setTypeface(FontService.RL2Light(getContext()));
                    this.leftScore.setTypeface(FontService.RL2Light(getContext()));
                }

                gameTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_22));


                // Team records are hidden once a game is live.
                this.leftRecord.setVisibility(View.GONE);
                this.rightRecord.setVisibility(View.GONE);

                scoreSummaryContainer.setVisibility(View.VISIBLE);
                break;

            // Shows final scores with a FULL TIME badge, the hashtag line and the stadium info,
            // and hides the betting button and the sponsor container.
            case FINAL:

                // Scores final
                this.leftScore.setText(mm.homeTeam.score);
                this.rightScore.setText(mm.awayTeam.score);
                this.leftScore.setVisibility(View.VISIBLE);
                this.rightScore.setVisibility(View.VISIBLE);

                this.time.setVisibility(View.GONE);

                // An empty hashtag is hidden again after the switch.
                this.bottomStatus.setText(mm.hashtag);
                formatter.setViewVisibility(this.bottomStatus, View.VISIBLE);

                formatter.formatTextView(this.topStatus, "FULL TIME");
                this.topStatus.setBackground(gameCard.getResources().getDrawable(R.drawable.game_state_final_bg));
                this.topStatus.setVisibility(View.VISIBLE);
                stadiumInfoContainer.setVisibility(View.VISIBLE);

                // The betting logic at the end of update also hides this button for any state
                // other than PREVIEW.
                sportsbetButton.setVisibility(View.GONE);
                scoreSummaryContainer.setVisibility(View.VISIBLE);

                kayoContainer.setVisibility(View.GONE);

                // Same rule as in the CURRENT case. For example, 10 against 24 makes rightScore
                // bold and leftScore light.
                if (mm.homeTeam.score_int > mm.awayTeam.score_int) {
                    leftScore.setTypeface(FontService.RL2Bold(leftScore.getContext()));
                    rightScore.setTypeface(FontService.RL2Light(rightScore.getContext()));
                } else if (mm.homeTeam.score_int < mm.awayTeam.score_int) {
                    leftScore.setTypeface(FontService.RL2Light(rightScore.getContext()));
                    rightScore.setTypeface(FontService.RL2Bold(leftScore.getContext()));
                } else {
                    rightScore.setTypeface(FontService.RL2Light(getContext()));
                    leftScore.setTypeface(FontService.RL2Light(getContext()));
                }

                leftRecord.setVisibility(View.GONE);
                rightRecord.setVisibility(View.GONE);

                Picasso.get().load(LogoFactory.logoUrl(mm.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                Picasso.get().load(LogoFactory.logoUrl(mm.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);

                rightScore.setTextColor(gameCard.getResources().getColor(R.color.text_22));
                leftScore.setTextColor(gameCard.getResources().getColor(R.color.text_22));
                rightTeam.setTextColor(gameCard.getResources().getColor(R.color.text_22));
                leftTeam.setTextColor(gameCard.getResources().getColor(R.color.text_22));
                break;

            // Shows logos, the schedule and the hashtag, and hides the scores, the scoring summary
            // and the sponsor container.
            case PREVIEW:

                Picasso.get().load(LogoFactory.logoUrl(mm.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                Picasso.get().load(LogoFactory.logoUrl(mm.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);

                stadiumInfoContainer.setVisibility(View.VISIBLE);
                formatter.setViewVisibility(this.time, View.VISIBLE);

                this.bottomStatus.setText(mm.hashtag);
                formatter.setViewVisibility(this.bottomStatus, View.VISIBLE);

                scoreSummaryContainer.setVisibility(View.GONE);

                // When there is no bet, the slash offset is set from offset_when_no_sportsbet. Any
                // other state leaves the offset as it was. When betting is non-null, bet_url must
                // be non-null, because isEmpty is called on it.
                if (mm.betting == null || mm.betting.bet_url.isEmpty()) {      // If no bets
                    slashLayoutBG.setOffset(slashLayoutBG.getContext().getResources().getInteger(R.integer.offset_when_no_sportsbet));
                }

                this.leftScore.setVisibility(View.GONE);
                this.rightScore.setVisibility(View.GONE);

                kayoContainer.setVisibility(View.GONE);

                break;
        }

        // Runs after the switch, so this tint flag decides the slash background's visibility over
        // what the CURRENT case set.
        if (isDisabledTint) {
            this.slashLayoutBG.setVisibility(View.GONE);
        } else {
            this.slashLayoutBG.setVisibility(View.VISIBLE);
        }

        // Runs after the switch. Its visibility for the stadium container therefore wins over the
        // one the switch set.
        setupStadiumInfo(mm);

        if (shouldLoadAds) {
            loadAds();
        }

        // An empty hashtag hides bottomStatus even though the FINAL and PREVIEW cases showed it.
        if (TextUtils.isEmpty(mm.hashtag)) {
            this.bottomStatus.setVisibility(GONE);
        }

        //set default gone
        ticketsButton.setVisibility(GONE);
        // Both ticket views start hidden, and each branch below shows only what it needs.
        matchTicketButtonLayout.setVisibility(GONE);

        //set visibility for exclusive tickets draw
        if (mm.hasExclusiveTicketsLink && (SymetiaCustomer.isSymetia() == 1 || (BelravelAccountManager.isUserAuthenticated() && getContext().getString(R.string.sports_pass_id).equalsIgnoreCase(BelravelAccountManager.getSubscriptionProduct())))) {

            Log.d("EXCLUSIVETICKETS", "update() called with: matchData = [" + mm.exclusiveTicketsYCUrl + "]");
            // The draw image URL comes from a string resource, with a separate one for the tablet
            // build.
            if (Config.isTabletApp) {
                Picasso.get().load(ticketsButton.getContext().getResources().getString(R.string.symetia_thanks_draw_ticket_image_tab)).into(exclusiveTicketsImage);
            } else {
                Picasso.get().load(ticketsButton.getContext().getResources().getString(R.string.symetia_thanks_draw_ticket_image)).into(exclusiveTicketsImage);
            }
            // This branch shows the image and hides the text label. The regular tickets branch
            // does the reverse.
            matchTicketButtonLayout.setVisibility(View.VISIBLE);
            formatter.setViewVisibility(ticketText, View.GONE);
            formatter.setViewVisibility(ticketsButton, View.VISIBLE);
            formatter.setViewVisibility(exclusiveTicketsImage, View.VISIBLE);
            matchTicketButtonLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
                    FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(logger, "Symetia Thanks Tickets", source, mm.getGameTitle());
                    // The click-tracking label depends on whether the context's toString contains
                    // team, which separates team list screens from the match centre.
                    if (getContext().toString().contains("team")) {
                        TMAnalyticsManager.reportClickTracking("Team Lists:Symetia Thanks");
                    } else {
                        TMAnalyticsManager.reportClickTracking("MC:Symetia Thanks");
                    }
                    if(TMAnalyticsManager.OMNITURE_ENABLED){
                        TMAnalyticsManager.reportTicketsButtonClicked();
                    }
                    YCUrl ycUrl = new YCUrl(mm.exclusiveTicketsYCUrl);
                    Bundle bundle = new Bundle();
                    bundle.putString("click_name", "Symetia Thanks");
                    // The reported link is the url query parameter taken from the exclusive
                    // tickets link.
                    bundle.putString("click_link", ycUrl.getQueryParameter("url"));
                    FirebaseManager.report("link_clickout", bundle);
                    YCUrlResolver.resolveUrl(ycUrl, getContext());
                }
            });
        } else {
            // ticketsLabel must be non-null when hasTicketsLink is true, because it is uppercased
            // directly.
            if (mm.hasTicketsLink) {
                formatter.formatTextView(ticketText, mm.ticketsLabel.toUpperCase());
                matchTicketButtonLayout.setVisibility(VISIBLE);
                matchTicketButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any exception while logging or launching is caught and logged through
                        // DLog, so a failed tap does not crash the app.
                        try {
                            AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
                            FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(logger, "Buy Tickets", source, mm.getGameTitle());
                            if (getContext().toString().contains("team")) {
                                TMAnalyticsManager.reportClickTracking("Team Lists:BuyTicket");
                            } else {
                                TMAnalyticsManager.reportClickTracking("MC:BuyTicket");
                            }
                            if(TMAnalyticsManager.OMNITURE_ENABLED){
                                TMAnalyticsManager.reportTicketsButtonClicked();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("click_name", "Buy Tickets");
                            bundle.putString("click_link", mm.ticketsUrl);
                            FirebaseManager.report("link_clickout", bundle);
                            // Opens the tickets URL inside the app's WebActivity, passed through
                            // WebConfigOptions.
                            Intent intent = new Intent(getContext(), WebActivity.class);
                            WebConfigOptions webConfigOptions = new WebConfigOptions();
                            webConfigOptions.url = mm.ticketsUrl;
                            intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, webConfigOptions);
                            getContext().startActivity(intent);
                        } catch (Exception e) {
                            DLog.e("Error launching tickets link", e);
                        }
                    }
                });
                formatter.setViewVisibility(ticketsButton, View.VISIBLE);
                formatter.setViewVisibility(ticketText, View.VISIBLE);
                formatter.setViewVisibility(exclusiveTicketsImage, View.GONE);


            } else {
                // With neither kind of ticket link, the whole tickets button row is hidden.
                formatter.setViewVisibility(ticketsButton, View.GONE);
            }
        }
        // Live games hide the ticket layout even if a branch above showed it. ticketsButton can
        // still stay visible because it also holds the watch button.
        if (mm.state == Game.GameState.CURRENT) {
            formatter.setViewVisibility(matchTicketButtonLayout, View.GONE);
        }

        // Reset on every update. It is shown again only if the next condition holds.
        matchKayoButtonLayout.setVisibility(View.GONE);

        // The watch button needs a non-empty image URL, a state other than FINAL, and a non-null
        // clickthrough. It also shows the shared ticketsButton row.
        if (!TextUtils.isEmpty(mm.kayoGarreMexWatchButtonImageUrl) && mm.state != Game.GameState.FINAL
                && mm.kayoGarreMexWatchButtonClickthroughUrl != null && mm.kayoGarreMexWatchButtonImageUrl != null) {
            ticketsButton.setVisibility(View.VISIBLE);
            matchKayoButtonLayout.setVisibility(View.VISIBLE);
            Picasso.get().load(mm.kayoGarreMexWatchButtonImageUrl).into(matchKayoButton);
            matchKayoButtonLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only links that isYCLink accepts are tracked and resolved. For any other
                    // link, the tap does nothing.
                    YCUrl ycUrl = new YCUrl(mm.kayoGarreMexWatchButtonClickthroughUrl);
                    if (ycUrl.isYCLink()) {
                        if (mm.state == Game.GameState.CURRENT) {
                            TMMobile.tmTrackState("match centre:watchonkayolive", null);
                        } else {
                            TMMobile.tmTrackState("match centre:watchonkayoprelive", null);
                        }
                        YCUrlResolver.resolveUrl(ycUrl, getContext());
                    }

                }
            });
        }

        // Betting odds appear only for PREVIEW games when the constructor allowed betting and
        // there is a non-empty bet_url.
        if (showSportsBet && mm.state == Game.GameState.PREVIEW && mm.betting != null && !TextUtils.isEmpty(mm.betting.bet_url)) {
            formatter.formatTextView(homeBet, mm.betting.home_bet);
            formatter.formatTextView(awayBet, mm.betting.away_bet);

            sportsbetButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("click_name", "Bet Now");
                    bundle.putString("click_link", mm.betting.bet_url);
                    FirebaseManager.report("sportsbet_clickout", bundle);
                    // Hands the bet URL to an ACTION_VIEW intent, so another app that handles the
                    // link opens it instead of this one.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mm.betting.bet_url));
                    sportsbetButton.getContext().startActivity(intent);
                }
            });

            formatter.setViewVisibility(sportsbetButton, View.VISIBLE);
            // Debug log of the away odds.
            Log.d("SPORTSBET", "update() called with: matchData = [" + mm.betting.away_bet + "]");
        } else {
            formatter.setViewVisibility(sportsbetButton, View.GONE);
        }
        // Typefaces are applied again on every update. The null checks matter for the views found
        // in the stadium layout, which may lack a given id.
        if (venueName != null) {
            venueName.setTypeface(FontService.RL2Regular(getContext()));
        }
        if (leftTeam != null) {
            leftTeam.setTypeface(FontService.RL2Bold(getContext()));
        }
        if (rightTeam != null) {
            rightTeam.setTypeface(FontService.RL2Bold(getContext()));
        }
        if (homeBet != null) {
            homeBet.setTypeface(FontService.RL2Medium(getContext()));
        }
        if (awayBet != null) {
            awayBet.setTypeface(FontService.RL2Medium(getContext()));
        }
        if (leftRecord != null) {
            leftRecord.setTypeface(FontService.RL2Medium(getContext()));
        }
        if (rightRecord != null) {
            rightRecord.setTypeface(FontService.RL2Medium(getContext()));
        }
        if (ticketText != null) {
            ticketText.setTypeface(FontService.RL2Regular(getContext()));
        }
        if (time != null) {
            time.setTypeface(FontService.RL2Bold(getContext()));
        }
        if (topStatus != null) {
            topStatus.setTypeface(FontService.RL2Medium(getContext()));
        }
        if (bottomStatus != null) {
            bottomStatus.setTypeface(FontService.RL2Bold(getContext()));
        }
    }

    /**
     * Clears the stadium container and inflates the pre, live or post layout for the state. It
     * then looks up its views again, because the old references point to views that were removed.
     * A state with no case leaves the container empty, so every lookup returns null.
     */
    private void setupStadiumInfo(Game mm) {
        stadiumInfoContainer.removeAllViews();
        switch (mm.state) {
            case CURRENT:
                LayoutInflater.from(this.getContext()).inflate(R.layout.stadium_info_live, stadiumInfoContainer);
                stadiumInfoContainer.setVisibility(View.VISIBLE);
                break;

            case FINAL:
                LayoutInflater.from(this.getContext()).inflate(R.layout.stadium_info_post, stadiumInfoContainer);
                stadiumInfoContainer.setVisibility(View.VISIBLE);
                break;

            case PREVIEW:
                LayoutInflater.from(this.getContext()).inflate(R.layout.stadium_info_pre, stadiumInfoContainer);
                stadiumInfoContainer.setVisibility(View.VISIBLE);
                break;
        }

        // These fields are reassigned on every call, and update's typeface code and
        // populateStadiumInfo read the new views.
        broadcastLogos = stadiumInfoContainer.findViewById(R.id.broadcast_logo_group);
        venueName = stadiumInfoContainer.findViewById(R.id.game_summary_venue_name);
        groundConditions = stadiumInfoContainer.findViewById(R.id.ground_conditions);
        venueAttendance = stadiumInfoContainer.findViewById(R.id.venue_attendance);
        weather = stadiumInfoContainer.findViewById(R.id.weather);
        populateStadiumInfo(mm);
    }

    /**
     * Fills the newly inflated stadium views. Java string concatenation writes a null venueCondn
     * or attendance as the text null.
     */
    private void populateStadiumInfo(Game mm) {
        formatter.formatTextView(groundConditions, "Ground Conditions: " + mm.venueCondn);
        formatter.formatTextView(venueAttendance, "Attendance: " + mm.attendance);

        // weather must be non-null. An empty description hides the weather line.
        if (!TextUtils.isEmpty(mm.weather.description)) {
            formatter.formatTextView(weather, "Weather: " + mm.weather.description);
        } else {
            formatter.setViewVisibility(weather, View.GONE);
        }

        if (broadcastLogos != null) {
            // Uses the size field, not the list length, to index urls and urlClickthroughs
            // together, so both lists need at least that many entries. The old logos are removed
            // first, so rebinding does not duplicate them.
            if (mm.broadcasterUrls != null && mm.broadcasterUrls.size > 0) {
                broadcastLogos.removeAllViews();
                for (int i = 0; i < mm.broadcasterUrls.size; i++) {
                    ImageView iv = new ImageView(broadcastLogos.getContext());
                    Picasso.get().load(mm.broadcasterUrls.urls.get(i)).into(iv);

                    // LayoutParams here is LinearLayout.LayoutParams through inheritance. Each
                    // logo is 130 by 130 pixels, centered, with 20-pixel left and right margins.
                    LayoutParams lp = new LayoutParams(130, 130);
                    lp.gravity = Gravity.CENTER;
                    lp.setMargins(20, 0, 20, 0);
                    // A logo gets a click listener only when its clickthrough at the same index is
                    // not empty.
                    if (!mm.broadcasterUrls.urlClickthroughs.get(i).isEmpty()) {
                        setLogoOnCLick(iv, mm, i);
                    }
                    broadcastLogos.addView(iv, lp);

                    broadcastLogos.setVisibility(VISIBLE);
                }
            } else {
                broadcastLogos.setVisibility(GONE);
            }
        }

        // venueCity must be non-null. For example, a venue and city give the text venue, city, and
        // an empty city gives only the venue.
        if (mm.venueCity.isEmpty()) {
            formatter.formatTextView(venueName, mm.venue);

        } else {
            formatter.formatTextView(venueName, mm.venue + ", " + mm.venueCity);
        }
    }

    /**
     * The index is captured by the listener, so each logo resolves the clickthrough at its own
     * position when tapped.
     */
    private void setLogoOnCLick(ImageView iv, final Game mm, int i) {
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TMMobile.tmTrackState("match centre:watchonkayobroadcaster", null);
                YCUrl ycUrl = new YCUrl(mm.broadcasterUrls.urlClickthroughs.get(i));
                YCUrlResolver.resolveUrl(ycUrl, broadcastLogos.getContext());
            }
        });
    }

    /**
     * Registers again only when no subscriptions are held. A first attach after the constructor
     * therefore does not register a second pair of listeners.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!radioLiveVideoSubscription.hasSubscriptions()) {
            radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamOrRadioStartedEvent.class, aVoid -> loadAds()));
            radioLiveVideoSubscription.add(RxBus.getInstance().register(LiveStreamAndRadioStoppedEvent.class, aVoid -> loadAds()));
        }
    }

    /**
     * clear, unlike unsubscribe, leaves the CompositeSubscription able to take the subscriptions
     * that onAttachedToWindow adds later.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        radioLiveVideoSubscription.clear();
    }

    /**
     * Shows a freshly built banner for CURRENT games and hides the host for FINAL and PREVIEW. It
     * does nothing before any game is set.
     */
    private void loadAds() {
        if (currentMatchData != null) {
            switch (currentMatchData.state) {
                case CURRENT:
                    pubAdView2.setVisibility(View.VISIBLE);
                    // The previous AdView is destroyed and removed before a new one is added, so
                    // reloads on stream or radio events do not stack banners.
                    if (publisherAdView2 != null) {
                        publisherAdView2.destroy();
                    }
                    pubAdView2.removeAllViews();
                    publisherAdView2 = new AdView(pubAdView2.getContext());
                    // The tablet build uses a leaderboard-sized banner, and phones use a standard
                    // banner.
                    if (Config.isTabletApp) {
                        publisherAdView2.setAdSize(AdSize.LEADERBOARD);
                    } else {
                        publisherAdView2.setAdSize(AdSize.BANNER);
                    }

                    publisherAdView2.setAdUnitId(getResources().getString(R.string.ads_garremex_live));

                    // The request carries a pos value of 1 plus the targeting pairs that
                    // CustomAdRequestDecorator adds for the user's profile.
                    adRequest = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder().addCustomTargeting("pos", "1")).build();
                    // metaData must be non-null. Each key and value in its DOUBLECLICK map is
                    // written into the built request's custom targeting bundle before loadAd.
                    if (currentMatchData.metaData.containsKey("DOUBLECLICK")) {
                        for (Map.Entry<String, String> kvp : currentMatchData.metaData.get("DOUBLECLICK").entrySet()) {
                            adRequest.getCustomTargeting().putString(kvp.getKey(), kvp.getValue());
                        }
                    }
                    publisherAdView2.loadAd(adRequest);
                    // The new AdView is added to the container only after loadAd is called on it.
                    pubAdView2.addView(publisherAdView2);
                    break;
                // FINAL and PREVIEW only hide the container. publisherAdView2 is left in place
                // until the next CURRENT load destroys it.
                case FINAL:
                case PREVIEW:
                    pubAdView2.setVisibility(View.GONE);
                    break;
                default:
                    //silently ignore all other states
                    break;

            }
        }

    }
}
