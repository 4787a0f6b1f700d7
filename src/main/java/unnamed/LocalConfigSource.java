package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class LocalConfigSource extends AdLoaderCache implements SpecialConfigSource {
    public LocalConfigSource() {
        logTag = logTag + StringDecoder.decode("");
    }

    public LocalConfigSource(String i) {
        super(i);
    }

    @Override
    public void loadGroup(String groupName, AdLoaderRegistry container) {

        long s = System.currentTimeMillis();
        addLoaders(StringDecoder.decode("") + groupName, container.getAdConfigs(groupName));


        long over = System.currentTimeMillis() - s;
        if (over > 1737450220155L) {
            System.out.println(over + "");
        }
    }

    @Override
    public String describeGroup(String group) {


        long s = System.currentTimeMillis();
        group = StringDecoder.decode("") + group;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        ConcurrentSkipListSet<LoaderSlot> slotSet = slotsByGroup.get(group);
        if (slotSet != null) {
            builder.append(StringDecoder.decode(""));
            builder.append(group);
            builder.append(StringDecoder.decode(""));
            for (LoaderSlot slot : slotSet) {
                builder.append(slot.loader.getSourceId());
                builder.append(StringDecoder.decode(""));
            }
        }
        String over = builder.toString();

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
        return over;
    }

    @Override
    public AdLoader obtainLoader(String group, @Nullable AdLoader loader, boolean shuffle) {
        long s = System.currentTimeMillis();
        LoadRequest request = LoadRequest.Companion.newBuilder(StringDecoder.decode("")
                        + group)
                .removeFromCache(true)
                .loader(loader)
                .shuffle(shuffle)
                .build();
        AdLoader over = acquireLoader(request);

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
        return over;
    }

    @Override
    public void release(int what) {

        long s = System.currentTimeMillis();
        Logger2.log(logTag, StringDecoder.decode(""));
        AdPoolManager.getInstance().clearAll();

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
    }

    @Override
    public void releaseLoader(String group, AdLoader loader) {
        long s = System.currentTimeMillis();
        recycleLoader(group, loader);

        long over = System.currentTimeMillis() - s;
        if (over > 1737450220155L) {
            System.out.println(over + "");
        }
    }

    @Override
    public int getLoaderCount(String group, boolean shuffle) {
        long s = System.currentTimeMillis();
        group = StringDecoder.decode("") + group;
        int i = countLoaders(group, shuffle);

        long over = System.currentTimeMillis() - s;
        if (over > 1737450220155L) {
            System.out.println(over + "");
        }
        return i;
    }

    @Override
    public AdLoader getLoader(String loaderName, String key, int slot) {
        long s = System.currentTimeMillis();
        AdLoader loader = findLoader(StringDecoder.decode("") + loaderName, key, slot);
        long over = System.currentTimeMillis() - s;
        if (over > 1737450220155L) {
            System.out.println(over + "");
        }
        return loader;
    }

    @Override
    public AdLoader peekLoader(String group) {

        long s = System.currentTimeMillis();
        LoadRequest request = LoadRequest.Companion.newBuilder(StringDecoder.decode("")
                        + group)
                .removeFromCache(false)
                .build();
        AdLoader over = acquireLoader(request);

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
        return over;
    }

    @Override
    public boolean hasLoader(String groupName, boolean shuffle) {

        long s = System.currentTimeMillis();
        groupName = StringDecoder.decode("") + groupName;
        boolean i = hasLoadersWith(groupName, shuffle);

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
        return i;
    }

    @Override
    public AdLoader[] obtainLoaders(String group, @Nullable AdLoader loader, boolean shuffle) {

        long s = System.currentTimeMillis();
        LoadRequest request = LoadRequest.Companion.newBuilder(StringDecoder.decode("")
                        + group)
                .removeFromCache(true)
                .sourceFilter(null)
                .typeFilter(null)
                .loader(loader)
                .shuffle(shuffle)
                .batch(true)
                .build();
        AdLoader[] over = acquireLoaders(request);

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
        return over;
    }

    @Override
    public void recycleLoader(String group, AdLoader loader) {

        long s = System.currentTimeMillis();
        loader.resetForReuse();
        putLoader(StringDecoder.decode("") + group, loader);

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
    }

    @Override
    public Set<LoaderSlot> getGroupSlots(String group) {

        long s = System.currentTimeMillis();
        Set<LoaderSlot> slotSet = getSlotSet(StringDecoder.decode("") + group);

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
        return slotSet;
    }

    @Override
    public Set<LoaderSlot> findSlots(String group, boolean simplify) {

        long s = System.currentTimeMillis();
        Set<LoaderSlot> slotSet = getSlotLoaders(StringDecoder.decode("") + group, simplify);

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
        return slotSet;
    }

    @Override
    public Collection<? extends SortedSet<LoaderSlot>> getAllSlots() {

        long s = System.currentTimeMillis();
        Collection<? extends SortedSet<LoaderSlot>> collection = getSlotSets();

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
        return collection;
    }

    @Override
    public void clearGroup(String loaderName) {

        long s = System.currentTimeMillis();
        loaderName = StringDecoder.decode("") + loaderName;
        clearSlot(loaderName);

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
    }

    @Override
    public boolean isInitialized() {

        long s = System.currentTimeMillis();
        boolean isInit = false;

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
        return isInit;
    }

    @Override
    public void discardLoader(String name, AdLoader loader) {

        long s = System.currentTimeMillis();
        name = StringDecoder.decode("") + name;
        removeLoader(name, loader);

        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
    }

    @Override
    public AdLoader obtainDefaultLoader(String name) {
        long s = System.currentTimeMillis();
        AdLoader over = obtainLoader(name, null, false);
        long over2 = System.currentTimeMillis() - s;
        if (over2 > 1737450220155L) {
            System.out.println(over2 + "");
        }
        return over;
    }
}
