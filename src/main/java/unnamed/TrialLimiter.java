package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class TrialLimiter {

    public static boolean initialized = false;

    public static void decrementRemaining(Context context) {
        long start = System.currentTimeMillis();
        setRemaining(context, getRemainingCount(context) - 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
    }

    public static int getHoursSince(Context context) {
        long start = System.currentTimeMillis();
        long sessionStart = getClampedValue(context);
        if (sessionStart <= 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
            return 0;
        }
        int hours = (int) ((System.currentTimeMillis() - sessionStart) / 1000 / 3600);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
        return hours;
    }

    public static long getLastShownTime(Context context) {
        long start = System.currentTimeMillis();
        long value = new PrefsStore(context, StringDecoder.decode(""))
                .getLong(StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
        return value;
    }

    public static int getIntervalSeconds(Context context) {
        long start = System.currentTimeMillis();
        int seconds = new PrefsStore(context, StringDecoder.decode(""))
                .getInt(StringDecoder.decode(""));
        // Defaults to one day when nothing is stored
        if (seconds <= 0) seconds = 86400;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
        return seconds;
    }

    public static void saveCurrentTime(Context context) {
        long start = System.currentTimeMillis();
        new PrefsStore(context, StringDecoder.decode(""))
                .putLong(StringDecoder.decode(""), System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
    }

    public static void markFirstRun(Context context) {
        long start = System.currentTimeMillis();
        PrefsStore prefs = new PrefsStore(context, StringDecoder.decode(""));
        long firstRunTime = prefs.getLong(StringDecoder.decode(""));
        if (firstRunTime <= 0) {
            initialized = true;
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
            prefs.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        } else {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
    }

    public static boolean isCountExhausted(Context context) {
        long start = System.currentTimeMillis();
        boolean exhausted = getRemainingCount(context) <= 0;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
        return exhausted;
    }

    public static void storeFlagAndTime(Context context, boolean limited) {
        long start = System.currentTimeMillis();
        new PrefsStore(context, StringDecoder.decode(""))
                .putBoolean(StringDecoder.decode(""), limited);
        saveCurrentTime(context);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
    }

    public static long getSessionStart(Context context) {
        long start = System.currentTimeMillis();
        long value = new PrefsStore(context, StringDecoder.decode(""))
                .getLong(StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
        return value;
    }

    public static void setCount(Context context, int count) {
        long start = System.currentTimeMillis();
        new PrefsStore(context, StringDecoder.decode(""))
                .putInt(StringDecoder.decode(""), count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
    }

    public static boolean isFlagSet(Context context) {
        long start = System.currentTimeMillis();
        boolean flag = new PrefsStore(context, StringDecoder.decode(""))
                .getBoolean(StringDecoder.decode(""), false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
        return flag;
    }

    public static int getRemainingCount(Context context) {
        long start = System.currentTimeMillis();
        int remaining = new PrefsStore(context, StringDecoder.decode(""))
                .getInt(StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
        return remaining;
    }

    public static long getLastTime(Context context) {
        long start = System.currentTimeMillis();
        long value = new PrefsStore(context, StringDecoder.decode(""))
                .getLong(StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
        return value;
    }

    public static void setRemaining(Context context, int count) {
        long start = System.currentTimeMillis();
        new PrefsStore(context, StringDecoder.decode(""))
                .putInt(StringDecoder.decode(""), count);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
    }

    public static void saveLaunchTime(Context context) {
        long start = System.currentTimeMillis();
        new PrefsStore(context, StringDecoder.decode(""))
                .putLong(StringDecoder.decode(""), System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
    }

    public static void saveInstallTime(Context context) {
        long start = System.currentTimeMillis();
        new PrefsStore(context, StringDecoder.decode(""))
                .putLong(StringDecoder.decode(""), System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
    }

    public static long getClampedValue(Context context) {
        long start = System.currentTimeMillis();
        long value = Math.max(
                new PrefsStore(context, StringDecoder.decode(""))
                        .getLong(StringDecoder.decode("")), 0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
        return value;
    }

    public static void saveIfNewDay(Context context) {
        long start = System.currentTimeMillis();
        long lastTime = getLastTime(context);
        if (lastTime <= 0) {
            storeFlagAndTime(context, false);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
            String lastDay = format.format(lastTime);
            String today = format.format(System.currentTimeMillis());
            if (!lastDay.equals(today)) storeFlagAndTime(context, false);
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450220264L) System.out.println(elapsed + "ms)");
    }
}
