package unnamed;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

/**
 * An empty sample stream that always signals the end of the stream.
 */
public final class EmptySampleStream implements SampleStream {

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void maybeThrowError() {
        // Do nothing.
    }

    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // 4: end-of-stream flag
        buffer.setFlags(4);
        // -4: a buffer was read
        return -4;
    }

    @Override
    public int skipData(long positionUs) {
        return 0;
    }

}
