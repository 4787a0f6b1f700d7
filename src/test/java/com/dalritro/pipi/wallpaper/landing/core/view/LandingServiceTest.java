package com.dalritro.pipi.wallpaper.landing.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.service.wallpaper.WallpaperService;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The landing wallpaper's engine stops the GL thread of its surface when the surface goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandingServiceTest {

    private static Set<Thread> glThreads() {
        Set<Thread> found = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("android.opengl.GLSurfaceView$GLThread") && thread.isAlive()) found.add(thread);
        }
        return found;
    }

    @Test
    public void aDestroyedSurfaceLeavesNoRenderThread() {
        Set<Thread> before = glThreads();
        WallpaperService.Engine engine = Robolectric.setupService(LandingService.class).onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertEquals(before, glThreads());
    }
}
