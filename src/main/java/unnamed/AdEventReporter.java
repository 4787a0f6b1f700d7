package unnamed;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class AdEventReporter {
    public static void logRequest(MediaSourceEventListener searchTask, int top, MediaSource.PeriodId event, MediaLoadData start) {
        // no-op
    }

    public static void logResponse(MediaSourceEventListener localRequestHandler, int event, MediaSource.PeriodId adEvent, MediaLoadData response) {
        // no-op
    }

    public static void logFailure(MediaSourceEventListener task, int event, MediaSource.PeriodId adEvent, LoadEventInfo status, MediaLoadData error, IOException exception, boolean wasCanceled) {
        // no-op
    }

    public static void logSuccess(MediaSourceEventListener query, int event, MediaSource.PeriodId adEvent, LoadEventInfo result, MediaLoadData success) {
        // no-op
    }

    public static void logCancel(MediaSourceEventListener localRequestHandler, int event, MediaSource.PeriodId adEvent, LoadEventInfo task, MediaLoadData cancel) {
        // no-op
    }

    public static void logRetry(MediaSourceEventListener task, int min, MediaSource.PeriodId event, LoadEventInfo query, MediaLoadData newCall) {
        // no-op
    }
}
