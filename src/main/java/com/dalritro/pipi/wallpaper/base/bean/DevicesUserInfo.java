package com.dalritro.pipi.wallpaper.base.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's info as the server gives it for this device: VIP state and list, sex, first day, A/B switches. */
public class DevicesUserInfo implements Serializable {
    private int vip;
    private boolean firstDay;
    private int sex;
    private String vipDoc = "";
    private int popVipWindows;
    private int qqWxSkinAB = 1;
    private int firstStartAdPositionAB;
    private int isPopAdForSlideHomeList;
    private WallpaperVipDto wallpaperVipDto;

    /** The user's VIP entries. */
    public static class WallpaperVipDto implements Serializable {
        private ArrayList<WallpaperVip> wallpaperVipList;

        public ArrayList<WallpaperVip> getWallpaperVipList() { return wallpaperVipList; }

        public void setWallpaperVipList(ArrayList<WallpaperVip> wallpaperVipList) { this.wallpaperVipList = wallpaperVipList; }
    }

    /** One VIP entry: its type and the date it runs to. */
    public static class WallpaperVip implements Serializable {
        private int vipType;
        private String vipDate;

        public int getVipType() { return vipType; }

        public void setVipType(int vipType) { this.vipType = vipType; }

        public String getVipDate() { return vipDate; }

        public void setVipDate(String vipDate) { this.vipDate = vipDate; }
    }

    public int getVip() { return vip; }

    public void setVip(int vip) { this.vip = vip; }

    public boolean getFirstDay() { return firstDay; }

    public void setFirstDay(boolean firstDay) { this.firstDay = firstDay; }

    public int getSex() { return sex; }

    public void setSex(int sex) { this.sex = sex; }

    public String getVipDoc() { return vipDoc; }

    public void setVipDoc(String vipDoc) { this.vipDoc = vipDoc; }

    public int getPopVipWindows() { return popVipWindows; }

    public void setPopVipWindows(int popVipWindows) { this.popVipWindows = popVipWindows; }

    public int getQqWxSkinAB() { return qqWxSkinAB; }

    public void setQqWxSkinAB(int qqWxSkinAB) { this.qqWxSkinAB = qqWxSkinAB; }

    public int getFirstStartAdPositionAB() { return firstStartAdPositionAB; }

    public void setFirstStartAdPositionAB(int firstStartAdPositionAB) { this.firstStartAdPositionAB = firstStartAdPositionAB; }

    public int getIsPopAdForSlideHomeList() { return isPopAdForSlideHomeList; }

    public void setIsPopAdForSlideHomeList(int isPopAdForSlideHomeList) { this.isPopAdForSlideHomeList = isPopAdForSlideHomeList; }

    public WallpaperVipDto getWallpaperVipDto() { return wallpaperVipDto; }

    public void setWallpaperVipDto(WallpaperVipDto wallpaperVipDto) { this.wallpaperVipDto = wallpaperVipDto; }
}
