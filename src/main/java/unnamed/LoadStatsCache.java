package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.ConcurrentHashMap;

public class LoadStatsCache {
    private LoadStatsCache() {
    }

    private AdConfigCache.PositionShowCounts stringCache = null;

    @NonNull
    private ConcurrentHashMap<String, Integer> getStringCache() {
        long start1737450220124L = System.currentTimeMillis();
        if (stringCache == null) {
            stringCache = AdConfigCache.loadPositionShowCounts();
        }
        long creationTime = stringCache.creationTime;
        if (!TimeUtil.isWithinPeriod(System.currentTimeMillis(), creationTime)) {
            stringCache.creationTime = System.currentTimeMillis();
            stringCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            Logger2.log(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            );
        }
        // 更新缓存：
        if (stringCache.adPositionCurrentShowCountMap == null) {
            stringCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> map = stringCache.adPositionCurrentShowCountMap;
        long end1737450220124L = System.currentTimeMillis() - start1737450220124L;
        if (end1737450220124L > 1737450220124L ) { System.out.println(end1737450220124L+ "ms)"); }
        return map;
    }

    public static class InstanceHolder {
        private InstanceHolder() { }
        private static final LoadStatsCache INSTANCE = new LoadStatsCache();
        public static LoadStatsCache getInstance() {
          long end1737450220118L = System.currentTimeMillis() - System.currentTimeMillis();
            if (end1737450220118L > 1737450220118L ) { System.out.println(end1737450220118L+ "ms)"); }
            return INSTANCE;
        }
    }

    public static LoadStatsCache getInstance() {
        long start1737450220123L = System.currentTimeMillis();
        long end1737450220123L = System.currentTimeMillis() - start1737450220123L;
        if (end1737450220123L > 1737450220123L ) { System.out.println(end1737450220123L+ "ms)"); }
        return InstanceHolder.getInstance();
    }

    private AdConfigCache.TypeShowCounts adStats;
    private AdConfigCache.TypeShowCounts getAdStats() {
        long start1737450220123L = System.currentTimeMillis();
        if (adStats == null) {
            adStats = AdConfigCache.loadTypeShowCounts();
        }
        long creationTime = adStats.creationTime;
        if (!TimeUtil.isWithinPeriod(System.currentTimeMillis(), creationTime)) {
            adStats.creationTime = System.currentTimeMillis();
            adStats.todayTypeShowCountMap = new ConcurrentHashMap<>();
            adStats.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            Logger2.log(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            );
        }
        long end1737450220123L = System.currentTimeMillis() - start1737450220123L;
        if (end1737450220123L > 1737450220123L ) { System.out.println(end1737450220123L+ "ms)"); }
        return adStats;
    }

    private AdConfigCache.SourceShowCounts stringStats;
    private AdConfigCache.SourceShowCounts getStringStats() {
        long start1737450220123L = System.currentTimeMillis();
        if (stringStats == null) {
            stringStats = AdConfigCache.loadSourceShowCounts();
        }
        long creationTime = stringStats.creationTime;
        if (!TimeUtil.isWithinPeriod(System.currentTimeMillis(), creationTime)) {
            // 数据过期，清空数据
            stringStats.creationTime = System.currentTimeMillis();
            stringStats.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            Logger2.log(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            );
        }
        long end1737450220123L = System.currentTimeMillis() - start1737450220123L;
        if (end1737450220123L > 1737450220123L ) { System.out.println(end1737450220123L+ "ms)"); }
        return stringStats;
    }

    // 记录加载
    public void recordLoad(AdLoader adLoader) {
        long start1737450220123L = System.currentTimeMillis();
        int type = adLoader.getAdType();
        AdConfigCache.TypeShowCounts adStats = getAdStats();

        ConcurrentHashMap<Integer, Integer> typeShowCountMap = adStats.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludingSource = adStats.todayTypeShowCountMapExcludeBingomobi;

        // 今日该类型计数：
        int count = 1;
        if (!typeShowCountMap.isEmpty() && typeShowCountMap.containsKey(type)) {
            Integer integer = typeShowCountMap.get(type);
            if (integer != null) {
                count = integer + 1;
            }
        }
        typeShowCountMap.put(type, count);
        // 排除某一来源后的计数：
        if (adLoader.getAdRequest() == null || !StringDecoder.decode("").equals(adLoader.getAdRequest().getSourceName())) {
            int value = 1;
            if (!todayTypeShowCountMapExcludingSource.isEmpty() && todayTypeShowCountMapExcludingSource.containsKey(type)) {
                Integer integer = todayTypeShowCountMapExcludingSource.get(type);
                if (integer != null) {
                    value = integer + 1;
                }
            }
            todayTypeShowCountMapExcludingSource.put(type, value);
        }

        // 总计请求量记录：
        ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = adStats.totalTypeShowCountMap;
        int totalCount = 1;
        if (!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(type)) {
            Integer integer = totalTypeShowCountMap.get(type);
            if (integer != null) {
                totalCount = integer + 1;
            }
        }
        totalTypeShowCountMap.put(type, totalCount);


        Logger2.log(
            StringDecoder.decode(""),
            StringDecoder.decode("") + type + StringDecoder.decode("") + count
        );

        Logger2.log(
            StringDecoder.decode(""),
            StringDecoder.decode("") + type + StringDecoder.decode("") + totalCount
        );
        AdConfigCache.saveTypeShowCounts(adStats);

        // 以下按来源名统计
        AdRequest2 adRequest = adLoader.getAdRequest();
        if (adRequest != null) {
            String sourceName = adRequest.getSourceName();
            AdConfigCache.SourceShowCounts stringStats = getStringStats();

            // 记录该来源的次数：
            ConcurrentHashMap<String, Integer> todaySourcesShowCountMap = stringStats.todaySourcesShowCountMap;
            int value = 1;
            int allSourcesCount = 1;
            if (!todaySourcesShowCountMap.isEmpty()) {
                if (todaySourcesShowCountMap.containsKey(sourceName)) {
                    Integer integer = todaySourcesShowCountMap.get(sourceName);
                    if (integer != null) {
                        value = integer + 1;
                    }
                }
                if (todaySourcesShowCountMap.containsKey(StringDecoder.decode(""))) {
                    Integer integer = todaySourcesShowCountMap.get(StringDecoder.decode(""));
                    if (integer != null) {
                        allSourcesCount = integer + 1;
                    }
                }
            }
            todaySourcesShowCountMap.put(StringDecoder.decode(""), allSourcesCount);
            todaySourcesShowCountMap.put(sourceName, value);
            Logger2.log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + allSourcesCount
            );
            Logger2.log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + sourceName + StringDecoder.decode("") + value
            );
            AdConfigCache.saveSourceShowCounts(stringStats);
        }
        
