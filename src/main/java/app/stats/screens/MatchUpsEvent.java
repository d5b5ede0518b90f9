/*
 * Abstract base for match-ups events; adds no members to ActionWithPlayer.
 */
package app.stats.screens;

import paging.ActionWithPlayer;

public abstract class MatchUpsEvent implements ActionWithPlayer {
}
