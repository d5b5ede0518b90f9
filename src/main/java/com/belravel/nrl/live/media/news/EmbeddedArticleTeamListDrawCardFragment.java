/*
 * Shows one match as a card inside an article. It reads a game id from its arguments, fetches that
 * game's box score through a DataLoader, parses the response into a Game and redraws the views
 * from it in populate. onCreateView caches the view references that populate fills, so views must
 * be bound before a load result is drawn. game.state picks the layout: a preview shows start time,
 * records, betting and tickets; a final shows scores and highlights; any other state shows live
 * status. Taps open match centre, media, ticket or betting screens, with popups where scores
 * should stay hidden, and from the second render on a repeating task reloads every thirty seconds
 * until detach.
 */
package com.belravel.nrl.live.media.news;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.appevents.AppEventsLogger;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.view.SlashLayout;
import com.belravel.nrl.live.analytics.FacebookAppEventManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.media.MediaLookupActivity;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;
import com.belravel.nrl.live.util.Article400Object;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.RemoteLogger;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

/**
 * Lifecycle hooks from LoadingFragment drive the card: initLoaders builds the loader, onResume
 * dispatches it, loadWithNode stores the parsed game and populate draws it. The handler used for
 * auto-refresh is not declared here, so it comes from the base class.
 */
public class EmbeddedArticleTeamListDrawCardFragment extends LoadingFragment{

    //statics
    public static final String FRAGMENT_TAG = EmbeddedArticleTeamListDrawCardFragment.class.getCanonicalName();
    /**
     * Loader id handed to DataLoader. Class does not override hashCode, so this is an identity
     * hash: stable within one process run, but not guaranteed to match across runs.
     */
    public static final int LOADER_TYPE = EmbeddedArticleTeamListDrawCardFragment.class.hashCode();

    //parameter names
    public static final String GAME_ID = "article game id";

    //fragment parameters
    private String gameID;

    //views
    public View rootView;
    /**
     * The highlights group splits in two: its left child opens the match centre and its right
     * child opens media. leftHighlightsButtonText and highlightsButtonText are the labels of those
     * two halves.
     */
    public View peltavioHighlightsButton;
    public View leftHighlightsButton;
    public View rightHighlightsButton;
    public TextView leftHighlightsButtonText;
    public TextView highlightsButtonText;
    /**
     * ticketsButton is the whole tickets group, and it is the view that is shown or hidden.
     * ticketButton is only its right child, which receives the ticket click listener;
     * leftTicketsButton and leftButtonText form the match-centre half.
     */
    public View ticketsButton;
    public View ticketButton;
    public ImageView rightLogo;
    public ImageView leftLogo;
    public ImageView caret;
    public View venue;
    public TextView ticketsLabel;
    public ImageView awayBackground;
    public ImageView homeBackground;
    public TextView venueName;
    public View scoreGroup;
    public TextView leftScore;
    public TextView rightScore;
    public TextView leftName;
    /**
     * Replaces ticketsLabel only on the exclusive-tickets path. populate hides it at the start of
     * every render, so it never lingers from an earlier state.
     */
    public ImageView exclusiveTicketsImage;
    public TextView rightName;
    public TextView leftButtonText;
    public View leftTicketsButton;

    /**
     * Single-action button for cards without a tickets or highlights group. watchIcon and
     * watchCaret are toggled so one of them shows: the icon for live media, the caret for a plain
     * match-centre link.
     */
    public View watchButton;
    public TextView watchButtonText;
    public ImageView watchCaret;
    public ImageView watchIcon;

    /**
     * Heading line built in populate from game.round and game.header_text.
     */
    private TextView topText;

    /**
     * Betting row, shown only for a preview game with betting data. homeSportsbet and
     * awaySportsbet hold home_bet and away_bet from game.betting.
     */
    public View sportsbetButton;
    public TextView homeSportsbet;
    public TextView awaySportsbet;

    public TextView leftTeamPosition;
    public TextView rightTeamPosition;

    /**
     * topStatus is shown for finals and topStatusLive for in-progress states. bottomStatus carries
     * game.state_string only in the default branch, and time only in preview.
     */
    public TextView topStatus;
    public TextView topStatusLive;
    public TextView bottomStatus;
    public TextView time;
    /**
     * populate empties this container and refills it with one ImageView per broadcaster URL on
     * each render, so logos do not pile up across refreshes.
     */
    public LinearLayout broadcastLogos;

    public SlashLayout slashLayout;


    private ViewFormatter formatter = new ViewFormatter();

    //game for this fragment
    private Game game;

    //loaders
    private DataLoader scoreLoader;

    /**
     * The framework recreates fragments through a public no-argument constructor, which is why the
     * game id travels in the arguments Bundle and not as a constructor parameter.
     */
    public EmbeddedArticleTeamListDrawCardFragment() {
        // Required empty public constructor
    }

