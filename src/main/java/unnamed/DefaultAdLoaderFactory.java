package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultAdLoaderFactory implements AdLoaderFactory2 {
    @Override
    public AdLoader createAdLoader(Context context, AdRequest2 adRequest,
                                   PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 callback, AdSlotState slotState, String traceId) {
        long start = System.currentTimeMillis();
        String adPosId = adRequest != null ? adRequest.getPlatformName() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        String TAG = StringDecoder.decode("") + traceId + StringDecoder.decode("");
        Logger2.debug(TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + adType);
        if (!adPosId.equalsIgnoreCase(StringDecoder.decode(""))) {
            Logger2.info(TAG, StringDecoder.decode("") + adPosId + StringDecoder.decode(""));
            long end = System.currentTimeMillis();
            long gap = end - start;
            if (gap > 1737450220866L) {
                System.out.println(gap + "ms)");
            }
            return null;
        }
        AdLoader adLoader = AdLoaderBuilder.createAdLoader(context, adRequest, positionConfigItem, callback, slotState, traceId);
        if (adLoader != null) {
            Logger2.debug(TAG, StringDecoder.decode("") + adLoader.getClass().getSimpleName());
        } else {
            Logger2.warn(TAG, StringDecoder.decode("") + adType + StringDecoder.decode(""));
        }
        long end = System.currentTimeMillis();
        long gap = end - start;
        if (gap > 1737450220866L) {
            System.out.println(gap + "ms)");
        }
        return adLoader;
    }
}
