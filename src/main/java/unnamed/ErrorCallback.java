package unnamed;

/** Receives the error that ended a request. */
public interface ErrorCallback {
    void onError(ApiError error);
}
