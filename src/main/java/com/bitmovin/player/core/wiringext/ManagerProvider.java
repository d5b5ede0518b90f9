/*
 * Provider that builds a new Competition around the TimeService from its single injected provider,
 * which is asked again on every get() call.
 */
package com.bitmovin.player.core.wiringext;

import com.bitmovin.player.core.latency.TimeService;

public final class ManagerProvider implements bg.b_2 {
    private final jh.a provider;

    public ManagerProvider(jh.a provider) {
        this.provider = provider;
    }

    public static ManagerProvider create(jh.a provider) {
        return new ManagerProvider(provider);
    }

    public static Competition createManager(TimeService timeService) {
        return new Competition(timeService);
    }

    @Override // jh.a
    public Competition get() {
        return createManager((TimeService) this.provider.get());
    }
}
