/*
 * Keeps the user's audio choice and the config and content default languages, and resolves them
 * against the tracks a player reports. The user's choice is either a whole track or a language.
 * Each setter clears the other, so at most one of them is set. getDefaultAudioParams turns the
 * stored choice into a DefaultAudioParams. It tries these in order: the track matched by title,
 * that track's language, the user language, the config language, then the content language. Every
 * player-facing call checks the player for null first and does nothing, or returns null, when it
 * is absent.
 */
package com.velmenix.android.playback;

import android.text.TextUtils;

import com.velmenix.android.player.PlayerInterface;
import com.velmenix.android.player.exoplayer.multiaudio.AudioLanguageUtils;
import com.velmenix.android.player.exoplayer.multiaudio.AudioTrack;
import com.velmenix.android.player.exoplayer.multiaudio.DefaultAudioParams;
import com.velmenix.android.player.exoplayer.multiaudio.MultiAudioPlayer;
import com.velmenix.android.util.DebugMode;

import java.util.List;

/**
 * Execute the multi audio functionality
 */
public class MultiAudioInteractions {
  private static final String TAG = MultiAudioInteractions.class.getName();
  private String defaultLanguage;
  private AudioTrack defaultAudioTrack;
  private String defaultConfigLanguage;
  private String defaultContentLanguage;

  public boolean isMultiAudioAvailable(PlayerInterface player) {
    return player != null && player.isMultiAudioAvailable();
  }

  public void setAudioTrack(MultiAudioPlayer player, String audioTrackTitle) {
    if (player != null) {
      player.setAudioTrack(audioTrackTitle);
    }
  }

  public void setAudioTrack(MultiAudioPlayer player, AudioTrack currentAudioTrack) {
    if (player != null) {
      player.setAudioTrack(currentAudioTrack);
    }
  }

  // sets users audio track selection.
  public void setUserDefinedAudioTrack(MultiAudioPlayer player, String userDefinedAudioTitle) {
    if (player != null) {
      List<AudioTrack> availableAudioTracks = player.getAvailableAudioTracks();
      //find the audioTrack having the trackTitle equal to userDefinedAudioTitle & set it as user defined audio track setting
      for (AudioTrack audioTrack : availableAudioTracks) {
        // Titles must match exactly, case included. The first match wins, and if nothing matches,
        // the stored defaults and the player stay unchanged.
        if (audioTrack.getTrackTitle().equals(userDefinedAudioTitle)) {
          // The track is stored before it is applied, so later getDefaultAudioParams calls prefer
          // it. Storing it also clears any user language.
          setDefaultAudioTrack(audioTrack);
          setAudioTrack(player, audioTrack);
          break;
        }
      }
    }
  }

  /**
   * Clearing the language keeps the track and language choices exclusive, so a later language
   * preference cannot outrank a track picked afterwards.
   */
  public void setDefaultAudioTrack(AudioTrack audioTrack) {
    this.defaultAudioTrack = audioTrack;
    this.defaultLanguage = null;
  }

  public void setDefaultAudioLanguage(String language) {
    this.defaultLanguage = language;
    this.defaultAudioTrack = null;
  }

  public void setConfigDefaultAudioLanguage(String language) {
    this.defaultConfigLanguage = language;
  }

  public void setContentDefaultAudioLanguage(String language) {
    this.defaultContentLanguage = language;
  }

  public List<AudioTrack> getAvailableAudioTracks(MultiAudioPlayer player) {
    return player != null ?  player.getAvailableAudioTracks() : null;
  }

  public AudioTrack getCurrentAudioTrack(MultiAudioPlayer player) {
    return player != null ?  player.getCurrentAudioTrack() : null;
  }

  public AudioTrack getDefaultAudioTrack() {
    return defaultAudioTrack;
  }


  /**
   * Returns null whenever a default track is stored, even if config or content languages exist.
   * Otherwise it returns the first non-null of user, config and content language. For example,
   * user null, config "fr" and content "en" gives "fr".
   */
  public String getDefaultAudioLanguage() {
    String result = null;
    if (defaultAudioTrack == null) {
      if (defaultLanguage != null) {
        result = defaultLanguage;
      }
      else if (defaultConfigLanguage != null) {
        result = defaultConfigLanguage;
      }
      else if (defaultContentLanguage != null) {
        result = defaultContentLanguage;
      }
    }
    return result;
  }

