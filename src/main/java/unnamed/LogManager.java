package unnamed;

import com.talratra.guang.base.log.LogConfigE;

/** The SDK's log settings. */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    private LogConfigE[] configs = new LogConfigE[0];

    private LogManager() {
    }

    public static LogManager getInstance() { return INSTANCE; }

    public void configure(LogConfigE[] logConfigs) { configs = logConfigs; }
}
