package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import backend.BackendRule;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.pipi.wallpaper.networkv2.NetConfigHelper;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The user's state that the launch decides on: the user info from the backend and the launch counter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStateManagerTest {
    @Rule public final BackendRule backend = new BackendRule("src/test/resources/backend-start");
    @Rule public final TemporaryFolder data = new TemporaryFolder();
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Utils.init((Application) RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onUserInfo(UserInfoEvent event) {
        answers.add(event);
    }

    private void fetch() throws InterruptedException {
        AppStateManager.INSTANCE.fetchUserInfo(status -> answers.add(status));
        for (int i = 0; i < 200 && !answers.contains(0) && !answers.contains(1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theUserInfoIsKeptAndPostedAndAFailureKeepsTheLastOne() throws Exception {
        assertFalse(AppStateManager.INSTANCE.isFirstDay());
        assertFalse(AppStateManager.INSTANCE.isVipMember());

        fetch();
        assertEquals(2, answers.size());
        assertEquals("Welcome", ((UserInfoEvent) answers.get(0)).getVipDoc());
        assertEquals(1, answers.get(1));
        assertTrue(AppStateManager.INSTANCE.isFirstDay());
        assertTrue(AppStateManager.INSTANCE.isVipMember());
        assertTrue(AppStateManager.INSTANCE.isVipUser());
        assertFalse(AppStateManager.INSTANCE.isMonthlyVip());

        answers.clear();
        backend.stop();
        fetch();
        assertEquals(List.of(0), answers);
        assertTrue(AppStateManager.INSTANCE.isVipMember());
    }

    @Test
    public void aReplyWithoutUserInfoIsAnsweredAsNotFetched() throws Exception {
        Files.writeString(data.getRoot().toPath().resolve("user.json"), "{\"vipDoc\": \"Welcome\"}");
        BackendServer other = BackendServer.start(data.getRoot());
        NetConfigHelper.setBaseUrl(other.baseUrl());
        try {
            fetch();
            assertEquals(List.of(0), answers);
        } finally {
            other.stop();
        }
    }

    @Test
    public void onlyTheFirstCountedLaunchIsTheFirstLaunch() {
        assertFalse(AppStateManager.INSTANCE.isFirstLaunch());
        AppStateManager.INSTANCE.incrementLaunchCount();
        assertTrue(AppStateManager.INSTANCE.isFirstLaunch());
        AppStateManager.INSTANCE.incrementLaunchCount();
        assertFalse(AppStateManager.INSTANCE.isFirstLaunch());
    }
}
