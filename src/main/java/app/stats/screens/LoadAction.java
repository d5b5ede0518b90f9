/*
 * Abstract base with no members that makes each subclass a paging Action.
 */
package app.stats.screens;

import paging.Action;

public abstract class LoadAction implements Action {
}
