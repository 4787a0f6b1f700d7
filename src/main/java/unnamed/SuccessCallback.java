package unnamed;

/** Receives the result of a request that succeeded. */
public interface SuccessCallback<T> {
    void onSuccess(T result);
}
