package app.stats.screens;

import paging.Action;

/**
 * What the match-ups screen's lists send to its view model: a team filter or a player removed.
 */
public abstract class StatsIntent implements Action {
}
