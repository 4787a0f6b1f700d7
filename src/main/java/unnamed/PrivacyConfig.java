package unnamed;

/** The SDK's record of the user's privacy consent, handed in at start (AppCore.initSdk/init). */
public final class PrivacyConfig {
    private static boolean privacyAccepted;

    private PrivacyConfig() {
    }

    public static void setPrivacyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }

    public static boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    /** At the SDK's full start the consent is read again from where the app keeps it. */
    public static void init(AdLoaderSettings settings) {
        setPrivacyAccepted(PrivacyManager.getInstance().isAccepted());
    }
}
