package unnamed;

import android.content.Context;

/**
 * 一个广告位一次加载所需的上下文：控制器、回调、层级优先级与策略参数，
 * 由 AdLoaderDispatch 填好后交给各个 AdChainNode。
 */
public class AdContext {
    private AdLoadController controller;
    private int priority;
    private String positionId;
    private String tag;
    private AdCallback5 callback;
    private Context context;
    private AdSlotState slotState;
    private String stgId;
    private int adPositionType;
    private String positionKey;
    private int fillAdTargetNum;
    private ContextParams contextParams;
    private boolean autoStrategy;
    private int autoStrategyType;
    private String autoStrategyId;
    private boolean bidStrategy;

    /** 加载参数：加载结果监听与超时 */
    public static class AdContextOptions {
        private AdInfo2 adInfo;
        private long timeout;

        public AdInfo2 getAdInfo() { return adInfo; }
        public void setAdInfo(AdInfo2 adInfo) { this.adInfo = adInfo; }
        public long getTimeout() { return timeout; }
        public void setTimeout(long timeout) { this.timeout = timeout; }
    }

    public static class ContextParams extends AdContextOptions {
    }

    public void setController(AdLoadController controller) { this.controller = controller; }
    public AdLoadController getLoadController() { return controller; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getMode() { return priority; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getPlacementId() { return positionId; }
    public void setTag(String tag) { this.tag = tag; }
    public String getScene() { return tag; }
    public void setCallback(AdCallback5 callback) { this.callback = callback; }
    public AdCallback5 getCallback() { return callback; }
    public void setContext(Context context) { this.context = context; }
    public Context getContext() { return context; }
    public void setSlotState(AdSlotState slotState) { this.slotState = slotState; }
    public AdSlotState getSlotState() { return slotState; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public String getSessionId() { return stgId; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    public int getLoadCount() { return adPositionType; }
    public void setPositionKey(String positionKey) { this.positionKey = positionKey; }
    public void setFillAdTargetNum(int fillAdTargetNum) { this.fillAdTargetNum = fillAdTargetNum; }
    public int getLoaderLimit() { return fillAdTargetNum; }
    public void setContextParams(ContextParams contextParams) { this.contextParams = contextParams; }
    public ContextParams getContextOptions() { return contextParams; }
    public void setAutoStrategy(boolean autoStrategy) { this.autoStrategy = autoStrategy; }
    public boolean isAdEnabled() { return autoStrategy; }
    public void setAutoStrategyType(int autoStrategyType) { this.autoStrategyType = autoStrategyType; }
    public int getMaxRetry() { return autoStrategyType; }
    public void setAutoStrategyId(String autoStrategyId) { this.autoStrategyId = autoStrategyId; }
    public String getSlotTag() { return autoStrategyId; }
    public void setBidStrategy(boolean bidStrategy) { this.bidStrategy = bidStrategy; }
    public boolean isTimestampEnabled() { return bidStrategy; }

    /** 日志前缀里的层级号 */
    public int getContextId() { return priority; }
    public int getAdTypeName() { return priority; }
    public int getConfig() { return priority; }
    public int getStatus() { return priority; }
}
