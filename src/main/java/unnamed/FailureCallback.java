package unnamed;

/** The end of a payment or an order step: success, or a failure with its code and reason. */
public interface FailureCallback {
    void onSuccess();

    void onFailure(int code, String reason);
}
