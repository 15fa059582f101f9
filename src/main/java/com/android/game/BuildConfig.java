package com.android.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.game";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.88";

  public static final String EXTRA_CONFIG = "";
  public static final String TAG_PREFIX = "menzong-max-";
  public static final int BUILD_MODE = 1;
  public static final String EXTRA_PARAMS = "";
  public static final String LOG_SWITCH = "off";
  public static final String DEFAULT_CHANNEL = "default";
  public static final String TEST_SWITCH = "off";
  public static final String PROJECT_NAME = "menzong";
  public static final String APP_VERSION = "1.0.88";
}
