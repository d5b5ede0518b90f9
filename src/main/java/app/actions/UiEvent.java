/*
 * Abstract base for UI events, typing each subclass as a plain Action.
 */
package app.actions;

import paging.Action;

public abstract class UiEvent implements Action {
}
