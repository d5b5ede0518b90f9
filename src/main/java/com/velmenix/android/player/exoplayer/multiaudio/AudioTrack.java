package com.velmenix.android.player.exoplayer.multiaudio;

import com.google.android.exoplayer2.Format;

/**
 * Holds information about an audio track
 */
public class AudioTrack {

  private int groupIndex;
  private int trackIndex;
  private String language;
  private String additionalInfo;
  private boolean groupIsAdaptive;
  private String trackTitle;
  private Format format;

  /**
   * Creates an AudioTrack with a given track's information
   *
   * @param groupIndex index of the group this track belongs to
   * @param trackIndex index of this track in its group
   * @param format format of this track
   * @param isGroupAdaptive true if group is adaptive, false otherwise
   */
  public AudioTrack(int groupIndex, int trackIndex, Format format, boolean isGroupAdaptive) {
    this.groupIndex = groupIndex;
    this.trackIndex = trackIndex;
    this.format = format;
    // format is dereferenced here, so it must not be null. Its language and id become this track's
    // language and additional info.
    this.language = format.language;
    this.additionalInfo = format.id;
    this.groupIsAdaptive = isGroupAdaptive;
  }

  /**
   * Gets this track's group index
   * @return this track's group index
   */
  public int getGroupIndex() {
    return groupIndex;
  }

  /**
   * Gets this track's index within its group
   * @return this track's index within its group
   */
  public int getTrackIndex() {
    return trackIndex;
  }

  /**
   * Gets this track's title
   * @return this track's title
   */
  public String getTrackTitle() {
    return trackTitle;
  }

  /**
   * Gets this track's language code
   * @return this track's language code
   */
  public String getLanguage() {
    return language;
  }

  /**
   * Gets this track's additional information used in HLS streams
   * @return this track's additional information used in HLS streams
   */
  public String getAdditionalInfo() {
    return additionalInfo;
  }

  /**
   * Tells if this track's group is adaptive or not
   * @return true if this track's group is adaptive, false otherwise
   */
  public boolean isGroupAdaptive() {
    return groupIsAdaptive;
  }

  /**
   * Gets this track's format
   * @return this track's format
   */
  public Format getFormat() {
    return format;
  }

  /**
   * Sets this track's title
   * @param trackTitle this track's title to set
   */
  public void setTrackTitle(String trackTitle) {
    this.trackTitle = trackTitle;
  }

  /**
   * Equality covers every field, including the title that setTrackTitle changes. A track used as a
   * hash key or kept in a set must not be retitled afterwards.
   */
  @Override
  public boolean equals(Object otherAudioTrack) {
    boolean retVal = false;

    // isAssignableFrom accepts subclasses as well as AudioTrack itself.
    if (otherAudioTrack != null && AudioTrack.class.isAssignableFrom(otherAudioTrack.getClass())) {
      final AudioTrack other = (AudioTrack) otherAudioTrack;
      retVal = (trackTitle == null ? other.trackTitle == null
          : trackTitle.equals(other.trackTitle))
          && (language == null ? other.language == null
          : language.equals(other.language)) && (additionalInfo == null ? other.additionalInfo == null
          : additionalInfo.equals(other.additionalInfo)) && (format == null ? other.format == null
          : format.equals(other.format)) && (trackIndex == other.trackIndex)
          && (groupIndex == other.groupIndex)
          && (groupIsAdaptive == other.groupIsAdaptive);
    }
    return retVal;
  }

  /**
   * Uses exactly the fields compared in equals, so equal tracks always get equal hashes.
   */
  @Override
  public int hashCode() {
    int result = 3;
    result =
        53 * result + (trackTitle != null ? trackTitle.hashCode() : 0);
    result = 53 * result + (language != null ? language.hashCode() : 0);
    result = 53 * result + (additionalInfo != null ? additionalInfo.hashCode() : 0);
    result = 53 * result + (format != null ? format.hashCode() : 0);
    result = 53 * result + (groupIsAdaptive ? 1 : 0);
    result = 53 * result + groupIndex;
    result = 53 * result + trackIndex;
    return result;
  }
}
