package unnamed;

import java.util.Set;

public final class MultisetBridge {
  public static Set elements(MultisetView multiset) {
    return multiset.elementSet();
  }
}
