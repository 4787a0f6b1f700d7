package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;

import java.io.IOException;

/**
 * AC-4 extractor.
 */
public final class Ac4Extractor implements Extractor {

    public static final ExtractorsFactory FACTORY = Ac4Extractor::createExtractors;

    private static final int MAX_SEARCH_SIZE = 8 * 1024;

    private static final int BUFFER_SIZE = 16 * 1024;

    private static final int HEADER_SIZE = 7;

    private final Ac4Reader reader;
    private final ByteReader buffer;

    private boolean started;

    public Ac4Extractor() {
        reader = new Ac4Reader();
        buffer = new ByteReader(BUFFER_SIZE);
    }

    public static Extractor[] createExtractors() {
        return new Extractor[]{new Ac4Extractor()};
    }

    /**
     * @see Extractor#sniff(StreamInput)
     */
    @Override
    public boolean sniff(StreamInput input) throws IOException {
        ByteReader headerBuffer = new ByteReader(10);
        int searchStart = 0;
        while (true) {
            // skip Id3 header.
            input.peekFully(headerBuffer.getData(), 0, 10);
            headerBuffer.setPosition(0);
            // "ID3" tag
            if (headerBuffer.readUnsignedInt24() != 4801587) {
                break;
            }
            headerBuffer.skipBytes(3); // skip Id3 version and flags.
            int length = headerBuffer.readSynchSafeInt();
            searchStart += length + 10;
            input.advancePeekPosition(length);
        }

        input.resetPeekPosition();
        input.advancePeekPosition(searchStart);
        int searchedBytes = searchStart;
        int headerCount = 0;
        int totalLength = 0;
        while (true) {
            input.peekFully(headerBuffer.getData(), 0, HEADER_SIZE);
            headerBuffer.setPosition(0);

            // parse ac4 header and assert sync code.
            int syncWord = headerBuffer.readUnsignedShort();
            // AC-4 sync words
            if (syncWord == 44096 || syncWord == 44097) {
                if (++headerCount >= 4) {
                    break;
                }
                if ((totalLength = Ac4Util.parseAc4SyncframeSize(headerBuffer.getData(), syncWord)) == -1) {
                    return false;
                }
                input.advancePeekPosition(totalLength - HEADER_SIZE);
            } else {
                headerCount = 0;
                input.resetPeekPosition();
                searchedBytes++;
                if ((searchedBytes - searchStart) >= MAX_SEARCH_SIZE) {
                    return false;
                }
                input.advancePeekPosition(searchedBytes);
            }
        }
        return true;
    }

    /**
     * @param output Ac4Extractor output.
     */
    @Override
    public void init(ExtractionOutput output) {
        reader.createTracks(output, new TsPayloadReader.TrackIdGenerator(0, 1));
        output.endTracks();
        // duration unknown
        output.seekMap(new SeekMaps.UnseekableSeekMap(-9223372036854775807L));
    }

    @Override
    public int read(StreamInput input, PositionHolder seekPosition) throws IOException {
        int length = input.read(buffer.getData(), 0, BUFFER_SIZE);
        if (length == -1) {
            return -1;
        }
        buffer.setPosition(0);
        buffer.setLimit(length);
        if (!started) {
            // start the first packet at time zero.
            reader.packetStarted(0, 4);
            started = true;
        }
        // read samples
        reader.consume(buffer);
        return 0;
    }

    @Override
    public void seek(long position, long timeUs) {
        started = false;
        reader.seek();
    }

    @Override
    public void release() {
        // Do nothing.
    }

}
