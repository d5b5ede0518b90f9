/*
 * Shows one game as a summary card on the home screen and keeps it in step with that game's box
 * score. newInstance stores the game ID in the arguments and onCreate reads it back. onCreateView
 * binds the child views, and initLoaders builds a DataLoader keyed by that ID; onResume and
 * refresh dispatch it. loadWithNode parses each result into boxScoreData, and populate then
 * redraws the card in one of three layouts chosen by box_state: CURRENT (live), PREVIEW
 * (pre-game), or any other state, shown as full time. boxScoreData is shared state, read again by
 * click listeners at click time and by the analytics report. When Config.HIDE_SCORES is set,
 * scores are masked and the match-centre listeners are swapped for versions that first ask for
 * confirmation in a popup.
 */
package com.belravel.nrl.live.home;

import android.TMMobile;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.analytics.FacebookAppEventManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.garremex.data.BoxScoreData;
import com.belravel.nrl.live.media.MediaLookupActivity;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;
import com.belravel.nrl.live.subscription.manager.AuthSubscriptionDAO;
import com.belravel.nrl.live.util.Article400Object;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.RemoteLogger;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

/**
 * Layout and loading mechanics come from LoadingFragment; this class supplies the layout ID, one
 * loader, the parsing step in loadWithNode, and the view binding in populate.
 */
public class HomeHeroGameFragment extends LoadingFragment{

    /**
     * Bundle key that newInstance writes the game ID under and onCreate reads it from, so both
     * sides must use this same constant.
     */
    public static final String GAME_ID = "home hero game id";
    public static final String FRAGMENT_TAG = HomeHeroGameFragment.class.getCanonicalName();
    /**
     * Loader type taken from the class hash code and passed to the DataLoader constructor. It is
     * the same for every instance of this fragment.
     */
    public static final int LOADER_TYPE = HomeHeroGameFragment.class.hashCode();

    /**
     * Read from the arguments in onCreate. It is used as the loader's loading ID and as the game
     * extra in every match-centre intent built below.
     */
    private String gameID;

    private TextView gameCompName;
    private TextView gameRound;
    private TextView homeGameScheduleDate;
    /**
     * Made visible in populate only when the round text is non-empty. populate never hides it
     * again.
     */
    private ImageView greenSlash;

    /**
     * Filled by Picasso with LogoFactory URLs built from each team's tri-code, using the DARK
     * background variant.
     */
    private ImageView homeTeamLogo;
    private ImageView awayTeamLogo;

    private TextView homeTeamName;
    private TextView awayTeamName;

    /**
     * Show each team's record only in the PREVIEW layout. The live and full-time layouts set them
     * to GONE.
     */
    private TextView homeTeamPos;
    private TextView awayTeamPos;

    private TextView homeTeamScore;
    private TextView awayTeamScore;

    /**
     * Filled from boxScoreData.venueURL when that string is non-empty. Otherwise it keeps whatever
     * it held before.
     */
    private ImageView backgroundImage;

    private TextView venue;
    private TextView scheduleTime;

    /**
     * Status label. It shows the period (or "LIVE") while live and "Full Time" after the game, and
     * is hidden in preview.
     */
    private TextView gameState;
    private ImageView liveDot;

    /**
     * Cleared and rebuilt on each populate, with one tinted ImageView per broadcaster URL.
     */
    private LinearLayout sponsorHeadlineLayout;

    /**
     * Main action button. Its label text doubles as a flag: the click handlers test whether it
     * reads "Latest Video" to decide whether to open the match-centre news tab.
     */
    private RelativeLayout watchLayout;
    private TextView watchText;
    private ImageView watchIcon;
    private ImageView watchCaretImage;

    /**
     * Image button inside watchLayout. It is shown in the PREVIEW no-tickets case when there is no
     * liveMedia but a button image URL is present.
     */
    private ImageView preLiveKayoButton;

    /**
     * Shown only after the game, when there is no liveMedia and a non-empty highlightId.
     */
    private LinearLayout highlightsLayout;
    private TextView highlightText;
    private ImageView highLightsCaret;
    private ImageView highlightWatchCaret;
    private TextView highlightPeltavioText;

    /**
     * Shown only in PREVIEW when hasTickets is true. The left side holds a watch or video action
     * and the right side holds the ticket action.
     */
    private LinearLayout buyTicketsLayout;
    private ImageView buyCaretImage;
    private ImageView exclusiveTicketImage;
    private TextView buyTicketText;
    private ImageView preLiveKayoButtonNextBuyTicket;

    private TextView buyTicketPeltavioText;

    /**
     * Shown only while live, when there is no liveMedia and a button image URL exists. In that
     * case it replaces watchLayout.
     */
    private LinearLayout liveViewLayout;
    private ImageView liveKayoButton;
    private ImageView liveCaretImage;

    /**
     * Null until the first load completes. The loader's loadRequired answers true only while this
     * is null, and populate returns early while it is null.
     */
    private BoxScoreData boxScoreData;
    /**
     * Created in initLoaders. dispatchLoadersRefresh creates it if it is still null, but
     * dispatchLoaders and isLoading use it without a check.
     */
    private DataLoader scoreLoader;

    /**
     * The right and left button groups inside highlightsLayout. They are looked up inside that
     * container because other sub-layouts reuse the same IDs.
     */
    private View highlightBtn;
    private View highlightLeftBtn;

    private LinearLayout buyTicketLeftlayout;
    /**
     * The right_button_group of the tickets layout; the ticket click listeners are attached here.
     */
    private View ticketView;

    /**
     * The right_button_group inside liveViewLayout. Its listener opens the match centre on the
     * news tab.
     */
    private LinearLayout liveGarreMex;

    /**
     * Root returned by the base class. Its context is used to start the match-centre activity from
     * every click handler.
     */
    private View rootView;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them. State
     * arrives through the arguments instead.
     */
    public HomeHeroGameFragment() {}

