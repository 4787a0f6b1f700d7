package com.dalritro.pipi.wallpaper.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import backend.BackendRule;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.WallPaperStatusEvent;

/** Collecting and liking reach every list once the server has them, and only then. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallPaperModuleHelperTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private final List<String> heard = new ArrayList<>();

    @Subscribe
    public void onStatus(WallPaperStatusEvent event) {
        heard.add(event.getWallpaperId() + (event.isCollect() ? " collect" : event.isCancelCollect() ? " uncollect"
                : event.isLike() ? " like" : " unlike"));
    }

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 250 && heard.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void collectAndLikeArePostedOnceTheServerHasThem() throws Exception {
        WallPaperModuleHelper.INSTANCE.collect(0, 7);
        waitFor(1);
        WallPaperModuleHelper.INSTANCE.cancelCollect(1, 7);
        waitFor(2);
        assertEquals(List.of("7 collect", "7 unlike"), heard);
    }

    @Test
    public void nothingIsPostedWhenTheServerCannotBeReached() throws Exception {
        backend.stop();
        WallPaperModuleHelper.INSTANCE.collect(0, 7);
        waitFor(1);
        assertTrue(heard.isEmpty());
    }
}
