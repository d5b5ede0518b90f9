package com.symetia.nrl;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.symetia.nrl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1714486;
  public static final String VERSION_NAME = "4.8.6";
  public static final boolean ENABLE_CRASHLYTICS = true;
  public static final String MINT_API_KEY = "YOUR_MINT_API_KEY";
  public static final String BRIGHTCOVE_VERSION = "6.10.0";
  public static final String SUBSCRIPTION_CONFIG_FILE = "nrl_config_9";
  public static final boolean ENABLE_TEST_NOTIFICATION = false;
  public static final boolean ENABLE_TEST_ENVIRONMENT = false;
}
