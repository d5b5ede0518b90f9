package app.holders;

import android.content.Context;

import app.base.hilt.AppComponent;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Supplies a component to a Hilt component manager. Kind 10 is the application's: a new
 * AppComponent built on the application context of the owner it holds.
 */
public final class StoreHolder implements ComponentSupplier {
    private final Object owner;
    private final int kind;

    public StoreHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 10) {
            return new AppComponent((Context) owner);
        }
        throw new AssertionError(kind);
    }
}
