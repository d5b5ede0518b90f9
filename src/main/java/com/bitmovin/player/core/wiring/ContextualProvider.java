/*
 * Provider that builds a new Competition2 on every get() call from the values of four injected
 * providers, read in constructor order.
 */
package com.bitmovin.player.core.wiring;

import android.content.Context;

import com.bitmovin.player.core.playback.PlayerConfig2;
import com.bitmovin.player.core.event.EventEmitter3;

public final class ContextualProvider implements bg.b_2 {
    private final jh.a configProvider;
    private final jh.a contextProvider;
    private final jh.a analyticsProvider;
    private final jh.a settingsProvider;

    /**
     * The field names do not match the casts in get(). analyticsProvider must supply a
     * PlayerConfig2, settingsProvider an EventEmitter3, configProvider a ConfigHolder and
     * contextProvider a Context.
     */
    public ContextualProvider(jh.a configProvider, jh.a contextProvider, jh.a analyticsProvider, jh.a settingsProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ContextualProvider create(jh.a configProvider, jh.a contextProvider, jh.a analyticsProvider, jh.a settingsProvider) {
        return new ContextualProvider(configProvider, contextProvider, analyticsProvider, settingsProvider);
    }

    /**
     * Plain construction with no checks; the arguments reach the Competition2 constructor in this
     * same order.
     */
    public static Competition2 provideInstance(ConfigHolder configHolder, Context context, PlayerConfig2 playerConfig2, EventEmitter3 eventEmitter3) {
        return new Competition2(configHolder, context, playerConfig2, eventEmitter3);
    }

    @Override // jh.a
    public Competition2 get() {
        return provideInstance((ConfigHolder) this.configProvider.get(), (Context) this.contextProvider.get(), (PlayerConfig2) this.analyticsProvider.get(), (EventEmitter3) this.settingsProvider.get());
    }
}
