/*
 * Abstract base for view events, giving each subclass the ActionWithPlayer type.
 */
package app.gameday.state;

import paging.ActionWithPlayer;

public abstract class ViewEvent implements ActionWithPlayer {
}
