package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdLoadCallback {
    private static final String logTag = StringDecoder.decode("");
    private static final String statsKey = StringDecoder.decode("");
    private static final String dateKey = StringDecoder.decode("");
    private static final String snapshotKey = StringDecoder.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV kvStore = MmkvHolder.getMmkv(statsKey);

    private int showCount = 0;
    private BigDecimal accumulatedEcpm;
    private BigDecimal accumulatedArpu;
    private String lastDate;

    private AdRevenueTracker() {
        String stored = kvStore.getString(snapshotKey, null);
        if (!TextUtils.isEmpty(stored)) {
            TrackerSnapshot snapshot = JSON.parseObject(stored, TrackerSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                accumulatedEcpm = new BigDecimal(snapshot.accumulatedEcpm);
                accumulatedArpu = new BigDecimal(snapshot.accumulatedArpu);
                lastDate = snapshot.cacheDayArpu;
            }
        }
        if (accumulatedEcpm == null) accumulatedEcpm = new BigDecimal(0);
        if (accumulatedArpu == null) accumulatedArpu = new BigDecimal(0);
    }

    public interface ValueCallback2 {
        void accept(BigDecimal value);
    }

    public static AdRevenueTracker getInstance() {
        return InstanceHolder.get();
    }

    public void notifyValue(double amount, ValueCallback2 callback) {
        BigDecimal value = BigDecimal.valueOf(amount);
        callback.accept(value);
    }

    private void trackRevenue(String key, double amount, AdLoadResult callback) {
        notifyValue(amount, revenue -> applyRevenue(key, callback, revenue));
    }

    // Stores today's date on first use; afterwards tells whether the stored date is today
    private boolean isTodayMarked() {
        String stored = kvStore.getString(dateKey, null);
        if (TextUtils.isEmpty(stored)) {
            kvStore.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return stored.equals(dateFormat.format(System.currentTimeMillis()));
    }

    private void applyRevenue(String key, AdLoadResult callback, BigDecimal revenue) {
        lock.writeLock().lock();
        try {
            Logger2.log(logTag, StringDecoder.decode("") + key);
            Logger2.log(logTag, StringDecoder.decode("") + revenue);
            // Counters are reset when the last update was not made today
            if (!isDateToday(lastDate)) {
                showCount = 0;
                accumulatedEcpm = new BigDecimal(0);
                accumulatedArpu = new BigDecimal(0);
            }

            Logger2.log(logTag, StringDecoder.decode("") + showCount);
            Logger2.log(logTag, StringDecoder.decode("") + accumulatedEcpm.toString());
            Logger2.log(logTag, StringDecoder.decode("") + accumulatedArpu.toString());

            showCount++;
            accumulatedEcpm = accumulatedEcpm.add(revenue);

            Logger2.log(logTag, StringDecoder.decode("") + showCount);
            Logger2.log(logTag, StringDecoder.decode("") + accumulatedEcpm.toString());

            // Running total * 100 / 1000, three decimals, rounded up
            BigDecimal ecpm = accumulatedEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            Logger2.log(logTag, StringDecoder.decode("") + ecpm.toString());

            if (isTodayMarked()) {
                Logger2.log(logTag, StringDecoder.decode(""));
                if (ecpm.compareTo(accumulatedArpu) != 0) {
                    Logger2.log(logTag, StringDecoder.decode(""));
                    if (callback != null) callback.onResult(ecpm.toString());
                }
            } else {
                Logger2.log(logTag, StringDecoder.decode(""));
            }
            Logger2.log(logTag, StringDecoder.decode(""));
            accumulatedArpu = ecpm;
            lastDate = dateFormat.format(System.currentTimeMillis());

            String json = TrackerSnapshot.toJson(showCount,
                    accumulatedEcpm.toString(),
                    accumulatedArpu.toString(),
                    lastDate);
            kvStore.putString(snapshotKey, json);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean isDateToday(String date) {
        if (TextUtils.isEmpty(date)) return false;
        return date.equals(dateFormat.format(System.currentTimeMillis()));
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public void handleLoader(AdLoader loader, AdLoadResult callback) {
        if (loader == null) return;
        trackRevenue(loader.getAdId(), loader.getEcpm(), callback);
    }

    @Override
    public void attachCallback(AdLoadResult callback) {
    }

    public BigDecimal getAccumulatedArpu() {
        return accumulatedArpu;
    }

    public static class InstanceHolder {
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();

        private InstanceHolder() {}

        public static AdRevenueTracker get() {
            return INSTANCE;
        }
    }

    public static class TrackerSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String toJson(int showCount,
                                    String ecpm,
                                    String arpu,
                                    String cacheDay) {
            TrackerSnapshot snapshot = new TrackerSnapshot();
            snapshot.showCount = showCount;
            snapshot.accumulatedEcpm = ecpm;
            snapshot.accumulatedArpu = arpu;
            snapshot.cacheDayArpu = cacheDay;
            return JSON.toJSONString(snapshot);
        }

        private TrackerSnapshot() {}
    }
}
