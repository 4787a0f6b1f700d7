package unnamed;

/** One splash ad request that AppCore.showAdPage hands to the presenter: position, channel and options. */
public class SplashAdRequest {
    private final String positionId;
    private final String channel;
    private int maxRetry;
    private boolean silent;
    private boolean cacheEnabled;
    private boolean debug;
    private boolean useCache;

    public SplashAdRequest(String positionId, String channel) {
        this.positionId = positionId;
        this.channel = channel;
    }

    public String getPositionId() { return positionId; }

    public void setMaxRetry(int maxRetry) { this.maxRetry = maxRetry; }

    public void setSilent(boolean silent) { this.silent = silent; }

    public void setCacheEnabled(boolean cacheEnabled) { this.cacheEnabled = cacheEnabled; }

    public void setDebug(boolean debug) { this.debug = debug; }

    public void setUseCache(boolean useCache) { this.useCache = useCache; }
}
