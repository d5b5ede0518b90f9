/*
 * Builds a VolumeSynchronizer from a ScopeProvider, a PlayerStore and an AdvertisingService. The
 * instance holds three sources. Each get() reads them in order, casts them and passes them to the
 * static create that calls the constructor, so each call yields a new VolumeSynchronizer.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.store.PlayerStore;

public final class ScopedHolderFactory implements bg.b_2 {
    private final jh.a scopeProvider;
    private final jh.a repositoryProvider;
    private final jh.a holderProvider;

    public ScopedHolderFactory(jh.a scopeProvider, jh.a repositoryProvider, jh.a holderProvider) {
        this.scopeProvider = scopeProvider;
        this.repositoryProvider = repositoryProvider;
        this.holderProvider = holderProvider;
    }

    @Override
    public VolumeSynchronizer get() {
        // repositoryProvider must yield a PlayerStore and holderProvider an AdvertisingService;
        // other types fail here with ClassCastException.
        return create((ScopeProvider) this.scopeProvider.get(), (PlayerStore) this.repositoryProvider.get(), (AdvertisingService) this.holderProvider.get());
    }

    public static ScopedHolderFactory create(jh.a scopeProvider, jh.a repositoryProvider, jh.a holderProvider) {
        return new ScopedHolderFactory(scopeProvider, repositoryProvider, holderProvider);
    }

    public static VolumeSynchronizer create(ScopeProvider scopeProvider, PlayerStore playerStore, AdvertisingService advertisingService) {
        return new VolumeSynchronizer(scopeProvider, playerStore, advertisingService);
    }
}
