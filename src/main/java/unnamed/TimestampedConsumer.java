package unnamed;

/**
 * public interface
 * <p>
 * a BiConsumer : accepting a tuple (elem, timestamp).
 *
 * @param <T> the type of the input elements
 */
public interface TimestampedConsumer<T> {

    /**
     * Puts some input element for the timestamp.
     *
     * @param element   The input element.
     * @param timestamp The timestamp of the input element.
     */
    void acceptAt(T element, long timestamp);

}
