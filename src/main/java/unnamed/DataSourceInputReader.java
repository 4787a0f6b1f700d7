package unnamed;

import android.annotation.SuppressLint;
import android.media.MediaParser;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

/**
 * A {@link MediaParser.SeekableInputReader} that wraps a {@link DataSource}.
 *
 * <p>Only supported on API levels 30 and above.
 */
@RequiresApi(30)
@SuppressLint("Override")
public final class DataSourceInputReader implements MediaParser.SeekableInputReader {

  @Nullable private DataSource dataSource;

  private long position;
  private long pendingSeek;
  private long length;

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    int bytesRead = AudioFormatChecker.asInputStream(dataSource).read(buffer, offset, readLength);
    position += bytesRead;
    return bytesRead;
  }

  @Override
  public long getPosition() {
    return position;
  }

  @Override
  public long getLength() {
    return length;
  }

  @Override
  public void seekToPosition(long position) {
    this.pendingSeek = position;
  }

  /** Returns the pending seek and resets it to {@code -1}. */
  public long consumePendingSeek() {
    long seek = pendingSeek;
    pendingSeek = -1;
    return seek;
  }

  /** Sets up the reader for reading from the provided {@link DataSource}. */
  public void open(DataSource dataSource, long dataSourceLength) {
    this.dataSource = dataSource;
    length = dataSourceLength;
    pendingSeek = -1;
  }

  /** Updates the current reading position. */
  public void setPosition(long position) {
    this.position = position;
  }
}
