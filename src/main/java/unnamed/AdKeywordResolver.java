package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 竞价失败上报里的胜出方：胜出广告所在平台的名字
 */
public final class AdKeywordResolver {
    private AdKeywordResolver() {
    }

    public static String resolveAdResult(AdLoader winner) {
        return winner != null ? winner.getSourceName() : null;
    }
}
