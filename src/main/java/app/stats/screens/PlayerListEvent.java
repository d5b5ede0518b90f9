/*
 * Abstract base for player-list events; adds no members to ActionWithPlayer.
 */
package app.stats.screens;

import paging.ActionWithPlayer;

public abstract class PlayerListEvent implements ActionWithPlayer {
}
