/*
 * StatsAction without members, used through its single shared INSTANCE.
 */
package app.stats.screens;

public final class PlayersFilter extends StatsAction {
    public static final PlayersFilter INSTANCE = new PlayersFilter();
}
