package unnamed;

/**
 * 一个广告平台（广告源）：名字与后台广告位配置里的 platform 一致
 */
public abstract class AdRequest2 {
    public abstract String getName();

    public String getSourceType() {
        return getName();
    }

    public String getPlatformName() {
        return getName();
    }

    public String getSourceName() {
        return getName();
    }

    public String getSourceKey() {
        return getName();
    }

    public String getPlatform() {
        return getName();
    }

    /** 此平台是否提供这种广告形式 */
    public boolean isEnabled(int adPositionType) {
        return true;
    }

    public boolean needsPermission(int adPositionType) {
        return false;
    }
}
