package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.ElementTypesAreNonnullByDefault;

@GwtCompatible
@ElementTypesAreNonnullByDefault
public abstract class ValueCodec {
  
  public abstract int size();
  
  public abstract boolean isEmpty();
  
  public abstract boolean isClosed();
  
  public abstract boolean hasIndex(int i);
  
  public abstract int capacity();
  
  public abstract String encode(String encoded);
}
