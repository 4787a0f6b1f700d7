package unnamed;

/** The device profile that the SDK hands out as its storage; one for the process. */
public final class DeviceProfile {
    private static final DeviceProfile INSTANCE = new DeviceProfile();

    private DeviceProfile() {
    }

    public static DeviceProfile getInstance() {
        return INSTANCE;
    }
}
