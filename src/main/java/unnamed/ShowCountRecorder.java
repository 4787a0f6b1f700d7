package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 按广告源配置的展示计数键记下的展示次数；AdLoaderDispatch 用它判断高价广告源是否已到展示上限。
 */
public class ShowCountRecorder {
    private static final ShowCountRecorder INSTANCE = new ShowCountRecorder();
    private final Map<String, Integer> showCounts = new HashMap<>();

    public static ShowCountRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized int getShowCount(String key) {
        Integer count = showCounts.get(key);
        return count == null ? 0 : count;
    }
}
