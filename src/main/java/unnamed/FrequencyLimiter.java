/*
 * Limits requests using a sliding time window. markPending records a key built from two
 * identifiers; markCompleted removes that key and, only if it was pending, appends the current
 * elapsed-realtime timestamp. tryAcquire first evicts timestamps older than the window, then adds
 * the remaining completions to the pending keys and refuses once that sum reaches threshold.
 * configure sets the window length and the threshold, and enables the limiter only when both are
 * positive. The other three public methods act only when enabled and when one string argument
 * equals a fixed decoded value; otherwise they allow or do nothing.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyLimiter implements RateLimiterStore {
    /**
     * Used by evictExpired as the window length in seconds, not as a count; for example 30 keeps
     * completions from the last 30,000 ms.
     */
    private int maxCount = 0;
    /**
     * The combined number of pending keys and recent completions at which tryAcquire starts
     * returning 6.
     */
    private int threshold = 0;
    /**
     * Keys from makeKey; being a set, a key added twice by markPending counts once, and a single
     * markCompleted removes it.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Completion times from SystemClock.elapsedRealtime, appended in call order so the oldest sits
     * at the head, which lets eviction stop at the first recent entry.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;

    // Drops timestamps older than maxCount seconds from the head of the queue.
    private void evictExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        Long l = timestamps.peekFirst();
        while (true) {
            Long l2 = l;
            if (l2 == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1737450220082L) {
                    System.out.println(currentTimeMillis2 + "ms)");
                    return;
                }
                return;
            } else if (SystemClock.elapsedRealtime() - l2.longValue() < ((long) (maxCount * 1000))) {
                break;
            } else {
                timestamps.poll();
                l = timestamps.peekFirst();
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1737450220082L) {
            System.out.println(currentTimeMillis3 + "ms)");
        }
    }

    /**
     * Joins the two identifiers with a fixed decoded separator, so markPending and markCompleted
     * must receive the same pair in the same order for the keys to match.
     */
    private String makeKey(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        String str3 = str + StringDecoder.decode("UQ==") + str2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450220082L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
        return str3;
    }

    @Override
    public int tryAcquire(String str, String str2, String str3, boolean z, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!enabled) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450220082L) {
                System.out.println(currentTimeMillis2 + "ms)");
            }
            return 0;
        } else if (!StringDecoder.decode("bmJ6").equals(str2)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1737450220082L) {
                System.out.println(currentTimeMillis3 + "ms)");
            }
            return 0;
        } else if (z) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1737450220082L) {
                System.out.println(currentTimeMillis4 + "ms)");
            }
            return 0;
        } else {
            // Eviction must run before sizing, or completions that have left the window would
            // still count against the threshold.
            evictExpired();
            // Example: threshold 3, one pending key and two completions inside the window give 3,
            // so the call returns 6; with one of those completions expired the sum is 2 and it
            // returns 0.
            int size = timestamps.size() + pendingKeys.size();
            // The log line carries the first argument and both counts; it is written on both
            // outcomes, with an extra suffix appended when the call is refused.
            StringBuffer stringBuffer = new StringBuffer(StringDecoder.decode("xZ6H1Im734i325e814GS14Wt"));
            stringBuffer.append(str);
            stringBuffer.append(StringDecoder.decode("DdSHgN2Xu9G4og=="));
            stringBuffer.append(timestamps.size());
            stringBuffer.append(StringDecoder.decode("yYma"));
            stringBuffer.append(StringDecoder.decode("wo282peO0Yay1o2A"));
            stringBuffer.append(pendingKeys.size());
            stringBuffer.append(StringDecoder.decode("yYma"));
            if (size >= threshold) {
                StringBuffer append = stringBuffer.append(StringDecoder.decode("wo282p+f0rih1L6L17iY"));
                Logger.getInstance().log(StringDecoder.decode("bFV2QF1IQlJeUUwc"), append.toString());
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1737450220082L) {
                    System.out.println(currentTimeMillis5 + "ms)");
                }
                return 6;
            }
            Logger.getInstance().log(StringDecoder.decode("bFV2QF1IQlJeUUwc"), stringBuffer.toString());
            long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis6 > 1737450220082L) {
                System.out.println(currentTimeMillis6 + "ms)");
            }
            return 0;
        }
    }

    /**
     * Zero or a negative value for either argument disables the limiter; existing pending keys and
     * timestamps are kept, so they count again if it is later re-enabled.
     */
    public void configure(int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        maxCount = i;
        threshold = i2;
        enabled = i > 0 && i2 > 0;
        Logger.getInstance().log(StringDecoder.decode("bFV2QF1IQlJeUUwc"), StringDecoder.decode("ypym1a2cBh8dCt2SttmQqRDYi6rUvpLUuILRvLrQjZw=") + i + StringDecoder.decode("ypai1KS50pOq") + i2 + StringDecoder.decode("yYma3YS1") + (enabled ? StringDecoder.decode("yI2w16iW") : StringDecoder.decode("yLSD26+U")) + StringDecoder.decode("ypym1a2c34i31I6J"));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1737450220082L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
    }

    @Override
    public void markCompleted(String str, String str2, String str3, int i, String str4) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!enabled) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450220082L) {
                System.out.println(currentTimeMillis2 + "ms)");
                return;
            }
            return;
        } else if (!StringDecoder.decode("bmJ6").equals(str3)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1737450220082L) {
                System.out.println(currentTimeMillis3 + "ms)");
                return;
            }
            return;
        } else {
            if (pendingKeys.remove(makeKey(str, str2))) {
                timestamps.offer(Long.valueOf(SystemClock.elapsedRealtime()));
            }
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1737450220082L) {
                System.out.println(currentTimeMillis4 + "ms)");
                return;
            }
            return;
        }
    }

    @Override
    public void markPending(String str, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!enabled) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1737450220082L) {
                System.out.println(currentTimeMillis2 + "ms)");
                return;
            }
            return;
        } else if (!StringDecoder.decode("bmJ6").equals(str3)) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1737450220082L) {
                System.out.println(currentTimeMillis3 + "ms)");
                return;
            }
            return;
        } else {
            pendingKeys.add(makeKey(str, str2));
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1737450220082L) {
                System.out.println(currentTimeMillis4 + "ms)");
                return;
            }
            return;
        }
    }
}
