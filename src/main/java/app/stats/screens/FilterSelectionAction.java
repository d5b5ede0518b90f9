package app.stats.screens;

import paging.Action;

/**
 * A choice made in the teams screen's filters (competition, season, stat subtype) or on its list.
 */
public abstract class FilterSelectionAction implements Action {
}
