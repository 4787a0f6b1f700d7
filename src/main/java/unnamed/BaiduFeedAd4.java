package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度信息流广告加载器.
 */
public class BaiduFeedAd4 extends AbstractBiddingLoader {

    /**
     * 百度信息流相应原生广告对象类.
     */
    private NativeResponse nativeResponse;

    /**
     * 百度原生管理器.
     */
    private BaiduNativeManager nativeManager;


    public BaiduFeedAd4(Context context,
                        AdRequest2 adRequest,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        AdListener4 listener,
                        AdSlotState adContainer,
                        String positionId) {
        super(context, adRequest, positionConfigItem, listener, adContainer, positionId);
        this.nativeManager = new BaiduNativeManager(context, encodedString54);
    }

    @Override
    public Object getAdInstance() {
        return nativeResponse;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isBiddingSupported() {
        return super.isBiddingSupported();
    }

    @Override
    public void showAd(Activity activity) {
        if (adWrapper != null) {
            if (adWrapper instanceof VideoFeedAd) {
                ((VideoFeedAd) adWrapper).showVideo(activity);
            }
            adWrapper.setCallback(new AdCallback6(listener, null) {
                @Override
                public void onShow() {
                    super.onShow();
                }
            });
        }
        performShow();
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.
                decode("")).get();
    }

    @Override
    public void loadAd() {
        // 构建百度请求参数实体类
        RequestParameters.Builder builder = createRequestBuilder();
        // 取容器宽度
        ViewGroup container;
        int width = adContainer != null && (container = adContainer.getContainer()) != null ?
                container.getWidth() : 0;
        if (width > 0) {
            // 百度特殊设置，设置宽度。
            builder.setWidth(width);
        }

        // 设置应用 SID.
        nativeManager.setAppSid(AppCore.getAppConfig().getAppId());
        // 开始加载
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            /**
             * 落地页关闭.
             */
            @Override
            public void onLpClosed() {
                Logger2.logInfo(getPositionIdKey(BaiduFeedAd4.this), StringDecoder.
                        decode(""));
            }

            @Override
            public void onNativeFail(int code, String msg, NativeResponse nativeResponse) {
                // 请求失败.
                String errorCode = code + StringDecoder.decode("AA==") + msg;
                Logger2.logError(getPositionIdText(BaiduFeedAd4.this), StringDecoder.
                        decode(
                                "") + errorCode);
                BaiduFeedAd4.reportNativeFail(BaiduFeedAd4.this, errorCode);
                BaiduFeedAd4.reportLoadError(BaiduFeedAd4.this);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger2.logInfo(getPositionId(BaiduFeedAd4.this), StringDecoder.
                        decode(""));
                // 当广告返回的时候，将回调此方法，然后使用以下方法将广告数据传递出去。
                if (list == null || list.size() == 0) {
                    BaiduFeedAd4.reportEmptyResponse(BaiduFeedAd4.this, StringDecoder.
                            decode(""));
                    BaiduFeedAd4.reportEmptyFailure(BaiduFeedAd4.this);
                    return;
                }
                setNativeResponse(BaiduFeedAd4.this, list.get(0));
                BaiduFeedAd4.this.reportBidPrice(nativeResponse.getPECPM(),
                        nativeResponse.getECPMLevel());
                // 样式 37 按视频广告处理
                if (nativeResponse.getStyleType() == 37) {
                    Logger2.logInfo(getPositionIdLabel(BaiduFeedAd4.this), StringDecoder.
                            decode(""));
                    setVideoAd(BaiduFeedAd4.this, new VideoFeedAd(getContext(BaiduFeedAd4.this),
                            getNativeResponse(BaiduFeedAd4.this),
                            getListenerSafe(BaiduFeedAd4.this)));
                    // 预加载视频素材
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAd4.this)).preloadVideoMaterial();
                } else {
                    Logger2.logInfo(getPositionIdTag(BaiduFeedAd4.this), StringDecoder.
                            decode(""));
                    setFeedAd(BaiduFeedAd4.this, new ImageFeedAd(getNativeResponse(BaiduFeedAd4.this),
                            getListenerRef(BaiduFeedAd4.this)));
                }
                if (getListenerOrNull(BaiduFeedAd4.this) != null) {
                    getListener(BaiduFeedAd4.this).onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int code, String msg, NativeResponse nativeResponse) {
                // 请求有返回，但是没有广告.
                String errorCode = code + StringDecoder.decode("AA==") + msg;
                Logger2.logError(getPositionIdStr(BaiduFeedAd4.this), StringDecoder.
                        decode(
                                "") + errorCode);
                BaiduFeedAd4.reportNoAd(BaiduFeedAd4.this, errorCode);
                BaiduFeedAd4.reportFailure(BaiduFeedAd4.this);
            }


            /**
             * 视频素材下载失败.
             */
            @Override
            public void onVideoDownloadFailed() {
                Logger2.logInfo(getPositionIdRef(BaiduFeedAd4.this), StringDecoder.
                        decode(""));
            }

            /**
             * 视频素材下载成功.
             */
            @Override
            public void onVideoDownloadSuccess() {
                Logger2.logInfo(getPositionIdValue(BaiduFeedAd4.this), StringDecoder.
                        decode(""));
            }
        });
    }

    public static void reportFailure(BaiduFeedAd4 baiduFeedAd4) {
        baiduFeedAd4.loadNextAd();
    }

    public static AdListener4 getListener(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.listener;
    }

    public static NativeResponse setNativeResponse(BaiduFeedAd4 baiduFeedAd4, NativeResponse nativeResponse) {
        baiduFeedAd4.nativeResponse = nativeResponse;
        return nativeResponse;
    }

    public static void reportLoadError(BaiduFeedAd4 baiduFeedAd4) {
        baiduFeedAd4.loadNextAd();
    }

    public static AdWrapper setFeedAd(BaiduFeedAd4 baiduFeedAd4, AdWrapper adWrapper) {
        baiduFeedAd4.adWrapper = adWrapper;
        return adWrapper;
    }

    public static String getPositionId(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.positionId;
    }

    public static Context getContext(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.context;
    }

    public static void reportEmptyResponse(BaiduFeedAd4 baiduFeedAd4, String s) {
        baiduFeedAd4.notifyLoadFailed(s);
    }

    public static String getPositionIdValue(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.positionId;
    }

    public static AdWrapper setVideoAd(BaiduFeedAd4 baiduFeedAd4, AdWrapper adWrapper) {
        baiduFeedAd4.adWrapper = adWrapper;
        return adWrapper;
    }

    public static AdListener4 getListenerRef(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.listener;
    }

    public static AdListener4 getListenerOrNull(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.listener;
    }

    public static String getPositionIdText(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.positionId;
    }

    public static AdListener4 getListenerSafe(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.listener;
    }

    public static String getPositionIdKey(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.positionId;
    }

    public static String getPositionIdTag(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.positionId;
    }

    public static String getPositionIdLabel(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.positionId;
    }

    public static String getPositionIdStr(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.positionId;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.nativeResponse;
    }

    public static String getPositionIdRef(BaiduFeedAd4 baiduFeedAd4) {
        return baiduFeedAd4.positionId;
    }

    public static void reportNativeFail(BaiduFeedAd4 baiduFeedAd4, String s) {
        baiduFeedAd4.notifyLoadFailed(s);
    }

    public static void reportNoAd(BaiduFeedAd4 baiduFeedAd4, String s) {
        baiduFeedAd4.notifyLoadFailed(s);
    }

    public static void reportEmptyFailure(BaiduFeedAd4 baiduFeedAd4) {
        baiduFeedAd4.loadNextAd();
    }
}
