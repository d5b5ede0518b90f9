/*
 * A track selector that keeps video and audio codec priority lists for each source and lets a
 * ConfigResponseCompanion rewrite parameters per source. After the base selection, it hands the
 * audio and video TrackIndexSelectors to each CallbackAdaptiveTrackSelection it produced. Source
 * ids tie these together: getParameters resolves one from the timeline and media period, and the
 * priority getters look it up in the maps. It also excludes emsg tracks whose scheme matches
 * neither given id, and forwards tracks rejected for adaptation to an optional listener.
 */
package com.bitmovin.player.core.trackselection;

import android.content.Context;
import android.util.Pair;

import androidx.media3.exoplayer.p1_2;
import androidx.media3.exoplayer.source.z_2;
import androidx.media3.exoplayer.trackselection.j_2;
import androidx.media3.exoplayer.trackselection.t_2;
import androidx.media3.exoplayer.trackselection.v_2;
import androidx.media3.exoplayer.trackselection.w_2;
import androidx.media3.exoplayer.trackselection.y_2;

import com.bitmovin.player.core.exoplayer.TimelineFormatter;

import i4.i1_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Selects tracks based on playback capabilities taking into account a list of priorities.
 */
public class CodecPriorityTrackSelector extends t_2 {
    /**
     * Keyed by source id. It must be set to a non-null, mutable map before put, remove or the
     * getters run, since they dereference it directly.
     */
    private Map<String, List<String>> videoCodecPriorities;
    private Map<String, List<String>> audioCodecPriorities;

    /**
     * Optional; while it is null, reports of unsupported tracks are dropped.
     */
    private UnsupportedTrackListener unsupportedTrackListener;

    private ConfigResponseCompanion codecOverrider;

    /**
     * Attached to new selections in selectTracks, so a change reaches only selections created
     * afterwards.
     */
    private CallbackAdaptiveTrackSelection.TrackIndexSelector videoSelector;
    private CallbackAdaptiveTrackSelection.TrackIndexSelector audioSelector;

    public CodecPriorityTrackSelector(Context context, v_2 bandwidthMeter) {
        super(j_2.a1, bandwidthMeter, context);
    }

    public void setUnsupportedTrackListener(UnsupportedTrackListener unsupportedTrackListener) {
        this.unsupportedTrackListener = unsupportedTrackListener;
    }

    public void setCodecOverrider(ConfigResponseCompanion codecOverrider) {
        this.codecOverrider = codecOverrider;
    }

    public void setVideoCodecPriorities(Map<String, List<String>> videoCodecPriorities) {
        this.videoCodecPriorities = videoCodecPriorities;
    }

    public void setAudioCodecPriorities(Map<String, List<String>> audioCodecPriorities) {
        this.audioCodecPriorities = audioCodecPriorities;
    }

    public void putVideoCodecPriorities(String sourceId, List<String> codecPriorities) {
        // Mutates the map passed to setVideoCodecPriorities, so the caller's map changes as well.
        this.videoCodecPriorities.put(sourceId, codecPriorities);
    }

    public void removeVideoCodecPriorities(String sourceId) {
        this.videoCodecPriorities.remove(sourceId);
    }

    public void putAudioCodecPriorities(String sourceId, List<String> codecPriorities) {
        this.audioCodecPriorities.put(sourceId, codecPriorities);
    }

    public void removeAudioCodecPriorities(String sourceId) {
        this.audioCodecPriorities.remove(sourceId);
    }

    public void setVideoTrackSelector(CallbackAdaptiveTrackSelection.TrackIndexSelector videoSelector) {
        this.videoSelector = videoSelector;
    }

    public void invalidateSelection() {
        super.invalidate();
    }

    @Override
    public List<String> getVideoCodecPriorities(String sourceId) {
        // An unknown source id yields an empty list rather than null.
        List<String> sourcePriorities = videoCodecPriorities.get(sourceId);
        return sourcePriorities == null ? Collections.emptyList() : sourcePriorities;
    }

