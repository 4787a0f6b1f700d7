package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;

/**
 * A {@link TrackOutput} that discards written data.
 */
public final class ScratchTrackOutput implements TrackOutput {

  private final byte[] buffer = new byte[4096];

  @Override
  public void format(Format format) {
    // Do nothing.
  }

  @Override
  public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart)
      throws IOException {
    int insertedLength = Math.min(buffer.length, length);
    int bytesRead = input.read(buffer, 0, insertedLength);
    if (bytesRead == -1) {
      if (allowEndOfInput) {
        return -1;
      }
      throw new EOFException();
    }
    return bytesRead;
  }

  @Override
  public void sampleData(ParsableByteArray buffer, int length, int sampleDataPart) {
    buffer.skipBytes(length);
  }

  @Override
  public void sampleMetadata(
      long timeUs, int flags, int size, int offset, @Nullable CryptoData cryptoData) {
    // Do nothing.
  }
}
