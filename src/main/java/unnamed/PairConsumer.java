/*
 * Single-method callback that receives two untyped Object values together.
 */
package unnamed;

public interface PairConsumer {

    void accept(Object first, Object second);
}
