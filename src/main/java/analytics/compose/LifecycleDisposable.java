package analytics.compose;

import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

import app.article.ui.q3_2;
import app.article.ui.s0_2;

/**
 * Removes its observer from the lifecycle of the owner that ownerState holds at the moment dispose
 * runs.
 */
public final class LifecycleDisposable implements s0_2 {
    public final int mode;
    public final u_2 observer;
    public final q3_2 ownerState;

    public LifecycleDisposable(BlockOnLifecycleEventObserver blockOnLifecycleEventObserver, q3_2 ownerState, int mode) {
        this.mode = mode;
        this.observer = blockOnLifecycleEventObserver;
        this.ownerState = ownerState;
    }

    @Override
    public final void dispose() {
        int mode = this.mode;
        u_2 observer = this.observer;
        q3_2 ownerState = this.ownerState;
        // mode only picks a branch. Both branches remove the same observer.
        switch (mode) {
            case 0:
                ((w_2) ownerState.getValue()).getLifecycle().c(observer);
                return;
            default:
                ((w_2) ownerState.getValue()).getLifecycle().c(observer);
                return;
        }
    }
}
