package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.EOFException;
import java.io.IOException;

public final class Id3MetadataReader {
    private final ByteReader buffer = new ByteReader(10);

    @Nullable
    public Metadata parseMetadata(StreamInput input, @Nullable Id3TagDecoder.FrameFilter frameFilter) throws IOException {
        int totalLength = 0;
        Metadata metadata = null;
        while (true) {
            try {
                input.peekFully(this.buffer.getData(), 0, 10);
            } catch (EOFException e) {
                break;
            }
            this.buffer.setPosition(0);
            // 4801587 == 0x494433, the "ID3" tag header
            if ((this.buffer.readInt() >>> 8) != 4801587) {
                break;
            }
            this.buffer.skipBytes(2);
            int bodyLength = this.buffer.readSynchsafeInt();
            int tagLength = bodyLength + 10;
            if (metadata == null) {
                byte[] tagData = new byte[tagLength];
                System.arraycopy(this.buffer.getData(), 0, tagData, 0, 10);
                input.peekFully(tagData, 10, bodyLength);
                metadata = new Id3TagDecoder(frameFilter).decode(tagData, tagLength);
            } else {
                input.advancePeekPosition(bodyLength);
            }
            totalLength += tagLength;
        }
        input.resetPeekPosition();
        input.skipFully(totalLength);
        return metadata;
    }
}
