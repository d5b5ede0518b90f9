/*
 * Abstract base that marks its subclasses as Action values, with no state or behavior of its own.
 */
package app.heroes;

import paging.Action;

public abstract class UiEvent implements Action {
}
