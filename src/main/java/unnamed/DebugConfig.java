package unnamed;

/** Whether the SDK runs in debug mode, as its settings say. */
public final class DebugConfig {
    public static boolean debug;

    private DebugConfig() {
    }
}