    /**
     * Stores gameID in the arguments under GAME_ID, and onCreate reads it back from there. A null
     * or empty id is accepted here and only reported once onCreate runs.
     */
    public static EmbeddedArticleTeamListDrawCardFragment newInstance(String gameID) {
        EmbeddedArticleTeamListDrawCardFragment fragment = new EmbeddedArticleTeamListDrawCardFragment();
        Bundle args = new Bundle();
        args.putString(GAME_ID, gameID);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was built with the plain constructor, so
        // this line needs the fragment to have been created through newInstance.
        gameID = getArguments().getString(GAME_ID);
        // An empty or null id is not fatal. A stack trace goes out through RemoteLogger and
        // creation goes on, so the later load runs with no id between the box-score path and the
        // query string.
        if (TextUtils.isEmpty(gameID)) {
            Article400Object article400Object = new Article400Object();
            RemoteLogger.sendLog(article400Object.getPrintableStackTrace("ArticleDrawCardFragment GameID null!:"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView comes from the base class's onCreateView, and every lookup below searches it.
        // watchButton, ticketsButton and peltavioHighlightsButton are dereferenced at once for
        // their children, so those three ids must exist in the layout or this method throws.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);

        //setup view variables
        this.venue = rootView.findViewById(R.id.venue_group);
        this.venueName = (TextView) rootView.findViewById(R.id.venue_text);
        this.broadcastLogos = (LinearLayout) rootView.findViewById(R.id.broadcast_logo_group);

        this.leftLogo = (ImageView) rootView.findViewById(R.id.left_team_logo);
        this.rightLogo = (ImageView) rootView.findViewById(R.id.right_team_logo);
        this.leftName = (TextView) rootView.findViewById(R.id.left_team_name);
        this.rightName = (TextView) rootView.findViewById(R.id.right_team_name);

        this.leftTeamPosition = (TextView) rootView.findViewById(R.id.left_team_position);
        this.rightTeamPosition = (TextView) rootView.findViewById(R.id.right_team_position);


        this.leftScore = (TextView) rootView.findViewById(R.id.left_team_score);
        this.rightScore = (TextView) rootView.findViewById(R.id.right_team_score);

        this.topStatus = (TextView) rootView.findViewById(R.id.draw_item_top_status);
        this.topStatusLive = (TextView) rootView.findViewById(R.id.draw_item_top_status_live);
        this.bottomStatus = (TextView) rootView.findViewById(R.id.draw_item_bottom_status);
        this.time = (TextView) rootView.findViewById(R.id.draw_item_time);

        this.scoreGroup = rootView.findViewById(R.id.draw_item_score_group);

        this.sportsbetButton = rootView.findViewById(R.id.sportsbet_button);
        this.homeSportsbet = (TextView) rootView.findViewById(R.id.sportsbet_button_home_bet);
        this.awaySportsbet = (TextView) rootView.findViewById(R.id.sportsbet_button_away_bet);

        this.watchButton = rootView.findViewById(R.id.watch_button);
        // The watch button's text, full icon and caret are looked up inside its own subtree, so
        // these ids only have to be unique within that button.
        this.watchButtonText = (TextView) this.watchButton.findViewById(R.id.button_item_box_text);
        this.watchIcon = (ImageView) this.watchButton.findViewById(R.id.button_watch_full_icon);
        this.watchCaret = (ImageView) this.watchButton.findViewById(R.id.button_caret);

        this.ticketsButton = rootView.findViewById(R.id.league_draw_tickets_button);
        // Both button groups use the same child ids (left_button_group, right_button_group,
        // right_button_group_text, left_button_group_text). Scoping each lookup to its parent
        // keeps them apart; findViewById on rootView would return only the first match in the
        // tree.
        this.leftTicketsButton = ticketsButton.findViewById(R.id.left_button_group);
        this.ticketButton = ticketsButton.findViewById(R.id.right_button_group);
        this.caret = (ImageView) ticketsButton.findViewById(R.id.right_button_caret);
        this.ticketsLabel = (TextView) ticketsButton.findViewById(R.id.right_button_group_text);
        this.leftButtonText = (TextView) ticketsButton.findViewById(R.id.left_button_group_text);
        this.exclusiveTicketsImage = (ImageView) ticketsButton.findViewById(R.id.exclusive_tickets_image);

        this.peltavioHighlightsButton = rootView.findViewById(R.id.peltavio_highlights_button);
        this.leftHighlightsButton = peltavioHighlightsButton.findViewById(R.id.left_button_group);
        this.rightHighlightsButton = peltavioHighlightsButton.findViewById(R.id.right_button_group);
        this.leftHighlightsButtonText = (TextView) peltavioHighlightsButton.findViewById(R.id.left_button_group_text);
        this.highlightsButtonText = (TextView) peltavioHighlightsButton.findViewById(R.id.right_button_group_text);

        topText = (TextView) rootView.findViewById(R.id.top_text);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Dispatches the loaders on every resume. scoreLoader's loadRequired override returns true
     * only while game is still null, so resuming after a game has been parsed does not depend on
     * that check for fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        dispatchLoaders();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A manual refresh passes true for background, while refreshTask passes false. Both go through
     * dispatchLoadersRefresh and on to scoreLoader.refresh.
     */
    @Override
    public void refresh() {
        dispatchLoadersRefresh(true);
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        scoreLoader = new DataLoader(LOADER_TYPE, this) {

            @Override
            protected String getLoadingUrl() {
                // Example: with gameID 12345 the URL is the base URL, then the
                // LOADING_PATH_GAMESTATS_BOXSCORE string, then 12345?isArticlePage=true&. The id
                // is joined as-is, with no URL encoding, so it must already be safe to place in a
                // path.
                return BaseConfig.getBaseUrl() + EmbeddedArticleTeamListDrawCardFragment.this.getResources().getString(R.string.LOADING_PATH_GAMESTATS_BOXSCORE) + gameID + "?isArticlePage=true&";
            }

            @Override
            protected boolean loadRequired() {
                // True only until loadWithNode has stored a game. Later updates come through
                // dispatchLoadersRefresh, which calls scoreLoader.refresh directly.
                return game == null;
            }
        };
        scoreLoader.reportLocationParameters(true);
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        scoreLoader.dispatchLoad(true);
    }

    @Override
    protected void loadWithNode(int typeId, Node node) {
        game = new Game(node);
    }

    /**
     * Becomes true at the end of the first populate that has a game. Until then the refresh timer
     * is not armed, so auto-refresh starts from the second render. Example: the first render ends
     * and sets the flag; the next populate, from refresh() or a later load, removes any pending
     * task and posts refreshTask 30000 ms ahead.
     */
    private boolean initialLoadComplete = false;
    /**
     * 30 * 1000 = 30000 ms between automatic reloads.
     */
    private int autorefresh_interval_ms = 30 * 1000;
    /**
     * Reposts itself in finally, so a throwing dispatchLoadersRefresh still keeps the cycle going.
     * The chain stops only when removeCallbacks runs: in populate just before a new post, or in
     * onDetach.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                dispatchLoadersRefresh(false);
            } finally {
                handler.postDelayed(refreshTask, autorefresh_interval_ms);
            }
        }
    };

    @Override
    protected void populate(int typeId) {
        super.populate(typeId);

        if (this.game == null)
            return;

        Log.d("AUTO_UPDATE", "article draw card: " + gameID);

        // Removing before posting keeps at most one refreshTask pending. Without it, every render
        // would start another 30-second chain running beside the old ones.
        if (initialLoadComplete) {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, autorefresh_interval_ms);
        }

        // Cleared up front. The PREVIEW and default branches refill it, and FINAL leaves it empty.
        broadcastLogos.removeAllViews();

        this.venueName.setText(game.venue);

        leftName.setText(game.homeTeam.name);
        rightName.setText(game.awayTeam.name);

        // Resets all four views to text_22 so a colour set for an earlier state does not carry
        // over; the FINAL home-win branch recolours rightName, for example.
        int colour = ContextCompat.getColor(leftScore.getContext(), R.color.text_22);
        leftScore.setTextColor(colour);
        rightScore.setTextColor(colour);
        leftName.setTextColor(colour);
        rightName.setTextColor(colour);
        this.exclusiveTicketsImage.setVisibility(View.GONE);
        this.broadcastLogos.setVisibility(View.GONE);

        // The winner's score is bold and the loser's regular; a draw leaves both regular. Example:
        // home 24, away 18 makes leftScore bold and rightScore regular, and 12 against 12 makes
        // both regular. Left is the home team and right the away team throughout populate.
        if (game.homeTeam.score_int > game.awayTeam.score_int) {
            leftScore.setTypeface(FontService.RL2Bold(getActivity()));
            rightScore.setTypeface(FontService.RL2Regular(getActivity()));
        } else if (game.homeTeam.score_int < game.awayTeam.score_int){
            rightScore.setTypeface(FontService.RL2Bold(getActivity()));
            leftScore.setTypeface(FontService.RL2Regular(getActivity()));
        } else {
            rightScore.setTypeface(FontService.RL2Regular(getActivity()));
            leftScore.setTypeface(FontService.RL2Regular(getActivity()));
        }

        // Example: an empty round gives header_text alone. A round of "Round 5" contains "round"
        // case-insensitively and is used as-is, giving "Round 5 - " plus header_text; a round of
        // "5" gets the prefix and ends up the same. toLowerCase here uses the default locale.
        if(TextUtils.isEmpty(game.round)){
            topText.setText(game.header_text);
        } else {
            if (game.round.toLowerCase().contains("round")){
                topText.setText(game.round + " - " + game.header_text);
            } else {
                topText.setText("Round " + game.round + " - " + game.header_text);
            }
        }

        // PREVIEW and FINAL have layouts of their own. Every other state falls through to default,
        // which shows the live status line.
        switch (game.state) {
            case PREVIEW:
                // Team logos come from LogoFactory by tri-code in the light-background variant,
                // and Picasso loads them into the views asynchronously.
                Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);

                // Before kick-off there is no score, so the status lines and both scores are
                // hidden and the formatted start time and team records are shown.
                topStatus.setVisibility(View.GONE);
                topStatusLive.setVisibility(View.GONE);
                bottomStatus.setVisibility(View.GONE);
                leftScore.setVisibility(View.GONE);
                rightScore.setVisibility(View.GONE);
                time.setText(game.time_formatted);
                time.setVisibility(View.VISIBLE);
                rightTeamPosition.setVisibility(View.VISIBLE);
                leftTeamPosition.setVisibility(View.VISIBLE);
                broadcastLogos.removeAllViews();
                if(game.broadcasterUrls != null && game.broadcasterUrls.size > 0) {
                    // Each broadcaster URL gets its own ImageView with weight 1, so the logos
                    // share the row's width evenly. setMargins takes pixels, so the 20 on each
                    // side is not scaled for screen density.
                    for(int i = 0; i < game.broadcasterUrls.size; i++) {
                        ImageView imageView = new ImageView(rootView.getContext());
                        Picasso.get().load(game.broadcasterUrls.urls.get(i)).into(imageView);

                        LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        iparams.gravity = Gravity.CENTER;
                        iparams.setMargins(20, 0, 20, 0);

                        broadcastLogos.addView(imageView, iparams);
                    }
                }

                // Before kick-off there is nothing to watch or replay, so the highlights and watch
                // buttons are hidden in this branch.
                peltavioHighlightsButton.setVisibility(View.GONE);
                watchButton.setVisibility(View.GONE);

                formatter.formatTextView(rightTeamPosition, game.awayTeam.record, true);
                formatter.formatTextView(leftTeamPosition, game.homeTeam.record, true);

                // The betting row needs all three: a betting object, a non-empty bet_url and the
                // account-level enable switch. If any one is missing, the row is hidden.
                if (game.betting != null && !TextUtils.isEmpty(game.betting.bet_url) && BelravelAccountManager.isSportsBetEnabled()) {
                    formatter.formatTextView(homeSportsbet, game.betting.home_bet);
                    formatter.formatTextView(awaySportsbet, game.betting.away_bet);

                    // A tap first reports a Firebase clickout event, then hands bet_url to
                    // whichever app handles ACTION_VIEW. Failures, such as no app being able to
                    // open the URI, are caught and logged instead of crashing the screen.
                    sportsbetButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("click_name", "Bet Now");
                                bundle.putString("click_link", game.betting.bet_url);
                                FirebaseManager.report("sportsbet_clickout", bundle);

                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(game.betting.bet_url));
                                sportsbetButton.getContext().startActivity(i);
                            } catch (Exception e) {
                                DLog.e("Error opening sportsbet URL", e);
                            }
                        }
                    });

                    formatter.setViewVisibility(sportsbetButton, View.VISIBLE);
                } else {
                    formatter.setViewVisibility(sportsbetButton, View.GONE);
                }

                // The exclusive-tickets path needs the game's exclusive link plus either
                // isSymetia() returning 1, or a signed-in user whose subscription product equals
                // the sports_pass_id string, ignoring case. A null product just fails that
                // comparison, since equalsIgnoreCase returns false for null.
                if (game.hasExclusiveTicketsLink && (SymetiaCustomer.isSymetia() == 1 || (BelravelAccountManager.isUserAuthenticated() && rootView.getContext().getString(R.string.sports_pass_id).equalsIgnoreCase(BelravelAccountManager.getSubscriptionProduct())))) {
                    // Tablet and phone builds load different image URLs, both kept in string
                    // resources.
                    if (Config.isTabletApp) {
                        Picasso.get().load(exclusiveTicketsImage.getContext().getResources().getString(R.string.symetia_thanks_draw_ticket_image_tab)).into(exclusiveTicketsImage);

                    } else {
                        Picasso.get().load(exclusiveTicketsImage.getContext().getResources().getString(R.string.symetia_thanks_draw_ticket_image)).into(exclusiveTicketsImage);

                    }


                    // On this path the image replaces the text label on the right-hand tickets
                    // button.
                    this.ticketsLabel.setVisibility(View.GONE);
                    this.exclusiveTicketsImage.setVisibility(View.VISIBLE);
                    // Left label rule, reused by every button in this method that leads to the
                    // match centre: the match-centre string when there is no live media, the
                    // media's own buttonText when it is non-empty, or the fixed text "WATCH LIVE"
                    // otherwise.
                    if (game.liveMedia == null) {
                        formatter.formatTextView(leftButtonText, ticketButton.getContext().getString(R.string.match_centre_button));
                    } else if (game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                        formatter.formatTextView(leftButtonText, game.liveMedia.buttonText);
                    } else {
                        formatter.formatTextView(leftButtonText, "WATCH LIVE");
                    }
                    // Opens the match centre for game.gameId. Delayed video is checked first, so
                    // its popup wins over the hidden-scores one. The hidden-scores popup applies
                    // only once the game is past PREVIEW. Both popups need an Activity context;
                    // with any other context the screen opens straight away. Cancel runs an empty
                    // Runnable and leaves the user on the card.
                    leftButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // context and i are final so the popup's OK or Continue Runnable can
                            // start the activity later. The Intent carries only the game id, under
                            // the match-centre extra key.
                            final Context context = EmbeddedArticleTeamListDrawCardFragment.this.rootView.getContext();

                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);

                            if (game.hasDelayedVideo && context instanceof Activity) {
                                Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                                    @Override
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "OK", new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                    @Override
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "Continue", new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else {
                                context.startActivity(i);
                            }

                        }
                    });
                    // Parses exclusiveTicketsYCUrl as a YCUrl. The Firebase event records its url
                    // query parameter rather than the whole link, and YCUrlResolver then decides
                    // how to open it. Any exception in the block, parsing included, is caught and
                    // logged, so a bad link leaves the user on the card.
                    ticketButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                TMAnalyticsManager.reportClickTracking("Draw: Symetia Thanks");
                                // The extra tickets report fires only when OMNITURE_ENABLED is
                                // set; the click-tracking call above it runs either way.
                                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                    TMAnalyticsManager.reportTicketsButtonClicked();
                                }

                                YCUrl url = new YCUrl(game.exclusiveTicketsYCUrl);

                                Bundle bundle = new Bundle();
                                bundle.putString("click_name", "Symetia Thanks");
                                bundle.putString("click_link", url.getQueryParameter("url"));
                                FirebaseManager.report("link_clickout", bundle);

                                FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(getActivity()), "Symetia Thanks Tickets", "Articles", game.getGameTitle());

                                YCUrlResolver.resolveUrl(url, getActivity());

                            } catch (Exception e) {
                                DLog.e("Error launching tickets link", e);
                            }
                        }
                    });
                    formatter.setViewVisibility(ticketsButton, View.VISIBLE);
                } else if (game.hasTicketsLink) {
                    formatter.formatTextView(ticketsLabel, game.ticketsLabel.toUpperCase());
                    if (game.liveMedia == null) {
                        formatter.formatTextView(leftButtonText, ticketButton.getContext().getString(R.string.match_centre_button));
                    } else if (game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                        formatter.formatTextView(leftButtonText, game.liveMedia.buttonText);
                    } else {
                        formatter.formatTextView(leftButtonText, "WATCH LIVE");
                    }
                    // Unlike the exclusive path, the text label and caret are shown here and the
                    // image is hidden.
                    this.ticketsLabel.setVisibility(View.VISIBLE);
                    this.caret.setVisibility(View.VISIBLE);
                    this.exclusiveTicketsImage.setVisibility(View.GONE);

                    // Same match-centre flow and popup order as the exclusive path's left label.
                    leftButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            final Context context = EmbeddedArticleTeamListDrawCardFragment.this.rootView.getContext();

                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);

                            if (game.hasDelayedVideo && context instanceof Activity) {
                                Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                                    @Override
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "OK", new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                    @Override
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "Continue", new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else {
                                context.startActivity(i);
                            }

                        }
                    });
                    // Opens ticketsUrl inside WebActivity instead of an external app, passing the
                    // URL in WebConfigOptions. The Facebook event is logged only after
                    // startActivity returns without throwing.
                    ticketButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                TMAnalyticsManager.reportClickTracking("Draw:BuyTicket");
                                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                    TMAnalyticsManager.reportTicketsButtonClicked();
                                }

                                Bundle bundle = new Bundle();
                                bundle.putString("click_name", "Buy Tickets");
                                bundle.putString("click_link", game.ticketsUrl);
                                FirebaseManager.report("link_clickout", bundle);

                                //launch a webview with the tickets link
                                Intent i = new Intent(rootView.getContext(), WebActivity.class);
                                // Sends the activity the config options
                                WebConfigOptions configOptions = new WebConfigOptions();
                                configOptions.url = game.ticketsUrl;
                                i.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, configOptions);
                                rootView.getContext().startActivity(i);

                                FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(getActivity()), "Buy Tickets", "Articles", game.getGameTitle());
                            } catch (Exception e) {
                                DLog.e("Error launching tickets link", e);
                            }
                        }
                    });
                    formatter.setViewVisibility(ticketsButton, View.VISIBLE);
                } else {
                    // With no ticket link of either kind, the single watch button takes the
                    // tickets group's place. It uses the same label rule, with the icon for live
                    // media and the caret for a plain match-centre link.
                    formatter.setViewVisibility(ticketsButton, View.GONE);
                    watchButton.setVisibility(View.VISIBLE);
                    if(game.liveMedia == null) {
                        formatter.formatTextView(watchButtonText, watchButton.getContext().getString(R.string.match_centre_button));
                        watchIcon.setVisibility(View.GONE);
                        watchCaret.setVisibility(View.VISIBLE);
                    } else {
                        if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                            formatter.formatTextView(watchButtonText, game.liveMedia.buttonText);
                        } else {
                            formatter.formatTextView(watchButtonText, "WATCH LIVE");
                        }
                        watchIcon.setVisibility(View.VISIBLE);
                        watchCaret.setVisibility(View.GONE);
                    }
                    // The listener is attached to the text view and not to the whole watchButton.
                    // It follows the same delayed-video and hidden-scores popup order as the other
                    // match-centre links.
                    watchButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            final Context context = EmbeddedArticleTeamListDrawCardFragment.this.rootView.getContext();

                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);

                            if (game.hasDelayedVideo && context instanceof Activity) {
                                Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                                    @Override
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "OK", new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                    @Override
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "Continue", new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else {
                                context.startActivity(i);
                            }

                        }
                    });
                }

                break;

            case FINAL:
                // A finished game hides tickets, start time, the live status and team records, and
                // shows the final status and both scores.
                formatter.setViewVisibility(ticketsButton, View.GONE);

                topStatus.setVisibility(View.VISIBLE);
                topStatusLive.setVisibility(View.GONE);
                venue.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                bottomStatus.setVisibility(View.GONE);

                leftTeamPosition.setVisibility(View.GONE);
                rightTeamPosition.setVisibility(View.GONE);

                ticketsButton.setVisibility(View.GONE);
                leftScore.setVisibility(View.VISIBLE);
                rightScore.setVisibility(View.VISIBLE);

                //Hide the scores if needed
                if (game.hasDelayedVideo || Config.HIDE_SCORES) {
                    Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                    Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);
                    leftScore.setText("--");
                    rightScore.setText("--");
                } else {
                    leftScore.setText(game.homeTeam.score);
                    rightScore.setText(game.awayTeam.score);

                    // Logos load the same way for all three results; only the colours differ. A
                    // home win sets rightName to black_22, and a draw applies text_22 to all four
                    // views again.
                    if (game.homeTeam.score_int > game.awayTeam.score_int){
                        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);
                        rightName.setTextColor(rootView.getResources().getColor(R.color.black_22));
                    } else if (game.homeTeam.score_int < game.awayTeam.score_int) {
                        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);
                    } else {
                        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);
                        leftScore.setTextColor(colour);
                        rightScore.setTextColor(colour);
                        leftName.setTextColor(colour);
                        rightName.setTextColor(colour);
                    }
                }

                // With no live media, a non-empty highlightId gets the split highlights group.
                // Without one, the watch button shows the match-centre label with a caret.
                if (game.liveMedia == null) {
                    if(game.highlightId != null && !game.highlightId.equals("")) {
                        peltavioHighlightsButton.setVisibility(View.VISIBLE);
                        // The right half opens MediaLookupActivity for highlightId. Only
                        // HIDE_SCORES brings up a popup here, not delayed video. The state test
                        // reads game when tapped, so it passes unless a newer load has made the
                        // game PREVIEW.
                        rightHighlightsButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final Context context = rightHighlightsButton.getContext();

                                final Intent i = new Intent(rightHighlightsButton.getContext(), MediaLookupActivity.class);
                                i.putExtra("Media lookup activity media id", game.highlightId);

                                if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                    Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                        @Override
                                        public void run() {
                                            context.startActivity(i);
                                        }
                                    }, "Continue", new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }, "Cancel");
                                } else {
                                    context.startActivity(i);
                                }
                            }
                        });

                        formatter.formatTextView(leftHighlightsButtonText, leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                        // The left half opens the match centre with the same delayed-video and
                        // hidden-scores popups as the other match-centre links.
                        leftHighlightsButtonText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                final Context context = EmbeddedArticleTeamListDrawCardFragment.this.rootView.getContext();

                                final Intent i = new Intent(context, GarreMexActivity.class);
                                i.putExtra("Match Centre activity extra game id", game.gameId);

                                if (game.hasDelayedVideo && context instanceof Activity) {
                                    Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                                        @Override
                                        public void run() {
                                            context.startActivity(i);
                                        }
                                    }, "OK", new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }, "Cancel");
                                } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                    Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                        @Override
                                        public void run() {
                                            context.startActivity(i);
                                        }
                                    }, "Continue", new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    }, "Cancel");
                                } else {
                                    context.startActivity(i);
                                }
                            }
                        });

                        formatter.formatTextView(highlightsButtonText, "HIGHLIGHTS");
                    } else {
                        // The match-centre string is read through leftHighlightsButtonText's
                        // context; any attached view in this layout resolves the same resource.
                        peltavioHighlightsButton.setVisibility(View.GONE);
                        watchButtonText.setText(leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                        watchButton.setVisibility(View.VISIBLE);
                        watchCaret.setVisibility(View.VISIBLE);
                        watchIcon.setVisibility(View.GONE);
                    }
                } else {
                    // Live media on a finished game: the watch button takes the media's label, or
                    // "WATCH LIVE" when that label is empty, and shows the icon rather than the
                    // caret.
                    peltavioHighlightsButton.setVisibility(View.GONE);
                    if (game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                        watchButtonText.setText(game.liveMedia.buttonText);
                    } else {
                        watchButtonText.setText("WATCH LIVE");
                    }
                    // Same match-centre flow as the other buttons, bound to the watch text view
                    // for this state.
                    watchButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final Context context = EmbeddedArticleTeamListDrawCardFragment.this.rootView.getContext();

                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);

                            if (game.hasDelayedVideo && context instanceof Activity) {
                                Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                                    @Override
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "OK", new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                                Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                                    @Override
                                    public void run() {
                                        context.startActivity(i);
                                    }
                                }, "Continue", new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, "Cancel");
                            } else {
                                context.startActivity(i);
                            }

                        }
                    });
                    watchButton.setVisibility(View.VISIBLE);
                    watchCaret.setVisibility(View.GONE);
                    watchIcon.setVisibility(View.VISIBLE);
                }

                scoreGroup.setVisibility(View.VISIBLE);

                // A PREVIEW render may have attached a betting listener to this view earlier.
                // Clearing it means a finished card does not open bet_url even if the row were
                // shown again.
                formatter.setViewVisibility(sportsbetButton, View.GONE);

                //clear on click listeners
                sportsbetButton.setOnClickListener(null);
                break;

            // Every state other than PREVIEW and FINAL is treated as in progress: watch button,
            // live top status, broadcaster logos, state_string under the scores, and the same
            // score hiding as FINAL.
            default:
                if (game.liveMedia == null) {
                    watchButtonText.setText(leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));
                    watchButton.setVisibility(View.VISIBLE);
                    watchCaret.setVisibility(View.VISIBLE);
                    watchIcon.setVisibility(View.GONE);
                } else {
                    if (game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty()) {
                        watchButtonText.setText(game.liveMedia.buttonText);
                    } else {
                        watchButtonText.setText("WATCH LIVE");
                    }
                    watchButton.setVisibility(View.VISIBLE);
                    watchCaret.setVisibility(View.GONE);
                    watchIcon.setVisibility(View.VISIBLE);
                }
                peltavioHighlightsButton.setVisibility(View.GONE);
                ticketsButton.setVisibility(View.GONE);
                topStatus.setVisibility(View.GONE);
                topStatusLive.setVisibility(View.VISIBLE);
                broadcastLogos.removeAllViews();

                Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);

                if(game.broadcasterUrls != null && game.broadcasterUrls.size > 0) {
                    for(int i = 0; i < game.broadcasterUrls.size; i++) {
                        ImageView imageView = new ImageView(rootView.getContext());
                        Picasso.get().load(game.broadcasterUrls.urls.get(i)).into(imageView);

                        // Unlike the preview row, these params have no weight, so each logo keeps
                        // its own width and the row is not split evenly.
                        LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        iparams.gravity = Gravity.CENTER;
                        iparams.setMargins(20, 0, 20, 0);

                        broadcastLogos.addView(imageView, iparams);
                    }
                }

                leftScore.setVisibility(View.VISIBLE);
                rightScore.setVisibility(View.VISIBLE);
                // state_string is shown as received, so its wording comes entirely from the loaded
                // data.
                bottomStatus.setText(game.state_string);
                bottomStatus.setVisibility(View.VISIBLE);
                time.setVisibility(View.GONE);
                leftTeamPosition.setVisibility(View.GONE);
                rightTeamPosition.setVisibility(View.GONE);
                peltavioHighlightsButton.setVisibility(View.GONE);
                //Hide the scores if needed
                if (game.hasDelayedVideo || Config.HIDE_SCORES) {
                    Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                    Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);
                    leftScore.setText("--");
                    rightScore.setText("--");
                } else {
                    leftScore.setText(game.homeTeam.score);
                    rightScore.setText(game.awayTeam.score);
                }
                scoreGroup.setVisibility(View.VISIBLE);

                formatter.setViewVisibility(sportsbetButton, View.GONE);

                //clear on click listeners
                sportsbetButton.setOnClickListener(null);
                break;
        }

        peltavioHighlightsButton.setVisibility(View.GONE);
        ticketsButton.setVisibility(View.GONE);
        watchButton.setVisibility(View.GONE);

        // This runs after the switch, so it sets the venue row's visibility for every state.
        // Example: a FINAL game with a non-empty venue ends the render with the row shown, even
        // though the FINAL branch hid it.
        if( (game.broadcasterUrls != null && game.broadcasterUrls.size != 0) || !TextUtils.isEmpty( game.venue)) {
            venue.setVisibility(View.VISIBLE);
        } else {
            venue.setVisibility(View.GONE);
        }

        // With hideGarreMex set, the root click is removed, so a listener from an earlier
        // render doesn't stay attached.
        if( !game.hideGarreMex ) {
            // A tap anywhere on the card opens the match centre with the same popup order: delayed
            // video first, then hidden scores for games past PREVIEW, otherwise a direct start.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Context context = rootView.getContext();

                    final Intent i = new Intent(context, GarreMexActivity.class);
                    i.putExtra("Match Centre activity extra game id", game.gameId);

                    if (game.hasDelayedVideo && context instanceof Activity) {
                        Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?", new Runnable() {
                            @Override
                            public void run() {
                                context.startActivity(i);
                            }
                        }, "OK", new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, "Cancel");
                    } else if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW) {
                        Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.", new Runnable() {
                            @Override
                            public void run() {
                                context.startActivity(i);
                            }
                        }, "Continue", new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, "Cancel");
                    } else {
                        context.startActivity(i);
                    }

                }

            });
        } else {
            watchButton.setVisibility(View.GONE);
            peltavioHighlightsButton.setVisibility(View.GONE);
            ticketsButton.setVisibility(View.GONE);

            rootView.setOnClickListener(null);
        }

        // Set only after a complete render, so an early return for a null game never arms the
        // refresh timer.
        initialLoadComplete = true;

        // Fonts are applied on every render. Each view is checked for null first because the
        // layout might lack any of these ids.
        if(venueName != null) {
            this.venueName.setTypeface(FontService.RL2Regular(getActivity()));
        }
        if(watchButtonText != null) {
            this.watchButtonText.setTypeface(FontService.RL2Regular(getActivity()));
        }
        if(highlightsButtonText != null) {
            this.highlightsButtonText.setTypeface(FontService.RL2Regular(getActivity()));
        }
        if(leftName != null) {
            this.leftName.setTypeface(FontService.RL2Medium(getActivity()));
        }
        if(rightName != null) {
            this.rightName.setTypeface(FontService.RL2Medium(getActivity()));
        }
        if(ticketsLabel != null) {
            this.ticketsLabel.setTypeface(FontService.RL2Regular(getActivity()));
        }
        if(homeSportsbet != null) {
            this.homeSportsbet.setTypeface(FontService.RL2Medium(getActivity()));
        }
        if(awaySportsbet != null) {
            this.awaySportsbet.setTypeface(FontService.RL2Medium(getActivity()));
        }
        if(leftTeamPosition != null) {
            this.leftTeamPosition.setTypeface(FontService.RL2Medium(getActivity()));
        }
        if(rightTeamPosition != null) {
            this.rightTeamPosition.setTypeface(FontService.RL2Medium(getActivity()));
        }
        if(ticketsLabel != null) {
            this.ticketsLabel.setTypeface(FontService.RL2Regular(getActivity()));
        }
        if(topStatus != null) {
            this.topStatus.setTypeface(FontService.RL2Medium(getActivity()));
        }
        if(bottomStatus != null) {
            this.bottomStatus.setTypeface(FontService.RL2Regular(getActivity()));
        }
        if(time != null) {
            this.time.setTypeface(FontService.RL2Regular(getActivity()));
        }

    }

    @Override
    public boolean isLoading() {
        return scoreLoader.isLoading();
    }

    @Override
    public void onDetach(){
        super.onDetach();
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    protected void dispatchLoadersRefresh(boolean background) {
        super.dispatchLoadersRefresh(background);
        scoreLoader.refresh(background);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.embedded_article_league_draw_item;
    }

}
