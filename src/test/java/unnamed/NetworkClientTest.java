package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's client against the stand-in backend: the failure paths and the retries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkClientTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private final List<Object> answers = new ArrayList<>();

    private NetworkClient.JsonCallback recorder() {
        return new NetworkClient.JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                answers.add(json);
            }

            @Override
            public void onFailure(JSONObject json) {
                answers.add(json == null ? "failure" : "failure " + json.optString("msg"));
            }
        };
    }

    private Object await() throws InterruptedException {
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        return answers.remove(0);
    }

    @Test
    public void anErrorStatusAndAStoppedServerAreFailures() throws Exception {
        NetworkClient.request("nothing/here", null, recorder());
        assertEquals("failure not found: /nothing/here", await());
        backend.stop();
        new NetworkClient2().requestMainTab(recorder());
        assertEquals("failure", await());
    }

    @Test
    public void aRequestTaggedWithARetryCountIsSentAgainWhileItFails() throws Exception {
        AtomicInteger attempts = new AtomicInteger();
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            Thread closer = new Thread(() -> {
                try {
                    while (true) {
                        server.accept().close();
                        attempts.incrementAndGet();
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            closer.start();
            Request request = new Request.Builder().url("http://127.0.0.1:" + server.getLocalPort() + "/")
                    .tag(NetworkClient.RetryCountTag.class, new NetworkClient.RetryCountTag(2)).build();
            try {
                NetworkClient.getClient().newCall(request).execute();
                fail("the server answers nothing");
            } catch (IOException expected) {
                for (int i = 0; i < 50 && attempts.get() < 3; i++) Thread.sleep(20);
                assertEquals(3, attempts.get());
            }
        }
    }

    @Test
    public void aRequestWithoutABaseUrlFails() throws Exception {
        NetConfigHelper.setBaseUrl("");
        new NetworkClient2().requestAppConfig(recorder());
        assertEquals("failure", await());
    }
}
