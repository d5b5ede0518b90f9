/*
 * Abstract ScreenAction base with no members of its own.
 */
package app.stats.screens;

public abstract class StatsScreenAction implements paging.ScreenAction {
}
