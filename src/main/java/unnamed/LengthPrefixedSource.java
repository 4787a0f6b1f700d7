package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class LengthPrefixedSource implements DataSource {
    private final int blockSize;
    private final byte[] lengthBuffer;
    private final BlockListener listener;
    private int remaining;
    private final DataSource upstream;

    public interface BlockListener {
        void onBlock(ByteReader byteReader);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long open(DataSpec dataSpec) {
        throw new UnsupportedOperationException();
    }

    public LengthPrefixedSource(DataSource dataSource, int i, BlockListener blockListener) {
        Checks.checkArgument(i > 0);
        this.upstream = dataSource;
        this.blockSize = i;
        this.listener = blockListener;
        this.lengthBuffer = new byte[1];
        this.remaining = i;
    }

    @Override
    public int read(byte[] buffer, int i, int i2) throws IOException {
        if (this.remaining == 0) {
            if (!readBlock()) {
                return -1;
            }
            this.remaining = this.blockSize;
        }
        int read = this.upstream.read(buffer, i, Math.min(this.remaining, i2));
        if (read != -1) {
            this.remaining -= read;
        }
        return read;
    }

    private boolean readBlock() throws IOException {
        if (this.upstream.read(this.lengthBuffer, 0, 1) == -1) {
            return false;
        }
        // The length byte counts 16-byte units
        int i = ((this.lengthBuffer[0] & 255) << 4) + 0;
        if (i == 0) {
            return true;
        }
        byte[] buffer = new byte[i];
        int i2 = 0;
        int i3 = i;
        while (i3 > 0) {
            int read = this.upstream.read(buffer, i2, i3);
            if (read == -1) {
                return false;
            }
            i2 += read;
            i3 -= read;
        }
        // Drop trailing zero padding
        while (i > 0 && buffer[i - 1] == 0) {
            i--;
        }
        if (i > 0) {
            this.listener.onBlock(new ByteReader(buffer, i));
        }
        return true;
    }

    @Override
    public void addTransferListener(AdCallback transferListener) {
        Checks.checkNotNull(transferListener);
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    @Nullable
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }
}
