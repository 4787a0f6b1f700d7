package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The A/B config reaches the app from the backend, read under the keys the app's code reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbConfigManagerTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void theServedGroupingGivesItsValue() throws Exception {
        List<String> answers = new ArrayList<>();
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
        assertEquals(List.of("B"), answers);
    }
}
