package me.jessyan.armscomponent.commonres;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "me.jessyan.armscomponent.commonres";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 205;
  public static final String VERSION_NAME = "v2.0.5";
}
