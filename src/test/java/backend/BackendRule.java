package backend;

import com.pipi.wallpaper.networkv2.NetConfigHelper;
import java.io.File;
import org.junit.rules.ExternalResource;
import unnamed.HostActivities;

/** Runs a BackendServer on a data folder for each test, with the app's base URL pointed at it. */
public final class BackendRule extends ExternalResource {
    private final String dataDir;
    private BackendServer server;

    public BackendRule(String dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(new File(dataDir));
        NetConfigHelper.setBaseUrl(server.baseUrl());
        HostActivities.check();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** Stops the server before the test ends, for the app's failure paths. */
    public void stop() {
        server.stop();
    }
}
