package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

import java.io.Serializable;

/**
 * A 4D gravity theme: its name and files, which of its layers (front, middle, back) it has and
 * which of them move in depth, and whether it is installed and paid for.
 */
public class ThemesListObject implements Serializable {
    public boolean backIs4D;
    public int category;
    public boolean frontIs4D;
    public int idx;
    public boolean includedFront;
    public boolean includedMiddle;
    public String keywords;
    public int mVersion;
    public boolean middleIs4D;
    public boolean payed;
    public Status status = Status.NOT_INSTALLED;
    public String themeFile;
    public String themeFolder;
    public String themeInfo;
    public String themeName;
    public int tokensCost;
    public long uploaded;

    public ThemesListObject() {
    }

    /** A theme whose file, at themeFile, sits in the folder themeFolder on the device. */
    public ThemesListObject(String themeFolder, String themeFile) {
        this.themeFolder = themeFolder;
        this.themeFile = themeFile;
        this.status = Status.INSTALLED;
    }
}
