/*
 * Wraps an input stream and counts the bytes that pass through it. position is updated on every
 * read and skip, saved at mark and restored at reset, so it follows the wrapped stream's offset.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.io.ElementTypesAreNonnullByDefault;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} that maintains a count of the number of bytes read.
 */
@ElementTypesAreNonnullByDefault
@Beta
@GwtIncompatible
public final class PositionInputStream extends FilterInputStream {
  private long position;
  /**
   * -1 means no mark has been set; reset refuses to run in that state.
   */
  private long markPosition = -1;

  /** Wraps another input stream, counting the number of bytes read. */
  public PositionInputStream(InputStream in) {
    super(Checks.checkNotNull(in));
  }

  /** Returns the number of bytes read. */
  public long getPosition() {
    return position;
  }

  @Override
  public int read() throws IOException {
    int result = in.read();
    // End of stream returns -1 and leaves the count unchanged.
    if (result != -1) {
      position++;
    }
    return result;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int result = in.read(b, off, len);
    if (result != -1) {
      position += result;
    }
    return result;
  }

  @Override
  public long skip(long n) throws IOException {
    long result = in.skip(n);
    // Adds the bytes actually skipped, which may be fewer than n.
    position += result;
    return result;
  }

  @Override
  public synchronized void mark(int readlimit) {
    in.mark(readlimit);
    markPosition = position;
  }

  @Override
  public synchronized void reset() throws IOException {
    if (!in.markSupported()) {
      throw new IOException("Mark not supported");
    }
    if (markPosition == -1) {
      throw new IOException("Mark not set");
    }

    in.reset();
    // Restored only after the wrapped reset succeeds, so a failed reset leaves the count
    // unchanged.
    position = markPosition;
  }
}
