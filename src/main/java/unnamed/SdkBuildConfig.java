/*
 * Build constants for this package: application id, release build type, version code and version
 * name, with DEBUG set to false.
 */
package unnamed;

public final class SdkBuildConfig {

  public static final String APPLICATION_ID = "com.talratra.guang.adsource.gdtsource";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 30921;
  public static final String VERSION_NAME = "3.9.2.1";
  public static final boolean DEBUG = false;
}
