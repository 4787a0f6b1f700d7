package unnamed;

/** Keeps the extra config of the SDK's settings. */
public final class ExtraConfigHolder {
    private static Object config;

    private ExtraConfigHolder() {
    }

    public static void setConfig(Object extraConfig) { config = extraConfig; }

    public static Object getConfig() { return config; }
}
