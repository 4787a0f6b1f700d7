package unnamed;

/** The mode of the access check: 0 checks at once. */
public final class SwitchGate {
    static int mode;

    private SwitchGate() {
    }

    public static void setMode(int value) { mode = value; }
}
