package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferAd extends BufferAdBase {

    @Nullable
    public ByteBuffer byteBuffer;
    private final BufferCallback<BufferAd> callback;

    public BufferAd(BufferCallback<BufferAd> callback) {
        this.callback = callback;
    }

    @Override
    public void reset() {
        super.reset();
        if (byteBuffer != null) {
            byteBuffer.clear();
        }
    }

    public ByteBuffer prepareBuffer(long timestamp, int count) {
        bufferTimestamp = timestamp;
        if (byteBuffer == null || byteBuffer.capacity() < count) {
            byteBuffer = ByteBuffer.allocateDirect(count)
                    .order(ByteOrder.nativeOrder());
        }
        byteBuffer.position(0);
        byteBuffer.limit(count);
        return byteBuffer;
    }

    @Override
    public void dispatchCallback() {
        callback.onBufferReady(this);
    }
}
