/*
 * Adapts an object to IMA's AdErrorListener and forwards each error event to a static handler on
 * that object's class.
 */
package com.bitmovin.player.core.ima;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class AdErrorDispatcher implements AdErrorEvent.AdErrorListener {
    public final int kind;
    public final Object target;

    /**
     * target must be an AdTimer when kind is 0 and an ImaAdsController otherwise, or the cast in
     * onAdError throws ClassCastException.
     */
    public AdErrorDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        int kind = this.kind;
        Object target = this.target;
        // kind 0 routes the error to an AdTimer, any other kind to an ImaAdsController
        switch (kind) {
            default: {
                ImaAdsController.dispatchAdError((ImaAdsController)target, adErrorEvent);
                return;
            }
            case 0: 
        }
        AdTimer.handleAdError((AdTimer)target, adErrorEvent);
    }
}
