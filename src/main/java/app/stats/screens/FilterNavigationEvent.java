package app.stats.screens;

/**
 * A move between the tabs of the stats filter sheet (competition, season).
 */
public abstract class FilterNavigationEvent extends MatchUpsEvent {
}
