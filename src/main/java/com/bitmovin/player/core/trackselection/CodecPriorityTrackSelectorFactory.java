/*
 * Builds CodecPriorityTrackSelector objects. Each get() reads the two stored objects, casting the
 * first to Context and the second to v_2, which the selector's constructor takes as its bandwidth
 * meter, so every call returns a new selector. create and newInstance are the static entry points.
 */
package com.bitmovin.player.core.trackselection;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.v_2;

public final class CodecPriorityTrackSelectorFactory implements bg.b_2 {
    public CodecPriorityTrackSelectorFactory(jh.a contextProvider, jh.a trackSelectorProvider) {
        this.contextProvider = contextProvider;
        this.trackSelectorProvider = trackSelectorProvider;
    }

    @Override
    public CodecPriorityTrackSelector get() {
        return newInstance((Context) contextProvider.get(), (v_2) trackSelectorProvider
                .get());
    }

    public static CodecPriorityTrackSelectorFactory create(jh.a contextProvider,
            jh.a trackSelectorProvider) {
        return new CodecPriorityTrackSelectorFactory(contextProvider, trackSelectorProvider);
    }

    public static CodecPriorityTrackSelector newInstance(Context context,
            v_2 trackSelectionFactory) {
        return new CodecPriorityTrackSelector(context, trackSelectionFactory);
    }
    private final jh.a contextProvider;
    private final jh.a trackSelectorProvider;
}
