/*
 * Wraps one source whose value must be an EventEmitter3. On each get(), it builds a new
 * AdPlaybackEventEmitter around that value through the static create. A value of another type
 * fails the cast with ClassCastException.
 */
package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.event.EventEmitter3;

public final class ValueFactory implements bg.b_2 {
    private final jh.a sourceProvider;

    public ValueFactory(jh.a sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public AdPlaybackEventEmitter get() {
        return create((EventEmitter3) this.sourceProvider.get());
    }

    public static ValueFactory create(jh.a sourceProvider) {
        return new ValueFactory(sourceProvider);
    }

    public static AdPlaybackEventEmitter create(EventEmitter3 eventEmitter3) {
        return new AdPlaybackEventEmitter(eventEmitter3);
    }
}
