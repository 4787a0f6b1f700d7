package unnamed;

import static unnamed.StringDecoder.decode;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @description：广告加载控制器
 */
public class AdLoadController2 implements AdCallback2, AdCallback4 {

    public static final int DELAY_MS = 5000;
    private final String logTag;
    private final AtomicBoolean running;
    private final BaseAdManager context;
    private final AdLoadController statsTracker;
    private volatile boolean timedOut;
    private volatile boolean loaded;
    private final Runnable timeoutTask;


    private String adId;
    private long requestStartTime;

    public AdLoadController2(BaseAdManager utilAdManager) {
        this.context = utilAdManager;
        this.logTag = utilAdManager.tag;
        this.statsTracker = utilAdManager.statsTracker;
        this.running = new AtomicBoolean(false);
        this.timedOut = false;
        timeoutTask = () -> {
            onTimeout();
        };
    }

    private void onTimeout() {
        long startTime = System.currentTimeMillis();
        {
            onFailed(500, decode(""));
            timedOut = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220127L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private String toJson(Map<?, ?> map) {
        long startTime = System.currentTimeMillis();
        {
            if (map != null && Logger2.isLogEnabled()) {
                String json = JSON.toJSONString(map);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220127L) {
                    System.out.println(elapsed + "ms)");
                }
                return json;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
            return "";
        }
    }

    private boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        {
            boolean result = loaded;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }
    }


    private void reportBestPrice(double maxPrice, String bestPlacement, String sessionId) {
        long startTime = System.currentTimeMillis();
        {
            new AdLoadController.AdManagerProxy(statsTracker).updateEcpm(maxPrice, bestPlacement, sessionId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    private Map<String, Double> collectPrices() {
        long startTime = System.currentTimeMillis();
        {
            Map<String, Double> prices = new HashMap<>();
            double maxPrice = 0;
            AdLoader current = context.headLoader;
            String bestPlacement = decode("");
            while (current != null) {
                if (current.hasLoaded() || current.isCached()) {
                    String sourceType = current.getSource().getSourceType();
                    double price;
                    price = current.isBiddingAd() || current.priceReady ? current.getEcpmPrice() : -1;
                    if (prices.containsKey(sourceType)) {
                        Double aDouble = prices.get(sourceType);
                        if (aDouble == null) {
                            aDouble = -1d;
                        }
                        if (price > aDouble) {
                            prices.put(sourceType, price);
                        }
                    } else {
                        prices.put(sourceType, price);
                    }
                    if (price > maxPrice) {
                        maxPrice = price;
                        bestPlacement = sourceType;
                    }
                }
                current = current.getNextLoader();
            }
            reportBestPrice(maxPrice, bestPlacement, context.placementId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
            return prices;
        }
    }

    private void markReady() {
        long startTime = System.currentTimeMillis();
        {
            context.failed = true;
            context.hasPendingSlot = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    private void finishRequest() {
        long startTime = System.currentTimeMillis();
        {
            context.loadFinished = true;
            Logger2.warn(logTag, adId + decode(""));
            startRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        long startTime = System.currentTimeMillis();
        {
            Logger2.info(logTag, adId + decode("") + errorCode + decode("") + errorMsg);
            context.loadHandler.removeCallbacks(timeoutTask);
            if (!timedOut && statsTracker != null && !statsTracker.isRequesting()) {
                long now = SystemClock.uptimeMillis();

                SessionState callback = new SessionState();
                callback.setLastIndex(statsTracker.hashCode());
                callback.setPlacementId(context.placementId);
                callback.setPositionId(statsTracker.getPositionId());
                callback.setStartTimestamp(requestStartTime);
                callback.setLastSyncTime(now);
                callback.setNote(decode(""));
                callback.setEventCount(errorCode);
                callback.setServerUrl(errorMsg);
                callback.setRegionCode(decode(""));
                callback.setStateBinary(statsTracker.getStateBinary());
                callback.setErrorCode(4);
                StatsReporter4.reportAdFailed(callback);
                showAd();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220127L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public Runnable getFinishTask() {
        long startTime = System.currentTimeMillis();
        {
            Runnable done = () -> finishRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
            return done;
        }
    }

    @Override
    public void prepareAd() {
        long startTime = System.currentTimeMillis();
        {
            context.hasLoader = context.pickLoader() != null;
            if (!context.hasLoader) {
                context.clearLoaders(true);
            }
            context.loadNext();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public void showAd() {
        long startTime = System.currentTimeMillis();
        {
            if (context.currentSlot != null && isLoaded()) {
                Logger2.info(logTag, adId + decode(""));
                context.currentSlot.reportStarted();
            } else {
                if (!isLoaded()) {
                    Logger2.warn(logTag, adId + decode(""));
                } else {
                    Logger2.warn(logTag, adId + decode(""));
                }
                context.hasLoader = false;
                markReady();

                if (context.autoLoad) {
                    context.loadNext();
                } else {
                    context.loadFirst();
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public void handleConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        {
            Logger2.info(logTag, adId + decode(""));

            context.loadHandler.removeCallbacks(timeoutTask);

            if (timedOut) {
                Logger2.info(logTag, adId + decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220127L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }

            if (config == null || config.getAdConfig() == null || config.getAdConfig().size() == 0) {
                Logger2.info(logTag, adId + decode(""));
                onFailed(-500, decode(""));
            } else if (!(context.currentSlot instanceof BaseAdController)) {
                Logger2.info(logTag, adId + decode(""));
                onFailed(-500, decode(""));
            } else {
                Logger2.info(logTag, adId + decode(""));
                loaded = true;
                long elapsedTime = SystemClock.uptimeMillis() - requestStartTime;
                BaseAdController apSlot = (BaseAdController) context.currentSlot;
                apSlot.setDuration(elapsedTime);
                apSlot.setConfig(config);
                showAd();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public void startRequest() {
        long startTime = System.currentTimeMillis();
        {
            if (!running.compareAndSet(false, true)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220127L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }
            Map<String, Double> price = collectPrices();
            new AdLoadController.AdManagerProxy(context.statsTracker).cancelTimeout();
            context.loadHandler.postDelayed(timeoutTask, 5000);
            sendRequest(price, this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public void reloadAd() {
        long startTime = System.currentTimeMillis();
        {
            if (!context.bidding) {
                context.bidding = true;
                Logger2.info(logTag, adId + decode(""));
                startRequest();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }


    /**
     * 构建请求记录并交给加载器处理
     */
    public void sendRequest(Map<String, Double> prices, AdCallback4 flush) {
        long startTime = System.currentTimeMillis();
        {

            if (Logger2.isLogEnabled()) {
                Logger2.info(logTag, adId + decode("") + toJson(prices));
            }

            ConfigRecord record = ConfigRecord.newBuilder()
                    .setLabel(context.sessionId)
                    .setTitle(context.placementId)
                    .setType(context.getPriorityLevel())
                    .setAmount(context.statsTracker.getEcpm())
                    .setEnabled(context.statsTracker.getAdState())
                    .setLevel(1)
                    .setValues(prices)
                    .setRecord(flush)
                    .build();

            requestStartTime = SystemClock.uptimeMillis();
            AdLoader2.getInstance(context.appContext).load(record);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public boolean checkValid() {
        long startTime = System.currentTimeMillis();
        {
            adId = context.adId;
            if (context.currentSlot == null) {
                markReady();
            }

            Logger2.info(logTag, adId + decode(""));

            if (context.isInvalid()) {
                Logger2.warn(logTag, adId + decode(""));
                markReady();
                showAd();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220127L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220127L) {
                System.out.println(elapsed + "ms)");
            }
            return true;
        }
    }
}
