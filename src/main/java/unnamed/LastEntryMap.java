package unnamed;

import com.google.common.graph.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Wraps a map and remembers the entry last returned by the key set's iterator, so that a
 * following lookup of the same key can skip the map.
 */
@ElementTypesAreNonnullByDefault
public class LastEntryMap<K, V> {

  private final Map<K, V> map;

  @CheckForNull private transient volatile Map.Entry<K, V> lastEntry;

  public LastEntryMap(Map<K, V> map) {
    this.map = Preconditions.checkNotNull(map);
  }

  @CheckForNull
  public V get(Object key) {
    Preconditions.checkNotNull(key);
    V cached = getCachedValue(key);
    if (cached == null) {
      return getFromMap(key);
    } else {
      return cached;
    }
  }

  @CheckForNull
  public V getCachedValue(@CheckForNull Object key) {
    Map.Entry<K, V> entry = lastEntry;
    if (entry != null && entry.getKey() == key) {
      return entry.getValue();
    }
    return null;
  }

  @CheckForNull
  public final V getFromMap(Object key) {
    Preconditions.checkNotNull(key);
    return map.get(key);
  }

  public final boolean containsKey(@CheckForNull Object key) {
    return getCachedValue(key) != null || map.containsKey(key);
  }

  @CheckForNull
  @CanIgnoreReturnValue
  public final V put(K key, V value) {
    Preconditions.checkNotNull(key);
    Preconditions.checkNotNull(value);
    clearLastEntry();
    return map.put(key, value);
  }

  @CanIgnoreReturnValue
  @CheckForNull
  public final V remove(Object key) {
    Preconditions.checkNotNull(key);
    clearLastEntry();
    return map.remove(key);
  }

  public final void clear() {
    clearLastEntry();
    map.clear();
  }

  public void clearLastEntry() {
    lastEntry = null;
  }

  public final Set<K> keySet() {
    return new AbstractSet<K>() {
      @Override
      public UnremovableIterator<K> iterator() {
        Iterator<Map.Entry<K, V>> entryIterator = map.entrySet().iterator();
        return new UnremovableIterator<K>() {

          @Override
          public boolean hasNext() {
            return entryIterator.hasNext();
          }

          @Override
          public K next() {
            Map.Entry<K, V> entry = entryIterator.next();
            lastEntry = entry;
            return entry.getKey();
          }
        };
      }

      @Override
      public int size() {
        return map.size();
      }

      @Override
      public boolean contains(@CheckForNull Object o) {
        return containsKey(o);
      }
    };
  }
}
