package com.dalritro.pipi.wallpaper.base.net.okhttp.download;

/**
 * The state of a download: status 0 pending or paused, 1 started, 2 receiving, 3 connected,
 * 4 failed, 5 completed; with the bytes received and the total size known at connect.
 */
public class Progress {
    private int status;
    private long soFarBytes;
    private long totalBytes;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSoFarBytes() {
        return soFarBytes;
    }

    public void setSoFarBytes(long soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
