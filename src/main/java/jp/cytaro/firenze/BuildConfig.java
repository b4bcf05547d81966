/**
 * Automatically generated file. DO NOT MODIFY
 */
package jp.cytaro.firenze;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jp.cytaro.firenze";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.28.3";
  // Field from build type: release
  public static final boolean DEBUG_MODE = false;
}
