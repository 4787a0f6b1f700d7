package unnamed;

import android.content.Context;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 百度的 loader：按广告源配置的广告形式选 loader
 */
public class BaiduAdLoaderFactory implements AdLoaderFactory2 {
    @Override
    public AdLoader createAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem item,
                                   AdListener4 listener, AdSlotState slotState, String tag) {
        AdSourceType type = AdSourceType.of(item.getAdPositionType());
        if (type == null) return null;
        switch (type) {
            case SPLASH:
                return new SplashAdSource2(context, adRequest, item, listener, slotState, tag);
            case INTERACTION:
                return new BaiduInterstitialAdapter(context, adRequest, item, listener, slotState, tag);
            case FEED:
                return new BaiduExpressAd(context, adRequest, item, listener, slotState, tag);
            case FULL_VIDEO:
                return new BaiduFullScreenAdLoader(context, adRequest, item, listener, slotState, tag);
            case REWARD_VIDEO:
                return new RewardVideoSource(context, adRequest, item, listener, slotState, tag);
            default:
                return null;
        }
    }
}