        long end1737450220123L = System.currentTimeMillis() - start1737450220123L;
        if (end1737450220123L > 1737450220123L ) { System.out.println(end1737450220123L+ "ms)"); }
    }

    // 获取统计的展示次数
    public int getPlacementCount(int type) {
        long start1737450220124L = System.currentTimeMillis();
        int count = 0;
        AdConfigCache.TypeShowCounts adStats = getAdStats();
        ConcurrentHashMap<Integer, Integer> stringIntegerConcurrentHashMap = adStats.todayTypeShowCountMapExcludeBingomobi;
        // 加载数据：
        if (!stringIntegerConcurrentHashMap.isEmpty() && stringIntegerConcurrentHashMap.containsKey(type)) {
            Integer integer = stringIntegerConcurrentHashMap.get(type);
            if (integer != null) {
                count = integer;
            }
        }
        long end1737450220124L = System.currentTimeMillis() - start1737450220124L;
        if (end1737450220124L > 1737450220124L ) { System.out.println(end1737450220124L+ "ms)"); }
        return count;
    }

    // 获取某个广告位的次数
    public int getStringCacheCount(String adPosition) {
        long start1737450220124L = System.currentTimeMillis();
        int count = 0;
        ConcurrentHashMap<String, Integer> stringCache = getStringCache();
        if (!stringCache.isEmpty() && stringCache.containsKey(adPosition)) {
            Integer integer = stringCache.get(adPosition);
            if (integer != null) {
                count = integer;
            }
        }
        long end1737450220124L = System.currentTimeMillis() - start1737450220124L;
        if (end1737450220124L > 1737450220124L ) { System.out.println(end1737450220124L+ "ms)"); }
        return count;
    }

    // 今日某来源的次数
    public int getStringStatCount(String sourceName) {
        long start1737450220123L = System.currentTimeMillis();
        int count = 0;
        ConcurrentHashMap<String, Integer> stringIntegerConcurrentHashMap = getStringStats().todaySourcesShowCountMap;
        // 加载数据：
        if (!stringIntegerConcurrentHashMap.isEmpty() && stringIntegerConcurrentHashMap.containsKey(sourceName)) {
            Integer integer = stringIntegerConcurrentHashMap.get(sourceName);
            if (integer != null) {
                count = integer;
            }
        }
        long end1737450220123L = System.currentTimeMillis() - start1737450220123L;
        if (end1737450220123L > 1737450220123L ) { System.out.println(end1737450220123L+ "ms)"); }
        return count;
    }

    // 转储
    public String dumpStringCache() {
        long start1737450220124L = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        ConcurrentHashMap<String, Integer> stringCache = getStringCache();
        for (String key : stringCache.keySet()) {
            Integer integer = stringCache.get(key);
            if (integer != null) {
                sb.append(key).append(StringDecoder.decode("")).append(integer).append("\n").append("\n");
            }
        }
        long end1737450220124L = System.currentTimeMillis() - start1737450220124L;
        if (end1737450220124L > 1737450220124L ) { System.out.println(end1737450220124L+ "ms)"); }
        return sb.toString();
    }

    // 总计
    public int getTotalCount() {
        long start1737450220123L = System.currentTimeMillis();
        int stringStatCount = getStringStatCount(StringDecoder.decode(""));
        long end1737450220123L = System.currentTimeMillis() - start1737450220123L;
        if (end1737450220123L > 1737450220123L ) { System.out.println(end1737450220123L+ "ms)"); }
        return stringStatCount;
    }

    // 获取某个类型的广告次数
    public int getAdTypeCount(int type) {
        long start1737450220123L = System.currentTimeMillis();
        int count = 0;
        ConcurrentHashMap<Integer, Integer> adStatsMap = getAdStats().todayTypeShowCountMap;
        // 加载数据：
        if (!adStatsMap.isEmpty() && adStatsMap.containsKey(type)) {
            Integer integer = adStatsMap.get(type);
            if (integer != null) {
                count = integer;
            }
        }
        long end1737450220123L = System.currentTimeMillis() - start1737450220123L;
        if (end1737450220123L > 1737450220123L ) { System.out.println(end1737450220123L+ "ms)"); }
        return count;
    }

    // 记录
    public void recordString(String adPosition) {
        long start1737450220124L = System.currentTimeMillis();
        if (adPosition == null) {
            long end1737450220124L = System.currentTimeMillis() - start1737450220124L;
            if (end1737450220124L > 1737450220124L ) { System.out.println(end1737450220124L+ "ms)"); }
            return;
        }
        ConcurrentHashMap<String, Integer> stringCache = getStringCache();
        int value = 1;
        if (!stringCache.isEmpty() && stringCache.containsKey(adPosition)) {
            Integer integer = stringCache.get(adPosition);
            if (integer != null) {
                value = integer + 1;
            }
        }
        stringCache.put(adPosition, value);
        Logger2.log(
            StringDecoder.decode(""),
            adPosition + StringDecoder.decode("") + value
        );

        AdConfigCache.saveAdPositionShowCounts(this.stringCache);
        long end1737450220124L = System.currentTimeMillis() - start1737450220124L;
        if (end1737450220124L > 1737450220124L ) { System.out.println(end1737450220124L+ "ms)"); }
    }

    // 获取某个类型的广告总数
    public int getLoadCount(int i) {
        long start1737450220124L = System.currentTimeMillis();
        int count = 0;
        ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = getAdStats().totalTypeShowCountMap;
        // 加载数据：
        if (!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(i)) {
            Integer integer = totalTypeShowCountMap.get(i);
            if (integer != null) {
                count = integer;
            }
        }
        long end1737450220124L = System.currentTimeMillis() - start1737450220124L;
        if (end1737450220124L > 1737450220124L ) { System.out.println(end1737450220124L+ "ms)"); }
        return count;
    }
}
