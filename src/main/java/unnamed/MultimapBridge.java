package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

public final class MultimapBridge {

  public static Collection getValues(MultimapView map, Object key) {
    return map.get(key);
  }

  @CanIgnoreReturnValue
  public static Collection replaceValues(MultimapView map, Object key, Iterable values) {
    return map.replaceValues(key, values);
  }

  @CanIgnoreReturnValue
  public static Collection removeAll(MultimapView multimapView, Object key) {
    return multimapView.removeAll(key);
  }
}
