package me.jessyan.armscomponent.commonsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.jessyan.armscomponent.commonsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 205;
  public static final String VERSION_NAME = "v2.0.5";
  /**
    * 是否开启日志打印
    */
  public static final boolean ENABLE_LOG = false;
  public static final boolean ENABLE_STRICT_MODE = false;
}
