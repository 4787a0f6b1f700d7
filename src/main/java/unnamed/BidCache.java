package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidCache {
    private static final String logTag = StringDecoder.decode("");
    private static final String sourceKey = StringDecoder.decode("");
    private static final String cacheKey = StringDecoder.decode("");
    private final Map<Integer, BidRecordBean> bidRecords;
    private final MMKV storage;

    //是否过期,24小时
    private boolean isExpired(BidRecordBean bidRecordBean) {
        long startTime = System.currentTimeMillis();
        boolean result = System.currentTimeMillis() - bidRecordBean.requestTime > 86400000L;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220238L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    private void saveAsync() {
        long startTime = System.currentTimeMillis();
        Runnable action = () -> persistRecords();
        MainThreadRunner.post(action);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220238L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private boolean hasProvider() {
        long startTime = System.currentTimeMillis();
        boolean exists = AdManager2.getInstance().getAdapter(StringDecoder.decode("")) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220238L) {
            System.out.println(elapsed + "ms)");
        }
        return exists;
    }

    private void loadRecords() {
        long startTime = System.currentTimeMillis();
        String raw = storage.decodeString(cacheKey, "");
        if (!TextUtils.isEmpty(raw)) {
            Logger2.debug(logTag, StringDecoder.decode("") + raw);
            Map<Integer, BidRecordBean> parsed = JSON.parseObject(raw, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (parsed != null && !parsed.isEmpty()) {
                bidRecords.putAll(parsed);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220238L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static BidCache getInstance() {
        long startTime = System.currentTimeMillis();
        BidCache bidCache = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220238L) {
            System.out.println(elapsed + "ms)");
        }
        return bidCache;
    }

    private void persistRecords() {
        long startTime = System.currentTimeMillis();
        String json = JSON.toJSONString(bidRecords);
        Logger2.debug(logTag, StringDecoder.decode("") + json);
        storage.encode(cacheKey, json);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220238L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public ArrayMap<String, String> getReportParams(int type, boolean reasonSuccess) {
        long startTime = System.currentTimeMillis();
        ArrayMap<String, String> result = null;
        BidRecordBean bean = bidRecords.get(type);
        if (bean != null) {
            if (!isExpired(bean)) {
                result = new ArrayMap<>();
                if (StringDecoder.decode("").equals(bean.sourceType)) {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bean.sourceType)) {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bean.sourceType)) {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(bean.sourceType)) {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }
                result.put(StringDecoder.decode(""),
                        String.valueOf((int) ((bean.ecpm + AdConfigManager2.getInstance().getEcpmOffset()) * 100)));
                result.put(StringDecoder.decode(""), reasonSuccess ? StringDecoder.decode("") : StringDecoder.decode(""));
                result.put(StringDecoder.decode(""), bean.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));
            } else {
                bidRecords.remove(type);
                saveAsync();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220238L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void markShown(String sessionId, String sourceSessionId, int position) {
        long startTime = System.currentTimeMillis();
        Logger2.debug(logTag, StringDecoder.decode("") + sourceSessionId
                + StringDecoder.decode("") + position
                + StringDecoder.decode("") + sessionId);
        BidRecordBean bean = bidRecords.get(position);
        if (bean != null && sourceSessionId != null && sourceSessionId.equals(bean.sourceSessionId)) {
            bean.isShowed = true;
            saveAsync();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220238L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void putBid(boolean showed, String sessionId, String sourceSessionId, String sourceId, String sourceType, int position, double ecpm, String ecpmShowDown, boolean isSourceClicked, long requestTime) {
        long startTime = System.currentTimeMillis();
        Logger2.debug(logTag, StringDecoder.decode("") + sourceSessionId + StringDecoder.decode("") + ecpm
                + StringDecoder.decode("") + position
                + StringDecoder.decode("") + sourceId
                + StringDecoder.decode("") + sourceType
                + StringDecoder.decode("") + ecpmShowDown + StringDecoder.decode("") + showed + StringDecoder.decode("") + sessionId + StringDecoder.decode("") + isSourceClicked + StringDecoder.decode("") + requestTime);
        if (sourceSessionId == null || sourceType == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220238L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        BidRecordBean bean = bidRecords.get(position);
        if (bean != null && Logger2.isDebugEnabled()) {
            Logger2.debug(logTag, StringDecoder.decode("") + JSON.toJSONString(bean));
        }
        // Replace the stored bid when missing, expired, from another session or lower than the new one
        if (bean == null || isExpired(bean) || !sessionId.equals(bean.sessionId) || bean.ecpm < ecpm) {
            bidRecords.put(position, new BidRecordBean(sessionId, sourceSessionId, sourceId, sourceType, position, ecpm, ecpmShowDown, isSourceClicked, requestTime));
            saveAsync();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220238L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private BidCache() {
        bidRecords = new ConcurrentSkipListMap<>();
        storage = MmkvHolder.getMmkv(StringDecoder.decode(""));
        loadRecords();
    }

    public static final class InstanceHolder {
        private InstanceHolder() {
        }

        private static final BidCache INSTANCE = new BidCache();

        public static BidCache getInstance() {
            long startTime = System.currentTimeMillis();
            BidCache cache = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220237L) {
                System.out.println(elapsed + "ms)");
            }
            return cache;
        }
    }
}
