package com.dalritro.pipi.wallpaper.base.bean;

/** The main-tab config from the server: whether the Nature skin is on and whether the app style follows it. */
public class MainTabBean {
    private boolean naturalStatus;
    private Boolean controlAppStyle;

    public boolean getNaturalStatus() { return naturalStatus; }

    public void setNaturalStatus(boolean naturalStatus) { this.naturalStatus = naturalStatus; }

    public Boolean getControlAppStyle() { return controlAppStyle; }

    public void setControlAppStyle(Boolean controlAppStyle) { this.controlAppStyle = controlAppStyle; }
}
