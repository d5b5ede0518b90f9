/*
 * Shows a ladder-position history graph for one of the two teams in a game, with a pair of team
 * toggles and an info box for the round currently chosen on the graph. The constructor picks the
 * home team, caches the views, gives the graph its parent width and then calls update. update
 * stores the game and the graph data, and selectTeam reads both to feed the graph. The graph
 * reports the chosen round through a listener, which refreshes the info box. Tapping the info box
 * opens the match centre activity for that round's game. Tapping a team toggle records an
 * analytics click and reselects the team on a later handler pass.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.activity.view.LadderPositionGraph;
import com.belravel.nrl.live.analytics.TMAnalyticsManager;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.GarreMexActivity;
import com.belravel.nrl.live.garremex.data.GarreMexLadderPositionData;
import com.belravel.nrl.live.garremex.data.MatchPlayerData;
import com.belravel.nrl.live.statistics.team.data.TeamLadderPosition;
import com.belravel.nrl.live.util.LogoFactory;

public class LadderPositionView extends LinearLayout implements View.OnClickListener{

    private TextView  title, homeGroup, awayGroup, position, round,score,result;
    private HorizontalScrollView container;

    /**
     * The team whose ladder history the graph is showing. The toggle highlight and the order in
     * which data is passed to the graph both follow it.
     */
    private MatchPlayerData.Team selectedTeam;
    /**
     * The round shown in the info box. The graph's default position and its listener both write to
     * it, and the info box click handler reads it when the tap happens.
     */
    private TeamLadderPosition ladderPosition;
    private LadderPositionGraph graph;
    private Game game;
    private GarreMexLadderPositionData data;

    private View homeOverlay, awayOverlay;
    private ImageView homeLogo, opponentLogo;
    private ViewGroup ladderPositionInfo;

    private ViewFormatter formatter = new ViewFormatter();
    /**
     * Kept so the info box click handler can start the match centre activity.
     */
    Context context;

    public LadderPositionView(Context context, Game game, GarreMexLadderPositionData graphData, int parent) {
        super(context);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ladder_position_view, this);


        // Set before update runs, because update calls selectTeam(selectedTeam) and needs a
        // non-null team.
        this.selectedTeam = MatchPlayerData.Team.Home;
        populateViews();

        // The graph needs the parent width before update lays out its data.
        graph.setParentWidth(parent);
        update(game, graphData);
    }

    private void populateViews() {
        title = findViewById(R.id.ladder_position_graph_graph_title);

        homeGroup = findViewById(R.id.ladder_position_graph_home_team_group);
        opponentLogo = findViewById(R.id.ladder_position_graph_opponent_logo);

        awayGroup = findViewById(R.id.ladder_position_graph_away_team_group);
        graph = findViewById(R.id.ladder_position_graph);

        ladderPositionInfo = findViewById(R.id.ladder_position_info_box);

        position = findViewById(R.id.ladder_position_graph_home_position);
        round = findViewById(R.id.ladder_position_graph_home_round);

        score = findViewById(R.id.ladder_position_graph_score);
        result = findViewById(R.id.ladder_position_graph_result);

        container = findViewById(R.id.ladder_position_graph_container);
        // The scroll is posted with a short delay so it runs after the graph content has been
        // added and measured. Scrolling fully right then shows the last rounds.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 5);//Scroll the container to the most recent round
        // Each toggle carries its team as a tag; onClick reads the tag to tell which toggle was
        // tapped and ignores views without one.
        homeGroup.setTag(MatchPlayerData.Team.Home);
        homeGroup.setOnClickListener(this);
        awayGroup.setTag(MatchPlayerData.Team.Away);
        awayGroup.setOnClickListener(this);
    }

    /**
     * Both game and data have to be stored before selectTeam runs, because selectTeam reads them
     * to colour the toggles and to feed the graph.
     */
    public void update(Game game, final GarreMexLadderPositionData graphData) {
        this.game = game;
        data = graphData;

        formatter.formatTextView(title, "LADDER POSITION");
        homeGroup.setText(game.homeTeam.name);
        awayGroup.setText(game.awayTeam.name);

        selectTeam(selectedTeam);
        // A new listener replaces any earlier one on each update. The graph calls it with the
        // round the user picks, and the info box is then redrawn for that round.
        graph.setListener(new LadderPositionGraph.LadderPositionHistoryListener() {

            @Override
            public void setladderHistoryInfo(TeamLadderPosition teamLadderPosition) {
                if (game != null || teamLadderPosition != null) {
                    ladderPosition = teamLadderPosition;
                    setLadderPositionInfoView();
                } else {
                    Log.d("SELECTEDROUND", "setladderHistoryInfo() called with: null data = []");
                }
            }
        });
    }

    /**
     * Highlights the chosen team's toggle in its primary colour with white text and resets the
     * other toggle to white with grey text. It then reloads the graph for that team and shows the
     * graph's default round.
     */
    private void selectTeam(final MatchPlayerData.Team team) {
        selectedTeam = team;

        if(selectedTeam == MatchPlayerData.Team.Home) {
            homeGroup.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(game.homeTeam.triCode));
            homeGroup.setTextColor(Color.WHITE);
            awayGroup.setBackgroundColor(Color.WHITE);
            awayGroup.setTextColor(getResources().getColor(R.color.text_59));
        } else {
            awayGroup.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(game.awayTeam.triCode));
            awayGroup.setTextColor(Color.WHITE);
            homeGroup.setBackgroundColor(Color.WHITE);
            homeGroup.setTextColor(getResources().getColor(R.color.text_59));
        }

        if( selectedTeam == MatchPlayerData.Team.Home ) {
            // The selected team's tricode and ladder data go first and the opponent's data second,
            // so switching teams swaps the order of the two lists.
            graph.update(game.homeTeam.triCode, data.homeLadderData, data.awayLadderData);
        } else {
            graph.update(game.awayTeam.triCode, data.awayLadderData, data.homeLadderData);
        }

        // set ladderPosition with the default value from the graph
        ladderPosition = graph.getLadderPosition();
        setLadderPositionInfoView();
    }

    /**
     * Does nothing when the tapped team is already selected, so tapping the highlighted toggle
     * again sends no analytics and does not redraw.
     */
    @Override
    public void onClick(final View view) {
        if( view.getTag() instanceof MatchPlayerData.Team ) {
            MatchPlayerData.Team team = (MatchPlayerData.Team)view.getTag();
            if( selectedTeam != team ) {
                selectedTeam = team;
                if (selectedTeam == MatchPlayerData.Team.Home) {
                    // Click labels depend on the game state, compared case-insensitively. In
                    // states other than PREVIEW or CURRENT no click is reported, but the team
                    // still switches.
                    if (game.state.toString().equalsIgnoreCase("PREVIEW")) {
                        TMAnalyticsManager.reportClickTracking("Pre-live MC:LadderPosition: Home Team Logo");
                    } else if (game.state.toString().equalsIgnoreCase("CURRENT")) {
                        TMAnalyticsManager.reportClickTracking("Live MC:LadderPosition: Home Team Logo");
                    }
                } else{
                    if (game.state.toString().equalsIgnoreCase("PREVIEW")) {
                        TMAnalyticsManager.reportClickTracking("Pre-live MC:LadderPosition: Away Team Logo");
                    } else if (game.state.toString().equalsIgnoreCase("CURRENT")) {
                        TMAnalyticsManager.reportClickTracking("Live MC:LadderPosition: Away Team Logo");
                    }
                }
                // selectTeam is posted to the view's handler, so the graph reload runs on a later
                // pass of the UI message loop instead of inside the click callback.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        selectTeam(selectedTeam);
                    }
                });
            }
        }
    }

    /**
     * Fills the info box from ladderPosition: position, round number, score as "home-away", the
     * opponent's logo and a result word. A null ladderPosition leaves the box as it was and only
     * logs.
     */
    public void setLadderPositionInfoView() {
        if( ladderPosition != null) {

            // The listener reads the field when the tap happens, so choosing another round later
            // changes which game it opens without setting a new listener.
            ladderPositionInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GarreMexActivity.class);
                    intent.putExtra("Match Centre activity extra game id", ladderPosition.gameId);
                    context.startActivity(intent);
                }
            });

            position.setText(String.valueOf(ladderPosition.position));
            round.setText(String.valueOf(ladderPosition.round));
            score.setText(ladderPosition.homeScore + "-" + ladderPosition.awayScore);

            // The logo shown is the opponent's: the away tricode when the team played at home,
            // otherwise the home tricode.
            if( ladderPosition.isHome)
            Picasso.get().load(LogoFactory.logoUrl(ladderPosition.awayTeamTricode, LogoFactory.BackgroundType.LIGHT)).into(opponentLogo);
            else
            Picasso.get().load(LogoFactory.logoUrl(ladderPosition.homeTeamTricode, LogoFactory.BackgroundType.LIGHT)).into(opponentLogo);


            // The result word comes from the first letter: W gives WIN, L gives LOST, B gives BYE,
            // and anything else, including an empty string, gives DRAW.
            if(ladderPosition.result.startsWith("W"))  result.setText("WIN");
            else if(ladderPosition.result.startsWith("L"))  result.setText("LOST");
            else if(ladderPosition.result.startsWith("B"))  result.setText("BYE");
            else  result.setText("DRAW");

        } else {
            Log.d("SELECTEDROUND", "setLadderPositionInfoView() called on null data");
        }
    }

}
