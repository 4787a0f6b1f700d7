package unnamed

interface SettableProperty<V> : ReadableProperty<V> {
    val setter: Setter<V>

    interface Setter<V> : ReadableProperty.Getter<V>, Accessor<UnitValue>
}
