package unnamed;

/** The SDK's plug-ins: this build ships none, so there is nothing to load. */
public final class PluginLoader {
    private PluginLoader() {
    }

    public static void preload() {
    }

    public static void load() {
    }
}
