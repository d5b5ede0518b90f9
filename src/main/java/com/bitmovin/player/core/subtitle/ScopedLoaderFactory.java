/*
 * Builds a ThumbnailLoadRequest from a PlayerSettings, a ClockSource, a CodecPriorityTrackSelector
 * and a ScopeProvider. The instance stores four sources. get() reads them left to right, casts
 * each by position and passes them to the static create, which calls the constructor, so each call
 * returns a new request.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.event.ClockSource;
import com.bitmovin.player.core.store.PlayerSettings;
import com.bitmovin.player.core.trackselection.CodecPriorityTrackSelector;

public final class ScopedLoaderFactory implements bg.b_2 {
    private final jh.a sourceProvider;
    private final jh.a stateProvider;
    private final jh.a cacheProvider;
    private final jh.a scopeProvider;

    public ScopedLoaderFactory(jh.a sourceProvider, jh.a stateProvider, jh.a cacheProvider, jh.a scopeProvider) {
        this.sourceProvider = sourceProvider;
        this.stateProvider = stateProvider;
        this.cacheProvider = cacheProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public ThumbnailLoadRequest get() {
        // The casts fix what each field must yield: sourceProvider a PlayerSettings, stateProvider
        // a ClockSource, cacheProvider a CodecPriorityTrackSelector and scopeProvider a
        // ScopeProvider. A mismatch throws ClassCastException here, not at construction.
        return create((PlayerSettings) this.sourceProvider.get(), (ClockSource) this.stateProvider.get(), (CodecPriorityTrackSelector) this.cacheProvider.get(), (ScopeProvider) this.scopeProvider.get());
    }

    public static ScopedLoaderFactory create(jh.a sourceProvider, jh.a stateProvider, jh.a cacheProvider, jh.a scopeProvider) {
        return new ScopedLoaderFactory(sourceProvider, stateProvider, cacheProvider, scopeProvider);
    }

    public static ThumbnailLoadRequest create(PlayerSettings playerSettings, ClockSource clockSource, CodecPriorityTrackSelector codecPriorityTrackSelector, ScopeProvider scopeProvider) {
        return new ThumbnailLoadRequest(playerSettings, clockSource, codecPriorityTrackSelector, scopeProvider);
    }
}
