package unnamed;

import androidx.annotation.CallSuper;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base class for audio processors that keep an output buffer.
 */
public abstract class BaseAudioProcessor implements AudioProcessor {

  private AudioFormat inputFormat;
  public AudioFormat outputFormat;
  // 外部可见的格式，最终导出的格式
  public AudioFormat activeOutputFormat;

  private AudioFormat pendingOutputFormat;
  private ByteBuffer outputBuffer;
  private ByteBuffer pendingOutputBuffer;
  private boolean inputEnded;

  public BaseAudioProcessor() {
    inputFormat = AudioFormat.NOT_SET;
    pendingOutputFormat = AudioFormat.NOT_SET;
    outputFormat = AudioFormat.NOT_SET;
    activeOutputFormat = AudioFormat.NOT_SET;
    pendingOutputBuffer = EMPTY_BUFFER;
    outputBuffer = EMPTY_BUFFER;
  }

  @Override
  public final AudioFormat configure(AudioFormat inputAudioFormat)
          throws UnhandledAudioFormatException {
    inputFormat = inputAudioFormat;
    pendingOutputFormat = onConfigure(inputAudioFormat);
    return isActive() ? pendingOutputFormat : AudioFormat.NOT_SET;
  }

  /**
   * Called when the processor is configured for a new input format.
   *
   * @param inputAudioFormat The format of audio that will be queued after the next call to {@link
   *                         #flush()}.
   * @return The configured output audio format if this instance is {@link #isActive() active}.
   * @throws UnhandledAudioFormatException Thrown if the specified format can't be handled as input.
   */
  public AudioFormat onConfigure(AudioFormat inputAudioFormat)
          throws UnhandledAudioFormatException {
    return AudioFormat.NOT_SET;
  }

  @Override
  public boolean isActive() {
    return pendingOutputFormat != AudioFormat.NOT_SET;
  }

  @Override
  public final void flush() {
    pendingOutputBuffer = EMPTY_BUFFER;
    inputEnded = false;
    outputFormat = inputFormat;
    activeOutputFormat = pendingOutputFormat;
    onFlush();
  }

  /** Called when the processor is flushed. */
  public void onFlush() {}

  @Override
  public final void reset() {
    flush();
    outputBuffer = EMPTY_BUFFER;
    inputFormat = AudioFormat.NOT_SET;
    pendingOutputFormat = AudioFormat.NOT_SET;
    outputFormat = AudioFormat.NOT_SET;
    activeOutputFormat = AudioFormat.NOT_SET;
    onReset();
  }

  /** Called when the processor is reset. */
  public void onReset() {}

  @Override
  public final void queueEndOfStream() {
    inputEnded = true;
    onQueueEndOfStream();
  }

  /** Called on {@link #queueEndOfStream()}. */
  public void onQueueEndOfStream() {}

  @CallSuper
  @Override
  public ByteBuffer getOutput() {
    ByteBuffer outputBuffer = pendingOutputBuffer;
    pendingOutputBuffer = EMPTY_BUFFER;
    return outputBuffer;
  }

  @CallSuper
  @Override
  public boolean isEnded() {
    return inputEnded && pendingOutputBuffer == EMPTY_BUFFER;
  }

  /** Returns whether there's pending output data that can be read by calling {@link #getOutput()}. */
  public final boolean hasPendingOutput() {
    return pendingOutputBuffer.hasRemaining();
  }

  /**
   * Returns a {@link ByteBuffer} of size {@code size} bytes to output data.
   *
   * @param size The size of the buffer in bytes.
   * @return The buffer.
   */
  public final ByteBuffer prepareOutputBuffer(int size) {
    // 容量不足时重新创建堆外内存 outputBuffer，否则清空复用；随后作为 pendingOutputBuffer 由 getOutput 返回
    if (outputBuffer.capacity() < size) {
      outputBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    } else {
      ((Buffer) outputBuffer).clear();
    }
    pendingOutputBuffer = outputBuffer;
    return outputBuffer;
  }
}
