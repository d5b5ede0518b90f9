/*
 * Shows a team-rankings radar graph for a game, with the home and away logo groups acting as a
 * toggle. The constructor inflates the layout, defaults to Home, wires the views and then binds
 * the title, logos and graph through update. Tapping a logo group selects that team, shows an
 * overlay on the other team's logo and redraws the graph for the selection.
 */
package com.belravel.nrl.live.garremex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;
import com.symetia.nrl.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.nrl.live.activity.view.RadarGraph;
import com.belravel.nrl.live.draw.data.Game;
import com.belravel.nrl.live.garremex.data.MatchPlayerData;
import com.belravel.nrl.live.garremex.data.MatchTeamRankingsData;
import com.belravel.nrl.live.util.LogoFactory;

public class RadarGraphView extends LinearLayout implements View.OnClickListener {

    private ViewFormatter formatter = new ViewFormatter();

    private TextView title;

    private ImageView homeLogo;
    private View homeOverlay;
    private View homeGroup;

    private ImageView awayLogo;
    private View awayOverlay;
    private View awayGroup;

    private RadarGraph graph;

    private Game game;
    private MatchTeamRankingsData data;

    /**
     * Read by graph.update in both update and selectTeam, so it decides which team the graph
     * shows.
     */
    private MatchPlayerData.Team selectedTeam;

    public RadarGraphView(@NonNull Context context, Game game, MatchTeamRankingsData data) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.radar_graph_view,this);

        // selectedTeam is set before populateViews, which itself calls selectTeam.
        selectedTeam = MatchPlayerData.Team.Home;

        populateViews();

        update(game,data);
    }

    private void populateViews() {
        title = findViewById(R.id.radar_graph_title);

        //Home
        homeLogo = findViewById(R.id.radar_graph_home_team_logo);
        homeOverlay = findViewById(R.id.radar_graph_home_team_overlay);
        homeGroup = findViewById(R.id.radar_graph_home_team_group);

        //Away
        awayLogo = findViewById(R.id.radar_graph_away_team_logo);
        awayOverlay = findViewById(R.id.radar_graph_away_team_overlay);
        awayGroup = findViewById(R.id.radar_graph_away_team_group);

        graph = findViewById(R.id.radar_graph);

        // The tags let the single onClick tell which team was tapped.
        homeGroup.setTag(MatchPlayerData.Team.Home);
        homeGroup.setOnClickListener(this);

        awayGroup.setTag(MatchPlayerData.Team.Away);
        awayGroup.setOnClickListener(this);

        // game and data are still null at this point, so this call only sets the overlays; the
        // graph is first drawn by update.
        selectTeam(MatchPlayerData.Team.Home);
    }

    /**
     * game and data are stored so later team switches can redraw the graph; the graph uses
     * whichever team is currently selected.
     */
    public void update(Game game, MatchTeamRankingsData data) {
        this.game = game;
        this.data = data;

        formatter.formatTextView(title, data.title);

        Picasso.get().load(LogoFactory.logoUrl(game.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(homeLogo);
        Picasso.get().load(LogoFactory.logoUrl(game.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)).into(awayLogo);

        graph.update(game,data,selectedTeam);
    }

    private void selectTeam(MatchPlayerData.Team team) {
        selectedTeam = team;

        // The overlay is shown on the team that is not selected.
        if (selectedTeam == MatchPlayerData.Team.Home) {
            homeOverlay.setVisibility(View.GONE);
            awayOverlay.setVisibility(View.VISIBLE);
        }
        else {
            homeOverlay.setVisibility(View.VISIBLE);
            awayOverlay.setVisibility(View.GONE);
        }

        // Skips the redraw until update has supplied both values.
        if (game != null && data != null) {
            graph.update(game,data,selectedTeam);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof MatchPlayerData.Team) {
            MatchPlayerData.Team team = (MatchPlayerData.Team) view.getTag();

            // A tap on the team that is already selected does nothing. The field is updated right
            // away, and the overlay and graph change is posted to the view's handler.
            if (selectedTeam != team) {
                selectedTeam = team;

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads selectedTeam when the Runnable runs, so several quick taps apply
                        // the latest selection.
                        selectTeam(selectedTeam);
                    }
                });
            }
        }
    }
}
