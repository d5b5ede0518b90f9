/*
 * Provider that builds a PlaybackService on each get() from a PlaybackConfig and a TimeService
 * pulled from its two injected providers.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.latency.TimeService;
import com.bitmovin.player.core.playback.PlaybackConfig;
import com.bitmovin.player.core.playback.PlaybackService;

public final class DecoderProvider implements bg.b_2 {
    private final jh.a firstProvider;
    private final jh.a secondProvider;

    public DecoderProvider(jh.a firstProvider, jh.a secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DecoderProvider create(jh.a firstProvider, jh.a secondProvider) {
        return new DecoderProvider(firstProvider, secondProvider);
    }

    /**
     * Construction is delegated to CallToAction.instance.createPlayback, and the result is passed
     * to gm.b_2.O0 before being returned.
     */
    public static PlaybackService provideDecoder(PlaybackConfig playbackConfig, TimeService timeService) {
        PlaybackService service = CallToAction.instance.createPlayback(playbackConfig, timeService);
        gm.b_2.O0(service);
        return service;
    }

    @Override // jh.a
    public PlaybackService get() {
        // The providers are untyped, so the casts set the contract: the first must supply a
        // PlaybackConfig and the second a TimeService, or ClassCastException follows.
        return provideDecoder((PlaybackConfig) this.firstProvider.get(), (TimeService) this.secondProvider.get());
    }
}
