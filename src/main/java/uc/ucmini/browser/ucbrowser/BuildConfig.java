package uc.ucmini.browser.ucbrowser;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "uc.ucmini.browser.ucbrowser";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "10.0.4";
}
