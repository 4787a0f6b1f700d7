package unnamed;

import android.content.Context;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 广点通的 loader：按广告源配置的广告形式选 loader
 */
public class GdtAdLoaderFactory implements AdLoaderFactory2 {
    @Override
    public AdLoader createAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem item,
                                   AdListener4 listener, AdSlotState slotState, String tag) {
        AdSourceType type = AdSourceType.of(item.getAdPositionType());
        if (type == null) return null;
        switch (type) {
            case SPLASH:
                return new SplashAdController(context, adRequest, item, listener, slotState, tag);
            case INTERACTION:
                return new GdtInterstitialAd(context, adRequest, item, listener, slotState, tag);
            case FEED:
                return new NativeExpressAdapter(context, adRequest, item, listener, slotState, tag);
            case FULL_VIDEO:
                return new InterstitialVideoAd(context, adRequest, item, listener, slotState, tag);
            case REWARD_VIDEO:
                return new GdtRewardVideoAd(context, adRequest, item, listener, slotState, tag);
            default:
                return null;
        }
    }
}
