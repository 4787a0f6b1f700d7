package unnamed;

/** Marks that the SDK has finished starting in this process. */
public final class ProcessHelper {
    static volatile boolean ready;

    private ProcessHelper() {
    }

    public static void markReady() { ready = true; }
}
