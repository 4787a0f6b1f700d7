package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import backend.BackendRule;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The multi-wallpaper downloads: one after the other, each end told to the caller, a failure not stopping the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadQueueTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private final List<String> ends = new ArrayList<>();

    @Test
    public void eachDownloadEndsForTheCallerAndAFailureDoesNotStopTheRest() throws Exception {
        DownloadQueue queue = new DownloadQueue(new DownloadAdapter() {
            @Override
            public void onComplete(DownloadTask task) {
                ends.add("complete " + new File(task.getPath()).getName());
            }

            @Override
            public void onError(DownloadTask task, Throwable e) {
                ends.add("error " + new File(task.getPath()).getName());
            }
        });
        for (String name : new String[] {"panda.mp4", "no-such-video.mp4", "bridge.mp4"}) {
            queue.enqueue(DownloadClient.getInstance().create(backend.baseUrl() + "media/" + name)
                    .setPath(new File(folder.getRoot(), name).getPath()));
        }
        for (int i = 0; i < 250 && ends.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, ends.size());
        assertTrue(ends.toString(), ends.containsAll(List.of("complete panda.mp4", "error no-such-video.mp4", "complete bridge.mp4")));
        assertEquals(new File("stubs/backend/data/media/bridge.mp4").length(), new File(folder.getRoot(), "bridge.mp4").length());
    }
}
