/*
 * Builds a SourceSubtitleTrackSelector from a PlayerConfig, a String identifier, a SourceProvider
 * and a VideoFormatDescriber. The instance stores four sources, and get() reads them in that
 * order, casts them and passes them to the static create. That create calls the constructor and
 * returns a new selector per call.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.quality.VideoFormatDescriber;

public final class ConfigurationFactory implements bg.b_2 {
    private final jh.a configProvider;
    private final jh.a identifierProvider;
    private final jh.a adapterProvider;
    private final jh.a scopeProvider;

    public ConfigurationFactory(jh.a configProvider, jh.a identifierProvider, jh.a adapterProvider, jh.a scopeProvider) {
        this.configProvider = configProvider;
        this.identifierProvider = identifierProvider;
        this.adapterProvider = adapterProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public SourceSubtitleTrackSelector get() {
        // identifierProvider must yield a String and scopeProvider a VideoFormatDescriber. A null
        // from identifierProvider passes the cast and reaches the constructor as a null
        // identifier.
        return create((PlayerConfig) this.configProvider.get(), (String) this.identifierProvider.get(), (SourceProvider) this.adapterProvider.get(), (VideoFormatDescriber) this.scopeProvider.get());
    }

    public static ConfigurationFactory create(jh.a configProvider, jh.a identifierProvider, jh.a adapterProvider, jh.a scopeProvider) {
        return new ConfigurationFactory(configProvider, identifierProvider, adapterProvider, scopeProvider);
    }

    public static SourceSubtitleTrackSelector create(PlayerConfig playerConfig, String identifier, SourceProvider sourceProvider, VideoFormatDescriber videoFormatDescriber) {
        return new SourceSubtitleTrackSelector(playerConfig, identifier, sourceProvider, videoFormatDescriber);
    }
}
