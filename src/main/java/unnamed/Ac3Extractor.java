package unnamed;

import com.google.android.exoplayer2.audio.Ac3Util;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;

import java.io.IOException;

/**
 * Extracts data from AC-3 bitstreams.
 */
public final class Ac3Extractor implements Extractor {

  private static final int MAX_SEARCH_BYTES = 8 * 1024;
  private static final int READ_SIZE = 2_786;
  private static final int SYNC_WORD = 2935;

  public static final ExtractorProvider FACTORY = ExtractorFactories2.AC3;

  private final StreamPayloadReader reader;
  private final ByteReader scratch;

  private boolean headerWritten;

  public Ac3Extractor() {
    reader = new StreamPayloadReader();
    scratch = new ByteReader(READ_SIZE);
  }

  @Override
  public boolean sniff(StreamInput input) throws IOException {
    final ByteReader scratch = new ByteReader(10);
    int startPosition = 0;
    // Skip leading ID3 tags (0x494433 is "ID3").
    while (true) {
      input.peekFully(scratch.getData(), 0 , 10);
      scratch.setPosition(0);
      if (scratch.readUnsignedInt24() != 4801587) {
        break;
      }
      scratch.skipBytes(3);
      int length = scratch.readSynchSafeInt();
      startPosition += 10 + length;
      input.advancePeekPosition(length);
    }
    input.resetPeekPosition();
    input.advancePeekPosition(startPosition);
    int headerPosition = startPosition;
    int validFramesCount = 0;
    while (true) {
      input.peekFully(scratch.getData(), 0, 6);
      scratch.setPosition(0);
      int syncBytes = scratch.readUnsignedShort();
      if (syncBytes != SYNC_WORD) {
        validFramesCount = 0;
        input.resetPeekPosition();
        if (++headerPosition - startPosition >= MAX_SEARCH_BYTES) {
          return false;
        }
        input.advancePeekPosition(headerPosition);
      } else if (++validFramesCount >= 4) {
        return true;
      } else {
        int frameSize = Ac3Util.想玩畅玩想想玩玩畅玩(scratch.getData());
        if (frameSize == -1) {
          return false;
        }
        input.advancePeekPosition(frameSize - 6);
      }
    }
  }

  @Override
  public void init(ExtractionOutput output) {
    reader.createTracks(output, new TsPayloadReader.u60f3u7545u7545u7545u8f6c(0, 1));
    output.endTracks();
    output.seekMap(new SeekMaps.UnseekableSeekMap(-9223372036854775807L));
  }

  @Override
  public int read(StreamInput input, PositionHolder seekPosition) throws IOException {
    int bytesRead = input.read(this.scratch.getData(), 0, READ_SIZE);
    if (bytesRead == -1) {
      return -1;
    }
    scratch.setPosition(0);
    scratch.setLimit(bytesRead);

    if (!headerWritten) {
      reader.packetStarted(0L, 4);
      headerWritten = true;
    }

    reader.consume(scratch);

    return 0;
  }

  @Override
  public void release() {
    // do nothing
  }

  @Override
  public void seek(long position, long timeUs) {
    headerWritten = false;
    reader.seek();
  }

  public static Extractor[] createExtractors() {
    return new Extractor[] {new Ac3Extractor()};
  }

}
