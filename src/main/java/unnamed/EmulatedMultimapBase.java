package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;

@ElementTypesAreNonnullByDefault
@GwtCompatible
public abstract class EmulatedMultimapBase<K, V> extends MultimapBase<K, V> {
}
