package app.coroutine.state;

import app.engine.Scope;

/**
 * Provides a {@link Scope}.
 */
public interface HasScope {

    /**
     * @return The scope.
     */
    Scope getScope();
}
