/*
 * Abstract base for stats events; adds no members to ActionWithPlayer.
 */
package app.stats.screens;

import paging.ActionWithPlayer;

public abstract class StatsEvent implements ActionWithPlayer {
}
