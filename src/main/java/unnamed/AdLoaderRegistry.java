package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface AdLoaderRegistry {

    void registerChild(String key, AdLoaderRegistry child);

    String lookupKey(String key);

    AdLoader createLoader(String key, String type, int index);

    Set<LoaderSlot> getEntries(String key);

    Collection<? extends SortedSet<LoaderSlot>> getAllEntries();

    void putLoader(String key, AdLoader loader);

    Set<LoaderSlot> getEntriesBy(String key, boolean flag);
}
