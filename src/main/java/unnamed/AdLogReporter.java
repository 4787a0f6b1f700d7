package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

public class AdLogReporter {
    public static HashSet<String> reportedAdIds;

    /**
     * 调试日志开启时，输出广告位ID、策略ID（如有）和广告来源，并按广告来源追加提示
     *
     * 方法会记录执行开始和结束时间，并在执行时间超过阈值时打印耗时
     *
     * @param positionId 广告位置ID
     * @param adSource 广告来源
     */
    public static void reportAdPosition(String positionId, String adSource) {
        long startTime = System.currentTimeMillis();
        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        String logMsg = StringDecoder.encodedString01("") + positionId + StringDecoder.encodedString01("");
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        if (positionConfig != null) {
            logMsg = logMsg + StringDecoder.encodedString01("") + positionConfig.getStgId();
        }
        logMsg = logMsg + StringDecoder.encodedString01("") + adSource;

        if (adSource.contains(StringDecoder.encodedString01(""))) {
            logMsg = logMsg +
                    StringDecoder.encodedString01("");
        } else if (adSource.contains(StringDecoder.encodedString01("")) ||
            adSource.contains(StringDecoder.encodedString01("")) ||
            adSource.contains(StringDecoder.encodedString01(""))) {

            logMsg = logMsg +
                    StringDecoder.encodedString01("");
        } else if (adSource.contains(StringDecoder.encodedString01("")) ||
                adSource.contains(StringDecoder.encodedString01(""))) {
            logMsg = logMsg +
                    StringDecoder.encodedString01("");
        } else if (adSource.contains(StringDecoder.encodedString01(""))) {
            logMsg = logMsg +
                    StringDecoder.encodedString01("");
        }
        Logger2.logInfo(StringDecoder.encodedString01(""), logMsg);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出广告信息，每个广告ID只输出一次
     *
     * 使用静态集合reportedAdIds来跟踪已经输出过的广告ID，避免重复输出
     *
     * @param adRequest 广告请求对象
     */
    public static void reportAdOnce(AdRequest2 adRequest) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        
        if (reportedAdIds == null) {
            reportedAdIds = new HashSet<>();
        }
        if (adRequest != null) {
            if (!reportedAdIds.contains(adRequest.getName())) {
                reportedAdIds.add(adRequest.getName());
                AdTracker.TargetInfo tracker = AdTracker.loadVersionInfo(adRequest.getName());
                Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + adRequest.getName() + StringDecoder.encodedString01("") + (tracker != null ? tracker.getTargetName() : adRequest.getSourceName()));
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出广告位ID，adLoader不为空时追加其两项信息
     *
     * @param positionId 广告位置ID
     * @param adLoader 附加信息，可为空
     */
    public static void logAdRequest(String positionId, AdError2 adLoader) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + positionId + StringDecoder.encodedString01("") +
                (adLoader != null ? StringDecoder.encodedString01("") + adLoader.getCode() + StringDecoder.encodedString01("") + adLoader.getMessage() : ""));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出错误码和广告ID，部分错误码附加说明
     *
     * isRewardedVideo为true或两个标志都为false时以错误级别输出，否则以普通级别输出
     *
     * @param code 错误码
     * @param adId 广告ID
     * @param isRewardedVideo 第一个标志
     * @param isInterstitialFullscreenVideo 第二个标志
     */
    public static void logAdErrorCode(int code, String adId, boolean isRewardedVideo, boolean isInterstitialFullscreenVideo) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        String errorMsg = "";
        if (5 == code) {
            errorMsg = StringDecoder.encodedString01("");
        } else if (6 == code) {
            errorMsg = StringDecoder.encodedString01("");
        } else if (7 == code) {
            errorMsg = StringDecoder.encodedString01("");
        } else if (10 == code) {
            errorMsg = StringDecoder.encodedString01("");
        } else if (10029 == code) {
            errorMsg = StringDecoder.encodedString01("");
        } else if (10030 == code) {
            errorMsg = StringDecoder.encodedString01("");
        }

        if (isRewardedVideo) {
            Logger2.logError(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + code + errorMsg + StringDecoder.encodedString01("") + adId + StringDecoder.encodedString01(""));
        } else if (isInterstitialFullscreenVideo) {
            Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + code + errorMsg + StringDecoder.encodedString01("") + adId + StringDecoder.encodedString01(""));
        } else {
            Logger2.logError(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + code + errorMsg + StringDecoder.encodedString01("") + adId + StringDecoder.encodedString01(""));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出SDK的开启或关闭状态
     *
     * 开启时追加AppCore.getAppConfig().getAppName()的值，关闭时以错误级别输出提示
     *
     * @param isOpen true表示开启，false表示关闭
     */
    public static void logSdkState(boolean isOpen) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        if (isOpen) {
            Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") +
                    AppCore.getAppConfig().getAppName());
        } else {
            Logger2.logError(StringDecoder.encodedString01(""), StringDecoder.encodedString01(""));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出各项设置状态
     *
     * 1. adLoaderSettings为空时直接返回。
     * 2. 输出模式和开关状态、配置ID与设备ID、就绪状态。
     * 3. 比较两种方式取得的设备标识，不一致时以错误级别输出。
     * 4. 输出设置中的条目列表（如有）。
     * 5. 延时5秒和60秒各做一次检查，未通过时以错误级别输出。
     *
     * @param adLoaderSettings 广告加载器设置对象
     */
    public static void logSdkStatus(AdLoaderSettings adLoaderSettings) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        if (adLoaderSettings == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01(""));
        if(adLoaderSettings.getLoginMode() == 1 && !adLoaderSettings.isSdkEnabledFlag()) {
            Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + (adLoaderSettings.getLoginMode() == 1 ? StringDecoder.encodedString01("") : StringDecoder.encodedString01("")) +
                    (adLoaderSettings.isSdkEnabledFlag() ? StringDecoder.encodedString01("") :StringDecoder.encodedString01("")));
        }else{
            Logger2.logError(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + (adLoaderSettings.getLoginMode() == 1 ? StringDecoder.encodedString01("") : StringDecoder.encodedString01("")) +
                    (adLoaderSettings.isSdkEnabledFlag() ? StringDecoder.encodedString01("") :StringDecoder.encodedString01("")) + StringDecoder.encodedString01(""));
        }
        String deviceId = AppCore.getDeviceId(AppCore.getApplication());
        Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + adLoaderSettings.getDefaultId() + StringDecoder.encodedString01("") + deviceId +
                (StringDecoder.encodedString01("").equals(deviceId) ? "" : StringDecoder.encodedString01("")));
        Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + (AppCore.isInitialized() ? StringDecoder.encodedString01("") : StringDecoder.encodedString01("")));

        String androidId = DeviceInfo3.getAndroidId(AppCore.getApplication());
        String advId = DeviceInfo3.getUniqueId(AppCore.getApplication());
        if (!androidId.equals(advId)) {
            Logger2.logError(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + androidId + StringDecoder.encodedString01("") + advId + StringDecoder.encodedString01(""));
        } else {
            Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + androidId);
        }
        if (AppCore.getAppConfig().getLogConfigs() != null && AppCore.getAppConfig().getLogConfigs().length > 0) {
            StringBuilder logMsg = new StringBuilder();
            for (Object s : AppCore.getAppConfig().getLogConfigs()) {
                logMsg.append(s).append(StringDecoder.encodedString01(""));
            }
            Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + logMsg.toString());
        }

        // 5秒后检查功能是否可用
        MainThreadRunner.postDelayed(() -> {
            long taskStartTime = System.currentTimeMillis();
            if(!AppCore.isFeatureEnabled()) {
                Logger2.logError(StringDecoder.encodedString01(""), StringDecoder.encodedString01(""));
            }
            long taskDuration = System.currentTimeMillis() - taskStartTime;
            if (taskDuration > 1737450220279L) {
                System.out.println(taskDuration + "ms)");
            }
        }, 5000);

        // 60秒后检查AdPreloader
        MainThreadRunner.postDelayed(() -> {
            long taskStartTime = System.currentTimeMillis();
            if (!AdPreloader.getInstance().isPreloading()) {
                Logger2.logError(StringDecoder.encodedString01(""), StringDecoder.encodedString01(""));
            }
            long taskDuration = System.currentTimeMillis() - taskStartTime;
            if (taskDuration > 1737450220279L) {
                System.out.println(taskDuration + "ms)");
            }
        }, 60000);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出带广告ID的提示
     *
     * @param adId 广告ID
     */
    public static void logAdStart(String adId) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + adId + StringDecoder.encodedString01(""));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出一条固定提示
     */
    public static void logStartup() {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01(""));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出带广告ID的状态日志
     *
     * isOpen为true时以普通级别输出，否则以错误级别输出
     *
     * @param adId 广告ID
     * @param isOpen 状态标志
     */
    public static void logAdState(String adId, boolean isOpen) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        if (isOpen) {
            Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + adId + StringDecoder.encodedString01(""));
        } else {
            Logger2.logError(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + adId + StringDecoder.encodedString01(""));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出错误信息和策略的各项字段
     *
     * 1. 错误信息不为空时输出错误信息。
     * 2. 策略不为空时输出策略的四个字段。
     *
     * @param strategy 广告配置策略
     * @param errorMsg 错误信息
     */
    public static void logAdFailure(AdConfig2 strategy, String errorMsg) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        if(!TextUtils.isEmpty(errorMsg)) {
            Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + errorMsg);
        }
        if(strategy != null) {
            Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + strategy.id + StringDecoder.encodedString01("") + strategy.type + StringDecoder.encodedString01("") + strategy.source + StringDecoder.encodedString01("") + strategy.detail);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出广告位ID，并在加载器的策略信息可用时追加策略ID
     *
     * @param positionId 广告位置ID
     * @param adLoader 广告加载器
     */
    public static void logAdLoader(String positionId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        String logMsg = StringDecoder.encodedString01("") + positionId + StringDecoder.encodedString01("");
        if(adLoader != null && adLoader.getPositionConfig() != null) {
            logMsg = logMsg + StringDecoder.encodedString01("") + adLoader.getPositionConfig().getStgId();
        }
        Logger2.logInfo(StringDecoder.encodedString01(""), logMsg);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 记录隐私政策状态的日志
     *
     * 1. 当调试日志开启时，该方法会记录隐私政策的状态。
     * 2. 如果传入的状态为未同意，且隐私管理器中也未同意，以错误级别输出。
     * 3. 否则以普通级别输出。
     *
     * @param isAgreed 传入的隐私政策状态
     */
    public static void logPrivacyState(boolean isAgreed) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        if (!isAgreed && !PrivacyManager.getInstance().isAccepted()) {
            Logger2.logError(StringDecoder.encodedString01(""), StringDecoder.encodedString01(""));
        } else {
            Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01(""));
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出带广告ID的提示
     *
     * @param adId 广告ID
     */
    public static void logAdSkip(String adId) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + adId + StringDecoder.encodedString01(""));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }

    /**
     * 调试日志开启时输出错误码和广告ID
     *
     * 错误码为183002或183004时追加对应的说明。
     *
     * @param code 广告错误码
     * @param adId 广告ID
     */
    public static void logAdCodeMessage(int code, String adId) {
        long startTime = System.currentTimeMillis();

        if (!AppCore.isDebugLogOn()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1737450220279L) {
                System.out.println(duration + "ms)");
            }
            return;
        }
        String errorMsg = "";
        switch (code) {
            case 183002:
                errorMsg = StringDecoder.encodedString01("") + (AppCore.getLoginType() == 1 ? StringDecoder.encodedString01("") : StringDecoder.encodedString01("")) + StringDecoder.encodedString01("");
                break;
            case 183004:
                errorMsg = StringDecoder.encodedString01("");
                break;
        }
        Logger2.logInfo(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + code + StringDecoder.encodedString01("") + adId + errorMsg);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1737450220279L) {
            System.out.println(duration + "ms)");
        }
    }
}
