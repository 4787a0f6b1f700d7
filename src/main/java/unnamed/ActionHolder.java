package unnamed;

import com.android.volley.VolleyError;

/** The listeners of a request's answer. */
public final class ActionHolder {
    private ActionHolder() {
    }

    /** Receives the answer of a request that succeeded. */
    public interface ResponseListener<T> {
        void onSuccess(T response);
    }

    /** Receives the error that ended a request. */
    public interface ErrorListener {
        void onError(VolleyError error);
    }
}
