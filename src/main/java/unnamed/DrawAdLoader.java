package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class DrawAdLoader extends KsBiddingAdapter {
    private KsDrawAd drawAd;
    private KsDrawAd.AdInteractionListener adListener;

    public DrawAdLoader(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem configItem, AdListener4 adListener, AdSlotState slotState, String positionId) {
        super(context, adRequest, configItem, adListener, slotState, positionId);
    }

    @Override
    public boolean isCacheValid() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            if (slotState != null && slotState.getContainer() != null) {
                Logger2.logInfo(positionId, StringDecoder.decode("") + positionId);
                drawAd.setAdInteractionListener(adListener);
                slotState.getContainer().addView(drawAd.getDrawView(activity));
            }
        }
    }

    @Override
    public void onBidFinished() {
        runIfSdkReady(() -> loadDrawAd());
    }

    private void loadDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(
                createSceneBuilder().build(),
                new KsLoadManager.DrawAdListener() {
                    @Override
                    public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                        Logger2.logLoad(positionId, StringDecoder.decode(""));

                        if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                            loadNextAd();
                            notifyLoadFailed(StringDecoder.decode(""));
                            return;
                        } else {
                            drawAd = adList.get(0);
                            setMediaExtraInfo(drawAd.getMediaExtraInfo());
                            adListener = new KsDrawAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    Logger2.logEvent(positionId, StringDecoder.decode(""));
                                    if (adCallback != null) {
                                        listener.onAdClicked();
                                    }
                                }

                                @Override
                                public void onAdShow() {
                                    Logger2.logEvent(positionId, StringDecoder.decode(""));
                                    if (adCallback != null) {
                                        listener.onAdShow();
                                    }

                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    Logger2.logEvent(positionId, StringDecoder.decode(""));
                                }

                                @Override
                                public void onVideoPlayError() {
                                    Logger2.logEvent(positionId, StringDecoder.decode(""));
                                }

                                @Override
                                public void onVideoPlayPause() {
                                    Logger2.logEvent(positionId, StringDecoder.decode(""));
                                }

                                @Override
                                public void onVideoPlayResume() {
                                    Logger2.logEvent(positionId, StringDecoder.decode(""));
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    Logger2.logEvent(positionId, StringDecoder.decode(""));
                                }

                            };
                            drawAd.setAdInteractionListener(adListener);
                            if (adCallback != null) {
                                listener.onAdLoaded();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Logger2.logLoad(positionId, StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMessage);

                        loadNextAd();
                        notifyLoadFailed(errorCode + StringDecoder.decode("") + errorMessage);
                    }
                }
        );
    }

    // Reads the ad template held by the loaded draw ad through reflection and returns its first ad info, or null.
    @Override
    public Object fetchAdObject() throws Throwable {
        Field declaredField = drawAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdTemplate template = (AdTemplate) declaredField.get(drawAd);
        AdInfo info = template != null && template.adInfoList.size() > 0 ? template.adInfoList.get(0) : null;
        return info;
    }
}
