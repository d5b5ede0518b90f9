/*
 * Abstract base for navigation events, each of which is an ActionWithPlayer.
 */
package app.ladder.screen;

import paging.ActionWithPlayer;

public abstract class NavigationEvent implements ActionWithPlayer {
}
