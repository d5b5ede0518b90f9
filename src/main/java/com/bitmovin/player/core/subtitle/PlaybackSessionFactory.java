/*
 * Builds a SubtitleCueController from a PlayerStore, an EventEmitter3 and an AnalyticsSink. Each
 * get() reads the three stored sources, casts them and hands them to the static create, which
 * returns a new controller from its constructor.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.core.event.EventEmitter3;
import com.bitmovin.player.core.exoplayer.AnalyticsSink;
import com.bitmovin.player.core.store.PlayerStore;

public final class PlaybackSessionFactory implements bg.b_2 {
    private final jh.a repositoryProvider;
    private final jh.a sourceProvider;
    private final jh.a settingsProvider;

    public PlaybackSessionFactory(jh.a repositoryProvider, jh.a sourceProvider, jh.a settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public SubtitleCueController get() {
        // The casts fix the required types: repositoryProvider a PlayerStore, sourceProvider an
        // EventEmitter3 and settingsProvider an AnalyticsSink. Any other type throws
        // ClassCastException here, not when the factory is built.
        return create((PlayerStore) this.repositoryProvider.get(), (EventEmitter3) this.sourceProvider.get(), (AnalyticsSink) this.settingsProvider.get());
    }

    public static PlaybackSessionFactory create(jh.a repositoryProvider, jh.a sourceProvider, jh.a settingsProvider) {
        return new PlaybackSessionFactory(repositoryProvider, sourceProvider, settingsProvider);
    }

    public static SubtitleCueController create(PlayerStore playerStore, EventEmitter3 eventEmitter3, AnalyticsSink analyticsSink) {
        return new SubtitleCueController(playerStore, eventEmitter3, analyticsSink);
    }
}
