package unnamed;

/** The result of an asynchronous load: the value, or the reason it failed. */
public interface ResultCallback3<T> {
    void onSuccess(T result);

    void onFail(String message);
}
