package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工厂
 */
public class AdLoaderFactory3 implements AdLoaderFactory2 {

    private static final String LOG_PREFIX = StringDecoder.decode("");

    @Override
    public AdLoader createAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener, AdSlotState adSlotState, String method) {
        long sTime = System.currentTimeMillis();
        String partner = "";
        int type = -1;
        if (adRequest != null) {
            partner = adRequest.getPlatformName();
        }
        if (positionConfigItem != null) {
            type = positionConfigItem.getAdType();
        }
        String tag = StringDecoder.decode("") + method + StringDecoder.decode("");
        Logger2.info(tag,
                StringDecoder.decode("") + partner + StringDecoder.decode("") + type);
        if (partner.equalsIgnoreCase(StringDecoder.decode(""))) {
            AdLoader adLoader;
            adLoader = AdLoaderBuilder.createAdLoader(context, adRequest, positionConfigItem, adListener, adSlotState, method);
            if (adLoader != null) {
                Logger2.info(tag, StringDecoder.decode("") + adLoader.getClass().getSimpleName());
            } else {
                Logger2.debug(tag, StringDecoder.decode("") + type + StringDecoder.decode(""));
            }
            long use = System.currentTimeMillis() - sTime;
            if (use > 1737450223463L) {
                System.out.println(use + "");
            }
            return adLoader;
        } else {
            Logger2.warn(tag, StringDecoder.decode("") + partner + StringDecoder.decode(""));
        }
        long use = System.currentTimeMillis() - sTime;
        if (use > 1737450223463L) {
            System.out.println(use + "");
        }
        return null;
    }
}
