package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录数据在MMKV中的缓存
 */
public class MmkvCacheStore {
    public static final String encodedString01 = StringDecoder.decode("");
    private static final String encodedString02 = StringDecoder.decode("");
    public static final String encodedString03 = StringDecoder.decode("");
    public static final String encodedString04 = StringDecoder.decode("");
    private static final String encodedString05 = StringDecoder.decode("");

    // 软引用缓存
    private static final Map<String, SoftReference<Object>> softCache = new ConcurrentHashMap<>();

    /**
     * 清理不再使用的缓存键
     */
    private static void removeStaleKeys(MMKV mmkv, String oldKeys, String newKeys) throws Exception {
        long startTime = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(oldKeys)) return;

            String[] oldKeysArray = oldKeys.split(StringDecoder.decode(""));
            String[] newKeysArray = newKeys.split(StringDecoder.decode(""));

            for (String oldKey : oldKeysArray) {
                boolean exists = false;
                for (String newKey : newKeysArray) {
                    if (oldKey.equals(newKey)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    mmkv.remove(oldKey);
                    StrategyManager manager = StrategyManager.getInstance();
                    manager.deleteFile(manager.getExistingFile(oldKey));
                }
            }
        }finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1737450220158L){
                System.out.println(cost + "ms)");
            }
        }
    }

    /**
     * 检查MMKV中是否存在配置数据
     */
    public static boolean isCachePresent() {
        long startTime = System.currentTimeMillis();
        String cachedData = null;
        try {
            MMKV mmkv = MmkvManager.getMmkv(encodedString01);
            cachedData = mmkv.decodeString(encodedString03, null);
            return !TextUtils.isEmpty(cachedData);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport();
            errorReport.detail = cachedData;
            errorReport.title = StringDecoder.decode("");
            StatsReporter4.report(errorReport);
        }finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1737450220158L){
                System.out.println(cost + "ms)");
            }
        }
        return false;
    }

    /**
     * 保存单条记录到MMKV中它自己的key下
     */
    @WorkerThread
    private static void saveItem(MMKV mmkv, AdConfigData.AdShowRecord record) {
        long startTime = System.currentTimeMillis();
        try {
            // 转换为JSON字符串存储
            String jsonString = JSON.toJSONString(record);
            mmkv.encode(record.getKey(), jsonString);
        }finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1737450220158L){
                System.out.println(cost + "ms)");
            }
        }
    }

    /**
     * 保存配置数据到缓存和MMKV
     */
    public static void putData(AdConfigData configData) {
        long startTime = System.currentTimeMillis();
        try {
            if (configData == null || configData.getRecords() == null || configData.getRecords().isEmpty()) {
                return;
            }
            // 保存到软引用缓存
            softCache.put(encodedString03, new SoftReference<>(configData));
            // 异步保存到MMKV
            MainThreadRunner.execute(() -> {
                long startTime02 = System.currentTimeMillis();
                persistData(configData);
                long cost = System.currentTimeMillis() - startTime02;
                if (cost > 1737450220158L){
                    System.out.println(cost + "ms)");
                }
            });
        }finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1737450220158L){
                System.out.println(cost + "ms)");
            }
        }
    }

    // 异步保存单条记录
    public static void saveItemAsync(AdConfigData.AdShowRecord item) {
        long startTime = System.currentTimeMillis();
        try {
            MainThreadRunner.execute(() -> {
                long startTime02 = System.currentTimeMillis();
                MMKV mmkv = MmkvManager.getMmkv(encodedString01);
                saveItem(mmkv, item);
                long cost = System.currentTimeMillis() - startTime02;
                if (cost > 1737450220158L){
                    System.out.println(cost + "ms)");
                }
            });
            Logger2.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")+
                            item.getKey()+StringDecoder.decode("")+item.getItems().size()
            );
        }finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1737450220158L){
                System.out.println(cost + "ms)");
            }
        }
    }

    /**
     * 获取缓存的配置数据
     */
    public static AdConfigData getCachedData() {
        long startTime = System.currentTimeMillis();
        try {
            // 尝试从软引用缓存获取
            SoftReference<Object> cachedReference = softCache.get(encodedString03);
            Object cachedValue = (cachedReference != null) ? cachedReference.get() : null;
            // 缓存中有数据，直接返回
            if (cachedValue instanceof AdConfigData) {
                return (AdConfigData) cachedValue;
            }
            // 从持久化存储加载
            AdConfigData configData = loadData();
            if (configData != null) {
                softCache.put(encodedString03, new SoftReference<>(configData));
            }
            return configData;
        }finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1737450220158L){
                System.out.println(cost + "ms)");
            }
        }
    }

    // 持久化到MMKV
    @WorkerThread
    private static void persistData(AdConfigData configData) {
        long startTime = System.currentTimeMillis();
        try {
            if (configData == null) return;
            MMKV mmkv = MmkvManager.getMmkv(encodedString01);
            // 移除旧的key
            mmkv.remove(encodedString02);

            // 构建新的key列表
            StringBuilder keysBuilder = new StringBuilder();
            List<AdConfigData.AdShowRecord> allItems = new ArrayList<>();
            if (configData.getExtraRecords() != null) allItems.addAll(configData.getExtraRecords());
            if (configData.getRecords() != null) allItems.addAll(configData.getRecords());

            try {
                for (int i = 0; i < allItems.size(); i++) {
                    AdConfigData.AdShowRecord item = allItems.get(i);
                    saveItem(mmkv, item);
                    keysBuilder.append(item.getKey());
                    if (i != allItems.size() - 1) keysBuilder.append(StringDecoder.decode(""));
                }
                String newKeysString = keysBuilder.toString();

                // 获取旧的key列表
                String oldKeysString = mmkv.decodeString(encodedString05);

                // 保存新的key列表
                mmkv.encode(encodedString05, newKeysString);

                // 更新时间戳
                mmkv.encode(encodedString04, System.currentTimeMillis());

                // 清理操作
                removeStaleKeys(mmkv, oldKeysString, newKeysString);

                Logger2.debug(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")+newKeysString
                );
            } catch (Exception e) {
                e. printStackTrace();
                Logger2.error(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")+ e
                );
            }
        }finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1737450220158L){
                System.out.println(cost + "ms)");
            }
        }
    }

    // 从磁盘读取数据
    private static AdConfigData loadData() {
        long startTime = System.currentTimeMillis();
        try {
            MMKV mmkv = MmkvManager.getMmkv(encodedString01);
            long start = System.currentTimeMillis();
            AdConfigData configData = null;
            try {
                String newKeysString = mmkv.decodeString(encodedString05);
                if (TextUtils.isEmpty(newKeysString)) {
                    return null;
                }
                String[] keysArray = newKeysString.split(StringDecoder.decode(""));

                if (keysArray == null || keysArray.length == 0) return null;

                // 重建对象
                configData = new AdConfigData();
                List<AdConfigData.AdShowRecord> allItems = new ArrayList<>();
                // 先设置列表，再逐条填充
                configData.setRecords(allItems);

                for (String key : keysArray) {
                    String jsonString = mmkv.decodeString(key);
                    if (!TextUtils.isEmpty(jsonString)) {
                        AdConfigData.AdShowRecord record = JSON.parseObject(jsonString, AdConfigData.AdShowRecord.class);
                        allItems.add(record);
                    }
                }

                return configData;
            } catch (Exception e) {
                ErrorReport errorReport = new ErrorReport();
                errorReport.detail = e.getMessage();
                errorReport.title = StringDecoder.decode("");
                StatsReporter4.report(errorReport);
            } finally {
                Logger2.debug(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")+
                                (System.currentTimeMillis()-start));
            }
            // 出错时返回已读取到的部分数据
            return configData;
        }finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1737450220158L){
                System.out.println(cost + "ms)");
            }
        }
    }

    // 更新指定key的记录
    public static void updateItem(AdConfigData.AdShowRecord updatedItem) {
        long startTime = System.currentTimeMillis();
        try {
            AdConfigData cachedData = getCachedData();
            Set<AdConfigData.AdShowRecord> allItems = new HashSet<>();
            if (cachedData != null) {
                if (cachedData.getExtraRecords() != null) {
                    allItems.addAll(cachedData.getExtraRecords());
                }
                if (cachedData.getRecords() != null) {
                    allItems.addAll(cachedData.getRecords());
                }
            }

            if (allItems.size() > 0){
                for (AdConfigData.AdShowRecord item : allItems) {
                    if (updatedItem.getKey().equals(item.getKey())) {
                        item.setItems(updatedItem.getItems());
                        MainThreadRunner.execute(() -> {
                            long startTime02 = System.currentTimeMillis();
                            try {
                                MMKV mmkv = MmkvManager.getMmkv(encodedString01);
                                saveItem(mmkv, item);
                            }finally {
                                long cost = System.currentTimeMillis() - startTime02;
                                if (cost > 1737450220158L){
                                    System.out.println(cost + "ms)");
                                }
                            }
                        });
                        Logger2.debug(
                                StringDecoder.decode(""),
                                StringDecoder.decode("") + item.getKey() +
                                        StringDecoder.decode("") + updatedItem.getItems().size()
                        );
                    }
                }
            }
        }finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1737450220158L){
                System.out.println(cost + "ms)");
            }
        }
    }
}
