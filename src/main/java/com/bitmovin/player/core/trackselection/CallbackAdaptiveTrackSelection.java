/*
 * An adaptive track selection whose choice on each update can be overridden. The base class picks
 * an index, then an optional TrackIndexSelector, set through setSelector, may replace it. The
 * nested factory builds instances from the configuration fields it inherits, and several event
 * callbacks are overridden to do nothing.
 */
package com.bitmovin.player.core.trackselection;

import androidx.media3.exoplayer.source.chunk.r_2;
import androidx.media3.exoplayer.source.chunk.s_2;
import androidx.media3.exoplayer.trackselection.a;
import androidx.media3.exoplayer.trackselection.b_2;
import androidx.media3.exoplayer.trackselection.c_2;
import androidx.media3.exoplayer.upstream.g_2;

import i4.j1_2;

import java.util.List;

public class CallbackAdaptiveTrackSelection extends c_2 {

    /**
     * Null means no override, so the base class's choice stands.
     */
    private TrackIndexSelector selector;

    public static final class AdaptiveTrackSelectionFactory extends b_2 {

        @Override
        public c_2 createAdaptiveTrackSelection(j1_2 group, int[] formatIndices, int type, g_2 bandwidthProvider, List<a> initialCheckpoints) {
            // Passes the inherited configuration fields through unchanged, along with the given
            // group, indices, type, bandwidth argument and checkpoints.
            return new CallbackAdaptiveTrackSelection(
                    group,
                    formatIndices,
                    type,
                    bandwidthProvider,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    maxWidthToDiscard,
                    maxHeightToDiscard,
                    bandwidthFraction,
                    bufferedFractionToLiveEdgeForQualityIncrease,
                    initialCheckpoints,
                    clock);
        }
    }

    public CallbackAdaptiveTrackSelection(j1_2 group, int[] tracks, int type, g_2 bandwidthMeter, long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs, long minDurationToRetainAfterDiscardMs, int maxWidthToDiscard, int maxHeightToDiscard, float bandwidthFraction, float bufferedFractionToLiveEdgeForQualityIncrease, List<a> initialCheckpoints, l4.d_2 clock) {
        super(group, tracks, type, bandwidthMeter, minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs, maxWidthToDiscard, maxHeightToDiscard, bandwidthFraction, bufferedFractionToLiveEdgeForQualityIncrease, initialCheckpoints, clock);
    }

    public void setSelector(TrackIndexSelector selector) {
        this.selector = selector;
    }

    // Intentionally no-ops.
    @Override
    public boolean shouldCancelChunkLoad(long playbackPositionUs, androidx.media3.exoplayer.source.chunk.g_2 chunk, List queue) { return false; }
    @Override
    public void onDiscontinuity() { }
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady) { }
    @Override
    public void onRebuffer() { }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends r_2> queue, s_2[] mediaChunkIterators) {
        // Captured before super runs, because the base update overwrites selectedIndex and the
        // selector receives both the previous index and the new one.
        int oldSelectedIndex = selectedIndex;

        super.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);
        if (selector == null) {
            return;
        }

        // The selector may replace the index chosen by the adaptive logic.
        int newCandidate = selector.selectIndex(new j1_2(formats), oldSelectedIndex, selectedIndex);

        // Out-of-range candidates such as -1 keep the base choice. For example, with length 3, old
        // index 0, a base pick of 2 and a selector return of 1, selectedIndex becomes 1 and reason
        // becomes 10000. A return of 0 instead restores the old index and leaves reason as the
        // base set it.
        if (newCandidate >= 0 && newCandidate < length) {
            selectedIndex = newCandidate;
            if (oldSelectedIndex != selectedIndex) {
                reason = 10000;
            }
        }
    }

    /**
     * Receives a group built from this selection's formats, the index before the update and the
     * base's new pick. A result outside 0 to length-1 is ignored.
     */
    public interface TrackIndexSelector {
        int selectIndex(j1_2 trackGroup, int oldSelectedIndex, int selectedIndex);
    }
}
