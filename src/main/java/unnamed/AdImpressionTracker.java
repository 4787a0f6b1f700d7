package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告展示次数 <p/>
 */
public class AdImpressionTracker implements AdLoadCallback {

    private static final String logTag = StringDecoder.decode("");
    private static final String cacheKey = StringDecoder.decode("");
    private static final String countKey = StringDecoder.decode("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvHolder.getInstance(StringDecoder.decode(""));
    private int count = store.getInt(StringDecoder.decode(""), 0);

    @Override
    public int getPriority() {
        long t = System.currentTimeMillis();
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220231L) {
            System.out.println(l + "ms)");
        }
        return 5;
    }

    @Override
    public void attachCallback(AdLoadCallback.AdLoadResult result) {
        long t = System.currentTimeMillis();
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220231L) {
            System.out.println(l + "ms)");
        }
    }

    @Override
    public void handleLoader(AdLoader adLoader, AdLoadCallback.AdLoadResult result) {
        long t = System.currentTimeMillis();
        if (adLoader == null) {
            long l = System.currentTimeMillis() - t;
            if (l > 1737450220231L) {
                System.out.println(l + "ms)");
            }
            return;
        }
        int type = adLoader.getType();
        if (type == 6 || type == 4) {
            lock.writeLock().lock();
            try {
                count++;
                String pos = adLoader.getPositionId();
                Logger2.log(logTag, StringDecoder.decode("") + pos);
                Logger2.log(logTag, StringDecoder.decode("") + count);
                result.onResult(String.valueOf(count));
                store.encode(countKey, count);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long l = System.currentTimeMillis() - t;
                if (l > 1737450220231L) {
                    System.out.println(l + "ms)");
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long l = System.currentTimeMillis() - t;
        if (l > 1737450220231L) {
            System.out.println(l + "ms)");
        }
    }
}
