package unnamed;

public abstract class LazyValue<T> {

    public volatile T value;

    public abstract T create(Object... param);

    public final T get(Object... param) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    value = create(param);
                }
            }
        }
        return value;
    }
}
