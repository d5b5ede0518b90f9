/*
 * Holds three settings made once through the nested Builder: a locale override and two load
 * timeouts. The private constructor copies them from the builder, and they are only read back
 * through getters. Any value the caller never sets keeps the builder default, which is null for
 * the locale and TIME_UNSET for both timeouts.
 */
package com.velmenix.android.imasdk;

import com.velmenix.android.util.DebugMode;

public class VelmenixIMAConfiguration {
  private static String TAG = VelmenixIMAConfiguration.class.getSimpleName();
  private String localeOverride;
  /**
   * Marks a timeout as not set. In the float field it becomes the nearest float, -2^31.
   */
  private static final int TIME_UNSET = -Integer.MAX_VALUE;
  private float vastLoadTimeoutMs;
  private int mediaLoadTimeoutMs;

  private VelmenixIMAConfiguration(Builder builder) {
    this.localeOverride = builder.localeOverride;
    this.vastLoadTimeoutMs = builder.vastLoadTimeoutMs;
    this.mediaLoadTimeoutMs = builder.mediaLoadTimeoutMs;
  }

  public String getLocaleOverride() {
    return localeOverride;
  }
  public float getVastLoadTimeoutMs() {
    return vastLoadTimeoutMs;
  }
  public int getMediaLoadTimeoutMs() {
    return mediaLoadTimeoutMs;
  }
  /**
   * Logs only the locale override, not the timeouts.
   */
  public void logConfiguration() {
    DebugMode.logD(TAG, "this.localeOverride = " + this.localeOverride + "\n");
  }

  /**
   * A builder for the immutable VelmenixIMAConfiguration class
   */
  public static class Builder {
    private String localeOverride = null;
    private float vastLoadTimeoutMs = TIME_UNSET;
    private int mediaLoadTimeoutMs = TIME_UNSET;
    public Builder setLocaleOverride(String localeOverride) {
      this.localeOverride = localeOverride;
      return this;
    }
    public Builder setVastLoadTimeoutMs(float vastLoadTimeoutMs) {
      this.vastLoadTimeoutMs = vastLoadTimeoutMs;
      return this;
    }

    public Builder setMediaLoadTimeoutMs(int mediaLoadTimeoutMs) {
      this.mediaLoadTimeoutMs = mediaLoadTimeoutMs;
      return this;
    }

    /**
     * Each call makes a new instance from the builder's current values, so one builder can produce
     * several configurations.
     */
    public VelmenixIMAConfiguration build() {
      return new VelmenixIMAConfiguration(this);
    }
  }
}
