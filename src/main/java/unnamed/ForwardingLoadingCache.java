/*
 * Passes every LoadingCache call unchanged to the cache that delegate() returns, so a subclass
 * changes behaviour by overriding only the calls it cares about. The nested
 * SimpleForwardingLoadingCache supplies delegate() from a cache given once at construction.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.cache.ElementTypesAreNonnullByDefault;
import com.google.common.collect.ImmutableMap;

import java.util.concurrent.ExecutionException;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public abstract class ForwardingLoadingCache<K, V> extends ForwardingCache<K, V> implements LoadingCache<K, V> {

    @Override
    public abstract LoadingCache<K, V> delegate();

    @Override
    public V apply(K k) {
        return delegate().apply(k);
    }

    @Override
    public V get(K k) throws ExecutionException {
        return delegate().get(k);
    }

    @Override
    public ImmutableMap<K, V> getAll(Iterable<? extends K> iterable) throws ExecutionException {
        return delegate().getAll(iterable);
    }

    @Override
    public V getUnchecked(K k) {
        return delegate().getUnchecked(k);
    }

    @Override
    public void refresh(K k) {
        delegate().refresh(k);
    }

    /**
     * delegate() is final here, so the cache set in the constructor is the target of every
     * forwarded call for the object's lifetime.
     */
    public static abstract class SimpleForwardingLoadingCache<K, V> extends ForwardingLoadingCache<K, V> {
        private final LoadingCache<K, V> delegate;

        public SimpleForwardingLoadingCache(LoadingCache<K, V> cache) {
            this.delegate = Preconditions.checkNotNull(cache);
        }

        @Override
        public final LoadingCache<K, V> delegate() {
            return this.delegate;
        }
    }
}
