/*
 * Supplies CallbackAdaptiveTrackSelection factories. One shared provider lives in a holder class
 * and is created on first use of that holder. get() and newFactory build a fresh factory on each
 * call rather than reusing one.
 */
package com.bitmovin.player.core.trackselection;

public final class AdaptiveTrackSelectionFactoryProvider implements bg.b_2 {

    public static final class InstanceHolder {
        private static final AdaptiveTrackSelectionFactoryProvider instance =
                new AdaptiveTrackSelectionFactoryProvider();

        public static AdaptiveTrackSelectionFactoryProvider getInstance() {
            return instance;
        }
    }

    public static AdaptiveTrackSelectionFactoryProvider getProvider() {
        return InstanceHolder.getInstance();
    }

    public static CallbackAdaptiveTrackSelection.AdaptiveTrackSelectionFactory newFactory() {
        return new CallbackAdaptiveTrackSelection.AdaptiveTrackSelectionFactory();
    }

    @Override
    public CallbackAdaptiveTrackSelection.AdaptiveTrackSelectionFactory get() {
        return newFactory();
    }
}
