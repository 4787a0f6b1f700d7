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

    public synchronized void register(AdRequest2 source, AdLoaderFactory2 factory) {
        sources.put(source.getName(), source);
        factories.put(source.getName(), factory);
    }

    public synchronized void unregister(String platform) {
        sources.remove(platform);
        factories.remove(platform);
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
