package unnamed;

/** Lets go of what the SDK holds when it is released: the background pool keeps no per-SDK state. */
public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() { return INSTANCE; }

    public void release() {}
}
