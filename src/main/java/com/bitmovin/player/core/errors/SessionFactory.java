/*
 * Builds CompetitionMapper objects. Each get() call reads the two stored objects, casts their
 * results to Context and ClockSource, and hands them to newInstance, so every call yields a new
 * CompetitionMapper. create and newInstance offer the same steps as static calls.
 */
package com.bitmovin.player.core.errors;

import android.content.Context;

import com.bitmovin.player.core.common.ClockSource;

public final class SessionFactory implements bg.b_2 {
    public SessionFactory(jh.a contextProvider, jh.a configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public CompetitionMapper get() {
        return newInstance((Context) contextProvider.get(), (ClockSource) configProvider
                .get());
    }

    public static SessionFactory create(jh.a contextProvider,
            jh.a configProvider) {
        return new SessionFactory(contextProvider, configProvider);
    }

    public static CompetitionMapper newInstance(Context context,
            ClockSource clockSource) {
        return new CompetitionMapper(context, clockSource);
    }
    private final jh.a contextProvider;
    private final jh.a configProvider;
}
