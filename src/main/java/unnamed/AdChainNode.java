package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * 广告加载节点的抽象基类。
 * 以双向链表（headLoader/tailLoader）维护本节点下 AdLoader 的顺序，
 * 负责加载器的启动、移除、缓存替换以及报价参数的下发。
 */
public abstract class AdChainNode {
    /** 同类型的关联节点，只能通过 setParent 设置 */
    public AdChainNode parent;
    public boolean requested;
    public boolean started;
    public long lastTime;
    /** 链头被替换后置位 */
    public boolean active;
    /** 报价参数映射表（key -> AdLoadParams.AdParamEntry） */
    public Map<String, AdLoadParams.AdParamEntry> paramMap;
    /** 双向链表的尾指针 */
    public AdLoader tailLoader;
    public boolean destroyed;
    public boolean targetReached;
    /** 双向链表的头指针 */
    public AdLoader headLoader;
    /** 日志前缀 */
    public String logPrefix;
    public final AdLoadController controller;
    public String placementId;
    public final int mode;
    public final String scene;
    public final String sessionId;
    public final String sourceName;
    @Nullable
    public AdCallback5 callback;
    public final AdSlotState slotState;
    public final Context context;
    private final int loaderLimit;
    public AdContext.AdContextOptions contextOptions;
    public int loadCount;
    public boolean finished;
    /** 日志 TAG */
    public String logTag;
    public List<AdLoader> loaderList;
    public boolean configSnapshot;
    /** 链操作日志缓冲区，出现异常时随错误一起上报 */
    public StringBuffer logBuilder;
    public boolean adEnabled;
    public boolean timestampEnabled;
    @Nullable
    public final String slotTag;
    public final int maxRetry;
    public boolean completed;
    /** 主线程 Handler */
    public final Handler mainHandler;

