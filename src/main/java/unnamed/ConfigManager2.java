package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 当天记下的广告事件（事件类型 + 名称 -> 发生过的场景）；AdLoaderManager 换天时 init 重新开始记
 */
public class ConfigManager2 {
    private static final ConfigManager2 INSTANCE = new ConfigManager2();
    private final Map<String, Set<String>> events = new HashMap<>();

    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }

    public synchronized void refresh() {
        events.clear();
    }

    public synchronized void recordEvent(String eventType, String eventName, String scene) {
        String key = eventType + "/" + eventName;
        Set<String> scenes = events.get(key);
        if (scenes == null) events.put(key, scenes = new HashSet<>());
        scenes.add(scene);
    }

    /** 当天发生过这件事 */
    public synchronized boolean isEnabled(String eventType, String eventName) {
        return events.containsKey(eventType + "/" + eventName);
    }

    public synchronized int getCount() {
        return events.size();
    }
}
