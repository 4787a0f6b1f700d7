package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.util.concurrent.ElementTypesAreNonnullByDefault;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@GwtCompatible(emulated = true)
public final class ThrowableUtils {

  private ThrowableUtils() {}

  public static boolean isInstanceOf(@CheckForNull Throwable throwable, Class<? extends Throwable> expectedType) {
    return expectedType.isInstance(throwable);
  }
}
