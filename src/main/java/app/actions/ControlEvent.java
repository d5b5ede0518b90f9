/*
 * Abstract base for control events, typing each subclass as a plain Action.
 */
package app.actions;

import paging.Action;

public abstract class ControlEvent implements Action {
}
