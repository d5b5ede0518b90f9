/*
 * Shows one team's statistics page. It builds a loading URL from the base URL, a path string and
 * the team id, parses the returned node into a TeamStatsData, and then fills in the club header,
 * the competition record sections, the ticket and membership buttons, the ladder-position graph,
 * the top performers list, the heat map and two banner ads. getInstance puts the team id into the
 * arguments and onCreate reads it back. onCreateView binds every view field, initLoaders and
 * dispatchLoaders create and start the single DataLoader, loadWithNode stores the parsed data, and
 * populate renders it. The data field is shared by populate, populateAds and the click listeners,
 * so all of them depend on loadWithNode having run first.
 */
package com.belravel.nrl.live.statistics.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.LoadingFragment;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nrl.live.account.BelravelAccountManager;
import com.belravel.nrl.live.activity.view.LadderPositionGraph;
import com.belravel.nrl.live.activity.view.SingleGraphViewPager;
import com.belravel.nrl.live.activity.view.SlashSingleBlendLayout;
import com.belravel.nrl.live.ads.AdUtils;
import com.belravel.nrl.live.analytics.CustomAdRequestDecorator;
import com.belravel.nrl.live.analytics.FacebookAppEventManager;
import com.belravel.nrl.live.analytics.FirebaseManager;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.statistics.data.StatSection;
import com.belravel.nrl.live.statistics.data.TeamStatsData;
import com.belravel.nrl.live.statistics.heatmap.HeatMapFragment;
import com.belravel.nrl.live.statistics.team.data.TeamLadderPosition;
import com.belravel.nrl.live.statistics.team.view.TeamRadarGraph;
import com.belravel.nrl.live.subscription.http.model.SymetiaCustomer;
import com.belravel.nrl.live.subscription.manager.AuthSubscriptionDAO;
import com.belravel.nrl.live.team.adapter.ClubTopPlayerAdapter;
import com.belravel.nrl.live.team.view.ClubStatView;
import com.belravel.nrl.live.team.view.LinearLayoutManager;
import com.belravel.nrl.live.util.LogoFactory;
import com.belravel.nrl.live.util.YCUrlResolver;
import com.belravel.nrl.live.util.config.Config;
import com.belravel.nrl.live.web.WebActivity;
import com.belravel.nrl.live.web.WebConfigOptions;

import java.lang.reflect.Field;

/**
 * A LoadingFragment subclass with one loader and one data object, driven through the loader hooks
 * the base class declares (initLoaders, dispatchLoaders, loadWithNode, populate, isLoading).
 */
public class TeamStatsFragment extends LoadingFragment
{
    /**
     * Type passed to the only DataLoader; loadWithNode and populate receive it back but never
     * branch on it, because no other loader exists.
     */
    private static final int LOADER_TYPE = 0;
    /**
     * Bundle key for the team id: getInstance writes it and onCreate reads it.
     */
    private static final String PARAM1 = "1";

    private FrameLayout adContainer1;
    private FrameLayout adContainer2;

    /**
     * Stays null until loadWithNode runs; populate, populateAds and every click listener
     * dereference it without a null check.
     */
    private TeamStatsData data;

    private DataLoader dataLoader;

    /**
     * Set in onAttach. It is used to resolve the loading path string, to inflate section headers
     * and to start web activities; populate returns early while it is null.
     */
    private Context mContext;

    private ViewGroup clubHeaderView;
    private ViewGroup heatMapView;
    private ViewGroup club;
    private ViewGroup clubTicket;
    private ViewGroup clubMembership;
    private TextView clubTicketText;
    private ImageView ticketLogo;
    private ImageView membershipLogo;
    private ViewGroup compRecordContainer;
    private ViewGroup clubDescContainer;
    private TextView clubName;
    private ImageView clubLogo;
    private TextView clubFounded;
    private TextView clubStadium;
    private ImageView headerImage;

    private ViewGroup topPerformerContainer;

