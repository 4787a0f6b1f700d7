package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.sensors;

/** A tilt source for the 4D scene: it listens to its sensor between register and unregister. */
public interface MySensorEventListener {
    void register();

    void unregister();
}
