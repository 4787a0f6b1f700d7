package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A download saves the whole body at its path, or reports the error and leaves no file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private final List<String> events = new ArrayList<>();

    private void download(String path, File target) throws InterruptedException {
        DownloadClient.getInstance().create(backend.baseUrl() + path).setPath(target.getPath())
                .setListener(new DownloadAdapter() {
                    @Override
                    public void onStart(DownloadTask task, int soFar, int total) {
                        events.add("start " + total);
                    }

                    @Override
                    public void onComplete(DownloadTask task) {
                        events.add("complete");
                    }

                    @Override
                    public void onError(DownloadTask task, Throwable e) {
                        events.add("error " + e.getMessage());
                    }
                }).start();
        for (int i = 0; i < 200 && (events.isEmpty() || events.get(events.size() - 1).startsWith("start")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theFileArrivesWhole() throws Exception {
        File target = new File(folder.getRoot(), "dir/sea-at-dawn.png");
        download("media/sea-at-dawn.png", target);
        assertEquals(List.of("start " + target.length(), "complete"), events);
        byte[] png = Files.readAllBytes(target.toPath());
        assertEquals('P', png[1]);
        assertFalse(new File(target.getPath() + ".tmp").exists());
    }

    @Test
    public void aMissingFileIsAnErrorAndLeavesNothing() throws Exception {
        File target = new File(folder.getRoot(), "clip.mp4");
        download("media/clip.mp4", target);
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("error HTTP 404"));
        assertFalse(target.exists());
    }
}
