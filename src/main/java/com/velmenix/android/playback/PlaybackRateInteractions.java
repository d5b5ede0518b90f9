/*
 * Chooses the playback speed to apply and, when observing notifications, forces 1.0 during
 * server-side ad pods. getPlaybackSpeed returns 1.0 if the configuration says to use the default.
 * Otherwise it returns the selected speed if valid, else the initial speed if valid, else 1.0. A
 * speed is valid only if it is not the -1 sentinel and appears in the configured range set. The
 * configuration must be set before getPlaybackSpeed runs, because it is read without a null check.
 */
package com.velmenix.android.playback;

import com.velmenix.android.VelmenixNotification;
import com.velmenix.android.player.exoplayer.playback.PlaybackSpeedControl;
import com.velmenix.android.util.DebugMode;

import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;

public class PlaybackRateInteractions implements Observer {
  private static final String TAG = PlaybackRateInteractions.class.getSimpleName();

  private float initialPlaybackSpeed;
  private float selectedPlaybackSpeed;
  /**
   * A TreeSet keeps the speeds sorted and free of duplicates. Each setConfigPlaybackSpeedRange
   * call adds to it without removing anything. While it is empty, every speed is invalid.
   */
  private Set<Float> playbackSpeedRange = new TreeSet<>();
  private PlaybackSpeedControl control;
  private PlaybackSpeedConfiguration configuration;

  public PlaybackRateInteractions() {
    this.initialPlaybackSpeed = 1.0f;
    // -1 marks that no speed has been selected, so the initial speed is used instead.
    this.selectedPlaybackSpeed = -1.0f;
  }

  @Override
  public void update(Observable observable, Object arg) {
    // Notifications are ignored unless SSAI is enabled and a control is attached.
    if (configuration != null && configuration.isSsaiEnabled() && control != null) {
      String notification = VelmenixNotification.getNameOrUnknown(arg);
      if ("adPodStarted".equals(notification)) {
        control.setPlaybackSpeed(1.0f);
      } else if ("adPodCompleted".equals(notification)) {
        // When the ad pod ends, the resolved speed is restored. For example, with range {0.5, 1.0,
        // 2.0}, no selection and initial speed 1.5, the speed restored is 1.0.
        control.setPlaybackSpeed(getPlaybackSpeed());
      }
    }
  }

  public void setInitialPlaybackSpeed(float initialPlaybackSpeed) {
    this.initialPlaybackSpeed = initialPlaybackSpeed;
  }

  public void setSelectedPlaybackSpeed(float selectedPlaybackSpeed) {
    this.selectedPlaybackSpeed = selectedPlaybackSpeed;
  }

  public void setPlaybackSpeedConfiguration(PlaybackSpeedConfiguration configuration) {
    this.configuration = configuration;
  }

  public void setConfigPlaybackSpeedRange(JSONArray playbackSpeedRange) {
    this.playbackSpeedRange.addAll(PlaybackRateUtils.filterPlaybackSpeedRange(playbackSpeedRange));
  }

  public void setPlaybackRateControl(PlaybackSpeedControl control) {
    this.control = control;
  }

  public float getPlaybackSpeed() {
    float defaultPlaybackSpeed = 1.0f;
    if (configuration.isDefaultSpeedShouldBeUsed()) {
      return defaultPlaybackSpeed;
    }
    if (isPlaybackSpeedValid(selectedPlaybackSpeed)) {
      defaultPlaybackSpeed = selectedPlaybackSpeed;
    }
    else if (isPlaybackSpeedValid(initialPlaybackSpeed)) {
      defaultPlaybackSpeed = initialPlaybackSpeed;
    }
    return defaultPlaybackSpeed;
  }

  private boolean isPlaybackSpeedValid(float playbackSpeed) {
    return Float.compare(playbackSpeed, -1.0f) != 0 && !isPlaybackSpeedOutOfRange(playbackSpeed);
  }

  private boolean isPlaybackSpeedOutOfRange(float playbackSpeed) {
    // Set.contains relies on Float equality, so a speed must equal a filtered range value exactly.
    // The bounds in the log message are fixed literals, not read from the set.
    if(!playbackSpeedRange.contains(playbackSpeed)) {
      String logMessage = String.format("Playback speed %f is out of range: [%f, %f] or is not contained in the array", playbackSpeed, 0.5f, 2.0f);
      DebugMode.logD(TAG, logMessage);
      return true;
    }
    return false;
  }
}
