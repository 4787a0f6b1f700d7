package unnamed;

import com.android.volley.VolleyError;

/** An error answer of the backend: a code (the HTTP status for a network error, -1 when there is none) and a message. */
public class ApiError extends Exception {
    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiError fromVolleyError(VolleyError error) {
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        return new ApiError(code, error != null ? error.getMessage() : null);
    }
}
