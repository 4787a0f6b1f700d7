package unnamed;

/**
 * 一次展示的统计信息：是否是本应用发起的展示、是否带了标记、展示时的现场信息
 */
public class AdStatInfo {
    private boolean showRecorded;
    private boolean flagMatched;
    private String eventInfo;
    private int adType;
    private long bidTime;

    public void setShowRecorded(boolean showRecorded) { this.showRecorded = showRecorded; }

    public boolean isShowRecorded() { return showRecorded; }

    public void setFlagMatched(boolean flagMatched) { this.flagMatched = flagMatched; }

    public boolean isFlagMatched() { return flagMatched; }

    public void setEventInfo(String eventInfo) { this.eventInfo = eventInfo; }

    public String getEventInfo() { return eventInfo; }

    public int getAdType() { return adType; }

    public void setAdType(int adType) { this.adType = adType; }

    /** 竞价结果到达的时刻（开机以来的毫秒） */
    public void setBidTime(long bidTime) { this.bidTime = bidTime; }

    public long getBidTime() { return bidTime; }
}
