package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.ParametricNullness;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public interface SetValuedMultimap<K, V> extends MultiValueMap<K, V> {
    @CanIgnoreReturnValue
    Set<V> removeAllSet(@CheckForNull Object key);

    @CanIgnoreReturnValue
    Set<V> replaceValuesSet(@ParametricNullness K key, Iterable<? extends V> values);

    Set<Map.Entry<K, V>> entrySet();

    @Override
    Collection get(@ParametricNullness Object key);

    @CanIgnoreReturnValue
    @Override
    Collection removeAll(@CheckForNull Object key);

    @CanIgnoreReturnValue
    @Override
    Collection replaceValues(@ParametricNullness Object key, Iterable values);

    @Override
    Collection entries();

    @Override
    Map<K, Collection<V>> asMap();

    @Override
    boolean equals(@CheckForNull Object obj);

    Set<V> getSet(@ParametricNullness K key);
}
