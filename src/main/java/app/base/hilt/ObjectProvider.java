/*
 * Dagger provider that creates a new RetainedLifecycleImpl on every get call.
 */
package app.base.hilt;

import dagger.internal.Provider;

public final class ObjectProvider implements Provider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
