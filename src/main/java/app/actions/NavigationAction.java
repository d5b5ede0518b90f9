/*
 * Abstract base for navigation actions, giving each subclass the ActionWithPlayer type.
 */
package app.actions;

import paging.ActionWithPlayer;

public abstract class NavigationAction implements ActionWithPlayer {
}
