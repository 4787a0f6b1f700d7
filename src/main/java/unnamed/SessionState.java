package unnamed;

/**
 * 一次广告请求会话的状态：请求链路上各步写入，统计上报时读出。
 */
public class SessionState {
    private String accountId;
    private String loginType;
    private String channel;
    private String region;
    private String deviceModel;
    private long duration;
    private String host;
    private String alias2;
    private String playerId;
    private String query2;
    private String subtitle3;
    private String signature;
    private String signature2;
    private String streamUrl;
    private String token;
    private String note;
    private String positionId;
    private String placementId;
    private String serverUrl;
    private String regionCode;
    private String stateBinary;
    private int errorCode;
    private int eventCount;
    private int lastIndex;
    private long lastSyncTime;
    private long startTimestamp;
    private long startTime;
    private int resultDuration;
    private boolean reused;
    private int priority;

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getLoginType() { return loginType; }
    public void setLoginType(String loginType) { this.loginType = loginType; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public String getAlias2() { return alias2; }
    public void setAlias2(String alias2) { this.alias2 = alias2; }
    public String getPlayerId() { return playerId; }
    public void setPlayerId(String playerId) { this.playerId = playerId; }
    public String getQuery2() { return query2; }
    public void setQuery2(String query2) { this.query2 = query2; }
    public String getSubtitle3() { return subtitle3; }
    public void setSubtitle3(String subtitle3) { this.subtitle3 = subtitle3; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public String getSignature2() { return signature2; }
    public void setSignature2(String signature2) { this.signature2 = signature2; }
    public String getStreamUrl() { return streamUrl; }
    public void setStreamUrl(String streamUrl) { this.streamUrl = streamUrl; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getPlacementId() { return placementId; }
    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public String getServerUrl() { return serverUrl; }
    public void setServerUrl(String serverUrl) { this.serverUrl = serverUrl; }
    public String getRegionCode() { return regionCode; }
    public void setRegionCode(String regionCode) { this.regionCode = regionCode; }
    public String getStateBinary() { return stateBinary; }
    public void setStateBinary(String stateBinary) { this.stateBinary = stateBinary; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public int getEventCount() { return eventCount; }
    public void setEventCount(int eventCount) { this.eventCount = eventCount; }
    public int getLastIndex() { return lastIndex; }
    public void setLastIndex(int lastIndex) { this.lastIndex = lastIndex; }
    public long getLastSyncTime() { return lastSyncTime; }
    public void setLastSyncTime(long lastSyncTime) { this.lastSyncTime = lastSyncTime; }
    public long getStartTimestamp() { return startTimestamp; }
    public void setStartTimestamp(long startTimestamp) { this.startTimestamp = startTimestamp; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public int getResultDuration() { return resultDuration; }
    public void setResultDuration(int resultDuration) { this.resultDuration = resultDuration; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public boolean isReused() { return reused; }
    public void setReused(boolean reused) { this.reused = reused; }
}
