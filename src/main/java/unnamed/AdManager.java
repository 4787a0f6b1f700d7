package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AppCore's hub over the ad platforms: made once from the start settings; lists the platform adapters that
 * are registered (AdSourceRegistry), switches them on and off, and keeps the listeners of each position.
 */
public class AdManager {
    private static AdManager instance;
    private final AdLoaderSettings settings;
    private final Map<String, List<AdPositionListener>> listeners = new HashMap<>();

    private AdManager(AdLoaderSettings settings) {
        this.settings = settings;
    }

    public static synchronized AdManager getOrCreate(AdLoaderSettings settings) {
        if (instance == null) instance = new AdManager(settings);
        return instance;
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) throw new IllegalStateException("AdManager is not created: AppCore.init first");
        return instance;
    }

    public List<AdAdapter> getAdapters() {
        List<AdAdapter> adapters = new ArrayList<>();
        for (AdRequest2 source : AdSourceRegistry.getInstance().getSources()) {
            if (source instanceof AdAdapter) adapters.add((AdAdapter) source);
        }
        return adapters;
    }

    public void setAdaptersEnabled(boolean enabled) {
        for (AdAdapter adapter : getAdapters()) adapter.setEnabled(enabled);
    }

    public synchronized void addListener(String position, AdPositionListener listener) {
        List<AdPositionListener> list = listeners.get(position);
        if (list == null) listeners.put(position, list = new ArrayList<>());
        list.add(listener);
    }
}
