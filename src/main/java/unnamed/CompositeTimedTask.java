package unnamed;

public class CompositeTimedTask implements SequenceLoader {
    public final SequenceLoader[] tasks;

    public CompositeTimedTask(SequenceLoader[] tasks) {
        this.tasks = tasks;
    }

    @Override public boolean anyReady() {
        for (SequenceLoader t : tasks) if (t.anyReady()) return true;
        return false;
    }

    @Override public final long getMinDelay() {
        long min = Long.MAX_VALUE;
        for (SequenceLoader t : tasks) {
            long d = t.getMinDelay();
            if (d != Long.MIN_VALUE) min = Math.min(min, d);
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override public final long getMinStamp() {
        long min = Long.MAX_VALUE;
        for (SequenceLoader t : tasks) {
            long s = t.getMinStamp();
            if (s != Long.MIN_VALUE) min = Math.min(min, s);
        }
        return min == Long.MAX_VALUE ? Long.MIN_VALUE : min;
    }

    @Override public final void advanceAll(long delay) {
        for (SequenceLoader t : tasks) t.advanceAll(delay);
    }

    @Override public boolean runDue(long now) {
        boolean any = false;
        // Repeat passes over the sub-tasks until a pass makes no progress.
        while (true) {
            long s = getMinStamp();
            if (s == Long.MIN_VALUE) break;
            boolean progressed = false;
            for (SequenceLoader t : tasks) {
                long ts = t.getMinStamp();
                if (ts == s || (ts != Long.MIN_VALUE && ts <= now)) {
                    progressed |= t.runDue(now);
                }
            }
            if (progressed) any = true; else break;
        }
        return any;
    }
}
