/*
 * Abstract base for this package's events, typing each subclass as a plain Action.
 */
package app.gameday.state;

import paging.Action;

public abstract class BaseEvent implements Action {
}
