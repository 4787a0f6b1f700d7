package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求的回调。送达与失败各有两个名字，一个接到另一个上。
 */
public interface AdCallback4 {
    /** 配置送达 */
    default void onSuccess(PositionConfigBean bean) {
        handleConfig(bean);
    }

    default void handleConfig(PositionConfigBean bean) {
    }

    /** 请求失败 */
    default void onFail(int errorCode, String errorMsg) {
        onFailed(errorCode, errorMsg);
    }

    default void onFailed(int errorCode, String errorMsg) {
    }
}
