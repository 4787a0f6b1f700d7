package com.dalritro.pipi.wallpaper.base.bean;

/** The server's answer about this device: the user's info and the switches sent beside it. */
public class DeviceInfo {
    private DevicesUserInfo userInfo;
    private String vipDoc;
    private int popVipWindows;
    private int qqWxSkinAB = 1;
    private int firstStartAdPositionAB;
    private int isPopAdForSlideHomeList;
    private Object taskAB;

    public DevicesUserInfo getUserInfo() { return userInfo; }

    public String getVipDoc() { return vipDoc; }

    public int getPopVipWindows() { return popVipWindows; }

    public int getQqWxSkinAB() { return qqWxSkinAB; }

    public int getFirstStartAdPositionAB() { return firstStartAdPositionAB; }

    public int getIsPopAdForSlideHomeList() { return isPopAdForSlideHomeList; }

    public Object getTaskAB() { return taskAB; }
}
