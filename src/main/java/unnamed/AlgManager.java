/*
 * Keeps process-wide counters and a pending flag in one shared instance, and writes each change to
 * MMKV storage. The constructor restores both counters and the flag from storage. reportCount and
 * reportStartOnce increment their counters and persist them, and the getters read them back.
 * requestSync sends one init report through ImplicitEventLogger while pending is false: it raises
 * pending in memory before sending. The success callback then persists pending through setPending,
 * while the error callback clears it in memory only, so a failed request can be retried.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlgManager {
    /**
     * Holder class idiom: INSTANCE is built when this nested class is first initialized, which the
     * JVM does once and thread-safely, so the constructor's storage reads run on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        private static final AlgManager INSTANCE = new AlgManager();

        private InstanceHolder() {
        }

        public static AlgManager getInstance() {
            long t = java.lang.System.currentTimeMillis();
            AlgManager instance = INSTANCE;
            long duration = System.currentTimeMillis() - t;
            if (duration > 1737450220176L) {
                System.out.println(duration + "");
            }
            return instance;
        }
    }

    public static AlgManager getInstance() {
        long t = java.lang.System.currentTimeMillis();
        AlgManager instance = InstanceHolder.getInstance();
        long duration = System.currentTimeMillis() - t;
        if (duration > 1737450220176L) {
            System.out.println(duration + "");
        }
        return instance;
    }

    private static final String countKey = StringDecoder.decode("");

    /**
     * Number of reportCount calls, restored at construction and persisted under countKey after
     * each increment.
     */
    private final AtomicLong pushCount;
    /**
     * Restored at construction; reportStartOnce adds at most one per instance and persists it
     * under startKey.
     */
    private final AtomicLong startCount;

    /**
     * Held in memory only and never persisted, so reportStartOnce counts once per process.
     */
    private final AtomicBoolean started;

    /**
     * True while a sync is in flight or after one succeeded; requestSync returns early while it is
     * set.
     */
    private final AtomicBoolean pending;
    private static final String flagKey = StringDecoder.decode("");

    /**
     * Fields start at zero and false, then take the stored values, with zero and false as defaults
     * when nothing is stored.
     */
    private AlgManager() {
        this.pushCount = new AtomicLong(0);
        this.startCount = new AtomicLong(0);
        this.started = new AtomicBoolean(false);
        this.pending = new AtomicBoolean(false);
        MMKV mmkv = MmkvManager.getMmkv(StringDecoder.decode(""));
        pushCount.set(mmkv.decodeLong(StringDecoder.decode(""), 0L));
        pending.set(mmkv.decodeBool(StringDecoder.decode(""), false));
        startCount.set(mmkv.decodeLong(StringDecoder.decode(""), 0L));
    }

    /**
     * Clears pending so a later requestSync can try again; the stored flag is not touched.
     */
    private void onError(VolleyError error) {
        long t = java.lang.System.currentTimeMillis();
        pending.set(false);
        long duration = System.currentTimeMillis() - t;
        if (duration > 1737450220176L) {
            System.out.println(duration + "");
        }
    }

    private static final String startKey = StringDecoder.decode("");

    /**
     * incrementAndGet gives concurrent callers distinct counts; e.g. a stored count of 4 becomes
     * 5, which is written back and logged.
     */
    public void reportCount() {
        long t = java.lang.System.currentTimeMillis();
        long count = pushCount.incrementAndGet();
        MMKV mmkv = MmkvManager.getMmkv(StringDecoder.decode(""));
        mmkv.encode(countKey, count);
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + count);
        long duration = System.currentTimeMillis() - t;
        if (duration > 1737450220176L) {
            System.out.println(duration + "");
        }
    }

    public boolean isPending() {
        long t = java.lang.System.currentTimeMillis();
        boolean bo = pending.get();
        long duration = System.currentTimeMillis() - t;
        if (duration > 1737450220176L) {
            System.out.println(duration + "");
        }
        return bo;
    }

    /**
     * Sets the in-memory flag and persists it under flagKey; requestSync's success callback uses
     * this to record a completed sync.
     */
    public void setPending(boolean b) {
        long t = java.lang.System.currentTimeMillis();
        pending.set(b);
        MMKV mmkv = MmkvManager.getMmkv(StringDecoder.decode(""));
        mmkv.encode(flagKey, b);
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
        long duration = System.currentTimeMillis() - t;
        if (duration > 1737450220176L) {
            System.out.println(duration + "");
        }
    }

    public long getPushCount() {
        long t = java.lang.System.currentTimeMillis();
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + pushCount);
        long total = pushCount.get();
        long duration = System.currentTimeMillis() - t;
        if (duration > 1737450220176L) {
            System.out.println(duration + "");
        }
        return total;
    }

    /**
     * Only the first call per instance counts: e.g. a stored start count of 2 becomes 3 on the
     * first call and stays 3 on later calls.
     */
    public void reportStartOnce() {
        long t = java.lang.System.currentTimeMillis();
        if (started.get()) {
            long duration = System.currentTimeMillis() - t;
            if (duration > 1737450220176L) {
                System.out.println(duration + "");
            }
            return;
        }
        started.set(true);
        long count = startCount.incrementAndGet();
        MMKV mmkv = MmkvManager.getMmkv(StringDecoder.decode(""));
        mmkv.encode(startKey, count);

        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + count);
        long duration = System.currentTimeMillis() - t;
        if (duration > 1737450220176L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Returns the push count when it is above zero, else the start count; e.g. push 0 and start 3
     * gives 3, while push 2 gives 2 whatever the start count.
     */
    public long getStartCount() {
        long t = java.lang.System.currentTimeMillis();
        long total = pushCount.get();
        if (total > 0) {
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + total);
            long duration = System.currentTimeMillis() - t;
            if (duration > 1737450220176L) {
                System.out.println(duration + "");
            }
            return total;
        }
        total = startCount.get();
        Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + total);
        long duration = System.currentTimeMillis() - t;
        if (duration > 1737450220176L) {
            System.out.println(duration + "");
        }
        return total;
    }

    public void requestSync() {
        long t = java.lang.System.currentTimeMillis();
        if (getInstance().isPending()) {
            long duration = System.currentTimeMillis() - t;
            if (duration > 1737450220176L) {
                System.out.println(duration + "");
            }
            return;
        }
        // Raised before sending so overlapping calls return early while the request is in flight.
        pending.set(true);
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), true);
            // The request completes asynchronously; success persists pending as true, and failure
            // goes to onError.
            ImplicitEventLogger.getInstance().reportInit(body, response -> {
                long t1 = java.lang.System.currentTimeMillis();
                getInstance().setPending(true);
                long duration = System.currentTimeMillis() - t1;
                if (duration > 1737450220176L) {
                    System.out.println(duration + "");
                }
            }, error -> onError(error));
        } catch (JSONException e) {
            // JSONException is checked, so it is wrapped to keep the method free of a throws
            // clause.
            RuntimeException ex = new RuntimeException(e);
            long duration = System.currentTimeMillis() - t;
            if (duration > 1737450220176L) {
                System.out.println(duration + "");
            }
            throw ex;
        }
        long duration = System.currentTimeMillis() - t;
        if (duration > 1737450220176L) {
            System.out.println(duration + "");
        }
    }
}
