/*
 * Builds a ForcedSubtitleProcessor from a String name, a PlayerSettings and a ScopeProvider. Each
 * value is taken from a stored source when get() runs and forwarded to the static create, which
 * calls the constructor.
 */
package com.bitmovin.player.core.subtitle;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.store.PlayerSettings;

public final class NamedScopeFactory implements bg.b_2 {
    private final jh.a nameProvider;
    private final jh.a sourceProvider;
    private final jh.a scopeProvider;

    public NamedScopeFactory(jh.a nameProvider, jh.a sourceProvider, jh.a scopeProvider) {
        this.nameProvider = nameProvider;
        this.sourceProvider = sourceProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public ForcedSubtitleProcessor get() {
        // sourceProvider must yield a PlayerSettings. A null name passes the String cast
        // unchanged, while a value of the wrong type fails with ClassCastException.
        return create((String) this.nameProvider.get(), (PlayerSettings) this.sourceProvider.get(), (ScopeProvider) this.scopeProvider.get());
    }

    public static NamedScopeFactory create(jh.a nameProvider, jh.a sourceProvider, jh.a scopeProvider) {
        return new NamedScopeFactory(nameProvider, sourceProvider, scopeProvider);
    }

    public static ForcedSubtitleProcessor create(String name, PlayerSettings playerSettings, ScopeProvider scopeProvider) {
        return new ForcedSubtitleProcessor(name, playerSettings, scopeProvider);
    }
}
