/*
 * Builds Cache objects. Each get() call reads the two stored objects, casts the first result to
 * Context and the second to EventEmitter3, and passes them to newInstance, so every call makes a
 * new Cache. create and newInstance offer the same steps as static calls.
 */
package com.bitmovin.player.core.errors;

import android.content.Context;

import com.bitmovin.player.core.common.EventEmitter3;

public final class CacheFactory implements bg.b_2 {
    public CacheFactory(jh.a contextProvider, jh.a settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Cache get() {
        return newInstance((Context) contextProvider.get(), (EventEmitter3) settingsProvider
                .get());
    }

    public static CacheFactory create(jh.a contextProvider,
            jh.a settingsProvider) {
        return new CacheFactory(contextProvider, settingsProvider);
    }

    public static Cache newInstance(Context context,
            EventEmitter3 eventEmitter3) {
        return new Cache(context, eventEmitter3);
    }
    private final jh.a contextProvider;
    private final jh.a settingsProvider;
}
