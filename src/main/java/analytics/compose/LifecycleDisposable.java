/*
 * Pairs with a Compose disposable effect so a BlockOnLifecycleEventObserver is detached when the
 * effect leaves; ownerState and mode stay public next to the owner captured at construction.
 */
package analytics.compose;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.State;
import androidx.compose.runtime.DisposableEffectResult;

/**
 * Removes its observer from the lifecycle of the owner that ownerState held when this disposable
 * was created.
 */
public final class LifecycleDisposable implements DisposableEffectResult {
    public final int mode;
    public final LifecycleObserver observer;
    public final State ownerState;
    private final LifecycleOwner owner;

    public LifecycleDisposable(BlockOnLifecycleEventObserver blockOnLifecycleEventObserver, State ownerState, int mode) {
        this.mode = mode;
        this.observer = blockOnLifecycleEventObserver;
        this.ownerState = ownerState;
        // The owner is read now, so later changes to ownerState do not change which lifecycle
        // dispose touches; a value that is not a LifecycleOwner throws ClassCastException here.
        this.owner = (LifecycleOwner) ownerState.getValue();
    }

    @Override
    public final void dispose() {
        int mode = this.mode;
        LifecycleObserver observer = this.observer;
        State ownerState = this.ownerState;
        // Both branches do the same thing, so mode does not change the outcome.
        switch (mode) {
            case 0:
                this.owner.getLifecycle().removeObserver(observer);
                return;
            default:
                this.owner.getLifecycle().removeObserver(observer);
                return;
        }
    }
}
