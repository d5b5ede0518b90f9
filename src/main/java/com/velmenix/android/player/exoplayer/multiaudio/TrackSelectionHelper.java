/*
 * Picks which audio tracks a MappingTrackSelector plays on one renderer by building a selection
 * override. init must be called first: it stores the mapped track info, the renderer's track
 * groups, which groups can adapt, and the selector's current disabled flag and override for that
 * renderer. setAudioTrack then rebuilds the pending override in fields and pushes it to the
 * selector through applyAudioTrackSelection, gathering all handled tracks of an adaptive group or
 * a single fixed track otherwise.
 */
package com.velmenix.android.player.exoplayer.multiaudio;

import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.Arrays;

public final class TrackSelectionHelper {

  /**
   * The fixed factory backs every one-track override; the random factory is chosen only when
   * setOverride is asked for random adaptation.
   */
  private static final TrackSelection.Factory FIXED_FACTORY = new FixedTrackSelection.Factory();
  private static final TrackSelection.Factory RANDOM_FACTORY = new RandomTrackSelection.Factory();

  private final MappingTrackSelector selector;
  private final TrackSelection.Factory adaptiveTrackSelectionFactory;

  private MappingTrackSelector.MappedTrackInfo trackInfo;
  private int rendererIndex;
  private TrackGroupArray trackGroups;
  private boolean[] trackGroupsAdaptive;
  private boolean haveAdaptiveTracks;

  /**
   * These two fields hold the pending selection; they reach the selector only in
   * applyAudioTrackSelection.
   */
  private boolean isDisabled;
  private MappingTrackSelector.SelectionOverride override;

  public TrackSelectionHelper(
      MappingTrackSelector selector, TrackSelection.Factory adaptiveTrackSelectionFactory) {
    this.selector = selector;
    this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
  }


  /**
   * Makes the track selection helper ready to select audio track in a given track renderer
   * @param mappedTrackInfo a {@link MappingTrackSelector.MappedTrackInfo}
   * @param rendererIndex the index of the renderer to choose audio tracks from
   */
  public void init(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
    this.trackInfo = mappedTrackInfo;
    this.rendererIndex = rendererIndex;
    this.haveAdaptiveTracks = false;
    this.trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
    trackGroupsAdaptive = new boolean[trackGroups.length];
    for (int i = 0; i < trackGroups.length; i++) {
      haveAdaptiveTracks |= trackGroupsAdaptive[i];
      // A group is adaptive only when the renderer supports adaptation within it, it has more than
      // one track and an adaptive factory was supplied.
      trackGroupsAdaptive[i] =
          mappedTrackInfo.getAdaptiveSupport(rendererIndex, i, false)
              != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
              && trackGroups.get(i).length > 1
              && adaptiveTrackSelectionFactory != null;
    }
    this.isDisabled = selector.getRendererDisabled(rendererIndex);
    // Seeding from the selector lets a later selection in the same adaptive group extend the
    // existing override instead of replacing it.
    this.override = selector.getSelectionOverride(rendererIndex, trackGroups);
  }

  private void selectAudioTrack(int groupIndex, int trackIndex, boolean isDisabled,
      boolean isGroupAdaptive) {

    // An existing override is grown or shrunk only when it targets this same adaptive group;
    // otherwise it is replaced by one fixed track and the renderer is re-enabled.
    if (trackGroupsAdaptive[groupIndex] && override != null && override.groupIndex == groupIndex) {
      int overrideLength = override.length;
      if (isDisabled) {
        if (overrideLength == 1) {
          // The last track is being removed, so the entire selection override is cleared.
          override = null;
          this.isDisabled = true;
        } else {
          setOverride(
              groupIndex, getTracksRemoving(override, trackIndex), false);
        }
      } else {
        setOverride(
            groupIndex, getTracksAdding(override, trackIndex), false);
      }
    } else {
      override = new MappingTrackSelector.SelectionOverride(FIXED_FACTORY, groupIndex, trackIndex);
      this.isDisabled = false;
    }
  }

  private void applyAudioTrackSelection() {
    // The disabled flag is written before the override; a null override clears every override on
    // the renderer so the selector's own choice applies.
    selector.setRendererDisabled(rendererIndex, isDisabled);
    if (override != null) {
      selector.setSelectionOverride(rendererIndex, trackGroups, override);
    } else {
      selector.clearSelectionOverrides(rendererIndex);
    }
  }

  private void setOverride(int group, int[] tracks, boolean enableRandomAdaptation) {
    // One track always uses the fixed factory; more than one uses the random or the adaptive
    // factory.
    TrackSelection.Factory factory =
        tracks.length == 1
            ? FIXED_FACTORY
            : (enableRandomAdaptation ? RANDOM_FACTORY : adaptiveTrackSelectionFactory);
    override = new MappingTrackSelector.SelectionOverride(factory, group, tracks);
  }

  private static int[] getTracksAdding(MappingTrackSelector.SelectionOverride override, int addedTrack) {
    int[] tracks = override.tracks;
    // The copy leaves the old override's array untouched; the new track goes last, e.g. [0, 1]
    // adding 3 gives [0, 1, 3].
    tracks = Arrays.copyOf(tracks, tracks.length + 1);
    tracks[tracks.length - 1] = addedTrack;
    return tracks;
  }

  private static int[] getTracksRemoving(MappingTrackSelector.SelectionOverride override, int removedTrack) {
    // Precondition: removedTrack appears exactly once in the override, so the result is one
    // shorter, e.g. [0, 1, 3] removing 1 gives [0, 3].
    int[] tracks = new int[override.length - 1];
    int trackCount = 0;
    for (int i = 0; i < tracks.length + 1; i++) {
      int track = override.tracks[i];
      if (track != removedTrack) {
        tracks[trackCount++] = track;
      }
    }
    return tracks;
  }

  /**
   * Selects given audio track
   *
   * @param audioTrack a {@link AudioTrack}
   */
  public void setAudioTrack(AudioTrack audioTrack) {
    int groupIndex = audioTrack.getGroupIndex();
    int trackIndex = audioTrack.getTrackIndex();
    // init must have run for the current track info, and groupIndex must be in range of the stored
    // groups.
    boolean isGroupAdaptive = trackGroupsAdaptive[groupIndex];
    if (isGroupAdaptive) {
      TrackGroup trackGroup = trackGroups.get(groupIndex);
      // Clearing the override first makes the first handled track take the fixed branch in
      // selectAudioTrack and each later one be appended, e.g. handled tracks 0 and 2 give fixed
      // [0], then adaptive [0, 2]. The selection is applied after each track, so the selector ends
      // with the full set; if no track is handled, nothing is applied.
      override = null;
      for (int i = 0; i < trackGroup.length; i++) {
        if (trackInfo.getTrackFormatSupport(rendererIndex, groupIndex, i)
            == RendererCapabilities.FORMAT_HANDLED) {
          selectAudioTrack(groupIndex, i, false, isGroupAdaptive);
          applyAudioTrackSelection();
        }
      }
    } else {
      // A non-adaptive group always gets a single fixed override on the requested track.
      selectAudioTrack(groupIndex, trackIndex, false, isGroupAdaptive);
      applyAudioTrackSelection();
    }
  }
}
