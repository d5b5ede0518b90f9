package com.symetia.android.streaming.lteb.streamingsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.symetia.android.streaming.lteb.streamingsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1580;
  public static final String VERSION_NAME = "2.0.17";
  // Fields from default config
  public static final String ROOT_DIRECTORY =
      "/home/bamboo/bamboo-agent-home/xml-data/build-dir/LTEBA-LAA3-JOB1";
}
