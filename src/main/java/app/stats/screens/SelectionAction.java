/*
 * Abstract base grouping selection actions under Action, with no members of its own.
 */
package app.stats.screens;

import paging.Action;

public abstract class SelectionAction implements Action {
}
