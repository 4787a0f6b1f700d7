package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionController {
    public static final String TAG = StringDecoder.decode("");
    public static final int STATE_UNCONFIGURED = 0;
    public static final int STATE_CONFIGURED = 1;

    // 广告位id
    private final String slotId;
    private final AdAppSettings positionState;
    // 记录广告是否已经加载
    private final AtomicBoolean loadedFlag;
    private final AtomicBoolean requestingFlag;
    // 变量请求广告开始时
    private Long requestStartTime;

    public AdPositionController(String keyword) {
        this.slotId = keyword;
        this.positionState = new AdAppSettings();
        this.positionState.setSlotId(keyword);

        this.loadedFlag = new AtomicBoolean(false);
        this.requestingFlag = new AtomicBoolean(false);
    }

    private void handleCacheUpdate(int s, String id) {
        long a = System.currentTimeMillis();
        AdLoaderSettings adCore = AppCore.getInstance();
        if (adCore != null && AppCore.isInitialized()) {
            adCore.setLoaderFlag(true);
            if (s == 1 && TextUtils.isEmpty(positionState.getAdId())) {
                initSlot(id);
            }
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1737450220204L) {
            System.out.println(c + "ms)");
        }
    }

    private void storeAdResult(AdChainNode params) {
        long a = System.currentTimeMillis();
        int id = pickFirstAd(params);
        positionState.setAdData(id);
        Logger2.info(TAG, StringDecoder.decode(""));
        StatsReporter4.reportSlotStatus(positionState);
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1737450220204L) {
            System.out.println(c + "ms)");
        }
    }

    private void processLoadResult(AdLoadController adController) {
        long a = System.currentTimeMillis();
        boolean flag = false;
        int count = positionState.getResponseCode();
        if (count == 500) {
            String e = positionState.getRequestId();
            if (!TextUtils.isEmpty(e)) {
                AdResult3 result = adController.getEntry(e);
                boolean keep = result.isAvailable();
                if (!keep) {
                    result.setConsumed(true);
                    flag = true;
                }
            }
        }
        int loaderPos = pickBestAd(adController.getLoaderPool());
        positionState.setLoadIndex(loaderPos);
        if (!flag) {
            requestingFlag.set(false);
            loadedFlag.set(false);
            AdChainNode loaderPool = adController.getLoaderPool();
            storeAdResult(loaderPool);
        } else {
            Logger2.info(TAG, StringDecoder.decode(""));
        }
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1737450220204L) {
            System.out.println(c + "ms)");
        }
    }

    private int pickBestAd(AdChainNode head) {
        long a = System.currentTimeMillis();
        String v = TAG;
        Logger2.debug(v, StringDecoder.decode(""));
        if (head == null) {
            Logger2.debug(v, StringDecoder.decode(""));
            long b = System.currentTimeMillis();
            long c = b - a;
            if (c > 1737450220204L) {
                System.out.println(c + "ms)");
            }
            return -1;
        } else {
            AdChainNode head1 = unwrapAd(head);
            if (head1 == null) {
                Logger2.debug(v, StringDecoder.decode(""));
                long b = System.currentTimeMillis();
                long c = b - a;
                if (c > 1737450220204L) {
                    System.out.println(c + "ms)");
                }
                return -2;
            }
            AdChainNode head2 = head1;

            // walk up the chain until a node decides the result
            while (true) {
                String s = TAG;
                Logger2.debug(s, StringDecoder.decode("") + head2.getLevel());
                boolean loaded = head2.isFinished();
                boolean fetching = head2.isRequested();

                if (loaded) {
                    Logger2.debug(v, StringDecoder.decode("") + head2.getLevel());
                    long b = System.currentTimeMillis();
                    long c = b - a;
                    if (c > 1737450220204L) {
                        System.out.println(c + "ms)");
                    }
                    return -2;
                }
                if (fetching) {
                    if (head2.getParent() == null) {
                        Logger2.info(s, StringDecoder.decode(""));
                        long b = System.currentTimeMillis();
                        long c = b - a;
                        if (c > 1737450220204L) {
                            System.out.println(c + "ms)");
                        }
                        return -2;
                    }
                    head2 = head2.getParent();
                } else {
                    boolean unused = !head2.canUse();
                    boolean flag = head2.isEmpty() && (head.hasLoaderEntry() || head2 instanceof BaseAdController);
                    if (flag) {
                        Logger2.debug(s, StringDecoder.decode("") + "0");
                        long b = System.currentTimeMillis();
                        long c = b - a;
                        if (c > 1737450220204L) {
                            System.out.println(c + "ms)");
                        }
                        return 0;
                    }
                    if (unused) {
                        if (!head2.hasLoaderEntry()) {
                            Logger2.debug(s, StringDecoder.decode("") + head2.getLevel());
                            long b = System.currentTimeMillis();
                            long c = b - a;
                            if (c > 1737450220204L) {
                                System.out.println(c + "ms)");
                            }
                            return head2.getLevel();
                        }
                        AdLoader fetcher = head2.getLoader();
                        int aId = fetcher != null ? fetcher.getLoadCode() : -2;
                        Logger2.debug(s, StringDecoder.decode("") + aId);
                        long b = System.currentTimeMillis();
                        long c = b - a;
                        if (c > 1737450220204L) {
                            System.out.println(c + "ms)");
                        }
                        return aId;
                    }
                    if (head2.getParent() == null) {
                        Logger2.info(s, StringDecoder.decode(""));
                        long b = System.currentTimeMillis();
                        long c = b - a;
                        if (c > 1737450220204L) {
                            System.out.println(c + "ms)");
                        }
                        return -2;
                    }
                    head2 = head2.getParent();
                }
                if (head2 == null) {
                    break;
                }
            }
            long b = System.currentTimeMillis();
            long c = b - a;
            if (c > 1737450220204L) {
                System.out.println(c + "ms)");
            }
            return -1;
        }
    }

    private void markLoaded() {
        long a = System.currentTimeMillis();
        positionState.setAdLoadTime(AdSessionClock.now());
        Logger2.info(TAG, StringDecoder.decode("") + positionState.getAdId());
        loadedFlag.set(true);
        long b = System.currentTimeMillis();
        long c = b - a;
        if (c > 1737450220204L) {
            System.out.println(c + "ms)");
        }
    }

    private String extractToken(AdSlotState status) {
        long st = System.currentTimeMillis();
        String result = null;
        if (status != null) {
            result = status.getTitle();
        }
        long endTime = System.currentTimeMillis();
        long cu = endTime - st;
        if (cu > 1737450220204L) {
            System.out.println(cu + "ms)");
        }
        return result;
    }

    private AdChainNode unwrapAd(AdChainNode node) {
        long startTime = System.currentTimeMillis();
        int level = node.getLevel();
        if (level == 0) {
            if (node instanceof BaseAdManager) {
                node = ((BaseAdManager) node).getHead();
            }
        }
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220204L) {
            System.out.println(cu + "ms)");
        }
        return node;
    }

    private void ensureReady(AdLoadController host) {
        long startTime = System.currentTimeMillis();

        boolean curLoadedState = loadedFlag.get();
        boolean curLoadState = requestingFlag.get();
        if (curLoadedState && curLoadState) {
            long endTime = System.currentTimeMillis();
            long cu = endTime - startTime;
            if (cu > 1737450220203L) {
                System.out.println(cu + "ms)");
            }
            return;
        }

        if (!curLoadedState) {
            Logger2.info(TAG, StringDecoder.decode(""));
            markLoaded();
        } else {
            Logger2.info(TAG, StringDecoder.decode(""));
        }
        startLoad(host);
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    private void startLoad(AdLoadController host) {
        long startTime = System.currentTimeMillis();
        Logger2.info(TAG, StringDecoder.decode(""));
        loadAd(host);
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220204L) {
            System.out.println(cu + "ms)");
        }
    }

    public void recordRequest(AdLoadController host, String tag, String extra) {
        long st = System.currentTimeMillis();
        AdLoaderSettings adCore = AppCore.getInstance();
        if (!adCore.isAdEnabled()) {
            long endTime = System.currentTimeMillis();
            long cu = endTime - st;
            if (cu > 1737450220203L) {
                System.out.println(cu + "ms)");
            }
            return;
        }
        ensureReady(host);
        if (requestStartTime == null) {
            long startTime = SystemClock.uptimeMillis();
            Logger2.info(TAG,
                    StringDecoder.decode("") + tag +
                            StringDecoder.decode("") +
                            extra + StringDecoder.decode("") + startTime);
            requestStartTime = startTime;
        } else {
            Logger2.info(
                    TAG,
                    StringDecoder.decode("")
                            + tag
                            + StringDecoder.decode("")
                            + extra
                            + StringDecoder.decode("")
                            + SystemClock.uptimeMillis()
                            + StringDecoder.decode("")
                            + requestStartTime);
        }
        long a = System.currentTimeMillis();
        long b = a - st;
        if (b > 1737450220203L) {
            System.out.println(b + "ms)");
        }
    }

    public void onAdLoaded(AdLoadController loadController, AdLoader loader, AdError2 error) {
        long startTime = System.currentTimeMillis();

        if (error != null && error.getCode() == 701) {
            long endTime = System.currentTimeMillis();
            long cu = endTime - startTime;
            if (cu > 1737450220203L) {
                System.out.println(cu + "ms)");
            }
            return;
        }
        String adId = positionState.getAdId();
        if (adId == null || !AppCore.getInstance().isAdEnabled()) {
            Logger2.info(TAG, StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long cu = endTime - startTime;
            if (cu > 1737450220203L) {
                System.out.println(cu + "ms)");
            }
            return;
        }
        if (loader != null) {
            positionState.setPrice(loader.getLoaderInfo().getPrice());
            positionState.setBidFloor(loader.getLoaderInfo().getBidFloor());
        }
        positionState.setLoaded(false);
        if (error != null) {
            positionState.setErrorCode(error.getCode());
            positionState.setErrorMessage(error.getMessage());
        }
        Logger2.info(TAG, StringDecoder.decode(""));
        processLoadResult(loadController);
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public long getRequestStartTime(String extra) {
        long startTime = System.currentTimeMillis();
        long value;
        if (requestStartTime != null) {
            value = requestStartTime;
        } else {
            value = SystemClock.uptimeMillis();
        }
        Logger2.info(
                TAG,
                StringDecoder.decode("")
                        + slotId
                        + StringDecoder.decode("")
                        + extra
                        + StringDecoder.decode("")
                        + value);
        long a = System.currentTimeMillis();
        long b = a - startTime;
        if (b > 1737450220203L) {
            System.out.println(b + "ms)");
        }
        return value;
    }

    public void reportFailure(String message) {
        long startTime = System.currentTimeMillis();
        handleCacheUpdate(0, message);
        Logger2.info(TAG, StringDecoder.decode(""));
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public AdAppSettings getPositionState() {
        long st = System.currentTimeMillis();
        AdAppSettings state = positionState;
        long endTime = System.currentTimeMillis();
        long cu = endTime - st;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
        return state;
    }

    public void applyConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        positionState.setFlag(0);
        positionState.setStrategy(config.getAutoStrategyId());
        positionState.setFlagBit(config.getAutoStrategyType());
        boolean flag = false;
        List<PositionConfigBean.PositionConfigItem> list = config.getAdConfig();
        if (list != null && list.size() > 0) {
            flag = true;
        }
        if (flag) {
            markReady();
        } else {
            markFailed();
        }
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public void markReady() {
        long startTime = System.currentTimeMillis();
        positionState.setStatus(STATE_CONFIGURED);
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public String getCurrentAdId() {
        long st = System.currentTimeMillis();
        String slot = positionState.getAdId();
        long endTime = System.currentTimeMillis();
        long cu = endTime - st;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
        return slot;
    }

    public void applyConfigWithState(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        positionState.setFlag(1);
        positionState.setStrategy(config.getAutoStrategyId());
        positionState.setFlagBit(config.getAutoStrategyType());
        boolean flag = false;
        List<PositionConfigBean.PositionConfigItem> list = config.getAdConfig();
        if (list != null && list.size() > 0) {
            flag = true;
        }
        if (flag) {
            markReady();
        } else {
            markFailed();
        }
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public void storeAd(AdChainNode a) {
        long st = System.currentTimeMillis();
        Logger2.info(TAG, StringDecoder.decode(""));
        storeAdResult(a);
        long b = System.currentTimeMillis();
        long c = b - st;
        if (c > 1737450220204L) {
            System.out.println(c + "ms)");
        }
    }

    public void markFailed() {
        long st = System.currentTimeMillis();
        positionState.setStatus(2);
        long endTime = System.currentTimeMillis();
        long cu = endTime - st;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public void loadAd(AdLoadController host) {
        long startTime = System.currentTimeMillis();

        AdLoader fetcher = host.getAvailableLoader();

        AdSlotState status = host.getShowCallback();
        String origin = "";
        if (host.getLoaderPool() != null) {
            origin = host.getLoaderPool().getPoolKey();
        }
        String adId = extractToken(status);
        handleCacheUpdate(1, adId);
        if (positionState.getAdId() == null) {
            String s = TAG;
            Logger2.info(s, StringDecoder.decode(""));
            Logger2.info(s, StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long cu = endTime - startTime;
            if (cu > 1737450220203L) {
                System.out.println(cu + "ms)");
            }
            return;
        }
        if (TextUtils.isEmpty(origin)) {
            Logger2.info(TAG, StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            long cu = endTime - startTime;
            if (cu > 1737450220203L) {
                System.out.println(cu + "ms)");
            }
            return;
        }

        requestingFlag.set(true);

        long currentTime = SystemClock.uptimeMillis();
        positionState.setRequestTime(currentTime);
        if (positionState.getLoadStartTime() == null) {
            positionState.setLoadStartTime(currentTime);
        }

        long requestDuration = positionState.getLoadEndTime() - positionState.getRequestTime();
        long retryCount = positionState.getRetryCount();
        String s = TAG;
        Logger2.info(s, StringDecoder.decode("") + requestDuration + StringDecoder.decode("") + retryCount);

        AdSessionData entry = host.getEntry(origin).getSessionData();

        if (entry != null && !TextUtils.isEmpty(entry.getMarker())) {
            positionState.setPrice(entry.getDuration());
            positionState.setBidFloor(entry.getRate());
            positionState.setEcpm(entry.getRatio());
            positionState.setSlotTag(entry.getMarker());
            positionState.setCount(entry.getCount());
        } else {
            if (positionState.getStatus() == STATE_CONFIGURED) {
                positionState.setEcpm(-1.0);
                positionState.setSlotTag("");
                positionState.setCount("");
            } else {
                positionState.setEcpm(0.0);
            }
        }
        positionState.setLoadingFlag(false);

        AdLoadController.AdManagerProxy proxy = new AdLoadController.AdManagerProxy(host);
        if (proxy.isExpired()) {
            if (fetcher != null) {
                positionState.setLoadingFlag(true);
                positionState.setStatus(4);
            } else {
                positionState.setStatus(3);
            }
            positionState.setLoadResult(-2);
        } else {
            long queryStart = System.currentTimeMillis();
            int loadCode = pickBestAd(host.getLoaderPool());
            positionState.setLoadResult(loadCode);
            long queryDuration = System.currentTimeMillis() - queryStart;
            Logger2.info(s, StringDecoder.decode("") + positionState.getLoadResult() + StringDecoder.decode("") + queryDuration + StringDecoder.decode(""));
        }

        // fall back to the loader id when no loaded ad is recorded yet
        if (positionState.getLoadedAd() == null) {
            positionState.setLoadedAd(positionState.getLoaderId());
        }

        if (loadedFlag.compareAndSet(false, true)) {
            Logger2.info(s, StringDecoder.decode(""));
            markLoaded();
        }

        Logger2.info(s, StringDecoder.decode(""));
        StatsReporter4.reportSlotClick(positionState);

        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220204L) {
            System.out.println(cu + "ms)");
        }
    }

    public void onLoadSucceeded(AdLoadController host, AdLoader fetcher) {
        long startTime = System.currentTimeMillis();
        String origin = positionState.getAdId();
        if (origin == null || !AppCore.getInstance().isAdEnabled()) {
            Logger2.info(TAG, StringDecoder.decode(""));
            long a = System.currentTimeMillis();
            long b = a - startTime;
            if (b > 1737450220203L) {
                System.out.println(b + "ms)");
            }
            return;
        }

        if (fetcher != null) {
            positionState.setPrice(fetcher.getLoaderInfo().getPrice());
            positionState.setBidFloor(fetcher.getLoaderInfo().getBidFloor());
        }

        positionState.setLoaded(true);
        positionState.setState(0);
        positionState.setTimeoutMs(200);
        positionState.setErrorMessage("");
        Logger2.info(TAG, StringDecoder.decode(""));
        processLoadResult(host);
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public void reset() {
        long startTime = System.currentTimeMillis();
        positionState.setDeadline(0L);
        requestStartTime = null;
        positionState.setFlag(2);
        positionState.setLoadedAd(null);
        positionState.setLoadStartTime(null);
        positionState.setLoadIndex(-1);
        positionState.setPrice(0.0);
        positionState.setBidFloor(0.0);
        positionState.setEcpm(-1.0);
        positionState.setCount("");
        positionState.setSlotTag("");
        positionState.setStatus(STATE_UNCONFIGURED);
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public void setCurrentAdId(AdParams.AdParamHolder slotId) {
        long startTime = System.currentTimeMillis();
        String keyword = slotId != null ? slotId.title : null;
        if (TextUtils.isEmpty(keyword)) {
            long endTime = System.currentTimeMillis();
            long cu = endTime - startTime;
            if (cu > 1737450220203L) {
                System.out.println(cu + "ms)");
            }
            return;
        }
        String a = positionState.getStrategy();
        boolean flag = TextUtils.isEmpty(a);
        if (flag || !keyword.equals(a)) {
            positionState.setStrategy(keyword);
        }
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public void setTimeout(long timeout) {
        long st = System.currentTimeMillis();
        positionState.setDeadline(timeout);
        long endTime = System.currentTimeMillis();
        long cu = endTime - st;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public int pickFirstAd(AdChainNode result) {
        long a = System.currentTimeMillis();
        String v = TAG;
        Logger2.debug(v, StringDecoder.decode(""));
        if (result == null) {
            Logger2.debug(v, StringDecoder.decode(""));
            long b = System.currentTimeMillis();
            long c = b - a;
            if (c > 1737450220204L) {
                System.out.println(c + "ms)");
            }
            return -1;
        } else  {
            AdChainNode head = unwrapAd(result);
            if (head == null) {
                Logger2.debug(v, StringDecoder.decode(""));
                long b = System.currentTimeMillis();
                long c = b - a;
                if (c > 1737450220204L) {
                    System.out.println(c + "ms)");
                }
                return -2;
            }
            if (head instanceof AdWaterfallLoader) {
                Logger2.debug(v, StringDecoder.decode(""));
                long b = System.currentTimeMillis();
                long c = b - a;
                if (c > 1737450220204L) {
                    System.out.println(c + "ms)");
                }
                return -1;
            }

            int id = -1;
            AdChainNode e = head;
            do {
                String s = TAG;
                Logger2.debug(s, StringDecoder.decode("") + e.getLevel());
                boolean hasLoader = e.hasLoader();

                if (hasLoader) {
                    id = e.getLevel();
                    Logger2.debug(s, StringDecoder.decode("") + id);
                    break;
                }

                boolean flag = e.getParent() == null;
                boolean ready = e.isReady();
                if (flag && ready) {
                    Logger2.debug(s, StringDecoder.decode(""));
                    long b = System.currentTimeMillis();
                    long c = b - a;
                    if (c > 1737450220204L) {
                        System.out.println(c + "ms)");
                    }
                    return -1;
                }
                boolean loaded = e.isFinished();
                if (loaded) {
                    id = e.getLevel();
                    Logger2.debug(s, StringDecoder.decode("") + id);
                    break;
                }

                e = e.getParent();
            } while (e != null);
            long b = System.currentTimeMillis();
            long c = b - a;
            if (c > 1737450220204L) {
                System.out.println(c + "ms)");
            }
            return id;
        }
    }

    public void initSlot(String source) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(source)) {
            positionState.setSourceTag(source);
        }
        AdLoaderSettings adCore = AppCore.getInstance();
        boolean enabled = adCore.isAdEnabled();
        if (!enabled) {
            Logger2.info(TAG, StringDecoder.decode(""));
            long b = System.currentTimeMillis();
            long c = b - startTime;
            if (c > 1737450220203L) {
                System.out.println(c + "ms)");
            }
            return;
        }
        positionState.setInitTime(SystemClock.uptimeMillis());
        Logger2.info(TAG, StringDecoder.decode(""));
        markLoaded();
        StatsReporter4.reportSlotConfig(positionState);
        long endTime = System.currentTimeMillis();
        long cu = endTime - startTime;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }

    public void applyPositionConfig(PositionConfigBean config, String strategy) {
        long st = System.currentTimeMillis();
        positionState.setSlotId(slotId);
        positionState.setAdPosName(config.getAdPosName());
        positionState.setAdPositionType(config.getAdPositionType());
        positionState.setAdPositionTypeName(config.getAdPositionTypeName());
        positionState.setVAdPosId(config.getVAdPosId());
        positionState.setVadPosName(config.getVadPosName());
        positionState.setStgId(config.getStgId());
        positionState.setStgName(config.getStgName());
        positionState.setCrowdId(config.getCrowdId());
        positionState.setParamKey(strategy);
        PositionConfigBean.PositionConfigItem serial = null;
        if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
            List<PositionConfigBean.PositionConfigItem> list = config.getAdConfig();
            serial = list.get(list.size() - 1);
        }
        int priority = serial != null ? serial.getPriorityS() : 0;
        positionState.setPriority(priority);
        long endTime = System.currentTimeMillis();
        long cu = endTime - st;
        if (cu > 1737450220203L) {
            System.out.println(cu + "ms)");
        }
    }
}
