package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public class EventForwarder implements FallbackListener, EventListener {

    public final EventListener listener;
    public final FallbackListener fallbackListener;

    @Override
    public void onEventV3(@NonNull String eventId, @Nullable JSONObject eventArguments) {
        if (listener == null) {
            return;
        }
        listener.onEventV3(eventId, eventArguments);
    }

    @Override
    public void onEventDetails(@NonNull String eventId, @NonNull String argsJson, String eventDetail, long sampleRate, long timestamp, String params) {
        if (listener == null) {
            return;
        }
        listener.onEventDetails(eventId, argsJson, eventDetail, sampleRate, timestamp, params);
    }

    @Override
    public void onHeaderReceived(JSONObject header) {
        if (fallbackListener == null) {
            return;
        }
        fallbackListener.onHeaderReceived(header);
    }

    @Override
    public void onPageReceived(JSONObject header) {
        if (fallbackListener == null) {
            return;
        }
        fallbackListener.onPageReceived(header);
    }

    @Override
    public void onLaunchReceived(JSONObject header) {
        if (fallbackListener == null) {
            return;
        }
        fallbackListener.onLaunchReceived(header);
    }

    private EventForwarder(EventListener listener, FallbackListener fallbackListener) {
        this.listener = listener;
        this.fallbackListener = fallbackListener;
    }
}
