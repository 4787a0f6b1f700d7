/*
 * Wraps four java.nio.Buffer state changes (clear, position, limit and flip) as static calls that
 * take the buffer typed as a plain Buffer; the class holds no state and cannot be instantiated.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.ElementTypesAreNonnullByDefault;

import java.nio.Buffer;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public final class BufferUtils {
    private BufferUtils() {
    }

    public static void clear(Buffer buffer) {
        buffer.clear();
    }

    public static void setPosition(Buffer buffer, int i) {
        buffer.position(i);
    }

    public static void setLimit(Buffer buffer, int i) {
        buffer.limit(i);
    }

    public static void flip(Buffer buffer) {
        buffer.flip();
    }
}
