package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 广告 SDK 的运行状态：本次配置是否来自本地快照，以及下发的报价参数里缺了哪些场景。
 */
public class AdSdkState {
    private static final AdSdkState INSTANCE = new AdSdkState();
    private final Set<String> missingScenes = new HashSet<>();
    private boolean snapshot;

    public static AdSdkState getInstance() {
        return INSTANCE;
    }

    /** 当前的广告位配置来自本地快照（缓存）而不是这次的网络下发 */
    public boolean getSnapshot() {
        return snapshot;
    }

    /** 记下报价参数里缺了的场景 */
    public synchronized void markMissing(String scene) {
        missingScenes.add(scene);
    }
}
