package unnamed;

import android.content.Context;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个平台的 loader 工厂：按广告源配置造出该平台的 loader，不支持时返回 null
 */
public interface AdLoaderFactory2 {
    AdLoader createAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem item,
                            AdListener4 listener, AdSlotState slotState, String tag);
}
