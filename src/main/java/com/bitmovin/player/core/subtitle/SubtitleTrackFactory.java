/*
 * Builds an ExternallyControlledSubtitleHandler from a PlayerStore, a ScopeProvider and a
 * SubtitleTrackController. get() reads the three stored sources in that order, casts them and
 * forwards them to the static create, which returns a new handler from its constructor on each
 * call.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.api.media.subtitle.SubtitleTrackController;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.store.PlayerStore;

public final class SubtitleTrackFactory implements bg.b_2 {
    private final jh.a repositoryProvider;
    private final jh.a scopeProvider;
    private final jh.a controllerProvider;

    public SubtitleTrackFactory(jh.a repositoryProvider, jh.a scopeProvider, jh.a controllerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.scopeProvider = scopeProvider;
        this.controllerProvider = controllerProvider;
    }

    @Override
    public ExternallyControlledSubtitleHandler get() {
        // repositoryProvider must yield a PlayerStore and controllerProvider a
        // SubtitleTrackController from the public api package. Any other type fails with
        // ClassCastException when get() runs.
        return create((PlayerStore) this.repositoryProvider.get(), (ScopeProvider) this.scopeProvider.get(), (SubtitleTrackController) this.controllerProvider.get());
    }

    public static SubtitleTrackFactory create(jh.a repositoryProvider, jh.a scopeProvider, jh.a controllerProvider) {
        return new SubtitleTrackFactory(repositoryProvider, scopeProvider, controllerProvider);
    }

    public static ExternallyControlledSubtitleHandler create(PlayerStore playerStore, ScopeProvider scopeProvider, SubtitleTrackController subtitleTrackController) {
        return new ExternallyControlledSubtitleHandler(playerStore, scopeProvider, subtitleTrackController);
    }
}
