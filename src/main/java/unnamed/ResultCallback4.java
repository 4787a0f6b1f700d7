package unnamed;

/**
 * Receives a result as an array of messages together with a success flag.
 */
public interface ResultCallback4 {
    void onResult(String[] arrayMessage, boolean isOk);
}
