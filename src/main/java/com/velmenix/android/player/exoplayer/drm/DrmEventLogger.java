package com.velmenix.android.player.exoplayer.drm;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.velmenix.android.VelmenixException;
import com.velmenix.android.player.exoplayer.upstream.VelmenixDrmHttpDataSource;
import com.velmenix.android.util.DebugMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that listen for Drm errors and translate them into VelmenixExceptions
 * for right Velmenix assets.
 */
public class DrmEventLogger implements DefaultDrmSessionManager.EventListener {

  /**
   * Interface definition for a callback to be notified about DRM errors
   */
  public interface VelmenixPlayerDrmErrorListener {

    /**
     * Called when a DRM error occurs.
     * @param exception exception with the reason of the error.
     */
    void onDrmError(VelmenixException exception);
  }

  private static final String TAG = DrmEventLogger.class.getSimpleName();
  private VelmenixPlayerDrmErrorListener errorListener;

  /**
   * Creates an instance of DrmEventLogger
   *
   * @param errorListener the listener to notify errors to
   */
  public DrmEventLogger(VelmenixPlayerDrmErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  @Override
  public void onDrmKeysLoaded() {
    DebugMode.logD(TAG, "DRM keys loaded");
  }

  @Override
  public void onDrmSessionManagerError(Exception e) {
    DebugMode.logE(TAG, String.format("DRM session manager error %s", e.toString()), e);
    // Build error
    VelmenixException velmenixException;
    // Only invalid-response errors carry a JSON body. If reading it fails, the JSONException is
    // reported as a general DRM failure instead of a device-limit error.
    if (e instanceof VelmenixDrmHttpDataSource.VelmenixInvalidResponseCodeException) {
      try {
        velmenixException = buildVelmenixException(
            (VelmenixDrmHttpDataSource.VelmenixInvalidResponseCodeException) e
        );
      } catch (JSONException jsonException) {
        velmenixException = buildVelmenixException(jsonException);
      }
    } else {
      velmenixException = buildVelmenixException(e);
    }

    // Notify player about error
    errorListener.onDrmError(velmenixException);
  }

  @Override
  public void onDrmKeysRestored() {
    DebugMode.logD(TAG, "DRM keys restored");
  }

  @Override
  public void onDrmKeysRemoved() {
    DebugMode.logD(TAG, "DRM keys removed");
  }

  /**
   * Builds a specific Velmenix exception from an invalid response received while
   * requesting DRM rights
   *
   * @param e exception that represent the Invalid response
   *
   * @return VelmenixException with an Velmenix error code about device limit
   */
  public VelmenixException buildVelmenixException(
      final VelmenixDrmHttpDataSource.VelmenixInvalidResponseCodeException e) throws JSONException {
    JSONObject responseError = e.responseBody;

    // getInt throws JSONException when "code" is missing or not numeric, and the caller turns that
    // into a general DRM failure.
    int errorCode = responseError.getInt("code");
    String description = "General error acquiring DRM rights to play the asset.";

    // Only codes 22 and 29 swap the generic text for the server's "error" string. Every code still
    // maps to ERROR_DEVICE_LIMIT_REACHED with the whole body attached.
    if (errorCode == 22 || errorCode == 29) {
      description = responseError.getString("error");
    }
    return new VelmenixException(
        VelmenixException.VelmenixErrorCode.ERROR_DEVICE_LIMIT_REACHED,
        description,
        responseError);
  }

  /**
   * Builds a specific Velmenix exception from any exception caused by DRM problems
   *
   * @param e exception caused by DRM
   *
   * @return VelmenixException with an Velmenix error code about DRM
   */
  public VelmenixException buildVelmenixException(final Exception e) {
    // The message is the prefix joined straight to e.getMessage(), so a null message reads "DRM
    // failed:null".
    return new VelmenixException(VelmenixException.VelmenixErrorCode.ERROR_DRM_GENERAL_FAILURE,
        "DRM failed:" + e.getMessage());
  }
}
