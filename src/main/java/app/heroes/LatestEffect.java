/*
 * Abstract base that makes its subclasses ActionWithPlayer values, with no state or behavior of
 * its own.
 */
package app.heroes;

import paging.ActionWithPlayer;

public abstract class LatestEffect implements ActionWithPlayer {
}
