package unnamed;

/**
 * 模块构建信息
 */
public final class BuildInfo {
    public static final String APPLICATION_ID = "com.talratra.guang.adsource.csjsource";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 30921;
    public static final String VERSION_NAME = "3.9.2.1";
}
