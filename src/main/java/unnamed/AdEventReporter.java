package unnamed;

import java.io.IOException;

public final class AdEventReporter {
    public static void logRequest(RequestTask searchTask, int top, MediaSource.PeriodId event, TaskCallback start) {
        // no-op
    }

    public static void logResponse(RequestTask localRequestHandler, int event, MediaSource.PeriodId adEvent, TaskCallback response) {
        // no-op
    }

    public static void logFailure(RequestTask task, int event, MediaSource.PeriodId adEvent, TaskResult status, TaskCallback error, IOException exception, boolean wasCanceled) {
        // no-op
    }

    public static void logSuccess(RequestTask query, int event, MediaSource.PeriodId adEvent, TaskResult result, TaskCallback success) {
        // no-op
    }

    public static void logCancel(RequestTask localRequestHandler, int event, MediaSource.PeriodId adEvent, TaskResult task, TaskCallback cancel) {
        // no-op
    }

    public static void logRetry(RequestTask task, int min, MediaSource.PeriodId event, TaskResult query, TaskCallback newCall) {
        // no-op
    }
}
