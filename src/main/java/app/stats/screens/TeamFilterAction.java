/*
 * StatsIntent with ActionWithTeam that offers two constants, TEAM_HOME and TEAM_AWAY.
 */
package app.stats.screens;

import paging.ActionWithTeam;

public final class TeamFilterAction extends StatsIntent implements ActionWithTeam {
    public static final TeamFilterAction TEAM_AWAY;
    public static final TeamFilterAction TEAM_HOME = new TeamFilterAction();

    static {
        // Both constants are built the same way, so only the reference held distinguishes them
        // here.
        TeamFilterAction teamFilterAction = new TeamFilterAction();
        TEAM_AWAY = teamFilterAction;
    }
}
