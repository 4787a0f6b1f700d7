package unnamed;

import androidx.annotation.Nullable;

/** Immutable key made of an object together with index, sub-index, time and extra values. */
public class CompositeCacheKey {
  /**
   * The data of the cache key.
   */
  public final Object data;

  /**
   * The index of the cache key, or -1 if it hasn't been set.
   */
  public final int index;

  /**
   * The sub-index of the cache key, or -1 if it hasn't been set.
   */
  public final int subIndex;

  /**
   * The time corresponding to the key, or -1 if it hasn't been set.
   */
  public final long time;

  /**
   * The extra value of the cache key, or -1 if it hasn't been set.
   */
  public final int extra;

  /**
   * Cache key with only data set.
   *
   * @param data The data of the cache key.
   */
  public CompositeCacheKey(Object data) {
    this(data, /* time= */ -1L);
  }

  /**
   * Cache key with data and time set.
   *
   * @param data The data of the cache key.
   * @param time The time of the key.
   */
  public CompositeCacheKey(Object data, long time) {
    this(data, /* index= */ -1, /* subIndex= */ -1, time, /* extra= */ -1);
  }

  /**
   * Cache key with data, time and extra value set.
   *
   * @param data The data of the cache key.
   * @param time The time of the key.
   * @param extra The extra value.
   */
  public CompositeCacheKey(Object data, long time, int extra) {
    this(data, /* index= */ -1, /* subIndex= */ -1, time, extra);
  }

  /**
   * Cache key with data, index, sub-index and time set.
   *
   * @param data The data of the cache key.
   * @param index The index.
   * @param subIndex The sub-index.
   * @param time The time of the key.
   */
  public CompositeCacheKey(Object data, int index, int subIndex, long time) {
    this(data, index, subIndex, time, /* extra= */ -1);
  }

  /**
   * Create a copy of the cache key.
   *
   * @param cacheKey The cache key to copy.
   */
  public CompositeCacheKey(CompositeCacheKey cacheKey) {
    this.data = cacheKey.data;
    this.index = cacheKey.index;
    this.subIndex = cacheKey.subIndex;
    this.time = cacheKey.time;
    this.extra = cacheKey.extra;
  }

  private CompositeCacheKey(Object data, int index, int subIndex, long time, int extra) {
    this.data = data;
    this.index = index;
    this.subIndex = subIndex;
    this.time = time;
    this.extra = extra;
  }

  /**
   * Returns an instance with the given {@code data} and the same other fields as the current one.
   */
  public CompositeCacheKey withData(Object data) {
    return this.data.equals(data)
        ? this
        : new CompositeCacheKey(data, index, subIndex, time, extra);
  }

  public boolean hasIndex() {
    return index != -1;
  }

  /**
   * Returns an instance with the given {@code time} and the same other fields as the current one.
   */
  public CompositeCacheKey withTime(long time) {
    return this.time == time
        ? this
        : new CompositeCacheKey(data, index, subIndex, time, extra);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CompositeCacheKey)) {
      return false;
    }
    CompositeCacheKey other = (CompositeCacheKey) o;
    return data.equals(other.data)
        && index == other.index
        && subIndex == other.subIndex
        && time == other.time
        && extra == other.extra;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + data.hashCode();
    result = 31 * result + index;
    result = 31 * result + subIndex;
    result = 31 * result + (int) time;
    result = 31 * result + extra;
    return result;
  }


}
