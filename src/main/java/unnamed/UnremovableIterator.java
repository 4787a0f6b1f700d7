package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.errorprone.annotations.DoNotCall;

import java.util.Iterator;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public abstract class UnremovableIterator<E> implements Iterator<E> {
    @Override
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
