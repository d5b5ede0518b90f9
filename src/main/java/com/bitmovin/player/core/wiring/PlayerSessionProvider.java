/*
 * Provider that creates a new CompetitionMapper on each get() call. It is built from an id string,
 * a ScopeProvider, a PlayerStore, an EventDispatcher and an AnalyticsSink, each pulled from one of
 * five injected providers.
 */
package com.bitmovin.player.core.wiring;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.store.PlayerStore;
import com.bitmovin.player.core.exoplayer.AnalyticsSink;
import com.bitmovin.player.core.event.EventDispatcher;

public final class PlayerSessionProvider implements bg.b_2 {
    private final jh.a idProvider;
    private final jh.a scopeProvider;
    private final jh.a storeProvider;
    private final jh.a networkProvider;
    private final jh.a loggerProvider;

    /**
     * As the casts in get() show, networkProvider must supply an EventDispatcher and
     * loggerProvider an AnalyticsSink. idProvider must supply a String, or get() throws
     * ClassCastException.
     */
    public PlayerSessionProvider(jh.a idProvider, jh.a scopeProvider, jh.a storeProvider, jh.a networkProvider, jh.a loggerProvider) {
        this.idProvider = idProvider;
        this.scopeProvider = scopeProvider;
        this.storeProvider = storeProvider;
        this.networkProvider = networkProvider;
        this.loggerProvider = loggerProvider;
    }

    public static PlayerSessionProvider create(jh.a idProvider, jh.a scopeProvider, jh.a storeProvider, jh.a networkProvider, jh.a loggerProvider) {
        return new PlayerSessionProvider(idProvider, scopeProvider, storeProvider, networkProvider, loggerProvider);
    }

    public static CompetitionMapper newSession(String id, ScopeProvider scopeProvider, PlayerStore store, EventDispatcher dispatcher, AnalyticsSink analyticsSink) {
        return new CompetitionMapper(id, scopeProvider, store, dispatcher, analyticsSink);
    }

    @Override // jh.a
    public CompetitionMapper get() {
        // Each provider is read once per call, in constructor order.
        return newSession((String) this.idProvider.get(), (ScopeProvider) this.scopeProvider.get(), (PlayerStore) this.storeProvider.get(), (EventDispatcher) this.networkProvider.get(), (AnalyticsSink) this.loggerProvider.get());
    }
}