    private TeamRadarGraph graph;
    private ViewGroup ladderPositionContainer;
    private ViewGroup ladderPositionInfo;
    /**
     * Both requests are rebuilt on every populateAds call, so they always target the latest
     * data.name.
     */
    private AdRequest topadRequest;
    private AdRequest bottomadRequest;
    private TextView position;
    private TextView round;
    private TextView score;
    private ImageView opponentLogo;
    private TextView result;
    private HorizontalScrollView ladderGraphContainer;
    private LadderPositionGraph ladderGraph;
    private SingleGraphViewPager pager;

    private ClubTopPlayerAdapter adapter;
    private RecyclerView recyclerView;
    private ViewGroup parent;

    /**
     * Comes from the fragment arguments and stays null when the key is missing. It is appended to
     * the loading URL and is part of the heat map fragment tag.
     */
    private String teamId;
    private SlashSingleBlendLayout  slashSingleBlendLayout;
    private SlashSingleBlendLayout  slashSingleBlendLayoutHeaderImage;

    private View ladderGraphLabel;

    /**
     * One formatter is shared by the record sections and the ladder graph visibility toggles.
     */
    private ViewFormatter formatter = new ViewFormatter();

    /**
     * Keeping the team id in the arguments bundle, rather than in a field, lets it survive when
     * the framework recreates the fragment, because fragment arguments are restored on recreation.
     */
    public static Fragment getInstance( String teamId)
    {
        Fragment fragment = new TeamStatsFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Kept as the Context for the rest of the fragment's life; onDetach does not clear it.
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, or no PARAM1 key, teamId stays null and the URL ends in the text
        // "null".
        if (getArguments() != null
                && getArguments().containsKey(PARAM1)) {
            teamId = getArguments().getString(PARAM1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, and every id below is looked up in it once, so
        // populate can reuse the fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        parent = view.findViewById(R.id.stat_parent);
        club = view.findViewById(R.id.club_info_container);
        // The ticket and membership views are searched inside the club container rather than the
        // whole root, so they must be descendants of club_info_container.
        clubTicket = club.findViewById(R.id.club_tickets);

        clubTicketText = clubTicket.findViewById(R.id.club_ticket_text);
        ticketLogo = clubTicket.findViewById(R.id.ticket_logo);
        clubMembership = club.findViewById(R.id.club_membership);
        membershipLogo = clubMembership.findViewById(R.id.membership_logo);

        clubHeaderView = view.findViewById(R.id.club_header_container);
        clubDescContainer = view.findViewById(R.id.club_desc_container);

        compRecordContainer = view.findViewById(R.id.club_competition_record_container);
        ladderPositionContainer = view.findViewById(R.id.ladder_position_view);

        clubName = club.findViewById(R.id.club_name);
        clubLogo = club.findViewById(R.id.club_logo);
        slashSingleBlendLayout = view.findViewById(R.id.club_slash_container);
        slashSingleBlendLayoutHeaderImage = view.findViewById(R.id.slash_header_image);
        headerImage = view.findViewById(R.id.club_header_image);
        heatMapView = view.findViewById(R.id.heat_map_view);


        recyclerView = view.findViewById(R.id.top_player_recyclerview);

        topPerformerContainer = view.findViewById(R.id.top_performer_view);

        clubFounded = view.findViewById(R.id.club_founded);
        clubStadium = view.findViewById(R.id.club_stadium);


        adContainer1 = view.findViewById(R.id.adContainer1);
        adContainer2 = view.findViewById(R.id.adContainer2);

        // These info box views are written only by the ladder graph's selection listener that
        // populate installs.
        ladderPositionInfo = view.findViewById(R.id.ladder_position_info_box);
        position = view.findViewById(R.id.ladder_position_graph_home_position);
        round = view.findViewById(R.id.ladder_position_graph_home_round);
        score = view.findViewById(R.id.ladder_position_graph_score);
        result = view.findViewById(R.id.ladder_position_graph_result);
        opponentLogo = view.findViewById(R.id.ladder_position_graph_opponent_logo);

        ladderGraphContainer = view.findViewById(R.id.team_ladder_position_graph_container);
        ladderGraph = view.findViewById(R.id.team_ladder_position_graph);
        pager = view.findViewById(R.id.team_view_pager);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Older platforms keep a stale child fragment manager after detach; clear it reflectively
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                // The field name must match the private field in the androidx Fragment class; if
                // it does not, the resulting exception is rethrown unchecked and detaching
                // crashes.
                Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
                childFragmentManager.setAccessible(true);
                childFragmentManager.set(this, null);

            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();

        // The path is resolved once, here, and captured by the anonymous loader, so later URL
        // builds only read teamId.
        final String path = mContext.getString(R.string.LOADING_PATH_TEAM);

        dataLoader = new DataLoader(
                LOADER_TYPE, this) {
            @Override
            protected String getLoadingUrl() {
                // Plain concatenation with no separator added. For teamId "12" the URL is the base
                // URL, then the path text, then 12, so any separator must already end the path
                // string.
                return BaseConfig.getBaseUrl() + path + teamId;
            }

            @Override
            protected boolean loadRequired() {
                // Always reporting that a load is required means cached results never stop a
                // fetch.
                return true;
            }
        };
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();

        // The null check covers a dispatch that arrives before initLoaders has created the loader.
        if (dataLoader != null)
            dataLoader.dispatchLoad(true);
    }

    /**
     * Creates two fresh AdViews on every call, both with the stats ad unit id. Tablets get
     * LEADERBOARD and phones get BANNER. The "pos" key (1 for top, 2 for bottom) tells the two
     * slots apart, and "teams" carries data.name, so data must already be loaded.
     */
    protected void populateAds() {
        AdView topAdView;
        AdView bottomAdView;

        topAdView = new AdView(getActivity());
        bottomAdView = new AdView(getActivity());

        topAdView.setAdUnitId(getActivity().getString(R.string.ads_stats));
        bottomAdView.setAdUnitId(getActivity().getString(R.string.ads_stats));

        if (Config.isTabletApp) {
            topAdView.setAdSize(AdSize.LEADERBOARD);
            bottomAdView.setAdSize(AdSize.LEADERBOARD);
        } else {
            topAdView.setAdSize(AdSize.BANNER);
            bottomAdView.setAdSize(AdSize.BANNER);
        }

        // CustomAdRequestDecorator adds profile key-value pairs to the builder before build, so
        // each request has both the slot targeting and the profile targeting.
        topadRequest = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder()
                .addCustomTargeting("pos", "1")
                .addCustomTargeting("teams", data.name)
        ).build();

        bottomadRequest = CustomAdRequestDecorator.addProfileRelatedKVP(new AdManagerAdRequest.Builder()
                .addCustomTargeting("pos", "2")
                .addCustomTargeting("teams", data.name)
        ).build();

        topAdView.loadAd(topadRequest);
        bottomAdView.loadAd(bottomadRequest);

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.CENTER;
        // A separate copy is used for the second view so that two AdViews never share one
        // LayoutParams instance.
        FrameLayout.LayoutParams layout2 = new FrameLayout.LayoutParams(layout);

        // Clearing first keeps repeated populate calls, such as refreshes on resume, from stacking
        // extra banners in the containers.
        AdUtils.clearAdContainer(adContainer1);
        AdUtils.clearAdContainer(adContainer2);
        adContainer1.addView(topAdView, layout);
        adContainer2.addView(bottomAdView, layout2);

    }

    @Override
    protected void loadWithNode(int type, Node node)
    {
        // Replaces any earlier data wholesale; the loader type is ignored.
        data = new TeamStatsData(node);
    }

    @Override
    protected void populate(int type)
    {
        super.populate(type);

        // Rendering stops when the fragment is no longer attached, because the resources, child
        // fragment manager and context used below need a host.
        if(!isAdded()) {
            return;
        }

        if(mContext == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);

        clubName.setText(data.fullName);
        populateAds();
        // The club logo uses the dark background variant, while the opponent logos in the ladder
        // info box use the light one.
        Picasso.get().load(LogoFactory.logoUrl(data.triCode, LogoFactory.BackgroundType.DARK)).into(clubLogo);
        slashSingleBlendLayout.setPaintProperty(LogoFactory.primaryColorIntForTriCode(data.triCode),LogoFactory.seccondaryColorIntForTriCode(data.triCode));

        // On tablets the tablet header image wins when non-empty; otherwise the phone image is
        // used when non-empty, and if both are empty the header image is left untouched. Example:
        // a tablet with an empty headerImageTablet and a filled headerImage loads headerImage.
        // Both fields must be non-null strings.
        if(Config.isTabletApp && !data.headerImageTablet.equals("")) {
            Picasso.get().load(data.headerImageTablet).into(headerImage);
        } else if(!data.headerImage.equals("")) {
            Picasso.get().load(data.headerImage).into(headerImage);
        }
        slashSingleBlendLayoutHeaderImage.setSlashPaint(LogoFactory.secondaryDisabledColorIntForTriCode(data.triCode));
        // The slash offset is 240 on tablets and 38 on phones, matching the different header
        // sizes.
        if(Config.isTabletApp) {
            slashSingleBlendLayoutHeaderImage.setOffset(240);
        }
        else {
            slashSingleBlendLayoutHeaderImage.setOffset(38);
        }
        clubFounded.setText(data.founded);
        clubStadium.setText(data.stadiumDesc);

        clubHeaderView.setVisibility(View.VISIBLE);
        clubDescContainer.setVisibility(View.VISIBLE);

        Picasso.get().load("http://assets.example/common/mask_icons/icon_membership.png").into(membershipLogo);
        // A white color filter tints the mask icons whatever colors the downloaded images have.
        membershipLogo.setColorFilter(Color.WHITE);

        Picasso.get().load("http://assets.example/common/mask_icons/icon_tickets.png").into(ticketLogo);
        ticketLogo.setColorFilter(Color.WHITE);

        // Emptying the container first means a second populate rebuilds the sections instead of
        // appending duplicates.
        compRecordContainer.removeAllViews();
        // Each section adds a header followed by a ClubStatView. When a section title is empty,
        // the header's left text and slash are hidden but the header view is still added. The
        // container is made visible only when at least one section exists.
        for (StatSection section : data.screens)
        {
            View headerView = inflater.inflate(R.layout.club_stat_header, null);
            formatter.formatTextView(headerView, R.id.header_left_text,section.title);

            if (TextUtils.isEmpty(section.title)) {
                formatter.setViewVisibility(headerView, R.id.header_left_text,View.GONE);
                formatter.setViewVisibility(headerView, R.id.related_slash,View.GONE);
            }

            compRecordContainer.addView(headerView);

            ClubStatView statView = new ClubStatView(compRecordContainer.getContext(), section.data, data.triCode);
            compRecordContainer.addView(statView);

            Log.d("COMPRec", "populate() called with: type = [" + section.title + "]");
            compRecordContainer.setVisibility(View.VISIBLE);
        }


        final AuthSubscriptionDAO authSubscriptionDAO = new AuthSubscriptionDAO(club.getContext());
        authSubscriptionDAO.load();

        // The exclusive ticket branch needs a non-empty exclusiveTicketYCUrl and either a customer
        // flag equal to 1, or an authenticated user whose subscription product matches the
        // sports_pass_id string, compared without regard to case. In any other case the ordinary
        // buy-tickets listener is installed, and the ticket text keeps its layout value.
        if (!data.exclusiveTicketYCUrl.equals("")
                && (SymetiaCustomer.isSymetia() == 1 ||
                    (BelravelAccountManager.isUserAuthenticated() && club.getContext().getString(R.string.sports_pass_id).equalsIgnoreCase(BelravelAccountManager.getSubscriptionProduct()))))
        { //Symetia Thanks ticket exists for this team and the user is Symetia or has SportsPass

            clubTicketText.setText(getResources().getString(R.string.symetia_thanks_ticket));

            clubTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The analytics label depends on whether the host context's toString
                        // contains "team", which tells team-list screens apart from other hosts.
                        if (mContext.toString().contains("team")) {
                            TMAnalyticsManager.reportClickTracking("Team Lists:Symetia Thanks");
                        } else {
                            TMAnalyticsManager.reportClickTracking("MC:Symetia Thanks");
                        }
                        if (TMAnalyticsManager.OMNITURE_ENABLED) {
                            TMAnalyticsManager.reportTicketsButtonClicked();
                        }

                        YCUrl url = new YCUrl(data.exclusiveTicketYCUrl);
                        Bundle likeBundle = new Bundle();
                        likeBundle.putString("click_name", "Symetia Thanks");
                        // The reported click_link is the "url" query parameter of the exclusive
                        // link, not the full link that is resolved next.
                        likeBundle.putString("click_link", url.getQueryParameter("url"));
                        FirebaseManager.report("link_clickout", likeBundle);

                        YCUrlResolver.resolveUrl(url, getActivity());

                        FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(mContext), "Symetia Thanks Tickets", data.name + ":Stats", null);

                    } catch (Exception e) {
                        DLog.e("Error launching tickets link", e);
                    }
                }
            });
        } else
        {
            clubTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (mContext.toString().contains("team")) {
                            TMAnalyticsManager.reportClickTracking("Team Lists:BuyTicket");
                        } else {
                            TMAnalyticsManager.reportClickTracking("MC:BuyTicket");
                        }
                        if (TMAnalyticsManager.OMNITURE_ENABLED) {
                            TMAnalyticsManager.reportTicketsButtonClicked();
                        }

                        Bundle likeBundle = new Bundle();
                        likeBundle.putString("click_name", "Buy Tickets");
                        likeBundle.putString("click_link", data.ticketUrl);
                        FirebaseManager.report("link_clickout", likeBundle);

                        // The ticket URL is opened in WebActivity through a WebConfigOptions
                        // extra, not through an external browser intent.
                        Intent intent = new Intent(mContext, WebActivity.class);
                        WebConfigOptions configOptions = new WebConfigOptions();
                        configOptions.url = data.ticketUrl;
                        intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, configOptions);
                        mContext.startActivity(intent);

                        FacebookAppEventManager.logEVENT_NAME_TICKETS_PURCHASEDEvent(AppEventsLogger.newLogger(mContext), "Buy Tickets", data.name + ":Stats", null);

                    } catch (Exception e) {
                        DLog.e("Error launching tickets link", e);
                    }
                }
            });
        }

        // The membership listener is installed whatever the ticket branch was; it reports the
        // click and opens membershipUrl in WebActivity.
        clubMembership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle likeBundle = new Bundle();
                    likeBundle.putString("click_name", "Membership");
                    likeBundle.putString("click_link", data.membershipUrl);
                    FirebaseManager.report("link_clickout", likeBundle);

                    Intent intent = new Intent(mContext, WebActivity.class);
                    WebConfigOptions configOptions = new WebConfigOptions();
                    configOptions.url = data.membershipUrl;
                    intent.putExtra(WebActivity.EXTRA_CONFIG_OPTIONS, configOptions);
                    mContext.startActivity(intent);

                } catch (Exception e) {
                    DLog.e("Error launching tickets link", e);
                }
            }
        });

        // The ladder section is shown only when position history exists; otherwise the graph and
        // its label are hidden.
        if(!data.ladderPositionData.isEmpty()) {
            ladderPositionContainer.setVisibility(View.VISIBLE);

            formatter.setViewVisibility(ladderGraph, View.VISIBLE);


            // The graph is given the stat parent's current width before update, so it sizes itself
            // against the full page.
            ladderGraph.setParentWidth(parent.getWidth());
            ladderGraph.update(data.triCode,data.ladderPositionData);
            ladderGraph.setListener(new LadderPositionGraph.LadderPositionHistoryListener() {
                @Override
                public void setladderHistoryInfo(final TeamLadderPosition ladderPosition) {
                    // A null selection leaves the previous info box contents and click target in
                    // place and only logs.
                    if(ladderPosition != null) {
                        ladderPositionInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the info box opens the match activity for the selected
                                // round's game id.
                                Intent intent = new Intent(ladderPositionInfo.getContext(), GarreMexActivity.class);
                                intent.putExtra("Match Centre activity extra game id", ladderPosition.gameId);
                                ladderPositionInfo.getContext().startActivity(intent);
                            }
                        });
                        position.setText(String.valueOf(ladderPosition.position));
                        round.setText(String.valueOf(ladderPosition.round));
                        // The score is always shown as home then away, for example "24-12",
                        // whichever side this team played.
                        score.setText(ladderPosition.homeScore + "-" + ladderPosition.awayScore);
                        // The opponent is the away team when this team played at home, and the
                        // home team otherwise.
                        if(ladderPosition.isHome)
                        {
                            Picasso.get().load(LogoFactory.logoUrl(ladderPosition.awayTeamTricode, LogoFactory.BackgroundType.LIGHT)).into(opponentLogo);
                        }
                        else
                        {
                            Picasso.get().load(LogoFactory.logoUrl(ladderPosition.homeTeamTricode, LogoFactory.BackgroundType.LIGHT)).into(opponentLogo);
                        }

                        // Only the first letter of the result is checked: W shows WIN, L shows
                        // LOST, B shows BYE, and anything else, including an empty string, shows
                        // DRAW. Example: "L 12-24" shows LOST.
                        if (ladderPosition.result.startsWith("W")) {
                            result.setText("WIN");
                        } else if (ladderPosition.result.startsWith("L")) {
                            result.setText("LOST");
                        } else if (ladderPosition.result.startsWith("B")) {
                            result.setText("BYE");
                        } else {
                            result.setText("DRAW");
                        }
                    } else {
                        Log.d("SELECTEDROUND", "setLadderPositionInfoView() called on null data");
                    }
                }
            });

            // The scroll is deferred by 100 ms so the graph can be laid out first. Scrolling fully
            // right brings the most recent rounds into view.
            ladderGraphContainer.postDelayed( new Runnable()
            {
                @Override
                public void run()
                {
                    ladderGraphContainer.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);
        }
        else {

            formatter.setViewVisibility(ladderGraph, View.GONE);

            formatter.setViewVisibility(ladderGraphLabel, View.GONE);
        }

        // Top performers use a two-column grid on tablets and the LinearLayoutManager from the
        // team view package on phones. The whole block is skipped when the list is empty.
        if(!data.topPlayerData.isEmpty()) {

            topPerformerContainer.setVisibility(View.VISIBLE);

            adapter = new ClubTopPlayerAdapter(data.topPlayerData, topPerformerContainer.getContext());

            recyclerView.setAdapter(adapter);
            if(Config.isTabletApp) {
                recyclerView.setLayoutManager(new GridLayoutManager(topPerformerContainer.getContext(), 2));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(topPerformerContainer.getContext()));

            }
        }

        if (data.heatMaps != null && !data.heatMaps.isEmpty())
        {
            heatMapView.setVisibility(View.VISIBLE);

            // Putting teamId into the tag keeps heat map fragments for different teams apart in
            // the child fragment manager.
            String fragmentTag = HeatMapFragment.FRAGMENT_TAG + teamId;
            FragmentManager fm = getChildFragmentManager();
            HeatMapFragment heatMapFragment = (HeatMapFragment) fm.findFragmentByTag(fragmentTag);

            // A new fragment is created from data.heatMaps only when none is found. A fragment
            // that already exists is removed and then re-added below, keeping the heat maps it was
            // created with.
            if (heatMapFragment == null)
                heatMapFragment = HeatMapFragment.newInstance(data.heatMaps, HeatMapFragment.Type.TEAM_SEASON);
            else
            {
                fm.beginTransaction().remove(heatMapFragment).commit();
            }

            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // replace swaps out whatever fragment the heat map container holds and registers this
            // one under the same team-specific tag.
            fragmentTransaction.replace(R.id.team_heatmap_container, heatMapFragment, HeatMapFragment.FRAGMENT_TAG + teamId);
            fragmentTransaction.commit();
        }

    }

    @Override
    public boolean isLoading() {
        // Reports loading only while the loader exists and is busy, so this is false before
        // initLoaders runs.
        return dataLoader != null && dataLoader.isLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.team_stats_fragment;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        // Opting in to refresh on resume means populate can run many times; the cleared ad and
        // record containers are what keep those repeats from piling up views.
        return true;
    }
}
