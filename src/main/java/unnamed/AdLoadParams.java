package unnamed;

/**
 * 竞价后发给各广告源的报价参数：本源的出价，以及这一轮的最高价、均价与最高价的来源。
 */
public final class AdLoadParams {

    private AdLoadParams() {
    }

    /** 一个广告源的报价参数；出价为负时不发 */
    public static AdParamEntry createWithValue(int maxRetry, String slotTag, int limit, double bid, String key) {
        if (bid < 0) return null;
        AdParamEntry entry = new AdParamEntry(slotTag, key, bid);
        entry.maxRetry = maxRetry;
        entry.limit = limit;
        return entry;
    }

    public static class AdParamEntry {
        public final String slotTag;
        public final String key;
        public final double bid;
        public int maxRetry;
        public int limit;
        public double maxEcpm;
        public double avgEcpm;
        public String maxKey;
        /** 出价缺失、按最高价补上时，最高价的来源 */
        public String winnerKey;

        public AdParamEntry(String slotTag, String key, double bid) {
            this.slotTag = slotTag;
            this.key = key;
            this.bid = bid;
        }

        /** 没有本源出价时：按这一轮的最高价 */
        public static AdParamEntry createDefault(String slotTag, double maxEcpm, double avgEcpm, String maxKey) {
            AdParamEntry entry = new AdParamEntry(slotTag, maxKey, maxEcpm);
            entry.maxEcpm = maxEcpm;
            entry.avgEcpm = avgEcpm;
            entry.maxKey = maxKey;
            return entry;
        }

        public String getLabel() {
            return slotTag + ":" + key + "=" + bid + " (max " + maxKey + "=" + maxEcpm + ", avg " + avgEcpm + ")";
        }
    }

    /** 一个广告位的加载结果：广告位类型、价格、均价与来源 */
    public static class LoadResult {
        public final String slotType;
        public final double ecpm;
        public final double avgEcpm;
        public final String key;

        private LoadResult(String slotType, double ecpm, double avgEcpm, String key) {
            this.slotType = slotType;
            this.ecpm = ecpm;
            this.avgEcpm = avgEcpm;
            this.key = key;
        }

        public static LoadResult create(String slotType, double ecpm, double avgEcpm, String key) {
            return new LoadResult(slotType, ecpm, avgEcpm, key);
        }
    }
}
