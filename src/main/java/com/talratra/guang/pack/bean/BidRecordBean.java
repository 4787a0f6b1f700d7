package com.talratra.guang.pack.bean;

/**
 * 一个广告位最近一次竞价的记录：哪个会话、哪个广告源出的价，是否已展示、被点过，何时请求。
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String sourceId;
    public String sourceType;
    public int position;
    public double ecpm;
    public String ecpmShowDown;
    public boolean isSourceClicked;
    public boolean isShowed;
    public long requestTime;

    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String sourceId, String sourceType, int position,
                         double ecpm, String ecpmShowDown, boolean isSourceClicked, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.position = position;
        this.ecpm = ecpm;
        this.ecpmShowDown = ecpmShowDown;
        this.isSourceClicked = isSourceClicked;
        this.requestTime = requestTime;
    }
}
