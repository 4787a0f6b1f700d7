package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 正在展示的广告：loader 在调用平台 show 前登记（key 与标记），平台回调展示时取消登记，
 * 由此知道这次展示是不是本应用发起的，以及它带了哪些标记
 */
public class AdManager3 {
    private static final AdManager3 INSTANCE = new AdManager3();
    private final Map<String, List<String>> pending = new HashMap<>();
    private List<String> currentTags;
    private String currentKey;

    public static AdManager3 getInstance() {
        return INSTANCE;
    }

    public synchronized void registerShow(String key, List<String> tags) {
        pending.put(key, tags);
    }

    /** 展示开始：这个 key 登记过则取消登记并返回 true */
    public synchronized boolean removeShowKey(String key) {
        List<String> tags = pending.remove(key);
        if (tags == null) return false;
        currentKey = key;
        currentTags = tags;
        return true;
    }

    /** 当前展示是否带了这个标记 */
    public synchronized boolean matchShowFlag(String flag, int adType) {
        return currentTags != null && currentTags.contains(flag);
    }

    public synchronized String getCurrentShowInfo() {
        return currentKey == null ? "" : currentKey + currentTags;
    }
}
