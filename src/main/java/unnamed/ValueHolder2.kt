package unnamed

interface ValueHolder2<T> : ReadableRef<T>, WritableRef<T> {
    public override var value: T

    public fun compareAndSet(expect: T, update: T): Boolean
}