    public AdChainNode(AdContext ctx) {
        this.controller = ctx.getLoadController();
        this.placementId = ctx.getPlacementId();
        this.mode = ctx.getMode();
        this.scene = ctx.getScene();
        this.sessionId = ctx.getSessionId();
        this.sourceName = this.controller.getSourceName();
        this.callback = ctx.getCallback();
        this.slotState = ctx.getSlotState();
        this.context = ctx.getContext();
        this.loaderLimit = ctx.getLoaderLimit();
        this.contextOptions = ctx.getContextOptions();
        this.loadCount = ctx.getLoadCount();
        this.finished = false;
        this.logTag = this.controller.getTag() + StringCodec.decode("");
        this.loaderList = new ArrayList<>();
        this.configSnapshot = AdSdkState.getInstance().getSnapshot();
        this.logBuilder = new StringBuffer();
        this.adEnabled = ctx.isAdEnabled();
        this.timestampEnabled = ctx.isTimestampEnabled();
        this.slotTag = ctx.getSlotTag();
        this.maxRetry = ctx.getMaxRetry();
        this.completed = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /** 启动 AdLoader，已启动过的直接跳过 */
    private void startLoaderTimed(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.loadStarted) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220092L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        loader.prepareLoad();
        loader.loadStarted = true;
        this.startLoad(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220092L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void runLoadTask(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.loadStarted) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220092L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        loader.prepareLoad();
        loader.loadStarted = true;
        this.onLoaderReady(loader);
        if (this.requested) {
            BidCache.getInstance().putBid(false, this.sessionId, loader.getKey(), loader.getSourceId(),
                    String.valueOf(loader.getSourceType()), loader.getPositionType(), loader.getEcpm(),
                    loader.getStatInfo().getPlacementId(), false, System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220092L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 把 loader 从所属节点的链表中摘除；不属于任何节点但仍有链接时只记录日志。
     *
     * @param releaseLoader 摘除后是否销毁该 loader
     */
    private void unlinkLoader(AdLoader loader, boolean releaseLoader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        AdChainNode owner = loader.getOwner();
        if (owner == this) {
            AdLoader found = this.headLoader;
            if (loader != found) {
                // 沿链表查找 loader
                for (; found != null && found != loader; found = found.getNext()) {
                }
                if (found == this.headLoader) {
                    found = null;
                }
            }
            if (found != null) {
                if (found == this.headLoader) {
                    this.headLoader = found.getNext();
                } else if (found == this.tailLoader) {
                    this.tailLoader = found.getPrev();
                    if (found.getPrev() != null) {
                        found.getPrev().setNext(null);
                    }
                } else {
                    if (found.getPrev() != null) {
                        found.getPrev().setNext(found.getNext());
                    }
                    if (found.getNext() != null) {
                        found.getNext().setPrev(found.getPrev());
                    }
                }
                found.setPrev(null);
                found.setNext(null);
            }
            if (releaseLoader) {
                loader.destroy();
            }
        } else if (owner != null) {
            owner.unlinkLoader(loader, releaseLoader);
        } else if (loader.getPrev() != null || loader.getNext() != null) {
            this.logBuilder.append(StringCodec.decode(""));
            this.logBuilder.append(StringCodec.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 销毁本节点及其关联节点，并清空主线程上的待执行任务。
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        this.destroyed = true;
        this.callback = null;
        AdChainNode node = this.parent;
        if (node != null) {
            node.destroy();
        }
        this.mainHandler.removeCallbacksAndMessages(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        boolean result = this.headLoader == null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public int loaderLimit() {
        long startTime = System.currentTimeMillis();
        int result = this.loaderLimit;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public boolean isLoaderEnabled(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean result = loader.isEnabled();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 计算链上的 loader 个数。
     */
    public int countChain() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.headLoader;
        int count = 0;
        while (loader != null) {
            loader = loader.getNext();
            count++;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return count;
    }

    /**
     * 以单个 loader 重建链表；loader 尚未归属任何节点时先将其从原链摘除并销毁，再归属到本节点。
     */
    public void resetChain(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.logBuilder.append(StringCodec.decode(""));
        this.headLoader = loader;
        this.tailLoader = loader;
        if (loader.getOwner() == null) {
            this.logBuilder.append(StringCodec.decode(""));
            this.removeAndRelease(loader);
            this.headLoader = loader;
            this.tailLoader = loader;
            loader.setOwner(this);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 异步启动 loader。
     */
    public void postLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        TaskRunner.post(() -> this.startLoaderTimed(loader), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public long getLastTime() {
        long startTime = System.currentTimeMillis();
        long result = this.lastTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        String result = this.placementId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 链上所有 loader 都已请求且没有一个成功时返回 true。
     */
    public boolean allRequested() {
        long startTime = System.currentTimeMillis();
        for (AdLoader loader = this.headLoader; loader != null; loader = loader.getNext()) {
            if (!loader.requested) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220091L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            }
            if (loader.succeeded) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220091L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    /**
     * 查找 loader 在链上的下标；链为空返回 -1，找不到时返回链长度。
     */
    public int indexOf(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        if (current == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            return -1;
        }
        int index = 0;
        while (current != null && current != loader) {
            current = current.getNext();
            index++;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return index;
    }

    public AdError2 findLoaderError(AdLoader loader, boolean hasException, boolean urlEmpty) {
        long startTime = System.currentTimeMillis();
        String msg = hasException ? (loader.hasFlag(8) ? StringCodec.decode("") : StringCodec.decode("")) : StringCodec.decode("");
        int errorCode = loader.hasFlag(8) ? 605 : (hasException || urlEmpty ? 503 : -500);
        AdError2 error = new AdError2(errorCode, msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220092L) {
            System.out.println(elapsed + "ms)");
        }
        return error;
    }

    /**
     * 检查目标 loader 之前的 loader 是否都已请求，且没有成功但未消费的。
     */
    public boolean canAddLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader current = this.headLoader;
        while (current != loader) {
            if (!current.requested) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220091L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            }
            if (current.succeeded && !current.consumed) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220091L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            }
            if ((current = current.getNext()) == null) break;
            if (current.getWeight() <= loader.getWeight()) continue;
            break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    public void setLastTime(long time) {
        long startTime = System.currentTimeMillis();
        this.lastTime = time;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public boolean isCompleted() {
        long startTime = System.currentTimeMillis();
        boolean result = this.completed;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public AdLoader queueLoader(boolean target) {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.findLoader(target, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 无关联节点且链表无环时记录日志并回调 onChainReady。
     */
    public void checkChain() {
        long startTime = System.currentTimeMillis();
        if (this.parent == null && this.validateChain()) {
            LogUtils.d(this.logTag, this.logPrefix + StringCodec.decode(""));
            this.onChainReady();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 依次比较优先级、eCPM、权重；first 更大返回 1，否则返回 -1，两者都为 null 返回 0。
     */
    public int compareLoaders(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        int result = -1;
        if (first != null && second != null) {
            if (first.getPriority() == second.getPriority()) {
                if (first.getEcpm() == second.getEcpm()) {
                    if (first.getWeight() > second.getWeight()) {
                        result = 1;
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1737450220091L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return result;
                }
                if (first.getEcpm() > second.getEcpm()) {
                    result = 1;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220091L) {
                    System.out.println(elapsed + "ms)");
                }
                return result;
            }
            if (first.getPriority() > second.getPriority()) {
                result = 1;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            return result;
        }
        if (first != null && second == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            return 1;
        }
        if (first == null && second != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            return -1;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return 0;
    }

    public void registerLoader(String name, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.controller.addLoader(name, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 按来源过滤 loader；命中过滤规则时打上标记并返回 true。
     */
    public boolean checkType(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String sourceId = loader.getSourceId();
        if (AppCore.isDebugLogOn() && !TextUtils.isEmpty(SourceFilter.forcedSourceId)) {
            loader.getConfig().setPlatform(SourceFilter.forcedSourceId);
            sourceId = SourceFilter.forcedSourceId;
        }
        if (!TextUtils.isEmpty(sourceId)) {
            LogUtils.d(StringCodec.decode(""),
                    StringCodec.decode("") + loader.getPositionName()
                    + StringCodec.decode("") + loader.getAdId()
                    + StringCodec.decode(""));
            if (SourceFilter.isFiltered(loader.getAdId(), sourceId)) {
                LogUtils.e(this.logTag,
                        StringCodec.decode("") + loader.getAdId()
                        + StringCodec.decode("") + sourceId
                        + StringCodec.decode(""));
                loader.addFlag(8);
                loader.setFiltered(true);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220092L) {
                    System.out.println(elapsed + "ms)");
                }
                return true;
            }
            LogUtils.d(StringCodec.decode(""),
                    StringCodec.decode("") + sourceId
                    + StringCodec.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220092L) {
            System.out.println(elapsed + "ms)");
        }
        return false;
    }

    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        boolean result = this.active;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public AdChainNode getParent() {
        long startTime = System.currentTimeMillis();
        AdChainNode result = this.parent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void postLoaderTask(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        TaskRunner.post(() -> this.runLoadTask(loader), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 链尾追加 AdLoader，并归属到本节点。
     */
    public void appendLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.logBuilder.append(StringCodec.decode("")).append(loader.getAdId()).append(StringCodec.decode("")).append(loader.getWeight()).append(StringCodec.decode(""));
        if (this.headLoader == null) {
            this.headLoader = loader;
        } else {
            this.tailLoader.setNext(loader);
            loader.setPrev(this.tailLoader);
        }
        this.tailLoader = loader;
        loader.setOwner(this);
        loader.setIndex(this.indexOf(loader));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public AdLoader selectNextLoader(AdLoader prev, boolean reverse) {
        long startTime = System.currentTimeMillis();
        AdLoader result = AdLoaderFactory.getLoader(this.scene, this.controller, prev, reverse);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public AdLoader[] createLoaders(AdLoader copy, boolean linkPlaceholder) {
        long startTime = System.currentTimeMillis();
        AdLoader[] result = AdLoaderFactory.selectLoaders(this.scene, this.controller, copy, linkPlaceholder,
                false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public AdLoader getLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.findNext(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 从链上摘除 loader。
     *
     * @param releaseLoader 是否同时销毁该 loader
     */
    public void removeLoader(AdLoader loader, boolean releaseLoader) {
        long startTime = System.currentTimeMillis();
        this.logBuilder.append(StringCodec.decode("")).append(loader.getAdId()).append(StringCodec.decode("")).append(loader.getWeight()).append(StringCodec.decode(""));
        this.unlinkLoader(loader, releaseLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 判断 loader 是否就是 findNext(false) 给出的下一个 loader。
     */
    public boolean isNextLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        AdLoader nextLoader = this.findNext(false);
        if (nextLoader != null && nextLoader == loader) {
            result = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public LoaderChain getLoaderGroup() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return null;
    }

    /**
     * 把从 from 到 end（含）之间的 loader 标识写入链日志。
     */
    public void appendChainLog(AdLoader from, AdLoader end) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = from;
        while (loader != null) {
            this.logBuilder.append(loader.getAdId());
            this.logBuilder.append(StringCodec.decode(""));
            if (loader == end) {
                loader = null;
                continue;
            }
            loader = loader.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public AdLoader findLoader(boolean validate, boolean markAsCached) {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.controller.getLoader(validate, markAsCached);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 从已成功的 loader 中选出优先级、eCPM、权重依次最高的一个。
     */
    public AdLoader pickHighestLoader(List<AdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders != null && loaders.size() != 0) {
            AdLoader highestLoader = null;
            for (AdLoader nextLoader : loaders) {
                if (!nextLoader.succeeded) continue;
                if (highestLoader == null) {
                    highestLoader = nextLoader;
                    continue;
                }
                if (highestLoader.getPriority() < nextLoader.getPriority()) {
                    highestLoader = nextLoader;
                    continue;
                }
                if (highestLoader.getPriority() != nextLoader.getPriority()) continue;
                if (highestLoader.getEcpm() < nextLoader.getEcpm()) {
                    highestLoader = nextLoader;
                    continue;
                }
                if (highestLoader.getEcpm() != nextLoader.getEcpm()) continue;
                if (highestLoader.getWeight() < nextLoader.getWeight()) {
                    highestLoader = nextLoader;
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            return highestLoader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return null;
    }

    public boolean isFinished() {
        long startTime = System.currentTimeMillis();
        boolean result = this.finished;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 校验链表：有未启用的 loader 返回 false；发现环时断开环并上报链日志。
     */
    public boolean validateChain() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.headLoader;
        Set<AdLoader> visited = new HashSet<>();
        while (loader != null) {
            if (!this.isLoaderEnabled(loader)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220091L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            }
            if (visited.contains(loader)) {
                this.logBuilder.append(StringCodec.decode(""));
                this.appendChainLog(this.headLoader, loader);
                this.logBuilder.append(StringCodec.decode(""));
                AdLoader prev = loader.getPrev();
                if (prev != null) {
                    prev.setNext(null);
                }
                StatsReporter4.report(this.logBuilder.toString(), 1);
                loader = null;
                continue;
            }
            visited.add(loader);
            loader = loader.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    public String getScene() {
        long startTime = System.currentTimeMillis();
        String result = this.scene;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public void onLoaderFinished(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.getController().notifyFinished(this.placementId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void handleReport(AdError2 error) {
        long startTime = System.currentTimeMillis();
        AdCallback5 currentCallback = this.callback;
        if (currentCallback == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        currentCallback.onError(error);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 返回链上第一个尚未请求的 loader，没有则返回 null。
     */
    public AdLoader findFirstPending() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.headLoader;
        while (loader != null) {
            if (!loader.requested) {
                break;
            }
            loader = loader.getNext();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return loader;
    }

    /**
     * 根据各路报价生成参数表：统计最高价与均价，为每一路生成参数并下发给控制器，
     * 同步到关联节点，mode 为 0 时还会把参数应用到链上每个 loader。
     *
     * @param ecpmMap 各路报价，值小于 0 时按最高价处理
     * @param node    参数表要同步到的起始节点
     */
    public void applyBidResults(Map<String, Double> ecpmMap, AdChainNode node) {
        long startTime = System.currentTimeMillis();
        String maxKey = StringCodec.decode("");
        AdLoadController.AdManagerProxy bidProxy = new AdLoadController.AdManagerProxy(this.controller);
        AdLoadParams.AdParamEntry bestEntry;
        Map<String, AdLoadParams.AdParamEntry> newParamMap;
        double avgEcpm;
        double maxEcpm;
        if (ecpmMap.size() > 0) {
            newParamMap = new HashMap<>();
            maxEcpm = 0.0;
            double sum = 0.0;
            int total = 0;
            for (Map.Entry<String, Double> entry : ecpmMap.entrySet()) {
                double bid = entry.getValue().doubleValue();
                String bidKey = entry.getKey();
                if (bid < 0.0) {
                    continue;
                }
                total++;
                if (maxEcpm < bid) {
                    maxKey = bidKey;
                    maxEcpm = bid;
                }
                sum += bid;
            }
            if (sum > 0.0) {
                avgEcpm = sum / total;
            } else {
                avgEcpm = 0.0;
            }
            ecpmMap.put(StringCodec.decode(""), avgEcpm);
            bestEntry = null;
            for (Map.Entry<String, Double> entry : ecpmMap.entrySet()) {
                String fullKey = entry.getKey();
                String shortKey;
                if (StringCodec.decode("").equals(fullKey)) {
                    shortKey = StringCodec.decode("");
                } else {
                    shortKey = fullKey;
                }
                AdLoadParams.AdParamEntry paramEntry;
                if (node != null) {
                    double bid = entry.getValue().doubleValue();
                    boolean usedMax;
                    if (bid < 0.0) {
                        usedMax = true;
                        bid = maxEcpm;
                    } else {
                        usedMax = false;
                    }
                    LogUtils.i(this.logTag,
                            this.logPrefix
                            + StringCodec.decode("")
                            + this.slotTag + StringCodec.decode("") + shortKey
                            + StringCodec.decode("") + bid
                            + StringCodec.decode(""));
                    paramEntry = AdLoadParams.createWithValue(this.maxRetry,
                            this.slotTag, this.loaderLimit, bid, fullKey);
                    if (bestEntry == null || fullKey.equals(maxKey)) {
                        bestEntry = paramEntry;
                    }
                    if (paramEntry == null) {
                        LogUtils.e(this.logTag,
                                this.logPrefix + StringCodec.decode("")
                                + this.slotTag + StringCodec.decode("") + shortKey
                                + StringCodec.decode("") + bid
                                + StringCodec.decode(""));
                        AdSdkState.getInstance().markMissing(node.getScene());
                    } else {
                        paramEntry.maxEcpm = maxEcpm;
                        paramEntry.avgEcpm = avgEcpm;
                        paramEntry.maxKey = maxKey;
                        if (usedMax) {
                            paramEntry.winnerKey = maxKey;
                        }
                        LogUtils.i(this.logTag,
                                this.logPrefix + StringCodec.decode("")
                                + this.slotTag + StringCodec.decode("") + shortKey
                                + StringCodec.decode("") + bid
                                + StringCodec.decode("")
                                + paramEntry.getLabel());
                        bidProxy.add(paramEntry);
                    }
                } else {
                    paramEntry = null;
                }
                newParamMap.put(fullKey, paramEntry);
            }
            if (this.mode == 0) {
                for (AdLoader loader = this.headLoader; loader != null; loader = loader.getNext()) {
                    AdLoadParams.AdParamEntry loaderEntry = newParamMap.get(loader.getAdSource()
                            .getSourceKey());
                    if (loaderEntry == null) {
                        loaderEntry = AdLoadParams.AdParamEntry.createDefault(this.slotTag,
                                maxEcpm, avgEcpm, maxKey);
                    }
                    loader.applyParams(loaderEntry, null);
                }
            }
        } else {
            newParamMap = null;
            bestEntry = null;
            maxEcpm = 0.0;
            avgEcpm = 0.0;
        }
        this.paramMap = newParamMap;
        if (bestEntry == null) {
            bestEntry = AdLoadParams.AdParamEntry.createDefault(this.slotTag,
                    maxEcpm, avgEcpm, maxKey);
        }
        if (this.getController() != null) {
            this.getController().applyConfig(this.placementId, bestEntry);
        }
        AdChainNode current = node;
        while (current != null) {
            current.paramMap = newParamMap;
            current = current.parent;
            if (current instanceof AdChainSubNode) {
                ((AdChainSubNode) current).selectedParam = bestEntry;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220092L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 从链上摘除并销毁 loader。
     */
    public void removeAndRelease(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.removeLoader(loader, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public int getMode() {
        long startTime = System.currentTimeMillis();
        int result = this.mode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 设置关联节点，要求与本节点是同一个类。
     */
    public void setParent(AdChainNode node) {
        long startTime = System.currentTimeMillis();
        if (node.getClass() != this.getClass()) {
            IllegalArgumentException exception = new IllegalArgumentException(StringCodec.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            throw exception;
        }
        this.parent = node;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public AdLoader findLoaderBy(String sourceId, int dsUnit) {
        long startTime = System.currentTimeMillis();
        AdLoader result = this.controller.findLoader(sourceId, this.placementId, dsUnit);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public boolean isRequested() {
        long startTime = System.currentTimeMillis();
        boolean result = this.requested;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 清空链头；destroyLinks 为 true 时先销毁整条链。
     */
    public void clearLoaders(boolean destroyLinks) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.headLoader;
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        if (destroyLinks) {
            loader.destroyChain();
        }
        this.headLoader = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public boolean hasActiveLoader() {
        long startTime = System.currentTimeMillis();
        boolean result = this.getController() != null
                && this.getController().hasLoader(this.placementId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 尝试用缓存池中的 loader 替换当前 loader：
     * 缓存的 loader 属于其他控制器且优先级更高（或当前没有 loader）时，以它重建链表并返回 true。
     */
    public boolean tryUseCachedLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoadController loadController = this.controller;
        if (loadController != null) {
            if (!loadController.isAvailable()) {
                LogUtils.i(this.logTag,
                        this.logPrefix
                        + StringCodec.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220091L) {
                    System.out.println(elapsed + "ms)");
                }
                return false;
            }
            AdLoader cachedLoader = AdLoaderCache.getInstance()
                    .peek(this.controller.getPositionId());
            if (cachedLoader != null) {
                if (cachedLoader.getController() != this.controller) {
                    LogUtils.i(this.logTag,
                            this.logPrefix
                            + StringCodec.decode(""));
                    if (loader == null) {
                        AdLoader takenLoader = AdLoaderCache.getInstance()
                                .take(this.controller.getPositionId());
                        if (takenLoader != null) {
                            LogUtils.i(this.logTag,
                                    this.logPrefix
                                    + StringCodec.decode(""));
                            this.logBuilder.append(StringCodec.decode(""));
                            this.resetChain(takenLoader);
                            this.active = true;
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220091L) {
                                System.out.println(elapsed + "ms)");
                            }
                            return true;
                        }
                    } else if (loader.getPriority() < cachedLoader.getPriority()) {
                        LogUtils.i(this.logTag,
                                this.logPrefix
                                + StringCodec.decode(""));
                        AdLoader takenLoader = AdLoaderCache.getInstance()
                                .take(this.controller.getPositionId());
                        if (takenLoader != null) {
                            this.logBuilder.append(StringCodec.decode(""));
                            this.removeAndRelease(loader);
                            this.registerLoader(this.sourceName, loader);
                            if (loader.getController() != null) {
                                loader.getController()
                                        .removeLoader(loader.getPlacementId(), loader);
                            }
                            this.logBuilder.append(StringCodec.decode(""));
                            this.resetChain(takenLoader);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220091L) {
                                System.out.println(elapsed + "ms)");
                            }
                            return true;
                        }
                    }
                } else {
                    LogUtils.i(this.logTag,
                            this.logPrefix
                            + StringCodec.decode(""));
                }
            } else {
                LogUtils.i(this.logTag,
                        this.logPrefix
                        + StringCodec.decode(""));
                boolean available = !TextUtils.isEmpty(this.controller.getFallbackKey());
                if (loader == null && available) {
                    LogUtils.i(this.logTag,
                            this.logPrefix
                            + StringCodec.decode(""));
                    AdLoader fallbackLoader = AdLoaderCache.getInstance()
                            .take(this.controller.getFallbackKey());
                    if (fallbackLoader != null) {
                        LogUtils.i(this.logTag,
                                this.logPrefix
                                + StringCodec.decode("")
                                + fallbackLoader.getAdId()
                                + StringCodec.decode("")
                                + fallbackLoader.getPrice());
                        this.logBuilder.append(StringCodec.decode(""));
                        this.resetChain(fallbackLoader);
                        this.active = true;
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450220091L) {
                            System.out.println(elapsed + "ms)");
                        }
                        return true;
                    }
                } else if (!available) {
                    LogUtils.d(this.logTag,
                            StringCodec.decode("")
                            + this.controller.getPositionId()
                            + StringCodec.decode(""));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return false;
    }

    public void checkAndMarkLoader(@Nullable AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader != null && this.getPlacementId().equals(loader.getPlacementId())
                && loader.getLoadState() == 0) {
            AdLoadController loadController = this.controller;
            if (loadController != null && loadController.isAvailable()) {
                loader.markPreloaded();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220092L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public AdLoadController getController() {
        long startTime = System.currentTimeMillis();
        AdLoadController result = this.controller;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 把 loader 移到链头并归属到本节点。
     */
    public void moveToHead(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.logBuilder.append(StringCodec.decode("")).append(loader.getAdId()).append(StringCodec.decode("")).append(loader.getWeight()).append(StringCodec.decode(""));
        if (loader == this.headLoader) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        this.logBuilder.append(StringCodec.decode(""));
        this.removeLoader(loader, false);
        AdLoader oldHead = this.headLoader;
        if (oldHead != null) {
            oldHead.setPrev(loader);
            loader.setNext(this.headLoader);
            if (this.headLoader.getNext() == null) {
                this.tailLoader = this.headLoader;
            }
        } else {
            loader.setPrev(null);
            loader.setNext(null);
            this.tailLoader = loader;
        }
        this.headLoader = loader;
        this.active = true;
        loader.setOwner(this);
        loader.setIndex(this.indexOf(loader));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public boolean isTargetReached() {
        long startTime = System.currentTimeMillis();
        boolean result = this.targetReached;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    /**
     * 以错误码 515 通知回调，并在 loader 不为空时上报。
     */
    public void notifyLoaderDone(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdError2 error = new AdError2();
        error.setCode(515);
        error.setMessage(StringCodec.decode(""));
        this.handleReport(error);
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220091L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        SessionState sourceInfo = loader.getStatInfo();
        StatsReporter4.reportAdResult(sourceInfo, 515, StringCodec.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220091L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void onChainReady() {
        loadCurrentLoader();
    }

    public void startLoad(AdLoader loader) {
        postLoad(loader);
    }

    public void finishChain() {
        finished = true;
    }

    public void onLoaderReady(AdLoader loader) {
    }

    public boolean canAcceptLoader() {
        return !isQueueFull();
    }

    public AdLoader findNext(boolean target) {
        return queueLoader(target);
    }

    public void doRelease(Activity activity, int code) {
        showAd(activity, code);
    }

    public void cancelAll() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    // ---- 子类覆写的瀑布流钩子与节点的公共状态 ----

    /** 已就绪、等待取用的加载器 */
    public final List<AdLoader> pendingLoaders = new ArrayList<>();
    /** 本节点的槽位 */
    public String slotId;
    /** 下一个节点的广告位 */
    public String nextLoader;
    /** 同一广告位上排在后面的节点 */
    public AdChainNode next;
    private int priority;
    /** 管着本节点所在节点链的展示管理器 */
    public BaseAdManager manager;

    public void setManager(BaseAdManager manager) {
        this.manager = manager;
    }

    public LoaderChain getChainHead() {
        return null;
    }

    public void onLoaderFailed(AdLoader loader) {
    }

    public void onLoaderSuccess(AdLoader loader) {
    }

    public void onLoadStarted(AdLoader loader) {
    }

    public void onLoadTimeout() {
    }

    public void onAdStart() {
    }

    public void onAdDismissed() {
    }

    public void onStatusUpdate() {
    }

    public void onTick() {
    }

    public void onFocusChanged(boolean isFocused) {
    }

    public void loadCurrentLoader() {
    }

    public void refreshAds() {
    }

    public boolean tryNext() {
        return false;
    }

    public void showAd() {
    }

    /** 本节点开始加载了 */
    public void reportStarted() {
        started = true;
    }

    /** 有可展示的广告 */
    public boolean tryShowAd() {
        return getAvailableLoader(false) != null;
    }

    public void showAd(Activity activity, int viewId) {
    }

    /** 本节点或其父节点里可用的加载器 */
    public AdLoader getAvailableLoader(boolean allowFallback) {
        AdLoader loader = findLoader(true, false);
        if (loader == null && parent != null) {
            return parent.getAvailableLoader(allowFallback);
        }
        return loader;
    }

    public AdLoader pollLoader(boolean force) {
        return getAvailableLoader(force);
    }

    public boolean canLoad(AdLoader loader) {
        return canAddLoader(loader);
    }

    public boolean containsLoader(AdLoader loader) {
        int index = indexOf(loader);
        return index >= 0 && index < countChain();
    }

    public void addLoader(AdLoader loader) {
        appendLoader(loader);
    }

    public boolean hasLoader() {
        return headLoader != null;
    }

    public boolean hasLoaderEntry() {
        return hasLoader();
    }

    public boolean hasCachedEntry() {
        return !pendingLoaders.isEmpty();
    }

    public boolean canUse() {
        return !destroyed && hasLoader();
    }

    public boolean isReady() {
        return hasActiveLoader();
    }

    public AdLoadController getCurrentEntry() {
        return controller;
    }

    public String getPlacementKey() {
        return placementId;
    }

    public void setNext(AdChainNode next) {
        this.next = next;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public int getLevel() {
        return priority;
    }

    // ---- 瀑布流的队列操作 ----

    // ---- 展示前在当前加载器与缓存里的加载器之间挑 ----

    /** 正数：a 比 b 好 */
    public int comparePriority(AdLoader a, AdLoader b) {
        if (b == null) return 1;
        if (a == null) return -1;
        int ret = Integer.compare(a.getPriority(), b.getPriority());
        return ret != 0 ? ret : Double.compare(a.getEcpm(), b.getEcpm());
    }

    /** 不安全时换一个缓存里的加载器 */
    public AdLoader pickAlternative(AdLoader loader, boolean safe) {
        if (safe) return loader;
        AdLoader other = AdLoaderCache.getInstance().take(placementId);
        return other != null ? other : loader;
    }

    /** 竞价：[胜者, 败者] */
    public AdLoader[] selectLoaders(AdLoader loader, boolean safe) {
        AdLoader other = AdLoaderCache.getInstance().take(placementId);
        if (other == null) return new AdLoader[]{safe ? loader : null, null};
        if (!safe || comparePriority(other, loader) > 0) return new AdLoader[]{other, loader};
        return new AdLoader[]{loader, other};
    }

    public AdError2 buildError(AdLoader loader, boolean shown, boolean expired) {
        return expired ? new AdError2(502, "ad expired: " + loader.getDescription())
                : new AdError2(501, "ad already used: " + loader.getDescription());
    }

    /** 拿掉并释放 */
    public void removeLoader(AdLoader loader) {
        removeLoader(loader, true);
    }

    /** 排到链尾 */
    public void enqueueLoader(AdLoader loader) {
        appendLoader(loader);
    }

    /** 链头的加载器，不取出 */
    public AdLoader peekLoader() {
        return headLoader;
    }

    public AdLoader pickLoader(boolean target) {
        return queueLoader(target);
    }

    /** 记下参与过本次加载的加载器 */
    public void recordLoader(AdLoader loader) {
        if (loader != null && !loaderList.contains(loader)) loaderList.add(loader);
    }

    public void reportLoaderEvent(String position, AdLoader loader) {
        logBuilder.append(position).append(':').append(loader.getKey()).append(';');
    }

    /** 放进缓存留给下一次 */
    public void putLoader(String key, AdLoader loader) {
        AdLoaderCache.getInstance().put(key, loader);
    }

    /** 缓存给下一次请求 */
    public void cacheLoader(AdLoader loader) {
        AdLoaderCache.getInstance().put(placementId, loader);
    }

    public void detachLoader(AdLoader loader) {
        removeLoader(loader, false);
    }

    public boolean isQueueFull() {
        return countChain() >= loaderLimit();
    }

    /** 非默认模式下，链上的加载器失败后还从父节点找 */
    public boolean isFallbackMode() {
        return mode != 0;
    }

    public boolean isBidMode() {
        return controller != null && controller.isBidding();
    }

    public boolean isRetryable(AdLoader loader) {
        return loader != null && loader.canRetry();
    }

    public boolean isWaiting() {
        return controller != null && controller.isWaiting();
    }

    public boolean canStartLoader(AdLoader loader) {
        return loader == null ? !isQueueFull() : isLoaderEnabled(loader);
    }

    public void refreshState() {
        checkChain();
    }

    public String getLabel() {
        return logPrefix;
    }
}
