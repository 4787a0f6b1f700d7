package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferAd extends DecoderOutputBuffer {

    @Nullable
    public ByteBuffer byteBuffer;
    private final DecoderOutputBuffer.Owner<BufferAd> callback;

    public BufferAd(DecoderOutputBuffer.Owner<BufferAd> callback) {
        this.callback = callback;
    }

    @Override
    public void clear() {
        super.clear();
        if (byteBuffer != null) {
            byteBuffer.clear();
        }
    }

    public ByteBuffer prepareBuffer(long timestamp, int count) {
        timeUs = timestamp;
        if (byteBuffer == null || byteBuffer.capacity() < count) {
            byteBuffer = ByteBuffer.allocateDirect(count)
                    .order(ByteOrder.nativeOrder());
        }
        byteBuffer.position(0);
        byteBuffer.limit(count);
        return byteBuffer;
    }

    @Override
    public void release() {
        callback.releaseOutputBuffer(this);
    }
}
