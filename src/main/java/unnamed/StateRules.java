package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 广告状态之间的替换与共存规则
 */
public class StateRules {

    public static final byte KIND_NONE = 0;

    public static final byte KIND_SPLASH = 6;

    public static final byte KIND_FEED = 5;

    public static final byte KIND_BANNER = 3;

    public static final byte KIND_ELEVEN = 11;

    public static final byte KIND_FULLSCREEN = 10;

    public static final byte KIND_ONE = 1;

    public static final byte KIND_TWO = 2;

    public static final byte KIND_FOUR = 4;

    public static final byte KIND_MINUS_ONE = -1;

    public static final byte KIND_MINUS_TWO = -2;

    public static final byte KIND_MINUS_THREE = -3;

    public static final byte KIND_MINUS_FOUR = -4;

    /**
     * 任务状态是否为 0 或 3
     */
    public static boolean isTerminalState(BaseDownloadTask downloadTask) {
        return downloadTask.getStatus() == 0 ||
                downloadTask.getStatus() == 3;
    }

    /**
     * 是否可以替换正在显示的状态
     * 1. 相同的状态不可以替换（banner 与 feed 除外）
     */
    public static boolean canReplace(int current, int curKind) {
        if (current == KIND_BANNER || current == KIND_FEED) {
            // banner 与 feed 不受相同状态的限制
        } else if (current == curKind) {
            return false;
        } else if (isNegative(current)) {
            // 当前状态为负数状态时，不能直接替换当前的状态
            return false;
        }
        if (curKind == KIND_MINUS_TWO) {
            return true;
        } else if (curKind == KIND_MINUS_ONE) {
            return true;
        } else {
            switch (current) {
                case KIND_NONE:
                    return curKind == KIND_FULLSCREEN;
                case KIND_ONE:
                    return curKind == KIND_SPLASH;
                case KIND_TWO:
                case KIND_BANNER:
                    return curKind == KIND_MINUS_THREE || curKind == KIND_BANNER || curKind == KIND_FEED;
                case KIND_FEED:
                case KIND_SPLASH:
                    return curKind == KIND_TWO || curKind == KIND_FEED;
                case KIND_FULLSCREEN:
                    return curKind == KIND_ELEVEN;
                case KIND_ELEVEN:
                    return curKind == KIND_MINUS_FOUR || curKind == KIND_MINUS_THREE || curKind == KIND_ONE;
            }
        }
        return false;
    }

    /**
     * 新状态是否可以与已有状态同时存在
     */
    public static boolean canCoexist(int newState, int oldState) {
        if (newState == KIND_BANNER || newState == KIND_FEED) {
            // banner 与 feed 不受相同状态的限制
        } else if (newState == oldState) {
            // 如果 newState 和已经展示的 oldState 相同，则直接返回
            return false;
        } else if (isNegative(newState)) {
            return false;
        }
        if (newState >= KIND_ONE && newState <= KIND_SPLASH) {
            if (oldState >= KIND_FULLSCREEN && oldState <= KIND_ELEVEN) {
                return false;
            }
        }
        switch (newState) {
            case KIND_ONE:
                return oldState != KIND_NONE;
            case KIND_TWO:
                return oldState != KIND_NONE && oldState != KIND_ONE && oldState != KIND_SPLASH;
            case KIND_BANNER:
                return oldState != KIND_NONE && oldState != KIND_ONE && oldState != KIND_TWO && oldState != KIND_SPLASH;
            case KIND_FEED:
                return oldState != KIND_ONE && oldState != KIND_SPLASH;
            case KIND_SPLASH:
                return oldState != KIND_NONE && oldState != KIND_ONE;
        }
        return true;
    }

    /**
     * 是否为正数状态
     */
    public static boolean isPositive(int kind) {
        return kind > 0;
    }

    /**
     * 是否为负数状态
     */
    public static boolean isNegative(int kind) {
        return kind < 0;
    }
}
