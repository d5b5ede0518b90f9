/*
 * Provider that builds a fresh AdPlaybackHandler on every get() call from the EventEmitter3
 * supplied by its one injected provider.
 */
package com.bitmovin.player.core.wiringext;

import com.bitmovin.player.core.event.EventEmitter3;

public final class ServiceProvider implements bg.b_2 {
    private final jh.a provider;

    public ServiceProvider(jh.a provider) {
        this.provider = provider;
    }

    public static ServiceProvider create(jh.a provider) {
        return new ServiceProvider(provider);
    }

    public static AdPlaybackHandler createService(EventEmitter3 eventEmitter3) {
        return new AdPlaybackHandler(eventEmitter3);
    }

    @Override // jh.a
    public AdPlaybackHandler get() {
        return createService((EventEmitter3) this.provider.get());
    }
}
