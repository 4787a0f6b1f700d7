package unnamed;

/**
 * 调试用的广告源过滤：调试时可以强制只用一个广告源（forcedSourceId），其余广告源的加载器被过滤掉。
 */
public final class SourceFilter {
    /** 调试时强制使用的广告源 id；为空时不过滤 */
    public static String forcedSourceId;

    private SourceFilter() {
    }

    public static boolean isFiltered(String adId, String sourceId) {
        return forcedSourceId != null && !forcedSourceId.isEmpty() && !forcedSourceId.equals(sourceId);
    }
}
