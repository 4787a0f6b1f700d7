package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd extends AbstractBiddingLoader {

    private NativeResponse nativeResponse;
    private BaiduNativeManager nativeManager;

    public BaiduFeedAd(Context context, AdAdapter adapter, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 adListener, AdSlotState callback, String positionId) {
        super(context, adapter, positionConfig, adListener, callback, positionId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public void loadAd() {
        long startTime=System.currentTimeMillis();
        try {
            RequestParameters requestParameters = createRequestBuilder().build();
            String xAdInfo = AppCore.getAppConfig().getAppId();
            nativeManager.setAppSid(xAdInfo);
            nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    long startTime=System.currentTimeMillis();

                    try {
                        Logger.info(positionId, StringDecoder.decode(""));
                        if (list==null || list.size() == 0) {
                            notifyLoadFailed(StringDecoder.decode(""));
                            loadNextAd();
                            return;
                        } else {
                            nativeResponse = list.get(0);
                            reportBidPrice(nativeResponse.getPECPM(), nativeResponse.getECPMLevel());
                        }

                        // style 37 is a video feed, whose material is preloaded
                        if (nativeResponse.getStyleType() == 37) {
                            Logger.info(positionId, StringDecoder.decode(""));
                            contentAd = new VideoFeedAd(context, nativeResponse, adListener);
                            ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                        } else {
                            Logger.info(positionId, StringDecoder.decode(""));
                            contentAd = new ImageFeedAd(nativeResponse, adListener);
                        }

                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }finally{
                        long timeCost=System.currentTimeMillis()-startTime;
                        if(timeCost>1737450223455L){
                            System.out.println(timeCost+"ms)");
                        }
                    }
                }

                @Override
                public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
                    long startTime=System.currentTimeMillis();
                    try {
                        String errorMessage = i + StringDecoder.decode("") + s;
                        Logger.error(positionId, StringDecoder.decode("") + errorMessage);
                        notifyLoadFailed(errorMessage);
                        loadNextAd();
                    }finally {
                        long timeCost=System.currentTimeMillis()-startTime;
                        if(timeCost>1737450223455L){
                            System.out.println(timeCost+"ms)");
                        }
                    }
                }

                @Override
                public void onNoAd(int i, String s, NativeResponse nativeResponse) {
                    long startTime=System.currentTimeMillis();
                    try {
                        String errorMessage = i + StringDecoder.decode("") + s;
                        Logger.error(positionId, StringDecoder.decode("") + errorMessage);
                        notifyLoadFailed(errorMessage);
                        loadNextAd();
                    }finally {
                        long timeCost=System.currentTimeMillis()-startTime;
                        if(timeCost>1737450223455L){
                            System.out.println(timeCost+"ms)");
                        }
                    }
                }

                @Override
                public void onLpClosed() {
                    long startTime=System.currentTimeMillis();
                    try {
                        Logger.info(positionId, StringDecoder.decode(""));
                    }finally {
                        long timeCost=System.currentTimeMillis()-startTime;
                        if(timeCost>1737450223455L){
                            System.out.println(timeCost+"ms)");
                        }
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    long startTime=System.currentTimeMillis();
                    try {
                        Logger.info(positionId, StringDecoder.decode(""));
                    }finally {
                        long timeCost=System.currentTimeMillis()-startTime;
                        if(timeCost>1737450223455L){
                            System.out.println(timeCost+"ms)");
                        }
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    long startTime=System.currentTimeMillis();
                    try {
                        Logger.info(positionId, StringDecoder.decode(""));
                    }finally {
                        long timeCost=System.currentTimeMillis()-startTime;
                        if(timeCost>1737450223455L){
                            System.out.println(timeCost+"ms)");
                        }
                    }
                }
            });
        }finally {
            long timeCost=System.currentTimeMillis()-startTime;
            if(timeCost>1737450223455L){
                System.out.println(timeCost+"ms)");
            }
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime=System.currentTimeMillis();
        try {
            return AdSourceType.FEED;
        }finally {
            long timeCost=System.currentTimeMillis()-startTime;
            if(timeCost>1737450223455L){
                System.out.println(timeCost+"ms)");
            }
        }
    }

    @Override
    public boolean isBiddingSupported() {
        long startTime=System.currentTimeMillis();
        try {
            return super.isBiddingSupported();
        }finally {
            long timeCost=System.currentTimeMillis()-startTime;
            if(timeCost>1737450223455L){
                System.out.println(timeCost+"ms)");
            }
        }
    }

    @Override
    public Object getAdInstance() {
        long startTime=System.currentTimeMillis();
        try {
            return nativeResponse;
        }finally {
            long timeCost=System.currentTimeMillis()-startTime;
            if(timeCost>1737450223455L){
                System.out.println(timeCost+"ms)");
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime=System.currentTimeMillis();
        try {
            if (contentAd != null) {
                if (contentAd instanceof VideoFeedAd) {
                    ((VideoFeedAd) contentAd).show(activity);
                }
                contentAd.setListener(new AdListenerAdapter(adListener, null) {
                    @Override
                    public void onClose() {
                        long startTime=System.currentTimeMillis();
                        try {
                            super.onClose();
                        }finally {
                            long timeCost=System.currentTimeMillis()-startTime;
                            if(timeCost>1737450223455L){
                                System.out.println(timeCost+"ms)");
                            }
                        }
                    }
                });
            }
            stage = 2;
            notifyStageChanged();
        }finally {
            long timeCost=System.currentTimeMillis()-startTime;
            if(timeCost>1737450223455L){
                System.out.println(timeCost+"ms)");
            }
        }
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        long startTime=System.currentTimeMillis();
        try {
            // reads an inner field of the SDK response by reflection
            return ReflectUtils.reflect(nativeResponse)
                    .field(StringDecoder.decode(""))
                    .get();
        }finally {
            long timeCost=System.currentTimeMillis()-startTime;
            if(timeCost>1737450223455L){
                System.out.println(timeCost+"ms)");
            }
        }
    }
}
