package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class GuardedHandler {

    private static final String TAG = "d74";
    private static Handler mainHandler;
    private static final Map<String, Runnable> callbacks = new HashMap<>();

    private GuardedHandler() {
    }

    public static Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }


    public interface RepeatListener {
        void onRepeat(long delay, int count, long interval);
    }

    public static void postRepeated(final Runnable task, final long delay, final int count, final long interval) {
        postRepeatedWithListener(task, delay, count, interval, null);
    }

    public static void postRepeatedWithListener(final Runnable task, final long delay, final int count, final long interval, final RepeatListener listener) {
        if (task != null) {
            // Runs the task up to count times, then notifies the listener
            final Runnable runnable = new Runnable() {
                private int executed = 0;

                @Override
                public void run() {
                    if (executed < count) {
                        executed++;
                        if (task != null) {
                            try {
                                task.run();
                            } catch (Exception ignored) {
                            }
                        }
                        if (executed < count) {
                            GuardedHandler.getHandler().postDelayed(this, interval);
                        }
                    }
                    if (executed >= count && listener != null) {
                        listener.onRepeat(delay, count, interval);
                    }
                }
            };
            getHandler().postDelayed(runnable, delay);
        }
    }

    public static void post(final Runnable task) {
        if (task != null) {
            getHandler().post(task);
        }
    }

    public static void postDelayed(final Runnable task, final long delay) {
        if (task != null) {
            getHandler().postDelayed(task, delay);
        }
    }

    public static void cancel(final Runnable runnable) {
        if (runnable != null) {
            getHandler().removeCallbacks(runnable);
        }
    }

    public static void resetDelayed(final String key, final long delay) {
        final Runnable runnable = callbacks.get(key);
        if (runnable != null) {
            cancel(runnable);
            postDelayed(runnable, delay);
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static boolean put(final String key, final Runnable callback) {
        if (key != null && callback != null) {
            try {
                callbacks.put(key, callback);
                return true;
            } catch (Exception e) {
                CrashLogger.error(TAG, e, "put");
            }
        }
        return false;
    }

    public static boolean remove(final String key) {
        if (key != null) {
            try {
                callbacks.remove(key);
                return true;
            } catch (Exception e) {
                CrashLogger.error(TAG, e, "remove");
            }
        }
        return false;
    }

    public static boolean contains(final String key) {
        return callbacks.containsKey(key);
    }

    public static void cancelByKey(final String key) {
        final Runnable runnable = callbacks.get(key);
        if (runnable != null) {
            cancel(runnable);
        }
    }

    public static Map<String, Runnable> copyCallbacks() {
        return new HashMap<>(callbacks);
    }

    public static void clearAll() {
        callbacks.clear();
    }
}
