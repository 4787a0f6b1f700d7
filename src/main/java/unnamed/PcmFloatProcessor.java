package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFloatProcessor extends AudioProcessorBase {

    private static final double SCALE = 4.656612875245797e-10;
    private static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    private static void writeFloatBits(int i, ByteBuffer output) {
        int bits = Float.floatToIntBits((float) (i * SCALE));
        output.putInt(bits == NAN_BITS ? Float.floatToIntBits(0) : bits);
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int frameCount = (limit - position);

        ByteBuffer output;
        switch (inputAudioFormat.encoding) {
            case 0x20000000: // 3 bytes per sample
                output = replaceOutputBuffer((frameCount / 3) * 4);
                while (position < limit) {
                    writeFloatBits((inputBuffer.get(position) & 0xff) << 8 | (inputBuffer.get(position + 1) & 0xff) << 16
                            | (inputBuffer.get(position + 2) & 0xff) << 24, output);
                    position += 3;
                }
                break;
            case 0x30000000: // 4 bytes per sample
                output = replaceOutputBuffer(frameCount);
                while (position < limit) {
                    writeFloatBits(inputBuffer.get(position) & 0xff | (inputBuffer.get(position + 1) & 0xff) << 8
                            | (inputBuffer.get(position + 2) & 0xff) << 16 | (inputBuffer.get(position + 3) & 0xff) << 24, output);
                    position += 4; // 每次前进 4 个字节（32 位 = 4 字节）
                }
                break;
            default:
                throw new IllegalStateException();
        }

        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) output).flip();
    }

    @Override
    public AudioProcessor.AudioFormat configure(AudioProcessor.AudioFormat inputAudioFormat)
            throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        if (!AudioFormatChecker.isSupported(encoding)) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
        // 4 is the float encoding
        return encoding != 4
                ? new AudioProcessor.AudioFormat(
                inputAudioFormat.sampleRate,
                inputAudioFormat.channelCount,
                4)
                : AudioProcessor.AudioFormat.NOT_SET;
    }
}
