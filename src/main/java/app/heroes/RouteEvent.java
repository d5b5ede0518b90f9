/*
 * Abstract base that makes its subclasses ActionWithPlayer values, with no state of its own.
 */
package app.heroes;

import paging.ActionWithPlayer;

public abstract class RouteEvent implements ActionWithPlayer {
}
