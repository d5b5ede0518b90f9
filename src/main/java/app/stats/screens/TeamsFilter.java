/*
 * Stateless StatsAction singleton that is also an ActionWithTeam.
 */
package app.stats.screens;

import paging.ActionWithTeam;

public final class TeamsFilter extends StatsAction implements ActionWithTeam {
    public static final TeamsFilter INSTANCE = new TeamsFilter();
}