  public DefaultAudioParams getDefaultAudioParams(MultiAudioPlayer player) {
    DefaultAudioParams defaultAudioParams = new DefaultAudioParams();

    List<AudioTrack> availableAudioTracks = getAvailableAudioTracks(player);
    if (availableAudioTracks != null) {
      // A stored track is used only if some available track has the same title, because a track
      // from another stream may not be the same object.
      if (defaultAudioTrack != null && isAudioTrackTitlePresent(availableAudioTracks, defaultAudioTrack.getTrackTitle())) {
        setDefaultAudioTrackParam(availableAudioTracks, defaultAudioParams, defaultAudioTrack);
      }
      else if (defaultAudioTrack != null && isDefaultAudioLanguageValid(availableAudioTracks, defaultAudioTrack.getLanguage())) {
        setDefaultAudioLanguageParam(availableAudioTracks, defaultAudioParams, defaultAudioTrack.getLanguage());
      }
      else if (isDefaultAudioLanguageValid(availableAudioTracks, defaultLanguage)) {
        setDefaultAudioLanguageParam(availableAudioTracks, defaultAudioParams, defaultLanguage);
      }
      else if (isDefaultAudioLanguageValid(availableAudioTracks, defaultConfigLanguage)) {
        setDefaultAudioLanguageParam(availableAudioTracks, defaultAudioParams, defaultConfigLanguage);
      }
      else if (isDefaultAudioLanguageValid(availableAudioTracks, defaultContentLanguage)) {
        setDefaultAudioLanguageParam(availableAudioTracks, defaultAudioParams, defaultContentLanguage);
      }
    }

    // With a null player or no source matching, the params are returned freshly constructed, with
    // nothing set.
    return defaultAudioParams;
  }

  private void setDefaultAudioLanguageParam(List<AudioTrack> availableAudioTracks, DefaultAudioParams defaultAudioParams, String language) {
    // The same conversion used in the validity check is stored, so the saved language is the form
    // already matched against the tracks.
    defaultAudioParams.setLanguage(AudioLanguageUtils.convertDefaultAudioLanguage(availableAudioTracks, language));
  }

  private void setDefaultAudioTrackParam(List<AudioTrack> availableAudioTracks, DefaultAudioParams defaultAudioParams, AudioTrack defaultAudioTrack) {
    // The match uses AudioTrack.equals through List.contains. When that fails, the track with the
    // same title is taken from the list, so the params hold the player's own instance.
    if (isAudioTrackPresent(availableAudioTracks, defaultAudioTrack)) {
      defaultAudioParams.setAudioTrack(defaultAudioTrack);
    }
    else{
      AudioTrack audioTrack = getAudioTrack(availableAudioTracks, defaultAudioTrack.getTrackTitle());
      if (audioTrack != null) {
        defaultAudioParams.setAudioTrack(audioTrack);
      } else {
        // The caller already checked that the title is present, so this branch is reached only if
        // that check and getAudioTrack disagree. In that case the params keep no track.
        DebugMode.logD(TAG, "Try to setDefaultAudioTrackParam. There is no such an audio track in the list of available tracks");
      }
    }
  }

  private boolean isDefaultAudioLanguageValid(List<AudioTrack> availableAudioTracks, String language) {
    // TextUtils.isEmpty treats null and "" alike, so an unset language never counts as valid.
    if (TextUtils.isEmpty(language)) { return false; }
    String defaultLang = AudioLanguageUtils.convertDefaultAudioLanguage(availableAudioTracks, language);
    return isAudioLanguagePresent(availableAudioTracks, defaultLang);
  }

  private boolean isAudioLanguagePresent(List<AudioTrack> availableAudioTracks, String language) {
    for (AudioTrack track : availableAudioTracks) {
      // TextUtils.equals is null-safe, so a track with a null language matches only a null
      // argument.
      if (TextUtils.equals(track.getLanguage(), language)){
        return true;
      }
    }
    DebugMode.logD(TAG, "There is no such a language in the list of available tracks");
    return false;
  }

  private boolean isAudioTrackPresent(List<AudioTrack> availableAudioTracks, AudioTrack track) {
    if (availableAudioTracks.contains(track)) {
      return true;
    }
    DebugMode.logD(TAG, "Audio track is not exist: there is no such a track in the list of available tracks");
    return false;
  }

  private boolean isAudioTrackTitlePresent(List<AudioTrack> availableAudioTracks, String audioTrackTitle) {
    for (AudioTrack track : availableAudioTracks) {
      if (TextUtils.equals(track.getTrackTitle(), audioTrackTitle)){
        return true;
      }
    }
    DebugMode.logD(TAG, "Audio track does not exist: there is no such track in the list of available tracks");
    return false;
  }

  /**
   * Returns the first track whose title matches, or null when none does. TextUtils.equals makes a
   * null title match a track that has a null title.
   */
  private AudioTrack getAudioTrack(List<AudioTrack> availableAudioTracks, String audioTrackTitle) {
    for (AudioTrack track : availableAudioTracks) {
      if (TextUtils.equals(track.getTrackTitle(), audioTrackTitle)){
        return track;
      }
    }
    return null;
  }
}
