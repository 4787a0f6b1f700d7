// Stand-in for the loader of the SDK's plug-ins, which are delivered apart from the app and can't be
// had here: there are none, so preload and load find nothing to load.
package unnamed;

public final class PluginLoader {
    private PluginLoader() {
    }

    public static void preload() {
    }

    public static void load() {
    }
}
