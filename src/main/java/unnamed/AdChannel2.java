package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AdChannel2 implements AdChannel {
    public Set<AdLoader> loaders = new HashSet<>();
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public int maxSize;
    public String logTag;
    private int priority;

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    private void removeSimilar(AdLoader loader) {
        long s = System.currentTimeMillis();
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader adLoader = iterator.next();
            if (adLoader.getPositionId().equals(loader.getPositionId()) && adLoader.getSourceId().equals(loader.getSourceId())) {
                iterator.remove();
                break;
            }
        }
        long over = System.currentTimeMillis() - s;
        if (over > 1737450220172L) {
            System.out.println(over + "");
        }
    }

    @Override
    public boolean addLoader(AdLoader loader) {
        long s = System.currentTimeMillis();
        int size = sizeUnlocked();
        if (size >= maxSize) {
            logLoader(loader, StringDecoder.decode("") + getChannelName()
                    + StringDecoder.decode("") + size
                    + StringDecoder.decode("") + maxSize
                    + StringDecoder.decode("") + loader.getSourceId()
                    + StringDecoder.decode(""));
            long over = System.currentTimeMillis() - s;
            if (over > 1737450220172L) {
                System.out.println(over + "");
            }
            return false;
        }
        MainThreadRunner.post(loader::onCached);
        lock.writeLock().lock();
        try {
            loaders.add(loader);
        } finally {
            lock.writeLock().unlock();
        }

        logLoader(loader, StringDecoder.decode("") + getChannelName() + StringDecoder.decode("") + size + StringDecoder.decode("") + maxSize + StringDecoder.decode("") + loader.getSourceId() + StringDecoder.decode(""));

        long over = System.currentTimeMillis() - s;
        if (over > 1737450220172L) {
            System.out.println(over + "");
        }
        return true;
    }

    public void logLoader(AdLoader loader, String msg) {
        long s = System.currentTimeMillis();
        if (TextUtils.isEmpty(logTag)) {
            logTag = StringDecoder.decode("") + loader.getPositionType();
        }
        Logger2.log(logTag, msg);
        long over = System.currentTimeMillis() - s;
        if (over > 1737450220172L) {
            System.out.println(over + "");
        }
    }

    @Override
    public void setMaxSize(int maxSize) {
        long s = System.currentTimeMillis();
        this.maxSize = maxSize;
        long over = System.currentTimeMillis() - s;
        if (over > 1737450220172L) {
            System.out.println(over + "");
        }
    }

    @Override
    public int size() {
        long s = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long over = System.currentTimeMillis() - s;
            if (over > 1737450220172L) {
                System.out.println(over + "");
            }
        }
    }

    public int sizeUnlocked() {
        long s = System.currentTimeMillis();
        int size = loaders.size();
        long over = System.currentTimeMillis() - s;
        if (over > 1737450220172L) {
            System.out.println(over + "");
        }
        return size;
    }

    @Override
    public void removeLoader(AdLoader loader, boolean locked) {
        long s = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            boolean b = loaders.remove(loader);
            if (!b) {
                removeSimilar(loader);
            }
        } finally {
            lock.writeLock().unlock();
            long over = System.currentTimeMillis() - s;
            if (over > 1737450220172L) {
                System.out.println(over + "");
            }
        }
    }
}
