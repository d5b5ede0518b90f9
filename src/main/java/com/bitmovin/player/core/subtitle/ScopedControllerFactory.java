/*
 * Builds an AvailableSubtitleTrackProcessor from a ScopeProvider, a PlayerSettings and a
 * ClockSource. get() reads the three stored sources in that order, casts them and passes them to
 * the static create, which returns a new processor from the constructor on each call.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.event.ClockSource;
import com.bitmovin.player.core.store.PlayerSettings;

public final class ScopedControllerFactory implements bg.b_2 {
    private final jh.a scopeProvider;
    private final jh.a sourceProvider;
    private final jh.a stateProvider;

    public ScopedControllerFactory(jh.a scopeProvider, jh.a sourceProvider, jh.a stateProvider) {
        this.scopeProvider = scopeProvider;
        this.sourceProvider = sourceProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public AvailableSubtitleTrackProcessor get() {
        // sourceProvider must yield a PlayerSettings and stateProvider a ClockSource; a value of
        // another type fails with ClassCastException.
        return create((ScopeProvider) this.scopeProvider.get(), (PlayerSettings) this.sourceProvider.get(), (ClockSource) this.stateProvider.get());
    }

    public static ScopedControllerFactory create(jh.a scopeProvider, jh.a sourceProvider, jh.a stateProvider) {
        return new ScopedControllerFactory(scopeProvider, sourceProvider, stateProvider);
    }

    public static AvailableSubtitleTrackProcessor create(ScopeProvider scopeProvider, PlayerSettings playerSettings, ClockSource clockSource) {
        return new AvailableSubtitleTrackProcessor(scopeProvider, playerSettings, clockSource);
    }
}
