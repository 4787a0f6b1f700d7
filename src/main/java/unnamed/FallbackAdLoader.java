package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 没有可用广告源时占位的加载器：一加载就报失败，瀑布流接着走下一个。
 */
public class FallbackAdLoader extends AdLoader {

    public FallbackAdLoader(Context context, AdRequest2 adSource, PositionConfigBean.PositionConfigItem item,
                            AdListener4 adListener, AdSlotState slotState, String tag) {
        super(context, adSource, item, adListener, slotState, tag);
    }

    @Override
    public void onBidFinished() {
        markFailed();
        listener.onAdFailed("no ad source for platform " + getSourceId());
    }
}
