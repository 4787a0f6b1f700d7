package unnamed;

/** The SDK's own switches: whether the user agent is skipped and whether the device ids are read already. */
public final class SwitchConfig {
    public static final Switches switches = new Switches();

    private SwitchConfig() {
    }

    public static final class Switches {
        boolean enabled;
        boolean ready;

        public boolean isEnabled() { return enabled; }

        public boolean isReady() { return ready; }
    }
}
