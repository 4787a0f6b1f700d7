package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.ElementTypesAreNonnullByDefault;

import java.lang.ref.PhantomReference;

import javax.annotation.CheckForNull;

/**
 * Phantom reference that is enqueued on the queue of the given holder and registers with that
 * holder when created.
 */
@ElementTypesAreNonnullByDefault
@GwtIncompatible
public abstract class CleanupReference<T> extends PhantomReference<T> implements Cleanable {
  public CleanupReference(@CheckForNull T referent, CleanupQueueHolder queueHolder) {
    super(referent, queueHolder.queue);
    queueHolder.register();
  }
}
