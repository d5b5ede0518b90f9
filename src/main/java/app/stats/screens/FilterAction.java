/*
 * Abstract base with no members that makes each subclass an ActionWithPlayer.
 */
package app.stats.screens;

import paging.ActionWithPlayer;

public abstract class FilterAction implements ActionWithPlayer {
}