    /**
     * The game ID travels in the arguments Bundle rather than a field, so it is still there when
     * the framework re-creates the fragment.
     */
    public static HomeHeroGameFragment newInstance(String gameId) {
        Bundle args = new Bundle();
        args.putString(GAME_ID, gameId);

        HomeHeroGameFragment fragment = new HomeHeroGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance. Without arguments, getArguments() is
        // null and this line throws.
        gameID = getArguments().getString(GAME_ID);

        // log error if no gameID present
        if(TextUtils.isEmpty(gameID)){
            // A missing ID is only reported remotely with a stack trace. Creation goes on, and the
            // loader will then ask for the box score with that empty ID.
            RemoteLogger.sendLog(new Article400Object().getPrintableStackTrace("HomeHeroGameFragment GameID null!:"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("HeadlineItem", "on fragment createview()");

        // The base class supplies the inflated root. This method only looks up the children that
        // populate fills later.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        //set background image
        backgroundImage = rootView.findViewById(R.id.home_hero_background_image);

        homeTeamLogo = rootView.findViewById(R.id.left_team_logo);
        awayTeamLogo = rootView.findViewById(R.id.right_team_logo);

        gameCompName = rootView.findViewById(R.id.home_hero_game_comp);
        gameRound = rootView.findViewById(R.id.home_hero_game_round);

        homeGameScheduleDate = rootView.findViewById(R.id.home_game_schedule_date);
        greenSlash = rootView.findViewById(R.id.green_slash);

        homeTeamName = rootView.findViewById(R.id.left_team_name);
        awayTeamName = rootView.findViewById(R.id.right_team_name);

        homeTeamPos = rootView.findViewById(R.id.left_team_position);
        awayTeamPos = rootView.findViewById(R.id.right_team_position);

        homeTeamScore = rootView.findViewById(R.id.left_team_score);
        awayTeamScore = rootView.findViewById(R.id.right_team_score);

        gameState = rootView.findViewById(R.id.home_game_status);
        liveDot = rootView.findViewById(R.id.live_dot);
        scheduleTime = rootView.findViewById(R.id.home_game_schedule);

        venue = rootView.findViewById(R.id.venue_text);
        sponsorHeadlineLayout = rootView.findViewById(R.id.sponsor_image_headline_view);

        // Watch, highlight, ticket and live sub-layouts reuse child IDs such as left_button_group
        // and right_button_group, so each lookup below is scoped to its own container to reach the
        // right instance.
        watchLayout = rootView.findViewById(R.id.home_game_watch_view);

        watchText = watchLayout.findViewById(R.id.watch_button_text);
        watchCaretImage = watchLayout.findViewById(R.id.button_watch_full_caret);
        watchIcon = watchLayout.findViewById(R.id.button_watch_full_icon);

        preLiveKayoButton = watchLayout.findViewById(R.id.pre_live_kayo_button);

        highlightsLayout =  rootView.findViewById(R.id.home_game_highlights_view);

        // The right group plays the highlight video and the left group opens the match centre.
        highlightBtn = highlightsLayout.findViewById(R.id.right_button_group);
        highlightLeftBtn = highlightsLayout.findViewById(R.id.left_button_group);

        highlightText = highlightsLayout.findViewById(R.id.highlight_text);
        highLightsCaret = highlightsLayout.findViewById(R.id.highlight_caret_image);
        highlightWatchCaret = highlightsLayout.findViewById(R.id.watch_highlights_caret_image);
        highlightPeltavioText = highlightsLayout.findViewById(R.id.highlight_peltavio_text);

        buyTicketsLayout = rootView.findViewById(R.id.home_game_tickets_view);
        buyTicketText = buyTicketsLayout.findViewById(R.id.buy_ticket_text);
        buyCaretImage = buyTicketsLayout.findViewById(R.id.buy_ticket_caret_image);
        buyTicketPeltavioText = buyTicketsLayout.findViewById(R.id.peltavio_buyticket_text);
        // Same left_button_group ID as in the highlights layout, but found inside
        // buyTicketsLayout. It opens the match centre from beside the ticket button.
        buyTicketLeftlayout = buyTicketsLayout.findViewById(R.id.left_button_group);
        preLiveKayoButtonNextBuyTicket = buyTicketsLayout.findViewById(R.id.pre_live_kayo_button_next_buy_ticket);
        ticketView = buyTicketsLayout.findViewById(R.id.right_button_group);
        exclusiveTicketImage = buyTicketsLayout.findViewById(R.id.exclusive_tickets_image);

        liveViewLayout = rootView.findViewById(R.id.home_game_live_view);
        liveCaretImage = liveViewLayout.findViewById(R.id.live_caret_image);
        liveKayoButton = liveViewLayout.findViewById(R.id.live_kayo_button);
        // A LinearLayout found under the shared right_button_group ID inside the live view.
        liveGarreMex = liveViewLayout.findViewById(R.id.right_button_group);

        return rootView;
    }

    @Override
    protected int getLayoutId() {
        // Layout resource the base class uses to create the root view for this card.
        return R.layout.home_hero_game;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        // Returning true tells the base class that this card wants a refresh when it resumes.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume dispatches the score load. dispatchLoaders uses scoreLoader without a null
        // check, so initLoaders must have run before this point.
        dispatchLoaders();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void refresh() {
        // A manual refresh is passed on with isUserRequested set to true.
        dispatchLoadersRefresh(true);
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();

        // The anonymous loader fetches the box score for gameID from the path in
        // LOADING_PATH_GAMESTATS_BOXSCORE. loadRequired is true only before any data has arrived.
        scoreLoader = new DataLoader(LOADER_TYPE, this) {

            @Override
            protected String getLoadingId() {
                // Read when the load is dispatched, so the value set in onCreate is the one used.
                return gameID;
            }

            @Override
            protected boolean loadRequired() {
                return boxScoreData == null;
            }

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
            }
        };

        scoreLoader.reportLocationParameters(true);
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        // The true flag is passed straight to the loader on every dispatch from onResume.
        scoreLoader.dispatchLoad(true);
    }

    @Override
    protected void loadWithNode(int type, Node root) {
        // Every load replaces the previous data whatever the type argument is. populate later
        // reads this field rather than the node.
        boxScoreData = new BoxScoreData(root);
        // The screen view is reported here only if the card is visible to the user when data
        // arrives. Otherwise setUserVisibleHint reports it once the card becomes visible.
        if(getUserVisibleHint() && isVisible() && boxScoreData != null){
            firebaseAnalyticsReport();
        }
    }
    public static int dpToPx(int dp)
    {
        // Converts dp to pixels with the system display density and truncates toward zero. For
        // example, 35 dp at density 2.75 gives 96.25, which becomes 96; 7 dp gives 19.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected void populate(int type) {
        // Until the first load stores boxScoreData there is nothing to draw, so the card keeps its
        // layout defaults.
        super.populate(type);
        if(boxScoreData == null){
            return;
        }
        // set background image using venueURL from xml
        if(!boxScoreData.venueURL.isEmpty()) {
            if(boxScoreData != null){
                // Picasso fetches the venue image asynchronously into the background view.
                Picasso.get().load(boxScoreData.venueURL).into(backgroundImage);
            }

        }

        Log.d("HeadlineItem", "populate() called with: type = [" + gameID + "]");

        //set comp and round name
        if(boxScoreData.competition != null){
            gameCompName.setText(boxScoreData.competition.name);
        }

        // The round label is upper-cased here, but firebaseAnalyticsReport uses the raw round
        // string.
        gameRound.setText(boxScoreData.round.toUpperCase());
        if(!TextUtils.isEmpty(boxScoreData.round)){
                greenSlash.setVisibility(View.VISIBLE);
        }

        //set game schedule date
        homeGameScheduleDate.setText(boxScoreData.date_formatted_dow_aus_full.toUpperCase());

        //load home logo image
        Picasso.get().load(LogoFactory.logoUrl(boxScoreData.homeTeam.triCode, LogoFactory.BackgroundType.DARK)).into(homeTeamLogo);
        // The logo URL is built from the tri-code, and the name is set straight from the data.
        homeTeamName.setText(boxScoreData.homeTeam.name);

        //load away logo iamge
        Picasso.get().load(LogoFactory.logoUrl(boxScoreData.awayTeam.triCode, LogoFactory.BackgroundType.DARK)).into(awayTeamLogo);
        awayTeamName.setText(boxScoreData.awayTeam.name);

        //set venue
        String venueText = "";
        // Builds "venue, city" when a city is present and the venue alone otherwise. For example,
        // venue "Park" and city "Town" give "Park, Town", while an empty city gives "Park".
        if(!(boxScoreData.venueCity.isEmpty() || boxScoreData.venueCity.equals(""))) {
            venueText = boxScoreData.venue + ", " + boxScoreData.venueCity;
        } else {
            venueText = boxScoreData.venue;
        }

        venue.setText(venueText);
        venue.setVisibility(View.VISIBLE);

        // set game logos above watch/highlights/buy tickets button based on broadcaster identiers
        sponsorHeadlineLayout.removeAllViews();
        // The old icons were removed above, so repeated populates do not pile up duplicates. New
        // icons are added only when broadCastUrl is non-empty, one per entry in broadCastArray.
        if (!TextUtils.isEmpty(boxScoreData.broadCastUrl)){
            for (String url:boxScoreData.broadCastArray) {
                ImageView mImageView=new ImageView(rootView.getContext());
                // A full-alpha white colour filter draws every broadcaster logo in white, whatever
                // its own colours.
                mImageView.setColorFilter(Color.argb(255, 255, 255, 255));
                Picasso.get().load(url).into(mImageView);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        dpToPx(35), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                // 7 dp on the left and right, so icons sit 14 dp apart.
                layoutParams.setMargins(dpToPx(7),0,dpToPx(7),0);
                sponsorHeadlineLayout.addView(mImageView, layoutParams);
            }
        }

        // The views are reused across refreshes, so the dot is reset to hidden first and turned
        // back on only in the live branch.
        liveDot.setVisibility(View.GONE);
        // Live layout: scores shown, ladder records and the ticket and highlight buttons hidden,
        // and a single watch-style button.
        if (boxScoreData.box_state == BoxScoreData.BoxState.CURRENT) {

            if(!TextUtils.isEmpty(boxScoreData.period)){
                // The period text, when present, takes the place of the generic "LIVE" label.
                gameState.setText(boxScoreData.period);
            } else {
                gameState.setText("LIVE");
            }

            liveDot.setVisibility(View.VISIBLE);

            gameState.setVisibility(View.VISIBLE);
            // While live, the schedule line shows game_state instead of a kickoff time.
            scheduleTime.setText(boxScoreData.game_state);
            scheduleTime.setVisibility(View.VISIBLE);

            //game is life, show team scores
            homeTeamScore.setText(boxScoreData.homeTeam.score);
            homeTeamScore.setVisibility(View.VISIBLE);

            awayTeamScore.setText(boxScoreData.awayTeam.score);
            awayTeamScore.setVisibility(View.VISIBLE);

            if (Config.HIDE_SCORES) {
                // Overwrites the scores set just above, so the masked text wins while the views
                // stay visible.
                homeTeamScore.setText("--");
                awayTeamScore.setText("--");
            }

            //game is live hide team rankings
            homeTeamPos.setVisibility(View.GONE);
            awayTeamPos.setVisibility(View.GONE);

            //buy tickets button visibility
            buyTicketsLayout.setVisibility(View.GONE);

            // hide highlights button
            highlightsLayout.setVisibility(View.GONE);

            //show watch button
            liveViewLayout.setVisibility(View.GONE);
            // Default choice is the text watch button. The image-button path further down may swap
            // it for liveViewLayout.
            watchLayout.setVisibility(View.VISIBLE);
            watchText.setVisibility(View.VISIBLE);
            preLiveKayoButton.setVisibility(View.GONE);

            // Button choice: with liveMedia, its button text or "Watch Live"; without it, the
            // image URL switches to liveViewLayout; otherwise the label becomes "Latest Video"
            // with a caret.
            if(boxScoreData.liveMedia != null) {
                if (boxScoreData.liveMedia.buttonText != null && !boxScoreData.liveMedia.buttonText.isEmpty()) {
                    watchText.setText(boxScoreData.liveMedia.buttonText);
                } else {
                    watchText.setText("Watch Live");
                }
            } else {
                if(boxScoreData.kayoWatchButtonImageUrl != null && !boxScoreData.kayoWatchButtonImageUrl.equals("")) {
                    // The text watch button is swapped for the image-only live layout, whose click
                    // goes to the image button's click-through URL.
                    watchLayout.setVisibility(View.GONE);
                    liveViewLayout.setVisibility(View.VISIBLE);

                    Picasso.get().load(boxScoreData.kayoWatchButtonImageUrl).into(liveKayoButton);

                } else {
                    // This exact label later acts as the flag for opening the news tab, so
                    // changing the text here changes where the click leads.
                    watchText.setText("Latest Video");
                    watchCaretImage.setVisibility(View.VISIBLE);
                    watchIcon.setVisibility(View.GONE);
                }
            }

            // Set on every live populate, even when liveViewLayout is hidden. It always adds the
            // news extra, unlike the watch button.
            liveGarreMex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TMAnalyticsManager.OMNITURE_ENABLED) {
                        TMAnalyticsManager.reportHomeAction("Latest Video");
                    }

                    Context context = rootView.getContext();
                    Intent mcIntent = new Intent(context, GarreMexActivity.class);
                    mcIntent.putExtra("Match Centre activity extra game id", gameID);
                    // The second extra carries the same game ID and asks the match centre to open
                    // its news tab.
                    mcIntent.putExtra("Match Centre activity extra game id for news", gameID);
                    context.startActivity(mcIntent);
                }
            });

            liveKayoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The click-through URL is read from boxScoreData when clicked, so a refresh
                    // between drawing and clicking changes the target.
                    YCUrl ycUrl = new YCUrl(boxScoreData.kayoWatchButtonClickThroughUrl);

                    TMMobile.tmTrackState("home:watchonkayo", null);

                    // YCUrlResolver decides how to open the URL, given the hosting activity.
                    YCUrlResolver.resolveUrl(ycUrl, getActivity());
                }
            });

            // Opens the match centre. The visible label picks both the news extra and the
            // analytics action name.
            watchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = rootView.getContext();
                    Intent mcIntent = new Intent(context, GarreMexActivity.class);
                    mcIntent.putExtra("Match Centre activity extra game id", gameID);

                    // Any liveMedia button text that equals "Latest Video" would also trigger the
                    // news-tab path.
                    if (watchText.getText().equals("Latest Video")) {
                        mcIntent.putExtra("Match Centre activity extra game id for news", gameID); // send game id telling MC news tab to auto open
                        if (TMAnalyticsManager.OMNITURE_ENABLED) {
                            TMAnalyticsManager.reportHomeAction("Latest Video");
                        }
                    } else {
                        if (TMAnalyticsManager.OMNITURE_ENABLED) {
                            TMAnalyticsManager.reportHomeAction("Match Centre");
                        }
                    }

                    context.startActivity(mcIntent);

                }
            });

            if (Config.HIDE_SCORES) {
                // Replaces the listener set just above, so with HIDE_SCORES only this version
                // runs. It asks for confirmation before revealing scores.
                watchLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Context context = rootView.getContext();
                        final Intent mcIntent = new Intent(context, GarreMexActivity.class);
                        mcIntent.putExtra("Match Centre activity extra game id", gameID);

                        if (watchText.getText().equals("Latest Video")) {
                            mcIntent.putExtra("Match Centre activity extra game id for news", gameID); // send game id telling MC news tab to auto open
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportHomeAction("Latest Video");
                            }
                        } else {
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportHomeAction("Match Centre");
                            }
                        }

                        // HIDE_SCORES is read again at click time. When the context is not an
                        // Activity, the popup cannot be shown and the match centre opens directly.
                        if (Config.HIDE_SCORES && (context instanceof Activity)) {
                            Popup.actionPopup((Activity) context, "Scores",
                                    "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only "Continue" starts the activity. The "Cancel"
                                            // runnable does nothing, so the card stays as it is.
                                            context.startActivity(mcIntent);
                                        }
                                    },
                                    "Continue",
                                    new Runnable() {
                                        @Override
                                        public void run() {}
                                    },
                                    "Cancel");
                        } else {
                            context.startActivity(mcIntent);
                        }
                    }
                });
            }

        } else if (boxScoreData.box_state == BoxScoreData.BoxState.PREVIEW) {

            //set game state title
            gameState.setVisibility(View.GONE);

            //show game schedule time if not null
            if (scheduleTime != null) {
                // Pre-game kickoff time in bold at 70% alpha, sized 16 on tablets and 12 on phones
                // (setTextSize with one argument uses sp).
                scheduleTime.setTypeface(FontService.RL2Bold(scheduleTime.getContext()));
                scheduleTime.setAlpha(0.7f);

                // The formatted time is lower-cased before display.
                scheduleTime.setText(boxScoreData.time_formatted.toLowerCase());
                if (Config.isTabletApp) {
                    scheduleTime.setTextSize(16);
                } else {
                    scheduleTime.setTextSize(12);
                }
                scheduleTime.setVisibility(View.VISIBLE);
            }

            //hide team scores
            homeTeamScore.setVisibility(View.GONE);
            // Scores are hidden before the game, and the winner-bold step at the end then finds
            // score_int values to compare.
            awayTeamScore.setVisibility(View.GONE);


            //set home ladder position
            if(!TextUtils.isEmpty(boxScoreData.homeTeam.record)){
                // Shown only when a record exists. If it is empty, the view keeps its previous
                // visibility, for example GONE left over from a live populate.
                homeTeamPos.setText(boxScoreData.homeTeam.record);
                homeTeamPos.setVisibility(View.VISIBLE);
            }

            // set away ladder position
            if(!TextUtils.isEmpty(boxScoreData.awayTeam.record)){
                awayTeamPos.setText(boxScoreData.awayTeam.record);
                awayTeamPos.setVisibility(View.VISIBLE);
            }

            // The live image layout is for live games only, so it is hidden in preview whatever
            // the media fields hold.
            liveViewLayout.setVisibility(View.GONE);
            //initialise subscriptions data
            AuthSubscriptionDAO dao = new AuthSubscriptionDAO(rootView.getContext());
            dao.load();

            // Without tickets, the preview card uses the watch button. With tickets, it uses the
            // split ticket layout instead.
            if (!boxScoreData.hasTickets) {

                //hide buy ticket button
                buyTicketsLayout.setVisibility(View.GONE);

                //hide highlights button
                highlightsLayout.setVisibility(View.GONE);

                //show watch button
                watchLayout.setVisibility(View.VISIBLE);

                // Same label rules as the live branch, except that the image case shows
                // preLiveKayoButton inside watchLayout instead of switching to liveViewLayout.
                if(boxScoreData.liveMedia != null) {
                    if (boxScoreData.liveMedia.buttonText != null && !boxScoreData.liveMedia.buttonText.isEmpty()) {
                        watchText.setText(boxScoreData.liveMedia.buttonText);
                    } else {
                        watchText.setText("Watch Live");
                    }
                } else {
                    if(boxScoreData.kayoWatchButtonImageUrl != null && !boxScoreData.kayoWatchButtonImageUrl.equals("")) {

                        // Text, caret and icon are all hidden, so the image is the only content of
                        // the watch button.
                        watchText.setVisibility(View.GONE);
                        watchCaretImage.setVisibility(View.GONE);
                        watchIcon.setVisibility(View.GONE);

                        preLiveKayoButton.setVisibility(View.VISIBLE);

                        // Picasso loads the button image asynchronously into the image button.
                        Picasso.get().load(boxScoreData.kayoWatchButtonImageUrl).into(preLiveKayoButton);

                    } else {
                        watchText.setText("Latest Video");
                        watchCaretImage.setVisibility(View.VISIBLE);
                        watchIcon.setVisibility(View.GONE);
                    }
                }

                // Same label-as-flag handler as the live branch. It is replaced below when
                // HIDE_SCORES is set.
                watchLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = rootView.getContext();
                        Intent mcIntent = new Intent(context, GarreMexActivity.class);
                        mcIntent.putExtra("Match Centre activity extra game id", gameID);

                        if (watchText.getText().equals("Latest Video")) {
                            mcIntent.putExtra("Match Centre activity extra game id for news", gameID); // send game id telling MC news tab to auto open
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportHomeAction("Latest Video");
                            }
                        } else {
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportHomeAction("Match Centre");
                            }
                        }

                        context.startActivity(mcIntent);
                    }
                });

                preLiveKayoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        YCUrl ycUrl = new YCUrl(boxScoreData.kayoWatchButtonClickThroughUrl);

                        // The tracked state name differs from the live one (home:watchonkayo), so
                        // pre-game and live clicks are counted apart.
                        TMMobile.tmTrackState("home:watchonkayoprelive", null);

                        YCUrlResolver.resolveUrl(ycUrl, getActivity());
                    }
                });

                if (Config.HIDE_SCORES) {
                    // Replaces the preview watch listener when scores are hidden, adding the same
                    // confirmation popup as the live branch.
                    watchLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Context context = rootView.getContext();
                            final Intent mcIntent = new Intent(context, GarreMexActivity.class);
                            mcIntent.putExtra("Match Centre activity extra game id", gameID);

                            if (watchText.getText().equals("Latest Video")) {
                                mcIntent.putExtra("Match Centre activity extra game id for news", gameID); // send game id telling MC news tab to auto open
                                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                    TMAnalyticsManager.reportHomeAction("Latest Video");
                                }
                            } else {
                                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                    TMAnalyticsManager.reportHomeAction("Match Centre");
                                }
                            }

                            if (Config.HIDE_SCORES && (context instanceof Activity)) {
                                Popup.actionPopup((Activity) context, "Scores",
                                        "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // Runs only from the popup's "Continue" choice,
                                                // using the intent built when the button was
                                                // clicked.
                                                context.startActivity(mcIntent);
                                            }
                                        },
                                        "Continue",
                                        new Runnable() {
                                            @Override
                                            public void run() {}
                                        },
                                        "Cancel");
                            } else {
                                context.startActivity(mcIntent);
                            }
                        }
                    });
                }

            } else {

                //hide highlights button
                highlightsLayout.setVisibility(View.GONE);

                //hide watch button
                watchLayout.setVisibility(View.GONE);

                //show buy ticket button
                buyTicketsLayout.setVisibility(View.VISIBLE);

                // The exclusive-tickets button is shown when isSymetia() returns 1, or when the
                // signed-in user's subscription product equals the sports_pass_id string, ignoring
                // case. Everyone else gets a plain buy-tickets click.
                if (boxScoreData.hasExclusiveTicketsLink) {

                    //show symetia or subscription holder exclusive tickets button
                    if (SymetiaCustomer.isSymetia() == 1 || (BelravelAccountManager.isUserAuthenticated() && rootView.getContext().getString(R.string.sports_pass_id).equalsIgnoreCase(BelravelAccountManager.getSubscriptionProduct()))) {

                        // Debug log of the exclusive-tickets link for eligible users.
                        Log.d("EXCLUSIVETICKETS", "populate() called with: type = [" + boxScoreData.exclusiveTicketsYCUrl + "]");

                        // The button image URL only decides whether an image is loaded. The image
                        // itself comes from the symetia_thanks_home_ticket string resource.
                        if (!boxScoreData.exclusiveTicketsButtonImageUrl.equals("")) {
                            // Logs the button image URL before the image named by the string
                            // resource is loaded.
                            Log.d("EXCLUSIVETICKETS", "populate() called with: type = [" + boxScoreData.exclusiveTicketsButtonImageUrl + "]");
                            Picasso.get().load(exclusiveTicketImage.getContext().getResources().getString(R.string.symetia_thanks_home_ticket)).into(exclusiveTicketImage);
                        }

                        // For eligible users the text label and caret give way to the
                        // exclusive-tickets image.
                        buyTicketText.setVisibility(View.GONE);
                        buyCaretImage.setVisibility(View.GONE);

                        exclusiveTicketImage.setVisibility(View.VISIBLE);

                        // Eligible users go through YCUrlResolver. The analytics link is the "url"
                        // query parameter of the exclusive link, not the whole link.
                        ticketView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(TMAnalyticsManager.OMNITURE_ENABLED) {
                                        TMAnalyticsManager.reportHomeAction("Symetia Thanks");
                                    }
                                    // Built inside the try, so a link that fails to parse is
                                    // caught and logged rather than crashing the click.
                                    YCUrl ycUrl = new YCUrl(boxScoreData.exclusiveTicketsYCUrl);
                                    Bundle params = new Bundle();
                                    params.putString("click_name", "Symetia Thanks");
                                    params.putString("click_link", ycUrl.getQueryParameter("url"));
                                    FirebaseManager.report("link_clickout", params);

                                    // The event is logged before the link is resolved, so it
                                    // records the tap whether or not the link then opens.
                                    FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(getActivity()),"Symetia Thanks Tickets", "Pre-live home hero", boxScoreData.getGameTitle());

                                    YCUrlResolver.resolveUrl(ycUrl, getActivity());
                                } catch (Exception e) {
                                    DLog.e("Error launching tickets link", e);
                                }
                            }
                        });
                    } else {
                        // An exclusive link exists but the user is not eligible, so ticketUrl
                        // opens in the in-app WebActivity. The text label and caret are not
                        // changed in this path.
                        ticketView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(TMAnalyticsManager.OMNITURE_ENABLED){
                                        TMAnalyticsManager.reportHomeAction("BuyTicket");
                                    }
                                    Bundle params = new Bundle();
                                    params.putString("click_name", "Buy Tickets");
                                    params.putString("click_link", boxScoreData.ticketUrl);
                                    FirebaseManager.report("link_clickout", params);

                                    Intent intent = new Intent(getActivity(), WebActivity.class);
                                    WebConfigOptions webConfigOptions = new WebConfigOptions();
                                    webConfigOptions.url = boxScoreData.ticketUrl;
                                    intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, webConfigOptions);
                                    // Needs a live activity. If getActivity() is null here, the
                                    // exception is caught and logged by the handler.
                                    getActivity().startActivity(intent);
                                    FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(getActivity()),"Buy Tickets", "Pre-live home hero", boxScoreData.getGameTitle());

                                } catch (Exception e) {
                                    DLog.e("Error launching tickets link", e);
                                }
                            }
                        });
                    }
                } else if (boxScoreData.hasTickets) { //show buy ticket button
                    // Plain ticket path: the label comes from the data, and the link opens in an
                    // external app through ACTION_VIEW.
                    buyTicketText.setText(boxScoreData.ticketLabel);
                    buyCaretImage.setVisibility(View.VISIBLE);
                    ticketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if(TMAnalyticsManager.OMNITURE_ENABLED){
                                    TMAnalyticsManager.reportHomeAction("BuyTicket");
                                }
                                Bundle params = new Bundle();
                                params.putString("click_name", "Buy Tickets");
                                params.putString("click_link", boxScoreData.ticketUrl);
                                FirebaseManager.report("link_clickout", params);
                                // If no app can handle the VIEW intent, the exception is caught
                                // below, and the Facebook event after it is skipped.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(boxScoreData.ticketUrl));
                                ticketView.getContext().startActivity(browserIntent);
                                FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(getActivity()),"Buy Tickets", "Pre-live home hero", boxScoreData.getGameTitle());
                            } catch (Exception e) {
                                DLog.e("Error launching tickets link", e);
                            }
                        }
                    });
                }

                // Left-side label beside the ticket button, chosen by the same liveMedia, image
                // URL and "Latest Video" rules as the watch button.
                if(boxScoreData.liveMedia != null) {
                    if (boxScoreData.liveMedia.buttonText != null && !boxScoreData.liveMedia.buttonText.isEmpty()) {
                        buyTicketPeltavioText.setText(boxScoreData.liveMedia.buttonText);
                    } else {
                        buyTicketPeltavioText.setText("Watch Live");
                    }
                } else {
                    if(boxScoreData.kayoWatchButtonImageUrl != null && !boxScoreData.kayoWatchButtonImageUrl.equals("")) {
                        buyTicketPeltavioText.setVisibility(View.GONE);
                        // The image button replaces the text label. Its listener is attached below
                        // whether or not it ends up visible.
                        preLiveKayoButtonNextBuyTicket.setVisibility(View.VISIBLE);
                        Picasso.get().load(boxScoreData.kayoWatchButtonImageUrl).into(preLiveKayoButtonNextBuyTicket);
                    } else {
                        buyTicketPeltavioText.setText("Latest Video");
                    }
                }

                preLiveKayoButtonNextBuyTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        YCUrl ycUrl = new YCUrl(boxScoreData.kayoWatchButtonClickThroughUrl);

                        // Uses the same pre-game tracking state as the preview watch image button.
                        TMMobile.tmTrackState("home:watchonkayoprelive", null);

                        YCUrlResolver.resolveUrl(ycUrl, getActivity());
                    }
                });

                // Opens the match centre from the left side of the ticket layout. No HIDE_SCORES
                // popup wraps this one.
                buyTicketLeftlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = rootView.getContext();
                        Intent mcIntent = new Intent(context, GarreMexActivity.class);
                        mcIntent.putExtra("Match Centre activity extra game id", gameID);

                        // This label, not watchText, is the flag here, because the watch button is
                        // hidden in the ticket layout.
                        if (buyTicketPeltavioText.getText().equals("Latest Video")) {
                            mcIntent.putExtra("Match Centre activity extra game id for news", gameID); // send game id telling MC news tab to auto open
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportHomeAction("Latest Video");
                            }
                        } else {
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportHomeAction("Match Centre");
                            }
                        }

                        context.startActivity(mcIntent);
                    }
                });
            }
        } else {
            //game is over show team scores and round results

            liveViewLayout.setVisibility(View.GONE);

            //set game state title
            gameState.setText("Full Time");
            // Full-time header. The size and alpha for "Full Time" are applied at the end of
            // populate.
            gameState.setVisibility(View.VISIBLE);
            // No kickoff or game-state line is shown after the game.
            scheduleTime.setVisibility(View.GONE);

            //game is over, show team scores
            homeTeamScore.setText(boxScoreData.homeTeam.score);
            homeTeamScore.setVisibility(View.VISIBLE);

            awayTeamScore.setText(boxScoreData.awayTeam.score);
            awayTeamScore.setVisibility(View.VISIBLE);

            if (Config.HIDE_SCORES) {
                // Masks both scores, as in the live branch.
                homeTeamScore.setText("--");
                awayTeamScore.setText("--");
            }

            //game ends hide team rankings
            homeTeamPos.setVisibility(View.GONE);
            awayTeamPos.setVisibility(View.GONE);

            // hide buy tickets button
            buyTicketsLayout.setVisibility(View.GONE);

            // Without liveMedia, highlights are shown when a highlight ID exists. Otherwise it
            // falls back to the watch button labelled "Latest Video".
            if(boxScoreData.liveMedia == null) {
                //show highlights button
                highlightsLayout.setVisibility(View.VISIBLE);

                // hide watch button
                watchLayout.setVisibility(View.GONE);

                if (boxScoreData.highlightId == null || boxScoreData.highlightId.equals("")) {
                    // An empty or null highlightId hides the highlights just shown and brings back
                    // the watch button labelled "Latest Video".
                    highlightsLayout.setVisibility(View.GONE);
                    // show watch button
                    watchLayout.setVisibility(View.VISIBLE);

                    watchText.setText("Latest Video");
                    watchCaretImage.setVisibility(View.VISIBLE);
                    watchIcon.setVisibility(View.GONE);
                } else {
                    highlightPeltavioText.setText("Latest Video");
                    // Right side label. The left side reads "Latest Video" and opens the news tab.
                    highlightText.setText("Watch Highlights");
                    // Plays the highlight through MediaLookupActivity. The highlightId is read
                    // when clicked and is started from the fragment, not the root view's context.
                    highlightBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if(TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportHomeAction("Highlights");
                            }

                            Intent mlIntent = new Intent(highlightBtn.getContext(), MediaLookupActivity.class);
                            mlIntent.putExtra("Media lookup activity media id", boxScoreData.highlightId);
                            // Uses the fragment's own startActivity, unlike the match-centre
                            // handlers, which use the root view's context.
                            startActivity(mlIntent);
                        }
                    });

                    highlightLeftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Context context = rootView.getContext();
                            Intent mcIntent = new Intent(context, GarreMexActivity.class);
                            mcIntent.putExtra("Match Centre activity extra game id", gameID);
                            // Same label-as-flag rule: highlightPeltavioText is always set to
                            // "Latest Video" just above, so this left button always requests the
                            // news tab.
                            if (highlightPeltavioText.getText().equals("Latest Video")) {
                                mcIntent.putExtra("Match Centre activity extra game id for news", gameID); // send game id telling MC news tab to auto open
                                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                    TMAnalyticsManager.reportHomeAction("Latest Video");
                                }
                            } else {
                                if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                    TMAnalyticsManager.reportHomeAction("Match Centre");
                                }
                            }
                            context.startActivity(mcIntent);
                        }
                    });
                }
            } else {
                //hide highlights button
                highlightsLayout.setVisibility(View.GONE);

                //show watch button
                watchLayout.setVisibility(View.VISIBLE);

                // With liveMedia after full time, its button text (or "Watch Live") labels the
                // watch button and highlights stay hidden.
                if (boxScoreData.liveMedia.buttonText != null && !boxScoreData.liveMedia.buttonText.isEmpty()) {
                    watchText.setText(boxScoreData.liveMedia.buttonText);
                } else {
                    watchText.setText("Watch Live");
                }
            }

            // Set in every full-time case, even when highlights are shown and watchLayout is
            // hidden.
            watchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = rootView.getContext();
                    Intent mcIntent = new Intent(context, GarreMexActivity.class);
                    mcIntent.putExtra("Match Centre activity extra game id", gameID);
                    if (watchText.getText().equals("Latest Video")) {
                        mcIntent.putExtra("Match Centre activity extra game id for news", gameID); // send game id telling MC news tab to auto open
                        if (TMAnalyticsManager.OMNITURE_ENABLED) {
                            TMAnalyticsManager.reportHomeAction("Latest Video");
                        }
                    } else {
                        if (TMAnalyticsManager.OMNITURE_ENABLED) {
                            TMAnalyticsManager.reportHomeAction("Match Centre");
                        }
                    }
                    context.startActivity(mcIntent);
                }
            });

            if (Config.HIDE_SCORES) {
                // Replaces the full-time watch listener when scores are hidden, so opening the
                // match centre needs confirmation.
                watchLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Context context = rootView.getContext();
                        final Intent mcIntent = new Intent(context, GarreMexActivity.class);
                        mcIntent.putExtra("Match Centre activity extra game id", gameID);
                        if (watchText.getText().equals("Latest Video")) {
                            mcIntent.putExtra("Match Centre activity extra game id for news", gameID); // send game id telling MC news tab to auto open
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportHomeAction("Latest Video");
                            }
                        } else {
                            if (TMAnalyticsManager.OMNITURE_ENABLED) {
                                TMAnalyticsManager.reportHomeAction("Match Centre");
                            }
                        }

                        if (Config.HIDE_SCORES && (context instanceof Activity)) {
                            Popup.actionPopup((Activity) context, "Scores",
                                    "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Starts the match centre only after the user chooses
                                            // "Continue".
                                            context.startActivity(mcIntent);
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
                            context.startActivity(mcIntent);
                        }
                    }
                });
            }
        }

        //shows the winning score in bold
        if(!Config.HIDE_SCORES && boxScoreData.homeTeam.score_int > boxScoreData.awayTeam.score_int){
            // Bolds the higher score_int. A draw, or hidden scores, leaves both in the default
            // face. For example, home 24 and away 18 bold the home score.
            homeTeamScore.setTypeface(Typeface.DEFAULT_BOLD);
            awayTeamScore.setTypeface(Typeface.DEFAULT);
        } else if (!Config.HIDE_SCORES && boxScoreData.homeTeam.score_int < boxScoreData.awayTeam.score_int){
            homeTeamScore.setTypeface(Typeface.DEFAULT);
            awayTeamScore.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            homeTeamScore.setTypeface(Typeface.DEFAULT);
            awayTeamScore.setTypeface(Typeface.DEFAULT);
        }

        //text fonts
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Custom medium fonts are applied only on API 21 (Lollipop) and above. Older devices
            // keep the fonts from the layout.
            highlightText.setTypeface(FontService.RL2Medium(highlightText.getContext()));
            highlightPeltavioText.setTypeface(FontService.RL2Medium(highlightPeltavioText.getContext()));
            watchText.setTypeface(FontService.RL2Medium(watchText.getContext()));
            buyTicketText.setTypeface(FontService.RL2Medium(buyTicketText.getContext()));
            buyTicketPeltavioText.setTypeface(FontService.RL2Medium(buyTicketPeltavioText.getContext()));
        }

        // Tapping anywhere else on the card opens the match centre without the news extra,
        // reported as "Match Centre".
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TMAnalyticsManager.OMNITURE_ENABLED) {
                    TMAnalyticsManager.reportHomeAction("Match Centre");
                }

                Context context = rootView.getContext();
                Intent mcIntent = new Intent(context, GarreMexActivity.class);
                mcIntent.putExtra("Match Centre activity extra game id", gameID);
                context.startActivity(mcIntent);
            }
        });

        if (Config.HIDE_SCORES) {
            // With hidden scores, the whole-card tap also goes through the confirmation popup. It
            // replaces the listener set just above.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(TMAnalyticsManager.OMNITURE_ENABLED) {
                        TMAnalyticsManager.reportHomeAction("Match Centre");
                    }

                    final Context context = rootView.getContext();
                    final Intent mcIntent = new Intent(context, GarreMexActivity.class);
                    mcIntent.putExtra("Match Centre activity extra game id", gameID);

                    if (Config.HIDE_SCORES && (context instanceof Activity)) {
                        Popup.actionPopup((Activity) context, "Scores",
                                "Scores are hidden. If you continue scores and stats will be revealed for this game.",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs only from the popup's "Continue" choice.
                                        context.startActivity(mcIntent);
                                    }
                                },
                                "Continue",
                                new Runnable() {
                                    @Override
                                    public void run() {}
                                },
                                "Cancel");
                    } else {
                        context.startActivity(mcIntent);
                    }
                }
            });
        }

        // Team-name and status fonts are applied after each populate, whichever branch ran.
        if(homeTeamName != null) {
            homeTeamName.setTypeface(FontService.RL2Medium(homeTeamName.getContext()));
        }
        if(awayTeamName != null) {
            awayTeamName.setTypeface(FontService.RL2Medium(awayTeamName.getContext()));
        }
        if(gameState != null) {
            gameState.setTypeface(FontService.RL2Bold(gameState.getContext()));
            // Tested by label text rather than by box_state. Only phones also get 70% alpha, and
            // nothing here resets that alpha or the size.
            if (gameState.getText().equals("Full Time")) {
                if (Config.isTabletApp) {
                    gameState.setTextSize(16);
                } else {
                    gameState.setTextSize(12);
                    gameState.setAlpha(0.7f);
                }
            }
        }
    }

    @Override
    public boolean isLoading() {
        // Reports the score loader's state only. It needs initLoaders to have run, since
        // scoreLoader is used without a null check.
        return scoreLoader.isLoading();
    }

    @Override
    protected void dispatchLoadersRefresh(boolean isUserRequested) {
        super.dispatchLoadersRefresh(isUserRequested);
        // A fragment not attached to an activity skips the reload; the base class has already
        // handled its own part.
        if (!isAdded()) return;
        // Builds the loader on demand in case a refresh arrives before the loaders were set up.
        if (null == scoreLoader) initLoaders();
        scoreLoader.refresh(isUserRequested);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reports a screen view whenever the card becomes visible with data already loaded.
        // loadWithNode covers the case where the data arrives while it is already visible.
        if(getUserVisibleHint() && isVisible() && boxScoreData != null) {
            firebaseAnalyticsReport();
        }
    }

    /**
     * Needs boxScoreData to be non-null; both callers check it first. The path uses the raw round
     * text with a suffix for the state, for example round "Round 5" while live gives "/home/Round
     * 5/live".
     */
    public void firebaseAnalyticsReport() {
        Bundle params = new Bundle();
        String screenName;
        if (boxScoreData.box_state == BoxScoreData.BoxState.CURRENT) {
            screenName = "/home/" + boxScoreData.round + "/live";
        } else if (boxScoreData.box_state == BoxScoreData.BoxState.PREVIEW) {
            screenName = "/home/" + boxScoreData.round + "/pre-game";
        } else {
            // Any state other than CURRENT or PREVIEW is reported as post-game, matching the
            // full-time layout in populate.
            screenName = "/home/" + boxScoreData.round + "/post-game";
        }
        params.putString("screen_name", screenName);
        // The screen name is passed under the "screen_name" key, the only parameter this report
        // sets.
        FirebaseManager.reportScreenView(params);
    }

}
