/*
 * Abstract base that marks its subclasses as Action values and adds no state or behavior of its
 * own.
 */
package app.heroes;

import paging.Action;

public abstract class LatestIntent implements Action {
}
