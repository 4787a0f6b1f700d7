package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.objects;

/** Where a 4D theme stands on the device. */
public enum Status {
    NOT_INSTALLED,
    INSTALLED
}
