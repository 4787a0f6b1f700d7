package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadScheduler2 implements AdScheduler {
    private static final int MSG_RETRY = 1;
    private String logPrefix;
    public final Handler handler;
    private final AtomicBoolean loadingFlag;
    private final AbstractAdWaterfall adContext;
    private final AtomicBoolean pausedFlag;
    private static final int MSG_DISPATCH = 2;
    private String adPosition;
    private static final int MSG_LOAD_AD = 3;
    private static final int MSG_RESERVED = 2;
    public final Set<String> loadedKeys;
    private String debugTag;
    public final AtomicBoolean pendingReload = new AtomicBoolean(false);
    private final AdChannelFactory channelFactory;
    private String logTag;
    private static final int MSG_START_LOADER = 4;
    private static final int NO_INDEX = -1;
    public List<AdLoadItem> loaders;

    public AdLoadScheduler2(AbstractAdWaterfall adContext) {
        this.adContext = adContext;
        this.loadingFlag = new AtomicBoolean(false);
        this.pausedFlag = new AtomicBoolean(false);
        this.loadedKeys = new HashSet<>();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                long startTime = System.currentTimeMillis();
                int what = msg.what;
                if (what == MSG_DISPATCH) {
                    boolean isReload = false;
                    if (msg.arg1 == 2) {
                        isReload = true;
                    }
                    int priority = NO_INDEX;
                    if (isReload) {
                        priority = msg.arg2;
                    }
                    String adUnitId = (String) msg.obj;
                    if (AdLoadScheduler2.this.pausedFlag.get()) {
                        String state = new StringBuilder().append(StringDecoder.decode(""))
                                .append(adUnitId).append(StringDecoder.decode(""))
                                .append(StringDecoder.decode(isReload ? ""
                                : "")).toString();
                        Logger2.warn(AdLoadScheduler2.this.logTag,
                            AdLoadScheduler2.this.logPrefix + state
                            + StringDecoder.decode(""));
                        AdLoadScheduler2.this.checkCompletion();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450220134L) {
                            System.out.println(elapsed + "ms)");
                        }
                        return;
                    }
                    Message loadMsg = obtainMessage(MSG_LOAD_AD, priority, 0, adUnitId);
                    loadMsg.sendToTarget();
                } else if (what == MSG_LOAD_AD) {
                    String adUnitId = (String) msg.obj;
                    int priority = msg.arg1;
                    if (!adContext.destroyed) {
                        AdLoadScheduler2.this.startLoad(adUnitId, priority);
                    }
                } else if (what == MSG_START_LOADER) {
                    AdLoader loader = (AdLoader) msg.obj;
                    AdLoadScheduler2.dispatchLoader(AdLoadScheduler2.this, loader);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220134L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        };
        this.channelFactory = new AdChannelFactory();
    }

    private Handler getHandler() {
        long startTime = System.currentTimeMillis();
        Handler result = this.handler;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    private void scheduleLoadDelayed(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Handler handler = getHandler();
        Message delayedMsg = handler.obtainMessage(MSG_START_LOADER, loader);
        handler.sendMessageDelayed(delayedMsg, this.adContext.loadDelay);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void startLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        Logger2.info(this.logTag,
            this.logPrefix + StringDecoder.decode("")
            + loader.getAdUnitId()
            + StringDecoder.decode(""));
        loader.prepare();
        enqueueLoader(loader, false);
        tryStartLoader(loader);
        Logger2.debug(this.logTag, this.logPrefix + StringDecoder.decode(""));
        this.adContext.tryLoadNext(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220134L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void doLoad(String key, int position) {
        long startTime = System.currentTimeMillis();
        boolean loaded = false;
        try {
            if (this.pausedFlag.get()) {
                if (Logger2.isLoggable()) {
                    String state = new StringBuilder()
                            .append(StringDecoder.decode("")).append(key)
                            .append(StringDecoder.decode(""))
                            .append(StringDecoder.decode(position > 0 ? ""
                            : "")).toString();
                    Logger2.warn(this.logTag,
                        this.logPrefix + state
                        + StringDecoder.decode(""));
                }
                return;
            }
            int[] range = computeRange();
            if (range == null) {
                return;
            }
            loadInRange(range[0], range[1]);
            Logger2.warn(this.logTag, this.logPrefix + StringDecoder.decode("") + key
                + StringDecoder.decode(""));
            loaded = true;
        } finally {
            this.loadingFlag.compareAndSet(true, false);
            // A reload requested while loading is replayed only after a completed load
            if (loaded && this.pendingReload.compareAndSet(true, false)) {
                if (!this.pausedFlag.get()) {
                    Logger2.warn(this.logTag, this.logPrefix
                        + StringDecoder.decode(""));
                    this.handler.obtainMessage(MSG_LOAD_AD, NO_INDEX, 0, null).sendToTarget();
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220135L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    public static String getLogPrefix(AdLoadScheduler2 scheduler) {
        long startTime = System.currentTimeMillis();
        String prefix = scheduler.logPrefix;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return prefix;
    }

    private int findReadyPriority() {
        long startTime = System.currentTimeMillis();
        Iterator<AdLoadItem> iterator = this.loaders.iterator();
        while (iterator.hasNext()) {
            AdLoadItem item = iterator.next();
            AdLoader itemLoader = item.loader;
            if (itemLoader.enabled && itemLoader.ready) {
                if (!itemLoader.isExpired()) {
                    StringBuilder message = new StringBuilder().append(this.logPrefix)
                            .append(StringDecoder.decode(""));
                    message.append(item.loader.getSourceName());
                    message.append(StringDecoder.decode("")).append(item.position)
                            .append(StringDecoder.decode(""));
                    Logger2.debug(this.logTag, message.toString());
                    int position = item.position;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1737450220135L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return position;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return NO_INDEX;
    }

    private boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();
        boolean loggable = Logger2.isLoggable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return loggable;
    }

    public static void dispatchLoader(AdLoadScheduler2 scheduler, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        scheduler.startLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void cancelLoadDelayed(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        getHandler().removeMessages(MSG_START_LOADER, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static String getLogTag(AdLoadScheduler2 scheduler) {
        long startTime = System.currentTimeMillis();
        String tag = scheduler.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AtomicBoolean getPaused(AdLoadScheduler2 scheduler) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean paused = scheduler.pausedFlag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return paused;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        this.loadedKeys.clear();
        this.loaders = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean compare(AdLoader o1, AdLoader o2) {
        long startTime = System.currentTimeMillis();
        if (o1.priority == o2.priority) {
            int index = 0;
            int firstIndex = 0;
            int secondIndex = 0;
            for (AdLoadItem item : this.loaders) {
                index++;
                if (item.loader == o1) {
                    firstIndex = index;
                } else if (item.loader == o2) {
                    secondIndex = index;
                }
                if (firstIndex > 0 && secondIndex > 0) {
                    break;
                }
            }
            boolean result = (firstIndex > secondIndex);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220135L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }
        boolean result = (o1.priority > o2.priority);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void loadInRange(int start, int end) {
        long startTime = System.currentTimeMillis();
        Iterator<AdLoadItem> iterator = this.loaders.iterator();
        while (iterator.hasNext()) {
            AdLoadItem next = iterator.next();
            if (next.position >= start && next.position <= end) {
                if (next.started.get()) {
                    if (Logger2.isLoggable()) {
                        String state = describeState(next.loader);
                        Logger2.debug(this.debugTag,
                            this.logPrefix + StringDecoder.decode("")
                            + next.loader.getAdUnitId()
                            + StringDecoder.decode("")
                            + next.position + StringDecoder.decode("") + state
                            + StringDecoder.decode(""));
                    }
                } else {
                    AdChannel retrieveAdChannel = getChannel(next.loader);
                    if (retrieveAdChannel.supports(next.loader)) {
                        this.adContext.queueNode().appendNode(this.adContext.chainTail);
                        next.started.set(true);
                        scheduleLoadDelayed(next.loader);
                        Logger2.warn(this.logTag,
                            this.logPrefix + StringDecoder.decode("")
                            + next.loader.getAdUnitId()
                            + StringDecoder.decode("") + next.position
                            + StringDecoder.decode("") + retrieveAdChannel.getChannelName()
                            + StringDecoder.decode(""));
                    } else {
                        Logger2.debug(this.logTag,
                            this.logPrefix + StringDecoder.decode("")
                            + next.loader.getAdUnitId()
                            + StringDecoder.decode("") + next.position
                            + StringDecoder.decode("") + retrieveAdChannel.getChannelName()
                            + StringDecoder.decode(""));
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean paused = this.pausedFlag.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return paused;
    }

    @Override
    public void clear() {
        long startTime = System.currentTimeMillis();
        this.loadedKeys.clear();
        this.handler.removeCallbacksAndMessages(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220134L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void load(AdLoader loader, boolean isReload) {
        long startTime = System.currentTimeMillis();
        enqueueLoader(loader, isReload);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void pause() {
        long startTime = System.currentTimeMillis();
        this.pausedFlag.set(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220134L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void setAdPosition(String position) {
        long startTime = System.currentTimeMillis();
        this.adPosition = position;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220134L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void setLoaders(List<AdLoadItem> loaders) {
        long startTime = System.currentTimeMillis();
        this.loaders = loaders;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220134L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void startLoad(String adUnitId, int priority) {
        long startTime = System.currentTimeMillis();
        if (this.loadingFlag.compareAndSet(false, true)) {
            if (Logger2.isLoggable() && !TextUtils.isEmpty(adUnitId)) {
                String reason = null;
                if (priority > 0) {
                    reason = StringDecoder.decode("") + priority
                        + StringDecoder.decode("");
                } else {
                    reason = StringDecoder.decode("");
                }
                Logger2.warn(this.logTag, this.logPrefix + StringDecoder.decode("") + adUnitId
                    + StringDecoder.decode("") + reason);
            }
            MainThreadRunner.post(() -> doLoad(adUnitId, priority));
        } else if (Logger2.isLoggable() && !TextUtils.isEmpty(adUnitId)) {
            String reason = null;
            if (priority > 0) {
                reason = StringDecoder.decode("") + priority
                    + StringDecoder.decode("");
            } else {
                reason = StringDecoder.decode("");
            }
            Logger2.warn(this.logTag, this.logPrefix
                + StringDecoder.decode("")
                + adUnitId + StringDecoder.decode("") + reason);
            this.pendingReload.set(true);
        } else {
            this.pendingReload.set(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220134L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean tryStartLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String key = loader != null ? loader.getAdUnitId() : "";
        if (isLogEnabled()) {
            Logger2.debug(this.debugTag,
                this.logPrefix + StringDecoder.decode("") + key
                + StringDecoder.decode(""));
        }
        if (this.loaders != null && !this.loaders.isEmpty() && !this.pausedFlag.get()) {
            AdLoadItem found = null;
            boolean hasPrevious = false;
            int head = 0;
            for (AdLoadItem item : this.loaders) {
                int position = item.position;
                if (hasPrevious) {
                    if (isLogEnabled()) {
                        Logger2.debug(this.debugTag, this.logPrefix
                            + StringDecoder.decode("")
                            + head + StringDecoder.decode(""));
                    }
                    // Stop at the first item whose position differs from the previous one
                    if (head != position) {
                        if (isLogEnabled()) {
                            Logger2.debug(this.debugTag, this.logPrefix
                                + StringDecoder.decode("") + head
                                + StringDecoder.decode(""));
                        }
                        break;
                    }
                }
                if (item.started.get() && item.loader.enabled) {
                    if (item.loader.ready) {
                        if (isLogEnabled()) {
                            String channel = describeState(item.loader);
                            Logger2.debug(this.debugTag,
                                this.logPrefix + StringDecoder.decode("")
                                + item.loader.getAdUnitId()
                                + StringDecoder.decode("") + position
                                + StringDecoder.decode("") + channel
                                + StringDecoder.decode(""));
                        }
                        found = item;
                        break;
                    } else {
                        if (isLogEnabled()) {
                            String channel = describeState(item.loader);
                            Logger2.debug(this.debugTag,
                                this.logPrefix + StringDecoder.decode("")
                                + item.loader.getAdUnitId()
                                + StringDecoder.decode("") + position
                                + StringDecoder.decode("") + channel);
                        }
                        head = position;
                        hasPrevious = true;
                        continue;
                    }
                } else {
                    if (item.started.get()) {
                        if (isLogEnabled()) {
                            Logger2.debug(this.debugTag,
                                this.logPrefix + StringDecoder.decode("")
                                + item.loader.getAdUnitId()
                                + StringDecoder.decode("") + position
                                + StringDecoder.decode(""));
                        }
                    } else {
                        if (isLogEnabled()) {
                            Logger2.debug(this.debugTag,
                                this.logPrefix + StringDecoder.decode("")
                                + item.loader.getAdUnitId()
                                + StringDecoder.decode("") + position
                                + StringDecoder.decode(""));
                        }
                    }
                    head = position;
                }
                hasPrevious = true;
            }
            if (found != null) {
                AdLoader foundLoader = found.loader;
                this.pausedFlag.set(true);
                Logger2.debug(this.logTag,
                    this.logPrefix + this.adPosition
                    + StringDecoder.decode("")
                    + foundLoader.getAdUnitId() + StringDecoder.decode("")
                    + foundLoader.priority + StringDecoder.decode("")
                    + foundLoader.getSourceName()
                    + StringDecoder.decode(""));
                AdLoader current = this.adContext.headLoader;
                while (current != null) {
                    AdLoader next = current.getNext();
                    if (!current.isLoaded()) {
                        this.adContext.reload(current, true);
                        if (isLogEnabled()) {
                            Logger2.debug(this.debugTag,
                                this.logPrefix
                                + StringDecoder.decode("")
                                + current.getAdUnitId()
                                + StringDecoder.decode("") + current.priority
                                + StringDecoder.decode(""));
                        }
                    }
                    current = next;
                }
            }
            boolean result = (found != null);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220135L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        } else {
            if (isLogEnabled()) {
                Logger2.debug(this.debugTag,
                    this.logPrefix + StringDecoder.decode("") + key
                    + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220135L) {
                System.out.println(elapsed + "ms)");
            }
            return true;
        }
    }

    @WorkerThread
    public int[] computeRange() {
        long startTime = System.currentTimeMillis();
        int[] range = new int[2];
        int readyPriority = findReadyPriority();
        AdLoadItem nextItem = findNextLoader(readyPriority);
        if (nextItem == null) {
            if (Logger2.isLoggable()) {
                int preloadPosition = readyPriority;
                if (readyPriority == NO_INDEX) {
                    int lastIndex = this.loaders.size() - 1;
                    preloadPosition = this.loaders.get(lastIndex).position;
                }
                String format;
                if (readyPriority > 0) {
                    format = StringDecoder.decode("") + preloadPosition
                        + StringDecoder.decode("");
                } else {
                    format = StringDecoder.decode("");
                }
                Logger2.info(this.logTag,
                    this.logPrefix + format
                    + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220135L) {
                System.out.println(elapsed + "ms)");
            }
            return null;
        }
        if (readyPriority <= 0) {
            int preloadCount = 3;
            int preloadPosition = nextItem.position;
            AdConfig4 config = AdConfigCache.loadStrategyConfig();
            if (config != null) {
                preloadCount = config.preloadCount;
            }
            int endPosition = preloadPosition + preloadCount;
            endPosition = Math.min(this.loaders.get(this.loaders.size() - 1).position, endPosition);
            if (Logger2.isLoggable()) {
                Logger2.debug(this.logTag,
                    this.logPrefix
                    + StringDecoder.decode("")
                    + nextItem.loader.getAdUnitId()
                    + StringDecoder.decode("")
                    + nextItem.loader.getSourceName()
                    + StringDecoder.decode("") + preloadPosition
                    + StringDecoder.decode("") + preloadCount
                    + StringDecoder.decode("") + preloadPosition
                    + StringDecoder.decode("") + endPosition + StringDecoder.decode(""));
            }
            range[0] = preloadPosition;
            range[1] = endPosition;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220135L) {
                System.out.println(elapsed + "ms)");
            }
            return range;
        }
        range[0] = nextItem.position;
        range[1] = readyPriority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return range;
    }

    public void checkCompletion() {
        long startTime = System.currentTimeMillis();
        if (this.adContext.hasPendingAd()) {
            Logger2.debug(this.logTag, this.logPrefix
                + StringDecoder.decode(""));
            this.adContext.showAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void restart() {
        long startTime = System.currentTimeMillis();
        startLoad(null, -1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220134L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public boolean isKeyLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean contains = this.loadedKeys.contains(loader.getKey());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return contains;
    }

    @Override
    public void onLoadFinished(AdLoader loader, boolean isReload) {
        long startTime = System.currentTimeMillis();
        cancelLoadDelayed(loader);
        tryStartLoader(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void enqueueLoader(AdLoader loader, boolean isReload) {
        long startTime = System.currentTimeMillis();
        if (isKeyLoaded(loader)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220135L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        this.loadedKeys.add(loader.getKey());
        getChannel(loader).enqueue(loader, isReload);
        Message msg = this.handler.obtainMessage(MSG_DISPATCH, isReload ? 2 : 1, loader.priority, loader.getAdUnitId());
        msg.sendToTarget();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void setLogTags(String logTag, String logPrefix, String debugTag) {
        long startTime = System.currentTimeMillis();
        this.logPrefix = logPrefix;
        this.debugTag = debugTag;
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220134L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public AdLoadItem findNextLoader(int readyPriority) {
        long startTime = System.currentTimeMillis();
        AdLoadItem readyLoader = null;
        Iterator<AdLoadItem> iterator = this.loaders.iterator();
        while (iterator.hasNext()) {
            AdLoadItem item = iterator.next();
            if (!item.started.get()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220135L) {
                    System.out.println(elapsed + "ms)");
                }
                return item;
            }
            if (!item.loader.enabled) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220135L) {
                    System.out.println(elapsed + "ms)");
                }
                return item;
            }
            if (readyPriority > 0 && item.position > readyPriority) {
                Logger2.warn(this.logTag, this.logPrefix
                    + StringDecoder.decode(""));
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return readyLoader;
    }

    @Override
    public String describeState(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String prefix = loader.isExpired() ? StringDecoder.decode("")
                : "";
        String state;
        if (loader.enabled) {
            if (loader.ready) {
                state = StringDecoder.decode("");
            } else if (loader.isLoadFailed()) {
                state = StringDecoder.decode("");
            } else {
                state = StringDecoder.decode("");
            }
        } else if (!loader.isLoaded()) {
            state = StringDecoder.decode("");
        } else {
            state = StringDecoder.decode("");
        }
        String str = prefix + state;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
        return str;
    }

    public AdChannel getChannel(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdChannel channel = this.channelFactory.create(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220134L) {
            System.out.println(elapsed + "ms)");
        }
        return channel;
    }

    @Override
    public void onLoadFailed(AdLoader loader, int errorCode) {
        long startTime = System.currentTimeMillis();
        boolean enabled = loader.enabled;
        Logger2.verbose(this.logTag,
            this.logPrefix
            + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220135L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