    @Override
    public List<String> getAudioCodecPriorities(String sourceId) {
        List<String> sourcePriorities = audioCodecPriorities.get(sourceId);
        return sourcePriorities == null ? Collections.emptyList() : sourcePriorities;
    }

    @Override
    public void onTrackNotSupportedForAdaptation(String sourceId, i4.t_2 format) {
        if (unsupportedTrackListener != null) {
            unsupportedTrackListener.onTrackNotSupported(sourceId, format);
        }
    }

    @Override
    public j_2 getParameters(z_2 mediaPeriodId, i1_2 timeline, y_2 mappedTrackInfo) {
        j_2 params = super.getParameters(mediaPeriodId, timeline, mappedTrackInfo);
        String sourceId = TimelineFormatter.resolveKey(timeline, mediaPeriodId);
        // With no resolvable source id or no overrider, the base parameters are returned
        // unchanged.
        if (sourceId != null && codecOverrider != null) {
            return codecOverrider.overrideParameters(params, sourceId, mediaPeriodId, mappedTrackInfo);
        }
        return params;
    }

    @Override
    public Pair<p1_2[], w_2[]> selectTracks(y_2 mappedTrackInfo, int[][][] vendorTrackGroupSupport, int[] rendererMixedMimeTypeAdaptationSupports, z_2 mediaPeriodId, i1_2 timeline, Boolean blockPrimaryTrack) {
        Pair<p1_2[], w_2[]> selection = super.selectTracks(mappedTrackInfo, vendorTrackGroupSupport, rendererMixedMimeTypeAdaptationSupports, mediaPeriodId, timeline, blockPrimaryTrack);
        // blockPrimaryTrack must be non-null because this line unboxes it. When it is true, no
        // selectors are attached.
        if (blockPrimaryTrack) {
            return selection;
        }

        // selection.second and mappedTrackInfo.b are read with the same index i. Renderers of
        // other types, and selections of other classes, get no selector.
        for(int i=0; i<selection.second.length; i++) {
            w_2 trackSelection = selection.second[i];
            if (trackSelection instanceof CallbackAdaptiveTrackSelection) {
                switch (mappedTrackInfo.b[i]) { // Renderer type
                    case 1: // audio
                        ((CallbackAdaptiveTrackSelection) trackSelection).setSelector(audioSelector);
                        break;
                    case 2: // video
                        ((CallbackAdaptiveTrackSelection) trackSelection).setSelector(videoSelector);
                        break;
                }
            }
        }
        return selection;
    }

    // Excludes emsg tracks whose scheme matches neither of the given ids.
    @Override
    public boolean shouldExcludeOtherTrack(i4.t_2 format, String id, String mimeTypeFromTrackGroup) {
        // For example, a format with s set to application/x-emsg and h set to urn:x:emsg has the
        // scheme urn:x. It is kept when id or mimeTypeFromTrackGroup equals urn:x and excluded
        // otherwise. Non-emsg formats are never excluded.
        String formatScheme = extractEmsgScheme(format);
        return formatScheme != null
            && !formatScheme.equals(id)
            && !formatScheme.equals(mimeTypeFromTrackGroup);
    }

    // Returns the scheme of an emsg track, or null if the format is not one.
    private static String extractEmsgScheme(i4.t_2 format) {
        if (!"application/x-emsg".equals(format.s)) {
            return null;
        }

        // Only an h value ending in :emsg yields a scheme; the 5 characters removed are that
        // suffix.
        String instreamId = format.h;
        if (instreamId != null && instreamId.endsWith(":emsg")) {
            return instreamId.substring(0, instreamId.length() - 5);
        }

        return null;
    }

    public interface UnsupportedTrackListener {
        void onTrackNotSupported(String sourceId, i4.t_2 format);
    }
}
