/*
 * Renders one match card inside an article for the game ID passed in the fragment arguments. In
 * initLoaders it builds a DataLoader that requests the boxscore for that ID. loadWithNode turns
 * the returned XML node into a Game, and populate configures the shared views for that game's
 * state: PREVIEW shows kick-off details, FINAL shows the result, and every other state is treated
 * as in progress. Views are looked up once in onCreateView and reused on every populate, so each
 * branch must set visibility, text and listeners itself. From the second populate on, a 30-second
 * refresh task keeps reloading until onDetach cancels it.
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
 * The view fields below are public and stay null until onCreateView runs, so populate relies on
 * the view having been created before any loader result arrives.
 */
public class ArticleDrawCardFragment extends LoadingFragment
{

    /**
     * Tag a host can use to find this fragment again in its FragmentManager.
     */
    public final static String FRAGMENT_TAG = ArticleDrawCardFragment.class.getCanonicalName();
    /**
     * Passed to the DataLoader as its type. It comes from the Class object's identity hash, so the
     * value stays the same within one process.
     */
    public final static int LOADER_TYPE = ArticleDrawCardFragment.class.hashCode();

    public TextView bottomStatus;
    public TextView topStatus;
    public TextView topStatusLive;
    public ImageView awayBackground, homeBackground;
    public TextView time;
    public TextView ticketsLabel;

    public View leftTicketsButton;
    public View ticketsButton;
    public ImageView caret;
    public View rootView;
    public TextView leftScore, rightScore;
    public TextView venueName;
    public TextView leftName, rightName;
    public TextView leftTeamPosition, rightTeamPosition;
    public LinearLayout broadcastLogos;
    public View venue;
    public View watchButton;
    public ImageView watchCaret;

    /**
     * Stateless helper shared by every populate call. The calls to formatTextView and
     * setViewVisibility below go through it and do not set text or visibility directly.
     */
    private ViewFormatter formatter = new ViewFormatter();
    public View leftHighlightsButton;
    public View rightHighlightsButton;
    public TextView leftHighlightsButtonText;
    public TextView highlightsButtonText;

    /**
     * Becomes true only at the end of the first populate that had a Game. From then on, each
     * populate reschedules refreshTask.
     */
    private boolean initialLoadComplete = false;
    /**
     * Holds the most recently parsed boxscore. Every click listener reads this field when the
     * click happens, not when the listener was attached, so a refresh changes what a listener
     * already on screen will open.
     */
    private Game game;
    /**
     * Read from the arguments in onCreate and appended to the loading URL. It may be empty or null
     * if the arguments lacked it.
     */
    private String gameID;
    public SlashLayout slashLayout;
    public ImageView leftLogo;
    public ImageView rightLogo;
    public ImageView watchIcon;

    public View ticketButton;
    public TextView leftButtonText, watchButtonText;
    public View scoreGroup;
    public ImageView exclusiveTicketsImage;
    public View sportsbetButton;
    public TextView homeSportsbet;
    public TextView awaySportsbet;


    /**
     * Bundle key shared by newInstance and onCreate. Both must use the same string or onCreate
     * reads null.
     */
    public final static String GAME_ID = "article game id";

