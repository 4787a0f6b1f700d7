package unnamed;

import com.google.common.hash.ElementTypesAreNonnullByDefault;
import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.Immutable;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

@Immutable
@ElementTypesAreNonnullByDefault
public final class HmacHashFunction extends AbstractHashFunction {
  private final Mac prototype;

  private final Key key;

  private final String displayName;

  private final int bits;

  private final boolean supportsClone;

  public HmacHashFunction(String algorithmName, Key key, String toString) {
    this.prototype = createMac(algorithmName, key);
    this.key = Preconditions.checkNotNull(key);
    this.displayName = Preconditions.checkNotNull(toString);
    this.bits = prototype.getMacLength() * 8;
    this.supportsClone = isCloneable(prototype);
  }

  @Override
  public Hasher newHasher() {
    if (supportsClone) {
      try {
        return new MacHasher((Mac) prototype.clone());
      } catch (CloneNotSupportedException ignored) {
        // falls thru
      }
    }
    return new MacHasher(createMac(prototype.getAlgorithm(), key));
  }

  @Override
  public int bits() {
    return bits;
  }

  private static Mac createMac(String algorithmName, Key key) {
    try {
      Mac mac = Mac.getInstance(algorithmName);
      mac.init(key);
      return mac;
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    } catch (InvalidKeyException e) {
      throw new IllegalArgumentException(e);
    }
  }

  private static boolean isCloneable(Mac mac) {
    try {
      mac.clone();
      return true;
    } catch (CloneNotSupportedException e) {
      return false;
    }
  }

  @Override
  public String toString() {
    return displayName;
  }

  public static final class MacHasher extends AbstractByteHasher {
    private final Mac mac;

    private boolean done;

    private MacHasher(Mac mac) {
      this.mac = mac;
    }

    @Override
    public void update(byte b) {
      checkNotDone();
      mac.update(b);
    }

    @Override
    public void update(byte[] b) {
      checkNotDone();
      mac.update(b);
    }

    @Override
    public void update(byte[] b, int off, int len) {
      checkNotDone();
      mac.update(b, off, len);
    }

    @Override
    public void update(ByteBuffer b) {
      checkNotDone();
      Preconditions.checkNotNull(b);
      mac.update(b);
    }

    @Override
    public HashCode hash() {
      checkNotDone();
      done = true;
      return HashCode.fromBytesNoCopy(mac.doFinal());
    }

    private void checkNotDone() {
      Preconditions.checkState(!done, "Cannot re-use a Hasher after calling hash() on it");
    }
  }
}
