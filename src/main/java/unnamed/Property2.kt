package unnamed

import kotlin.reflect.KProperty

public interface Property2<in D, in E, out V> : KProperty<V>, Function2<D, E, V> {
    /**
     * Returns the value of the property.
     *
     * @param receiver1 the object for which the value is requested.
     * @param receiver2 the object for which the value is requested.
     */
    public operator fun get(receiver1: D, receiver2: E):V

    /**
     * Returns the getter of this property.
     */
    public override val getter: Getter<D, E, V>

    /**
     * Returns the delegate for the given receivers, or null if there is none.
     *
     * @since 1.1
     */
    @SinceKotlin("1.1")
    public fun getDelegate(receiver1: D, receiver2: E):Any?

    /**
     * Represents the getter of a property with two receivers.
     */
    public interface Getter<in D, in E, out V> : KProperty.Getter<V>, Function2<D, E, V>
}
