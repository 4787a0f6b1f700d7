package unnamed;

/** The SDK's own switches: whether the user agent is skipped and whether the device ids are read already. */
public final class SwitchConfig {
    public static final Switches switches = new Switches();

    private SwitchConfig() {
    }

    public static final class Switches {
        boolean enabled;
        boolean ready;
        boolean splashOn;
        boolean privacyRestricted;
        boolean cacheDisabled;

        public boolean isEnabled() { return enabled; }

        public boolean isReady() { return ready; }

        /** The account check's answer is applied at once, without the ad material cache. */
        public boolean isSplashOn() { return splashOn; }

        /** Privacy-sensitive device facts (the SIM state) are left out of the device upload. */
        public boolean isPrivacyRestricted() { return privacyRestricted; }

        /** The ad material cache is not reported. */
        public boolean isCacheDisabled() { return cacheDisabled; }
    }
}
