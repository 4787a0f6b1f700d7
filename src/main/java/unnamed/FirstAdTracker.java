package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * 本次启动里哪些广告位类型、哪些广告位已请求过配置：第一次请求时告诉服务端
 */
public class FirstAdTracker {
    private static final Set<Integer> positionTypes = new HashSet<>();
    private static final Set<String> positionIds = new HashSet<>();

    public static synchronized boolean isRecorded(int adPositionType) {
        return positionTypes.contains(adPositionType);
    }

    public static synchronized void markRecorded(int adPositionType) {
        positionTypes.add(adPositionType);
    }

    /** 加载一个广告位类型的广告时记下它 */
    public static void track(int adPositionType) {
        markRecorded(adPositionType);
    }

    public static synchronized boolean isFirstAdPos(String positionId) {
        return positionIds.contains(positionId);
    }

    public static synchronized void markFirstAdPos(String positionId) {
        positionIds.add(positionId);
    }
}
