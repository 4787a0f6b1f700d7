package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.ElementTypesAreNonnullByDefault;

import java.lang.ref.SoftReference;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public abstract class CleanableSoftReference<T> extends SoftReference<T> implements Cleanable{

  public CleanableSoftReference(@CheckForNull T referent, CleanupQueueHolder cleanupQueueHolder) {
    super(referent, cleanupQueueHolder.queue);
    cleanupQueueHolder.cleanUp();
  }
}
