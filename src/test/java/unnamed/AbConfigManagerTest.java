package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The A/B config reaches the app from the backend, read under the keys the app's code reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbConfigManagerTest {
    private final List<String> answers = new ArrayList<>();

    private String valueOfCode1(String dataDir) throws Exception {
        BackendServer backend = BackendServer.start(new File(dataDir));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            AbConfigManager.INSTANCE.load(null);
            AbConfigManager.INSTANCE.requestConfig(1, new AbConfigCallback() {
                @Override
                public void onResult(int code, String value) {
                    answers.add(value);
                }

                @Override
                public void onError(int code, String message) {
                    answers.add("error " + message);
                }
            });
            for (int i = 0; i < 200 && answers.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, answers.size());
            return answers.remove(0);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void eachDataSetGivesItsOwnValue() throws Exception {
        assertEquals("B", valueOfCode1("stubs/backend/data"));
        assertEquals("C", valueOfCode1("src/test/resources/backend-alt"));
    }
}
