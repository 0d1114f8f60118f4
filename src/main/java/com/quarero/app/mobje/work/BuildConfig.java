package com.quarero.app.mobje.work;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quarero.app.mobje.work";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 205;
  public static final String VERSION_NAME = "v2.0.5";
  public static final boolean ENABLE_HTTP_LOG = false;
  public static final boolean ENABLE_MOCK_DATA = false;
  public static final boolean ENABLE_CRASH_REPORT = false;
  public static final boolean ENABLE_ANALYTICS = true;
  public static final String CLOUD_ENV_ID = "YOUR_BUCKET_NAME";
  public static final String CLOUD_REGION = "ap-beijing";
  public static final int API_VERSION = 1;
  public static final int MIN_SDK_LEVEL = 1;
  public static final String BASE_URL = "https://api.work.example/";
  public static final String WEB_BASE_URL = "https://api.work.example/";
  public static final boolean USE_HTTPS = true;
}
