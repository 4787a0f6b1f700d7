package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.graph.ElementTypesAreNonnullByDefault;

import java.util.AbstractSet;
import java.util.Map;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
public final class SingleValueSet<E> extends AbstractSet<E> {
    private final Map<?, E> map;
    private final Object key;

    public SingleValueSet(Map<?, E> map, Object key) {
        this.map = Checks.checkNotNull(map);
        this.key = Checks.checkNotNull(key);
    }

    @CheckForNull
    private E getValue() {
        return this.map.get(this.key);
    }

    @Override
    public UnremovableIterator<E> iterator() {
        E value = getValue();
        return value == null ? ImmutableSet.<E>of().iterator() : Iterators.singletonIterator(value);
    }

    @Override
    public int size() {
        return getValue() == null ? 0 : 1;
    }

    @Override
    public boolean contains(@CheckForNull Object obj) {
        E value = getValue();
        return value != null && value.equals(obj);
    }
}
