/*
 * Abstract base grouping stats commands under Action, with no members of its own.
 */
package app.stats.screens;

import paging.Action;

public abstract class StatsCommand implements Action {
}
