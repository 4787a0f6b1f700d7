package unnamed;

/**
 * Service interface, represent a consumer that can throw the exception.
 *
 * @param <E> the type of Exception
 */
public interface ThrowingConsumer<T, E extends Throwable> {

    /**
     * consume the value. it's the real implementation.
     *
     * @param v the value
     * @throws E if yet any Exception
     */
    void accept(T v) throws E;

}
