/*
 * Builds an AdPlaybackController from nine dependencies, among them an Android Context, a
 * PlayerStore, an EventEmitter3 and a ViewGroupHolder. A SessionFactory keeps nine sources. get()
 * reads all of them left to right, casts each value by position and forwards them to the static
 * create, which calls the AdPlaybackController constructor. The static create that takes sources
 * only constructs the factory, so get() cannot run until that instance exists.
 */
package com.bitmovin.player.core.advertising;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.store.PlayerStore;

public final class SessionFactory implements bg.b_2 {
    private final jh.a scopeProvider;
    private final jh.a contextProvider;
    /**
     * The casts in get() fix what each field must yield: repositoryProvider a PlayerStore,
     * settingsProvider an EventEmitter3, configProvider a PlayerConfig, preferencesProvider a
     * TimeService, networkProvider an AdPlaybackCallbacks, cacheProvider a ViewGroupHolder and
     * reporterProvider an AdProvider.
     */
    private final jh.a repositoryProvider;
    private final jh.a settingsProvider;
    private final jh.a configProvider;
    private final jh.a preferencesProvider;
    private final jh.a networkProvider;
    private final jh.a cacheProvider;
    private final jh.a reporterProvider;

    public SessionFactory(jh.a scopeProvider, jh.a contextProvider, jh.a repositoryProvider, jh.a settingsProvider, jh.a configProvider, jh.a preferencesProvider, jh.a networkProvider, jh.a cacheProvider, jh.a reporterProvider) {
        this.scopeProvider = scopeProvider;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkProvider = networkProvider;
        this.cacheProvider = cacheProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public AdPlaybackController get() {
        // A new controller is built on every call. A source returning the wrong type throws
        // ClassCastException before the constructor runs.
        return create((ScopeProvider) this.scopeProvider.get(), (Context) this.contextProvider.get(), (PlayerStore) this.repositoryProvider.get(), (EventEmitter3) this.settingsProvider.get(), (PlayerConfig) this.configProvider.get(), (TimeService) this.preferencesProvider.get(), (AdPlaybackCallbacks) this.networkProvider.get(), (ViewGroupHolder) this.cacheProvider.get(), (AdProvider) this.reporterProvider.get());
    }

    public static SessionFactory create(jh.a scopeProvider, jh.a contextProvider, jh.a repositoryProvider, jh.a settingsProvider, jh.a configProvider, jh.a preferencesProvider, jh.a networkProvider, jh.a cacheProvider, jh.a reporterProvider) {
        return new SessionFactory(scopeProvider, contextProvider, repositoryProvider, settingsProvider, configProvider, preferencesProvider, networkProvider, cacheProvider, reporterProvider);
    }

    /**
     * The parameters are typed, so calling this directly with built objects gets compile-time type
     * checks. The source-based path in get() only gets those checks at run time, through its
     * casts.
     */
    public static AdPlaybackController create(ScopeProvider scopeProvider, Context context, PlayerStore playerStore, EventEmitter3 eventEmitter3, PlayerConfig playerConfig, TimeService timeService, AdPlaybackCallbacks adPlaybackCallbacks, ViewGroupHolder view, AdProvider adProvider) {
        return new AdPlaybackController(scopeProvider, context, playerStore, eventEmitter3, playerConfig, timeService, adPlaybackCallbacks, view, adProvider);
    }
}
