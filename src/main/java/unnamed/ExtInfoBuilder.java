package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.CopyOnWriteArraySet;

public class ExtInfoBuilder {

    /**
     * 命中主关键词时的返回值
     */
    private static final String primaryResult = StringDecoder.decode("");
    /**
     * 命中次关键词时的返回值
     */
    private static final String secondaryResult = StringDecoder.decode("");

    private static CopyOnWriteArraySet<String> secondaryKeywords;
    private static CopyOnWriteArraySet<String> primaryKeywords;

    /**
     * 解析广告 extInfo 参数关键字
     * @param pluginAd {@link AdLoader} 对象
     * @return 命中关键词时的返回值，未命中返回 null
     */
    public static String resolveAdResult (AdLoader pluginAd) {

        if (pluginAd == null || pluginAd.getAdInfo() == null) {
            return null;
        }

        String extInfo = pluginAd.getAdInfo().getExtInfo();
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + extInfo);
        if (!TextUtils.isEmpty(extInfo)) {
            try {
                if (matchesPrimaryKeywords(extInfo)) {
                    return primaryResult;
                } else if (matchesSecondaryKeywords(extInfo)) {
                    return secondaryResult;
                }
            } catch (Throwable ignored) {
            }
        }

        String extInfo2 = pluginAd.getAdInfo().getBackupExtInfo();
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + extInfo2);
        if (!TextUtils.isEmpty(extInfo2)) {
            try {
                if (matchesPrimaryKeywords(extInfo2)) {
                    return primaryResult;
                } else if (matchesSecondaryKeywords(extInfo2)) {
                    return secondaryResult;
                }
            } catch (Throwable ignored) {
            }
        }


        return null;
    }

    private static boolean matchesPrimaryKeywords(String extInfo) {
        if (TextUtils.isEmpty(extInfo)) {
            return false;
        }

        if (primaryKeywords == null) {
            initKeywordSets();
        }

        if (primaryKeywords != null) {
            for (String str : primaryKeywords) {
                if (extInfo.contains(str)) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean matchesSecondaryKeywords(String extInfo) {
        if (TextUtils.isEmpty(extInfo)) {
            return false;
        }

        if (secondaryKeywords == null) {
            initKeywordSets();
        }

        if (secondaryKeywords != null) {
            for (String str : secondaryKeywords) {
                if (extInfo.contains(str)) {
                    return true;
                }
            }
        }

        return false;
    }

    private static void initKeywordSets() {
        secondaryKeywords = new CopyOnWriteArraySet<>();
        secondaryKeywords.add(StringDecoder.decode(""));
        secondaryKeywords.add(StringDecoder.decode(""));

        primaryKeywords = new CopyOnWriteArraySet<>();
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));
        primaryKeywords.add(StringDecoder.decode(""));

    }
}
