package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/** A {@link NetworkRequest} whose answer is the text of the body, such as a bid's win or loss notice. */
public class NoticeRequest extends NetworkRequest<String> {
    public NoticeRequest(Builder<String, ?> builder) {
        super(builder);
    }

    @Override
    public void parseResponse(@NonNull ResponseBody body, JSONObject bodyJson, ActionHolder.ResponseListener<String> listener,
            ActionHolder.ErrorListener errorListener) throws Throwable {
        String text = body.string();
        MainThreadRunner.post(() -> listener.onSuccess(text));
    }
}
