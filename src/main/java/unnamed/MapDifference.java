package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.ParametricNullness;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * The differences between two maps.
 */
@GwtCompatible
@DoNotMock("Use Maps.difference")
@ElementTypesAreNonnullByDefault
public interface MapDifference<K, V> {
  /** Returns {@code true} if there are no differences between the two maps. */
  boolean isEqual();

  /** Returns the entries found only in the left map. */
  Map<K, V> leftOnlyEntries();

  /** Returns the entries found only in the right map. */
  Map<K, V> rightOnlyEntries();

  /** Returns the entries that both maps have in common. */
  Map<K, V> commonEntries();

  /**
   * Returns the keys that appear in both maps with different values. The map's values are
   * {@link ValueDifference} objects holding the value from each map.
   */
  Map<K, ValueDifference<V>> differingEntries();

  @Override
  boolean equals(@CheckForNull Object object);

  @Override
  int hashCode();

  /** A difference between the values that two maps hold for the same key. */
  @DoNotMock("Use Maps.difference")
  interface ValueDifference<V> {
    /** Returns the value from the left map. */
    @ParametricNullness
    V leftValue();

    /** Returns the value from the right map. */
    @ParametricNullness
    V rightValue();

    @Override
    boolean equals(@CheckForNull Object other);

    @Override
    int hashCode();
  }
}
