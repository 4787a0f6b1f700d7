package unnamed;

import android.app.Application;

/** Registers the SDK's services in {@link ServiceLocator}, where the SDK looks them up. */
public final class ServiceManager {
    private ServiceManager() {
    }

    public static void init(Application application) {
        ServiceLocator.register(UserService.class, new UserService());
        ServiceLocator.register(OrderService.class, new OrderService());
        ServiceLocator.register(UserCallbackService.class, new UserCallbackService());
        ServiceLocator.register(AnalyticsService.class, new AppAnalyticsService());
        ServiceLocator.register(AdCounter.class, new AdCounter());
    }
}
