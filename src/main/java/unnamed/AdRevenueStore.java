package unnamed;

import static java.lang.System.currentTimeMillis;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueStore implements AdLoadCallback {

    private static final String logTag = StringDecoder.decode("");
    private static final String cacheKey = StringDecoder.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvHolder.getMmkv(StringDecoder.decode(""));

    private int showCount = 0;
    private BigDecimal accumulatedArpu;
    private BigDecimal accumulatedEcpm;

    public AdRevenueStore() {
        String data = store.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(data)) {
            AdRevenueRecord record = JSON.parseObject(data, AdRevenueRecord.class);
            if (record != null) {
                showCount = record.showCount;
                accumulatedArpu = new BigDecimal(record.ecpm);
                accumulatedEcpm = new BigDecimal(record.arpu);
            }
        }
        if (accumulatedArpu == null) {
            accumulatedArpu = new BigDecimal(0);
        }
        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }
    }

    @Override
    public int getPriority() {
        long l = currentTimeMillis();
        long l1 = currentTimeMillis() - l;
        if (l1 > 1737450220228L) {
            System.out.println(l1 + "");
        }
        return 10029;
    }

    @Override
    public void handleLoader(AdLoader ad, AdLoadResult result) {
        long l = currentTimeMillis();
        recordRevenue(ad.getAdId(), ad.getRevenue(), result);
        long l1 = currentTimeMillis() - l;
        if (l1 > 1737450220228L) {
            System.out.println(l1 + "");
        }
    }

    @Override
    public void attachCallback(AdLoadResult result) {
        long l = currentTimeMillis();
        long l1 = currentTimeMillis() - l;
        if (l1 > 1737450220228L) {
            System.out.println(l1 + "");
        }

    }

    private void recordRevenue(String adId, double revenue, AdLoadResult result) {
        long l = currentTimeMillis();
        UserService userService = ServiceLocator.getService(UserService.class);
        if (userService != null) {
            long l1 = userService.getFirstLaunchTime();
            if (currentTimeMillis() - l1 > TimeUnit.DAYS.toMillis(1)) {
                Logger2.log(logTag, StringDecoder.decode(""));

                long l2 = currentTimeMillis() - l;
                if (l2 > 1737450220228L) {
                    System.out.println(l2 + "");
                }
                return;
            }
        }
        AdRevenueTracker.getInstance().notifyValue(revenue,
                decimal -> saveRevenue(adId, userService, result, decimal));
        long l3 = currentTimeMillis() - l;
        if (l3 > 1737450220228L) {
            System.out.println(l3 + "");
        }
    }

    /**
     * 缓存最新收益信息，并检查是否需要更新
     */
    private void saveRevenue(String adId, UserService userService, AdLoadResult result, BigDecimal revenue) {
        // 1、存储展示次数和收益数据
        long l = currentTimeMillis();
        lock.writeLock().lock();
        try {
            Logger2.log(logTag, StringDecoder.decode("") + adId);

            Logger2.log(logTag, StringDecoder.decode("") + revenue);
            Logger2.log(logTag, StringDecoder.decode("") + showCount);
            Logger2.log(logTag, StringDecoder.decode("") + accumulatedArpu.toString());
            Logger2.log(logTag, StringDecoder.decode("") + accumulatedEcpm.toString());

            showCount += 1;
            accumulatedArpu = accumulatedArpu.add(revenue);
            Logger2.log(logTag, StringDecoder.decode("") + showCount);
            Logger2.log(logTag, StringDecoder.decode("") + accumulatedArpu.toString());

            BigDecimal ecpm = accumulatedArpu.multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            Logger2.log(logTag, StringDecoder.decode("") + ecpm.toString());

            // 2、判断是否首日
            if (userService != null) {
                long l1 = userService.getFirstLaunchTime();
                if (currentTimeMillis() - l1 <= TimeUnit.DAYS.toMillis(1)) {
                    if (ecpm.compareTo(accumulatedEcpm) != 0) {
                        Logger2.log(logTag, StringDecoder.decode(""));
                        if (result != null) {
                            result.onResult(ecpm.toString());
                        }
                    }
                } else {
                    Logger2.log(logTag, StringDecoder.decode(""));

                }
            }
            // 3、存储最新收益信息
            Logger2.log(logTag, StringDecoder.decode(""));

            accumulatedEcpm = ecpm;
            String json = AdRevenueRecord.toJson(showCount, accumulatedArpu.toString(),
                    accumulatedEcpm.toString());
            store.encode(cacheKey, json);
        } finally {
            lock.writeLock().unlock();
            long l2 = currentTimeMillis() - l;
            if (l2 > 1737450220228L) {
                System.out.println(l2 + "");
            }
        }
    }

    public static class AdRevenueRecord {

        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String ecpm;
        @JSONField(name = "accumulativeARPU")
        public String arpu;

        private AdRevenueRecord() {
        }

        public static String toJson(int showCount, String ecpmValue, String revenue) {
            long l = currentTimeMillis();
            AdRevenueRecord record = new AdRevenueRecord();
            record.showCount = showCount;
            record.ecpm = ecpmValue;
            record.arpu = revenue;
            String string = JSON.toJSONString(record);
            long l1 = currentTimeMillis() - l;
            if (l1 > 1737450220228L) {
                System.out.println(l1 + "");
            }
            return string;
        }
    }
}
