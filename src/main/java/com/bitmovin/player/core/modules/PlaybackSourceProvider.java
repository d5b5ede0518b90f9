/*
 * Provider that combines three ValueHolder<MetadataHolder> values into one MetadataTrack on each
 * get() call. The values come from three injected providers, and the combining is delegated to
 * ExchangeCodeContinuation.module.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.metadata2.MetadataHolder;
import com.bitmovin.player.core.providers2.MetadataTrack;
import com.bitmovin.player.core.providers2.ValueHolder;

public final class PlaybackSourceProvider implements bg.b_2 {
    private final jh.a firstProvider;
    private final jh.a secondProvider;
    private final jh.a thirdProvider;

    public PlaybackSourceProvider(jh.a firstProvider, jh.a secondProvider, jh.a thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static PlaybackSourceProvider create(jh.a firstProvider, jh.a secondProvider, jh.a thirdProvider) {
        return new PlaybackSourceProvider(firstProvider, secondProvider, thirdProvider);
    }

    public static MetadataTrack<MetadataHolder> provideSource(ValueHolder<MetadataHolder> firstHolder, ValueHolder<MetadataHolder> secondHolder, ValueHolder<MetadataHolder> thirdHolder) {
        // Arguments go to providePlaybackSource in the same order, and the result is passed to
        // gm.b_2.O0 before it is returned.
        MetadataTrack<MetadataHolder> source = ExchangeCodeContinuation.module.providePlaybackSource(firstHolder, secondHolder, thirdHolder);
        gm.b_2.O0(source);
        return source;
    }

    @Override // jh.a
    public MetadataTrack<MetadataHolder> get() {
        // Every get() pulls fresh values from all three providers, in order first, second, third.
        // Each value is cast to a raw ValueHolder, so a provider that yields any other type fails
        // with ClassCastException.
        return provideSource((ValueHolder) this.firstProvider.get(), (ValueHolder) this.secondProvider.get(), (ValueHolder) this.thirdProvider.get());
    }
}
