/*
 * Static pass-throughs that send one-shot, fixed-delay, fixed-rate and callable scheduling to a
 * given ScheduledExecutor and return its ScheduledFuture as is. Arguments are not checked, so a
 * null executor throws NullPointerException.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduleHelper {

    /**
     * l and timeUnit are forwarded unchanged and in the same order.
     */
    public static ScheduledFuture schedule(ScheduledExecutor scheduledExecutor, Runnable runnable, long l, TimeUnit timeUnit) {
        return scheduledExecutor.scheduleRunnable(runnable, l, timeUnit);
    }

    /**
     * l and l1 are forwarded in the same order; they are never swapped or validated.
     */
    public static ScheduledFuture scheduleWithFixedDelay(ScheduledExecutor scheduledExecutor, Runnable runnable, long l, long l1, TimeUnit timeUnit) {
        return scheduledExecutor.scheduleRunnableWithFixedDelay(runnable, l, l1, timeUnit);
    }

    public static ScheduledFuture scheduleAtFixedRate(ScheduledExecutor scheduledExecutor, Runnable runnable, long l, long l1, TimeUnit timeUnit) {
        return scheduledExecutor.scheduleRunnableAtFixedRate(runnable, l, l1, timeUnit);
    }

    public static ScheduledFuture scheduleCallable(ScheduledExecutor scheduledExecutor, Callable callable, long l, TimeUnit timeUnit) {
        return scheduledExecutor.scheduleDelayedCallable(callable, l, timeUnit);
    }
}
