/*
 * Routes ad item status changes to one of two handlers, picked by the kind value given at
 * construction.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.progressive.Competition2;

public final class TransitionRouter implements AdItemStatusListener {
    public final int kind;
    public final Object target;

    public TransitionRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.bitmovin.player.core.advertising.AdItemStatusListener
    public final void onAdItemStatusChanged(ScheduledAdItem scheduledAdItem, AdItemStatus adItemStatus) {
        // kind 0 calls DefaultAdScheduler.handleAdItemStatus and any other value calls
        // Competition2.handleAdItemStatus. target must be an instance of the chosen class, or the
        // cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                DefaultAdScheduler.handleAdItemStatus((DefaultAdScheduler) this.target, scheduledAdItem, adItemStatus);
                return;
            default:
                Competition2.handleAdItemStatus((Competition2) this.target, scheduledAdItem, adItemStatus);
                return;
        }
    }
}