    /**
     * Standard factory for this fragment. The game ID travels in the arguments Bundle, so it
     * survives the fragment being recreated, which a constructor parameter would not.
     */
    public static ArticleDrawCardFragment newInstance(String gameID)
    {
        Bundle args = new Bundle();
        args.putString(GAME_ID, gameID);
        ArticleDrawCardFragment fragment = new ArticleDrawCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment was built through newInstance.
        gameID = getArguments().getString(GAME_ID);
        // An empty or missing ID is only reported remotely with a stack trace. Creation continues,
        // and the loader still runs with whatever gameID holds; a null ID is concatenated into the
        // URL as the text "null".
        if (TextUtils.isEmpty(gameID))
        {
            Article400Object art400Object = new Article400Object();
            RemoteLogger.sendLog(art400Object.getPrintableStackTrace("ArticleDrawCardFragment GameID null!:"));
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base class supplies the root view. Every lookup below searches inside it, so the ids
        // must exist in the inflated layout or the fields stay null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        venue = rootView.findViewById(R.id.venue_group);
        venueName = (TextView) rootView.findViewById(R.id.venue_text);
        broadcastLogos = (LinearLayout) rootView.findViewById(R.id.broadcast_logo_group);

        leftLogo = (ImageView)rootView.findViewById(R.id.left_team_logo);
        rightLogo = (ImageView)rootView.findViewById(R.id.right_team_logo);

        leftName = (TextView) rootView.findViewById(R.id.left_team_name);
        rightName = (TextView) rootView.findViewById(R.id.right_team_name);
        leftTeamPosition = (TextView) rootView.findViewById(R.id.left_team_position);
        rightTeamPosition = (TextView) rootView.findViewById(R.id.right_team_position);
        leftScore = (TextView)rootView.findViewById(R.id.left_team_score);
        rightScore = (TextView)rootView.findViewById(R.id.right_team_score);
        topStatus = (TextView)rootView.findViewById(R.id.draw_item_top_status);
        topStatusLive = (TextView)rootView.findViewById(R.id.draw_item_top_status_live);
        bottomStatus = (TextView)rootView.findViewById(R.id.draw_item_bottom_status);
        time = (TextView) rootView.findViewById(R.id.draw_item_time);
        scoreGroup = rootView.findViewById(R.id.draw_item_score_group);

        sportsbetButton = rootView.findViewById(R.id.sportsbet_button);
        homeSportsbet = (TextView)rootView.findViewById(R.id.sportsbet_button_home_bet);
        awaySportsbet = (TextView)rootView.findViewById(R.id.sportsbet_button_away_bet);

        watchButton = rootView.findViewById(R.id.watch_button);
        // The watch button's parts are found inside watchButton, not the root, so ids used in
        // several included button layouts resolve to this button's copy.
        watchButtonText = (TextView) watchButton.findViewById(R.id.button_item_box_text);
        watchIcon = (ImageView)watchButton.findViewById(R.id.button_watch_full_icon);
        watchCaret = (ImageView)watchButton.findViewById(R.id.button_caret);

        ticketsButton = rootView.findViewById(R.id.league_draw_tickets_button);
        // The tickets and highlights groups reuse the same ids (left_button_group,
        // right_button_group and their text views). Searching inside ticketsButton is what keeps
        // the two groups apart.
        leftTicketsButton = ticketsButton.findViewById(R.id.left_button_group);
        ticketButton = ticketsButton.findViewById(R.id.right_button_group);
        caret = (ImageView)ticketsButton.findViewById(R.id.right_button_caret);
        ticketsLabel = (TextView) ticketsButton.findViewById(R.id.right_button_group_text);
        leftButtonText = (TextView) ticketsButton.findViewById(R.id.left_button_group_text);
        exclusiveTicketsImage = (ImageView)ticketsButton.findViewById(R.id.exclusive_tickets_image);

        // Same lookup pattern as the tickets group. This field is declared further down in the
        // class.
        peltavioHighlightsButton = rootView.findViewById(R.id.peltavio_highlights_button);
        leftHighlightsButton = peltavioHighlightsButton.findViewById(R.id.left_button_group);
        rightHighlightsButton = peltavioHighlightsButton.findViewById(R.id.right_button_group);
        leftHighlightsButtonText = (TextView) peltavioHighlightsButton.findViewById(R.id.left_button_group_text);
        highlightsButtonText = (TextView) peltavioHighlightsButton.findViewById(R.id.right_button_group_text);

        return rootView;
    }

    /**
     * Only delegates to the base class. The deprecated Activity overload is kept without any extra
     * work.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    /**
     * Loads run on every resume. After the first load, loadRequired normally reports nothing is
     * needed because game is already set.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        dispatchLoaders();
    }

    /**
     * Only delegates. The pending refreshTask is not removed here; it is cancelled in onDetach.
     */
    @Override
    public void onPause()
    {
        super.onPause();
    }


    /**
     * Manual refresh forces the loaders. refreshTask passes false instead.
     */
    @Override
    public void refresh()
    {
        this.dispatchLoadersRefresh(true);
    }

    /**
     * Must run before dispatchLoaders, dispatchLoadersRefresh or isLoading, because all three
     * dereference scoreLoader.
     */
    @Override
    protected void initLoaders()
    {
        super.initLoaders();

        scoreLoader = new DataLoader(LOADER_TYPE, this)
        {
            @Override
            protected String getLoadingUrl()
            {
                // Example: with gameID "12345" the URL is base URL + boxscore path +
                // "12345?isArticlePage=true&". The trailing & leaves the query open so more
                // parameters can be appended.
                String url = BaseConfig.getBaseUrl() + getResources().getString(R.string.LOADING_PATH_GAMESTATS_BOXSCORE) + gameID + "?isArticlePage=true&";
                return url;
            }

            @Override
            protected boolean loadRequired()
            {
                // A load counts as required only while no Game has been parsed yet. Once game is
                // set, only a refresh asks for new data.
                boolean required = false;
                if(game == null)
                {
                    required = true;
                }
                return required;
            }
        };

        // Enables location parameters on this loader's requests. What they contain is decided
        // inside DataLoader.
        scoreLoader.reportLocationParameters(true);
    }

    /**
     * Calls the base dispatch first and then the score loader. The true argument is passed
     * straight to DataLoader.dispatchLoad.
     */
    @Override
    protected void dispatchLoaders()
    {
        super.dispatchLoaders();
        scoreLoader.dispatchLoad(true);
    }

    /**
     * The loader type is ignored because this fragment registers only scoreLoader. Each result
     * replaces game wholesale, and the next populate redraws from it.
     */
    @Override
    protected void loadWithNode(int type, Node node)
    {
        game = new Game(node);
    }

    /**
     * Created in initLoaders. It is declared here, after its first use, but field order has no
     * effect on Java.
     */
    private DataLoader scoreLoader;
    @Override
    protected void populate(int loaderID)
    {
        // The base class runs first, and the early return below still allows that when there is no
        // data yet.
        super.populate(loaderID);

        // Nothing is drawn until a boxscore has been parsed, and the refresh chain is not started
        // either.
        if (game == null)
        {
            return;
        }

        Log.d("AUTO_UPDATE", "article draw card: " + gameID);
        // The first populate skips this, and the flag is set at the end of the method. Removing
        // before posting keeps a single pending refreshTask, even when populate runs again before
        // the delay expires.
        if (initialLoadComplete)
        {
            handler.removeCallbacks(refreshTask);
            handler.postDelayed(refreshTask, autorefresh_interval_ms);
        }

        // Broadcaster logos are rebuilt from scratch each time. Without this, every refresh would
        // append another copy of each logo.
        broadcastLogos.removeAllViews();

        this.venueName.setText(game.venue);
        this.leftName.setText(game.homeTeam.name);
        this.rightName.setText(game.awayTeam.name);
        // Resets scores and names to the neutral colour on every populate, because the FINAL
        // branch may have coloured the winner on an earlier pass.
        final int black = ContextCompat.getColor(leftScore.getContext(), R.color.text_22);
        leftScore.setTextColor(black);
        rightScore.setTextColor(black);
        this.leftName.setTextColor(black);
        this.rightName.setTextColor(black);

        // Hidden by default. Only the exclusive-ticket branch makes it visible again.
        exclusiveTicketsImage.setVisibility(View.GONE);

        // PREVIEW and FINAL have their own branches. Any other state value falls into default and
        // is drawn as an in-progress match.
        switch (game.state)
        {
            case PREVIEW:

                Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);

                // Before kick-off there is no status or score. The formatted start time and the
                // team records take their place.
                topStatus.setVisibility(View.GONE);
                topStatusLive.setVisibility(View.GONE);
                bottomStatus.setVisibility(View.GONE);
                leftScore.setVisibility(View.GONE);
                rightScore.setVisibility(View.GONE);
                this.time.setText(game.time_formatted);
                this.time.setVisibility(View.VISIBLE);
                this.rightTeamPosition.setVisibility(View.VISIBLE);
                this.leftTeamPosition.setVisibility(View.VISIBLE);
                broadcastLogos.removeAllViews();

                // One ImageView per broadcaster URL. When broadcasterUrls is null or empty the
                // group is left empty but still made visible.
                if(game.broadcasterUrls != null && game.broadcasterUrls.size > 0)
                {
                    for (int i = 0; i < game.broadcasterUrls.size; i++)
                    {
                        ImageView logoImage = new ImageView(rootView.getContext());
                        Picasso.get().load(game.broadcasterUrls.urls.get(i)).into(logoImage);
                        // Weight 1 on each logo splits the row evenly between broadcasters. The
                        // in-progress branch adds the same logos without a weight.
                        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                        logoParams.gravity = Gravity.CENTER;
                        // These margins are in raw pixels, not dp, so the visual gap changes with
                        // screen density.
                        logoParams.setMargins(20, 0, 20, 0);
                        broadcastLogos.addView(logoImage, logoParams);
                    }
                }

                broadcastLogos.setVisibility(View.VISIBLE);

                // Before kick-off the highlights and watch groups are hidden. The tickets logic
                // further down may show the watch button again.
                peltavioHighlightsButton.setVisibility(View.GONE);

                watchButton.setVisibility(View.GONE);

                formatter.formatTextView(this.rightTeamPosition, game.awayTeam.record, true);
                formatter.formatTextView(this.leftTeamPosition, game.homeTeam.record, true);

                // The bet button appears only when betting data exists, it has a non-empty URL,
                // and the account allows sports betting. Otherwise it is hidden.
                if(game.betting != null && !TextUtils.isEmpty(game.betting.bet_url) && BelravelAccountManager.isSportsBetEnabled())
                {

                    formatter.formatTextView(homeSportsbet, game.betting.home_bet);
                    formatter.formatTextView(awaySportsbet, game.betting.away_bet);

                    // The listener reads game.betting when clicked, so it uses the latest Game.
                    // The catch also covers the case where no app can handle the URL, in which
                    // case startActivity throws ActivityNotFoundException.
                    sportsbetButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Bundle params = new Bundle();
                                params.putString("click_name", "Bet Now");
                                params.putString("click_link", game.betting.bet_url);

                                FirebaseManager.report("sportsbet_clickout", params);
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(game.betting.bet_url));
                                sportsbetButton.getContext().startActivity(i);
                            } catch (Exception e) {
                                DLog.e("Error opening sportsbet URL", e);
                            }
                        }
                    });

                    // Set only while betting is enabled. The FINAL and in-progress branches both
                    // hide this button again and clear its listener.
                    formatter.setViewVisibility(sportsbetButton, View.VISIBLE);
                }
                else
                {
                    formatter.setViewVisibility(sportsbetButton, View.GONE);
                }

                // When the exclusive offer applies, this block ends with a break, so the
                // standard-tickets code below never runs. If the user is not eligible, control
                // falls through to hasTicketsLink.
                if (game.hasExclusiveTicketsLink)
                {
                    // Eligibility for the exclusive ticket offer. Either
                    // SymetiaCustomer.isSymetia() returns exactly 1, or the user is signed in and
                    // the subscription product matches the sports_pass_id string, compared without
                    // regard to case.
                    if(SymetiaCustomer.isSymetia() == 1 || ( BelravelAccountManager.isUserAuthenticated() && rootView.getContext().getString(R.string.sports_pass_id).equalsIgnoreCase(BelravelAccountManager.getSubscriptionProduct())))
                    {
                        // Phones and tablets load different image URLs from string resources. The
                        // image replaces the text label on the right half of the tickets group.
                        if (Config.isTabletApp)
                        {
                            Picasso.get().load(exclusiveTicketsImage.getContext().getResources().getString(R.string.symetia_thanks_draw_ticket_image_tab)).into(exclusiveTicketsImage);
                        }
                        else
                        {
                            Picasso.get().load(exclusiveTicketsImage.getContext().getResources().getString(R.string.symetia_thanks_draw_ticket_image)).into(exclusiveTicketsImage);
                        }


                        ticketsLabel.setVisibility(View.GONE);
                        exclusiveTicketsImage.setVisibility(View.VISIBLE);

                        // Left half label: match centre text when there is no live media;
                        // otherwise the live media's own text if it is non-empty, or "WATCH LIVE".
                        if (game.liveMedia == null)
                        {
                            formatter.formatTextView(leftButtonText,ticketButton.getContext().getString(R.string.match_centre_button));
                        }
                        else if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty() )
                        {
                            formatter.formatTextView(leftButtonText,game.liveMedia.buttonText);
                        }
                        else
                        {
                            formatter.formatTextView(leftButtonText,"WATCH LIVE");
                        }

                        // The delayed-broadcast prompt is checked first, so a delayed game shows
                        // that prompt even when HIDE_SCORES is on. Popups need an Activity, so
                        // with any other Context the match centre opens directly with no prompt.
                        leftButtonText.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                final Context context = rootView.getContext();
                                final Intent i = new Intent(context, GarreMexActivity.class);
                                i.putExtra("Match Centre activity extra game id", game.gameId);
                                if (game.hasDelayedVideo && context instanceof Activity)
                                {
                                    // The first Runnable runs on "OK" and opens match centre. The
                                    // empty one runs on "Cancel" and simply closes the popup.
                                    Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                            new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    context.startActivity(i);
                                                }
                                            }, "OK", new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {

                                                }
                                            }, "Cancel");

                                }
                                else if(Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW)
                                {
                                    Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                            new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    context.startActivity(i);
                                                }
                                            }, "Continue", new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {

                                                }
                                            }, "Cancel");
                                }
                                else
                                {
                                    context.startActivity(i);
                                }
                            }
                        });

                        // The exclusive offer goes through YCUrl and YCUrlResolver rather than
                        // WebActivity. Its "url" query parameter is what gets reported as the
                        // click link.
                        ticketButton.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                try
                                {
                                    TMAnalyticsManager.reportClickTracking("Draw: Symetia Thanks");
                                    if (TMAnalyticsManager.OMNITURE_ENABLED)
                                    {
                                        TMAnalyticsManager.reportTicketsButtonClicked();
                                    }
                                    // A malformed exclusiveTicketsYCUrl, or any failure in the
                                    // analytics calls, lands in the catch below and only logs. The
                                    // resolver is not reached in that case.
                                    final YCUrl url = new YCUrl(game.exclusiveTicketsYCUrl);
                                    Bundle params = new Bundle();
                                    params.putString("click_name", "Symetia Thanks");
                                    params.putString("click_link", url.getQueryParameter("url"));
                                    FirebaseManager.report("link_clickout", params);
                                    FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(getActivity()), "Symetia Thanks Tickets", "Articles", game.getGameTitle());
                                    YCUrlResolver.resolveUrl(url, getActivity());
                                }
                                catch (Exception e)
                                {
                                    DLog.e("Error launching tickets link", e);
                                }
                            }
                        });

                        // The watch button stays as set earlier in this branch (hidden), because
                        // the break below skips the else that would show it.
                        formatter.setViewVisibility(ticketsButton, View.VISIBLE);

                        // Leaves the whole switch, not just this if. Everything after the switch
                        // (venue, hideGarreMex, typefaces, initialLoadComplete) still runs.
                        break;
                    }
                }
                // Reached when there is no exclusive link, or the user did not qualify for it.
                // Standard tickets use the text label, not the image.
                if (game.hasTicketsLink)
                {
                    // Upper-cased with the default locale before formatting. A null ticketsLabel
                    // would throw here.
                    formatter.formatTextView(ticketsLabel, game.ticketsLabel.toUpperCase());

                    if (game.liveMedia == null)
                    {
                        formatter.formatTextView(leftButtonText,ticketButton.getContext().getString(R.string.match_centre_button));
                    }
                    else if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty() )
                    {
                        formatter.formatTextView(leftButtonText,game.liveMedia.buttonText);
                    }
                    else
                    {
                        formatter.formatTextView(leftButtonText,"WATCH LIVE");
                    }

                    // Undoes what the exclusive branch may have shown on an earlier populate of
                    // the same views.
                    ticketsLabel.setVisibility(View.VISIBLE);
                    caret.setVisibility(View.VISIBLE);
                    exclusiveTicketsImage.setVisibility(View.GONE);

                    // Same three-way navigation rule as the exclusive branch: delayed prompt, then
                    // hidden-scores prompt, then direct start.
                    leftButtonText.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            final Context context = rootView.getContext();
                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);
                            if (game.hasDelayedVideo && context instanceof Activity)
                            {
                                Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                        new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                context.startActivity(i);
                                            }
                                        }, "OK", new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {

                                            }
                                        }, "Cancel");

                            }
                            else if(Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW)
                            {
                                Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                        new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                context.startActivity(i);
                                            }
                                        }, "Continue", new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {

                                            }
                                        }, "Cancel");
                            }
                            else
                            {
                                context.startActivity(i);
                            }
                        }
                    });


                    // Analytics run first and the page opens in WebActivity. Any exception,
                    // including a failed launch, is caught and logged, so the click then does
                    // nothing visible.
                    ticketButton.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            try
                            {
                                TMAnalyticsManager.reportClickTracking("Draw:BuyTicket");
                                if (TMAnalyticsManager.OMNITURE_ENABLED)
                                {
                                    TMAnalyticsManager.reportTicketsButtonClicked();
                                }

                                Bundle params = new Bundle();
                                params.putString("click_name", "Buy Tickets");
                                params.putString("click_link", game.ticketsUrl);
                                FirebaseManager.report("link_clickout", params);

                                // The URL travels inside a WebConfigOptions extra. WebActivity is
                                // expected to read it from EXTRA_CONFIG_OPTIONS.
                                Intent i = new Intent(rootView.getContext(), WebActivity.class);
                                WebConfigOptions options = new WebConfigOptions();
                                options.url = game.ticketsUrl;
                                i.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, options);
                                rootView.getContext().startActivity(i);


                                // Logged only after startActivity returns. If the launch throws,
                                // this event is skipped.
                                FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent((AppEventsLogger.newLogger(getActivity())), "Buy Tickets", "Articles", game.getGameTitle());

                            }
                            catch (Exception e)
                            {
                                DLog.e("Error launching tickets link", e);
                            }
                        }
                    });

                    formatter.setViewVisibility(ticketsButton, View.VISIBLE);
                }
                else
                {
                    formatter.setViewVisibility(ticketsButton, View.GONE);
                    watchButton.setVisibility(View.VISIBLE);

                    // No live media: match centre text with a caret. Live media: its text, or
                    // "WATCH LIVE" if the text is empty, with the watch icon instead of the caret.
                    if (game.liveMedia == null)
                    {
                        formatter.formatTextView(watchButtonText,watchButton.getContext().getString(R.string.match_centre_button));
                        this.watchIcon.setVisibility(View.GONE);
                        this.watchCaret.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        if (game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty())
                        {
                            formatter.formatTextView(watchButtonText,game.liveMedia.buttonText);
                        }
                        else
                        {
                            formatter.formatTextView(watchButtonText,"WATCH LIVE");
                        }

                        this.watchIcon.setVisibility(View.VISIBLE);
                        this.watchCaret.setVisibility(View.GONE);
                    }

                    // The listener sits on the text view only, not on the whole watchButton group.
                    this.watchButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            final Context context = rootView.getContext();
                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);
                            if(game.hasDelayedVideo && context instanceof Activity)
                            {
                                Popup.actionPopup((Activity)context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                        new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                context.startActivity(i);
                                            }
                                        }, "OK", new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {

                                            }
                                        }, "Cancel");

                            }
                            else if(Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW)
                            {
                                Popup.actionPopup((Activity)context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                        new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                context.startActivity(i);
                                            }
                                        }, "Continue", new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {

                                            }
                                        }, "Cancel");
                            }
                            else
                            {
                                context.startActivity(i);
                            }
                        }
                    });
                }
                break;

            // A finished match hides the pre-match extras and always shows both score fields.
            case FINAL:

                formatter.setViewVisibility(ticketsButton, View.GONE);
                this.topStatus.setVisibility(View.VISIBLE);
                topStatusLive.setVisibility(View.GONE);
                this.venue.setVisibility(View.GONE);
                this.time.setVisibility(View.GONE);
                this.bottomStatus.setVisibility(View.GONE);
                this.leftTeamPosition.setVisibility(View.GONE);
                this.rightTeamPosition.setVisibility(View.GONE);
                ticketsButton.setVisibility(View.GONE);
                leftScore.setVisibility(View.VISIBLE);
                rightScore.setVisibility(View.VISIBLE);

                // When scores are hidden globally or the broadcast is delayed, both sides show
                // "--" and no winner styling is applied.
                if(game.hasDelayedVideo || Config.HIDE_SCORES)
                {
                    Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                    Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);
                    leftScore.setText("--");
                    rightScore.setText("--");
                }
                else
                {
                    leftScore.setText(game.homeTeam.score);
                    rightScore.setText(game.awayTeam.score);
                    // Example: home 24, away 18. The left score and both names turn black_22,
                    // while the right score keeps the neutral colour set at the top.
                    if (game.homeTeam.score_int > game.awayTeam.score_int)
                    {
                        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);

                        // This Resources.getColor overload ignores the theme.
                        // ContextCompat.getColor is used for the neutral colour above.
                        leftScore.setTextColor(rootView.getResources().getColor(R.color.black_22));
                        this.leftName.setTextColor(rootView.getResources().getColor(R.color.black_22));
                        this.rightName.setTextColor(rootView.getResources().getColor(R.color.black_22));
                    }
                    else if (game.homeTeam.score_int < game.awayTeam.score_int)
                    {
                        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);

                        rightScore.setTextColor(rootView.getResources().getColor(R.color.black_22));
                        this.rightName.setTextColor(rootView.getResources().getColor(R.color.black_22));
                        this.leftName.setTextColor(rootView.getResources().getColor(R.color.black_22));
                    }
                    else
                    {
                        // A draw sets both scores to the light face and the neutral colour. A win
                        // or loss leaves the typeface as it already was.
                        rightScore.setTypeface(FontService.RL2Light(this.getActivity()));
                        leftScore.setTypeface(FontService.RL2Light(this.getActivity()));

                        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);

                        leftScore.setTextColor(black);
                        rightScore.setTextColor(black);
                        this.leftName.setTextColor(black);
                        this.rightName.setTextColor(black);
                    }
                }

                // Without live media, the highlight id decides between a single match centre
                // button and the split highlights group.
                if(game.liveMedia == null)
                {
                    // Null and the empty string are both treated as no highlight.
                    if (game.highlightId == null || game.highlightId.equals(""))
                    {
                        peltavioHighlightsButton.setVisibility(View.GONE);

                        // The context of leftHighlightsButtonText is used only to read a string
                        // resource.
                        watchButtonText.setText(leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));

                        watchButton.setVisibility(View.VISIBLE);
                        watchCaret.setVisibility(View.VISIBLE);
                        watchIcon.setVisibility(View.GONE);

                    }
                    else
                    {
                        // Split group: the right half opens the highlight, the left half opens
                        // match centre.
                        peltavioHighlightsButton.setVisibility(View.VISIBLE);
                        rightHighlightsButton.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                final Context context = rightHighlightsButton.getContext();
                                // The highlight id is the only extra. MediaLookupActivity is
                                // expected to resolve the media from it.
                                final Intent i = new Intent(rightHighlightsButton.getContext(), MediaLookupActivity.class);
                                i.putExtra("Media lookup activity media id", game.highlightId);
                                // Highlights follow a different rule from match centre. The
                                // delayed-broadcast flag is not checked, and the HIDE_SCORES
                                // prompt appears whenever the state at click time is past PREVIEW.
                                if (Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW)
                                {
                                    Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                            new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    context.startActivity(i);
                                                }
                                            }, "Continue", new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {

                                                }
                                            }, "Cancel");
                                }
                                else
                                {
                                    context.startActivity(i);
                                }
                            }
                        });

                        // Same match centre text the single watch button would show.
                        formatter.formatTextView(leftHighlightsButtonText,leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));

                        // Same match centre rule as elsewhere. Delayed broadcast wins over
                        // HIDE_SCORES, and a non-Activity context opens directly.
                        leftHighlightsButtonText.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                final Context context = rootView.getContext();
                                final Intent i = new Intent(context, GarreMexActivity.class);
                                i.putExtra("Match Centre activity extra game id", game.gameId);
                                if(game.hasDelayedVideo && context instanceof Activity)
                                {
                                    Popup.actionPopup((Activity)context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                            new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    context.startActivity(i);
                                                }
                                            }, "OK", new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {

                                                }
                                            }, "Cancel");

                                }
                                else if(Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW)
                                {
                                    Popup.actionPopup((Activity)context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                            new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    context.startActivity(i);
                                                }
                                            }, "Continue", new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {

                                                }
                                            }, "Cancel");
                                }
                                else
                                {
                                    context.startActivity(i);
                                }
                            }
                        });

                        formatter.formatTextView(highlightsButtonText,"HIGHLIGHTS");
                    }
                }
                else
                {
                    // Live media after full time replaces highlights with a single watch button
                    // using the live media's label.
                    peltavioHighlightsButton.setVisibility(View.GONE);
                    watchButton.setVisibility(View.VISIBLE);
                    if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty())
                    {
                        // Falls back to "WATCH LIVE" when the label is null or empty, matching the
                        // PREVIEW branch.
                        watchButtonText.setText(game.liveMedia.buttonText);
                    }
                    else
                    {
                        watchButtonText.setText("WATCH LIVE");
                    }

                    this.watchButtonText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            final Context context = rootView.getContext();
                            final Intent i = new Intent(context, GarreMexActivity.class);
                            i.putExtra("Match Centre activity extra game id", game.gameId);
                            if(game.hasDelayedVideo && context instanceof Activity)
                            {
                                Popup.actionPopup((Activity)context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                        new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                context.startActivity(i);
                                            }
                                        }, "OK", new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {

                                            }
                                        }, "Cancel");

                            }
                            else if(Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW)
                            {
                                Popup.actionPopup((Activity)context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                        new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                context.startActivity(i);
                                            }
                                        }, "Continue", new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {

                                            }
                                        }, "Cancel");
                            }
                            else
                            {
                                context.startActivity(i);
                            }
                        }
                    });

                    // Live media shows the icon instead of the caret, the reverse of the
                    // no-live-media case.
                    watchCaret.setVisibility(View.GONE);
                    watchIcon.setVisibility(View.VISIBLE);

                }


                // Bet button hidden and its listener cleared, so a listener from a PREVIEW pass
                // cannot fire once the game has ended.
                this.scoreGroup.setVisibility(View.VISIBLE);
                broadcastLogos.setVisibility(View.GONE);
                formatter.setViewVisibility(sportsbetButton, View.GONE);
                sportsbetButton.setOnClickListener(null);
                break;

            // Covers every state other than PREVIEW and FINAL. It is drawn as a live match with
            // the state text below the score.
            default:

                // Same watch button choice as FINAL without a highlight. No new listener is
                // attached here; the root view's click listener below handles navigation.
                if(game.liveMedia == null)
                {
                    watchButtonText.setText(leftHighlightsButtonText.getContext().getString(R.string.match_centre_button));

                    watchButton.setVisibility(View.VISIBLE);
                    watchCaret.setVisibility(View.VISIBLE);
                    watchIcon.setVisibility(View.GONE);

                }
                else
                {
                    if(game.liveMedia.buttonText != null && !game.liveMedia.buttonText.isEmpty())
                    {
                        watchButtonText.setText(game.liveMedia.buttonText);
                    }
                    else
                    {
                        watchButtonText.setText("WATCH LIVE");
                    }

                    watchButton.setVisibility(View.VISIBLE);
                    watchCaret.setVisibility(View.GONE);
                    watchIcon.setVisibility(View.VISIBLE);

                }
                // Tickets and highlights are never shown during play.
                peltavioHighlightsButton.setVisibility(View.GONE);
                ticketsButton.setVisibility(View.GONE);
                this.topStatus.setVisibility(View.GONE);
                topStatusLive.setVisibility(View.VISIBLE);

                // Rebuilt on every pass so the periodic refresh does not stack duplicate logos.
                broadcastLogos.removeAllViews();

                if(game.broadcasterUrls != null && game.broadcasterUrls.size > 0)
                {
                    for (int i = 0; i < game.broadcasterUrls.size; i++)
                    {
                        ImageView logoImage = new ImageView(rootView.getContext());
                        Picasso.get().load(game.broadcasterUrls.urls.get(i)).into(logoImage);
                        // No weight here, unlike PREVIEW, so logos keep their natural width and
                        // are centred.
                        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        logoParams.gravity = Gravity.CENTER;
                        logoParams.setMargins(20, 0, 20, 0);
                        broadcastLogos.addView(logoImage, logoParams);
                    }
                }

                broadcastLogos.setVisibility(View.VISIBLE);


                Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);
                leftScore.setVisibility(View.VISIBLE);
                rightScore.setVisibility(View.VISIBLE);
                // The game's own state text, shown beneath the score.
                this.bottomStatus.setText(game.state_string);
                this.bottomStatus.setVisibility(View.VISIBLE);
                this.time.setVisibility(View.GONE);
                this.leftTeamPosition.setVisibility(View.GONE);
                this.rightTeamPosition.setVisibility(View.GONE);
                peltavioHighlightsButton.setVisibility(View.GONE);

                // Scores become "--" under HIDE_SCORES or a delayed broadcast. The typeface choice
                // below still runs on the real numbers.
                if(game.hasDelayedVideo || Config.HIDE_SCORES)
                {
                    Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(leftLogo);
                    Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(rightLogo);
                    leftScore.setText("--");
                    rightScore.setText("--");

                }
                else
                {
                    leftScore.setText(game.homeTeam.score);
                    rightScore.setText(game.awayTeam.score);
                }
                this.scoreGroup.setVisibility(View.VISIBLE);
                formatter.setViewVisibility(sportsbetButton, View.GONE);
                sportsbetButton.setOnClickListener(null);

                // The leading side gets the bold face and the other the light face. Example: home
                // 12, away 6 makes the left score bold; level scores make both light.
                if (game.homeTeam.score_int > game.awayTeam.score_int)
                {
                    leftScore.setTypeface(FontService.RL2Bold(this.getActivity()));
                    rightScore.setTypeface(FontService.RL2Light(this.getActivity()));
                }
                else if (game.homeTeam.score_int < game.awayTeam.score_int)
                {
                    rightScore.setTypeface(FontService.RL2Bold(this.getActivity()));
                    leftScore.setTypeface(FontService.RL2Light(this.getActivity()));
                }
                else
                {
                    rightScore.setTypeface(FontService.RL2Light(this.getActivity()));
                    leftScore.setTypeface(FontService.RL2Light(this.getActivity()));
                }
                break;
        }

        // The venue row shows if there is any broadcaster or any venue text. The visibility set
        // inside the switch is overridden here in every state.
        if ((game.broadcasterUrls != null && game.broadcasterUrls.size != 0) || !TextUtils.isEmpty(game.venue))
        {
            venue.setVisibility(View.VISIBLE);
        }
        else
        {
            venue.setVisibility(View.GONE);
        }

        // hideGarreMex overrides whatever the switch showed. All three button groups are hidden
        // and the card stops responding to clicks.
        if (!game.hideGarreMex)
        {
            // Tapping anywhere else on the card opens match centre with the same prompts as the
            // buttons. The listener reads game when clicked.
            rootView.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {

                    final Context context = rootView.getContext();
                    final Intent i = new Intent(context, GarreMexActivity.class);
                    i.putExtra("Match Centre activity extra game id", game.gameId);
                    // A delayed broadcast gets its own prompt, even under HIDE_SCORES.
                    if (game.hasDelayedVideo && context instanceof Activity)
                    {
                        Popup.actionPopup((Activity) context, "This Match has a Delayed Broadcast", "If you continue into Match Centre the scores will be revealed.  Do you want to proceed?",
                                new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        context.startActivity(i);
                                    }
                                }, "OK", new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {

                                    }
                                }, "Cancel");

                    }
                    else if(Config.HIDE_SCORES && context instanceof Activity && game.state != Game.GameState.PREVIEW)
                    {
                        Popup.actionPopup((Activity) context, "Scores", "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        context.startActivity(i);
                                    }
                                }, "Continue", new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {

                                    }
                                }, "Cancel");
                    }
                    else
                    {
                        context.startActivity(i);
                    }
                }
            });
        }
        else
        {
            // Overrides whatever the switch showed for these three groups, in every state.
            watchButton.setVisibility(View.GONE);
            peltavioHighlightsButton.setVisibility(View.GONE);
            ticketsButton.setVisibility(View.GONE);
            // The listener has to be cleared because an earlier populate may have attached one
            // while hideGarreMex was false.
            rootView.setOnClickListener(null);
        }

        // Set only after a full draw, so the refresh chain starts on the next populate, not on
        // this one.
        initialLoadComplete = true;

        // Fonts are reapplied on every populate. Null checks guard views that a layout may not
        // contain.
        if(venueName != null)
        {
            venueName.setTypeface(FontService.RL2Regular(this.getActivity()));
        }
        if(watchButtonText != null)
        {
            watchButtonText.setTypeface(FontService.RL2Regular(this.getActivity()));
        }
        if(highlightsButtonText != null)
        {
            highlightsButtonText.setTypeface(FontService.RL2Regular(this.getActivity()));
        }
        if(leftName != null)
        {
            leftName.setTypeface(FontService.RL2Regular(this.getActivity()));
        }
        if(rightName != null)
        {
            rightName.setTypeface(FontService.RL2Regular(this.getActivity()));
        }
        if(ticketsLabel != null)
        {
            ticketsLabel.setTypeface(FontService.RL2Regular(this.getActivity()));
        }
        if(homeSportsbet != null)
        {
            homeSportsbet.setTypeface(FontService.RL2Medium(this.getActivity()));
        }
        if(awaySportsbet != null)
        {
            awaySportsbet.setTypeface(FontService.RL2Medium(this.getActivity()));
        }
        if(leftTeamPosition != null)
        {
            leftTeamPosition.setTypeface(FontService.RL2Medium(this.getActivity()));
        }
        if(rightTeamPosition != null)
        {
            rightTeamPosition.setTypeface(FontService.RL2Medium(this.getActivity()));
        }
        if(ticketsLabel != null)
        {
            ticketsLabel.setTypeface(FontService.RL2Regular(this.getActivity()));
        }
        if (topStatus != null)
        {
            topStatus.setTypeface(FontService.RL2Medium(this.getActivity()));
        }
        if (bottomStatus != null)
        {
            bottomStatus.setTypeface(FontService.RL2Regular(this.getActivity()));
        }
        if (time != null)
        {
            // The kick-off time uses a different font family from the rest of the card.
            time.setTypeface(FontService.HeeboBold(this.getActivity()));
        }

    }

    /**
     * Delegates entirely to scoreLoader. Calling this before initLoaders throws a
     * NullPointerException.
     */
    @Override
    public boolean isLoading()
    {
        return this.scoreLoader.isLoading();
    }

    /**
     * Holds the whole highlights split-button group. It is assigned in onCreateView.
     */
    public View peltavioHighlightsButton;

    /**
     * A self-rescheduling task. The finally block reposts it even if the refresh throws, so the
     * chain continues until onDetach removes it.
     */
    private Runnable refreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                // A non-forced refresh, unlike the user-triggered refresh() which forces.
                dispatchLoadersRefresh(false);
            }
            finally
            {
                // Read on each run, so a change to autorefresh_interval_ms applies from the next
                // delay.
                handler.postDelayed(refreshTask, autorefresh_interval_ms);
            }
        }
    };

    /**
     * The only place the refresh chain is stopped. Without this, refreshTask would keep firing
     * after the fragment left its activity.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        if (handler != null && refreshTask != null)
        {
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Refreshes the base loaders first, then the score loader, passing the same force flag to
     * both.
     */
    @Override
    protected void dispatchLoadersRefresh(boolean force)
    {
        super.dispatchLoadersRefresh(force);
        this.scoreLoader.refresh(force);
    }


    /**
     * 30000 ms means a reload roughly every 30 seconds once the chain has started.
     */
    private int autorefresh_interval_ms = 30000;

    /**
     * Layout for this fragment's card, providing the view ids looked up in onCreateView.
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.league_draw_item;
    }
}
