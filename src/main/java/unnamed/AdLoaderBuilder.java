package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 快手的 loader：按广告源配置的广告形式选 loader
 */
public final class AdLoaderBuilder {

    private AdLoaderBuilder() {
    }

    public static AdLoader createAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem item,
                                          AdListener4 listener, AdSlotState slotState, String tag) {
        AdSourceType type = item == null ? null : AdSourceType.of(item.getAdPositionType());
        if (type == null) return null;
        switch (type) {
            case SPLASH:
                return adRequest instanceof AdAdapter
                        ? new KsSplashAdapter(context, (AdAdapter) adRequest, item, listener, slotState, tag) : null;
            case REWARD_VIDEO:
                return new KsRewardAdController(context, adRequest, item, listener, slotState, tag);
            case FULL_VIDEO:
                return new KsFullScreenVideoAdapter(context, adRequest, item, listener, slotState, tag);
            case INTERACTION:
                return new KsInterstitialAdImpl(context, adRequest, item, listener, slotState, tag);
            case FEED:
                return new KsFeedAdLoader(context, adRequest, item, listener, slotState, tag);
            default:
                return null;
        }
    }
}
