package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KsRewardAdController extends KsBiddingAdapter {

    private String adTag;
    private KsRewardVideoAd rewardVideoAd;
    private ArrayList<String> eventLog;

    /**
     * 激励广告包装类构造函数
     * <p>
     * 1. 记录广告类型标识
     * 2. 初始化事件列表
     */
    public KsRewardAdController(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem config,
                                AdListener4 listener, AdSlotState slotState, String positionId) {
        super(context, request, config, listener, slotState, positionId);
        this.adTag = StringDecoder.decode("") + config.getAdPositionType() + hashCode();

        eventLog = new ArrayList<>();
        eventLog.add(StringDecoder.decode(""));
    }

    /**
     * 广告缓存有效性检查
     * <p>
     * 当前实现始终返回true
     */
    @Override
    public boolean isCacheValid() {
        // 当前返回固定值
        return true;
    }

    /**
     * 显示激励广告入口方法
     * <p>
     * 1. 前置条件检查（广告加载状态、页面有效性）
     * 2. 注册广告交互监听器
     * 3. 配置视频播放参数
     * 4. 触发广告展示流程
     *
     * @param activity 广告展示Activity上下文
     */
    @Override
    public void showAd(Activity activity) {
        // 前置条件检查
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) return;

        // 注册广告交互监听器
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

            /**
             * 广告视频播放开始回调
             */
            @Override
            public void onVideoPlayStart() {
                // 记录视频播放开始日志
                Logger2.info(positionId, StringDecoder.decode(""));

                // 从广告管理器移除广告标识并取得结果
                boolean isPlaying = AdManager3.getInstance().removeShowKey(adTag);

                // 写入统计对象
                adStatInfo.setShowRecorded(isPlaying);

                // 取得标志
                boolean playFlag = AdManager3.getInstance().matchShowFlag(
                        StringDecoder.decode(""),
                        adStatInfo.getAdType());

                // 写入统计对象
                adStatInfo.setFlagMatched(playFlag);

                // 触发展示监听器回调
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            /**
             * 广告视频播放错误回调
             */
            @Override
            public void onVideoPlayError(int what, int extra) {
                // 移除广告标识
                AdManager3.getInstance().removeShowKey(adTag);

                // 记录错误事件
                Logger2.info(positionId, StringDecoder.decode("")
                        + what + StringDecoder.decode("") + extra);

                // 构建错误详情字符串
                String errorDetail = what + StringDecoder.decode("") + extra;

                // 触发错误处理流程
                handleShowError(errorDetail);

                // 通知错误回调
                notifyError(what, StringDecoder.decode("") + extra);
            }

            /**
             * 广告视频播放结束回调
             */
            @Override
            public void onVideoPlayEnd() {
                // 记录播放结束日志
                Logger2.info(positionId, StringDecoder.decode(""));

                // 触发播放结束回调
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }

            /**
             * 跳过视频回调
             */
            @Override
            public void onVideoSkipToEnd(long playTime) {
                // 记录跳过事件日志
                Logger2.info(positionId, StringDecoder.decode(""));

                // 触发跳过监听器回调
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            /**
             * 广告页面消失回调
             */
            @Override
            public void onPageDismiss() {
                // 记录页面消失事件日志
                Logger2.info(positionId, StringDecoder.decode(""));

                // 触发结束监听器相关回调
                if (listener != null) {
                    // 更新统计状态
                    adStatInfo.setEventInfo(AdManager3.getInstance().getCurrentShowInfo());

                    // 通知页面消失
                    listener.onAdPageDismiss();

                    // 触发关闭监听器回调
                    listener.onAdClosed();
                }
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onAdClicked() {
                // 记录点击事件日志
                Logger2.info(positionId, StringDecoder.decode(""));

                // 触发点击监听器回调
                if (listener != null) {
                    // 更新统计状态
                    adStatInfo.setEventInfo(AdManager3.getInstance().getCurrentShowInfo());

                    // 触发点击回调
                    listener.onAdClicked();
                }
            }

            /**
             * 额外奖励验证回调
             *
             * @param rewardType 奖励类型（KsExtraRewardType枚举）
             */
            @Override
            public void onExtraRewardVerify(@KsExtraRewardType int rewardType) {
                // 记录奖励验证事件日志
                Logger2.info(positionId, StringDecoder.decode("") + rewardType);

                // 额外奖励类型为1时触发回调
                if (rewardType == 1) {
                    if (listener != null) {
                        // 检查监听器类型并触发回调
                        if (listener instanceof AdCallback5) {
                            ((AdCallback5) listener).onExtraReward(new AdRewardEvent());
                        }
                    }
                } else {
                    // 其他奖励类型只记录日志
                    Logger2.warn(positionId, StringDecoder.decode("") + rewardType
                            + StringDecoder.decode(""));
                }
            }

            /**
             * 激励奖励验证回调
             */
            @Override
            public void onRewardVerify() {
                // 记录奖励验证事件日志
                Logger2.info(positionId, StringDecoder.decode(""));

                // 触发奖励监听器回调
                if (listener != null) {
                    listener.onReward();
                }
            }

            /**
             * 分步奖励验证回调
             */
            @Override
            public void onRewardStepVerify(int rewardVideoStep, int totalSteps) {
                // 不处理
            }

            /**
             * 奖励验证详情回调
             *
             * @param rewardInfo 奖励信息字典
             */
            @Override
            public void onRewardVerify(Map<String, Object> rewardInfo) {
                // 构建奖励信息日志字符串
                String logMessage = StringDecoder.decode("") +
                        rewardInfo.get(StringDecoder.decode("")) +
                        StringDecoder.decode("") +
                        rewardInfo.get(StringDecoder.decode("")) +
                        StringDecoder.decode("");

                // 记录完整奖励验证信息
                Logger2.info(positionId, StringDecoder.decode("") + logMessage);
            }
        });

        // 记录广告展示开始日志
        Logger2.trace(positionId, StringDecoder.decode("") + sourceId);

        // 配置视频播放参数
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false) // 禁用横屏模式
                .build();

        // 根据策略配置音量控制
        switch (soundMode) {
            case 0:
                break;
            case 1:
                videoPlayConfig.setVideoSoundEnable(false);
                break;
            default:
                videoPlayConfig.setVideoSoundEnable(true);
        }

        // 登记广告标识与事件列表
        AdManager3.getInstance().registerShow(adTag, eventLog);

        // 显示激励广告
        rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
    }


    /**
     * 广告错误事件通知方法
     * <p>
     * 1. 根据回调接口类型分发错误信息
     * 2. 构建标准错误对象
     * 3. 处理监听器可能为null的情况
     *
     * @param code    错误码
     * @param message 错误描述信息
     */
    public void notifyError(int code, String message) {
        // 检查监听器有效性
        if (listener != null) {
            // 根据监听器类型分发错误信息
            if (listener instanceof AdCallback5) {
                // 扩展错误对象回调
                ((AdCallback5) listener).onAdError(new AdError2(code, message));
            } else {
                // 普通失败回调
                listener.onAdFailed();
            }
        }
    }

    /**
     * 广告竞价完成后的处理逻辑
     * <p>
     * 通过执行器执行广告加载
     */
    @Override
    public void onBidFinished() {
        runIfSdkReady(() -> loadRewardAd());
    }

    /**
     * 获取广告信息对象
     *
     * @return 广告的AdInfo对象
     * @throws Throwable 反射操作可能抛出的异常
     */
    @Override
    public Object fetchAdObject() throws Throwable {
        // 通过反射获取SDK内部广告信息
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true); // 突破访问权限限制
        return (AdInfo) field.get(rewardVideoAd);
    }

    /**
     * 广告缓存可行性检查
     * <p>
     * 始终返回true
     */
    @Override
    public boolean isCacheSupported() {
        // 允许缓存
        return true;
    }

    /**
     * 激励广告加载核心方法
     * <p>
     * 1. 通过SDK加载管理器请求广告
     * 2. 构建广告加载成功/失败回调处理逻辑
     * 3. 管理广告资源生命周期
     * 4. 处理竞价扩展数据设置
     */
    private void loadRewardAd() {
        // 通过SDK加载管理器请求激励广告
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            /**
             * 广告加载错误回调
             */
            @Override
            public void onError(int code, String msg) {
                // 记录错误日志
                Logger2.debug(positionId,
                        StringDecoder.decode("") +
                                code + StringDecoder.decode("") + msg);

                // 重置广告状态
                loadNextAd();

                // 处理错误回调
                notifyLoadFailed(code + StringDecoder.decode("") + msg);
            }

            /**
             * 广告数据结果回调
             */
            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                // 不处理
            }

            /**
             * 广告数据加载成功回调
             */
            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // 记录加载成功日志
                Logger2.debug(positionId, StringDecoder.decode(""));

                // 检查广告数据有效性
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // 保存广告对象
                    rewardVideoAd = list.get(0);

                    // 设置竞价扩展数据
                    setBidExtras(rewardVideoAd.getMediaExtraInfo());

                    // 触发成功回调
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                } else {
                    // 重置广告状态
                    loadNextAd();

                    // 触发加载失败回调
                    notifyLoadFailed(StringDecoder.decode(""));
                }
            }
        });
    }

}
