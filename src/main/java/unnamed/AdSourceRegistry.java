package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已接入的广告平台：平台名 -> 平台与它的 loader 工厂
 */
public class AdSourceRegistry {
    private static final AdSourceRegistry INSTANCE = new AdSourceRegistry();
    private final Map<String, AdRequest2> sources = new HashMap<>();
    private final Map<String, AdLoaderFactory2> factories = new HashMap<>();

    public static AdSourceRegistry getInstance() {
        return INSTANCE;
    }

    /** 启动时初始化器登记的平台（AdManager2.registerConfig）：按登记名接入它的适配类与 loader 工厂类 */
    public synchronized void register(AdConfig config) {
        try {
            AdAdapter adapter = config.adapterClass.newInstance();
            adapter.setName(config.sourceName);
            sources.put(config.sourceName, adapter);
            factories.put(config.sourceName, config.loaderFactoryClass.newInstance());
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public synchronized AdRequest2 getSource(String platform) {
        return sources.get(platform);
    }

    public synchronized List<AdRequest2> getSources() {
        return new ArrayList<>(sources.values());
    }

    public synchronized AdLoaderFactory2 getLoaderFactory(String platform) {
        return factories.get(platform);
    }
}
