/*
 * Stateless singleton under StatsNavigationAction that also implements ActionWithTeam, shared via
 * INSTANCE.
 */
package app.stats.screens;

import paging.ActionWithTeam;

public final class ClearFiltersAction extends StatsNavigationAction implements ActionWithTeam {
    public static final ClearFiltersAction INSTANCE = new ClearFiltersAction();
}
