/*
 * Builds a RemoteSelectedSubtitleTrackProcessor from a ScopeProvider, a PlayerStore and a
 * CastMessagingService. The instance stores three sources, and get() reads them left to right,
 * casts them and forwards them to the static create that calls the constructor. The static create
 * that takes sources only constructs the factory.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.cast.CastMessagingService;
import com.bitmovin.player.core.state.PlayerStore;

/**
 * Supplies a new RemoteSelectedSubtitleTrackProcessor on each get() call. reporterProvider must
 * yield a CastMessagingService, and repositoryProvider a PlayerStore.
 */
public final class ScopedAnalyticsFactory implements bg.b_2 {
    private final jh.a scopeProvider;
    private final jh.a repositoryProvider;
    private final jh.a reporterProvider;

    public ScopedAnalyticsFactory(jh.a scopeProvider, jh.a repositoryProvider, jh.a reporterProvider) {
        this.scopeProvider = scopeProvider;
        this.repositoryProvider = repositoryProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public RemoteSelectedSubtitleTrackProcessor get() {
        // scopeProvider must yield a ScopeProvider. All three sources are read again on every
        // call, and a wrong type throws ClassCastException before any processor is built.
        return create((ScopeProvider) this.scopeProvider.get(), (PlayerStore) this.repositoryProvider.get(), (CastMessagingService) this.reporterProvider.get());
    }

    public static ScopedAnalyticsFactory create(jh.a scopeProvider, jh.a repositoryProvider, jh.a reporterProvider) {
        return new ScopedAnalyticsFactory(scopeProvider, repositoryProvider, reporterProvider);
    }

    /**
     * PlayerStore here resolves through the import to com.bitmovin.player.core.state.PlayerStore,
     * so callers must pass an instance of that class.
     */
    public static RemoteSelectedSubtitleTrackProcessor create(ScopeProvider scopeProvider, PlayerStore playerStore, CastMessagingService castMessagingService) {
        return new RemoteSelectedSubtitleTrackProcessor(scopeProvider, playerStore, castMessagingService);
    }
}
