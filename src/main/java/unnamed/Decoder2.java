package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderException;

/**
 * A media decoder.
 *
 * @param <I> The type of input buffer accepted.
 * @param <O> The type of output buffer produced.
 * @param <E> The type of {@link DecoderException} thrown.
 */
public interface Decoder2<I, O, E extends DecoderException> {

  /** Returns the name of the decoder. */
  String getName();

  /**
   * Returns the next input buffer to be filled by the caller, or null if none is available.
   *
   * @throws E On a decoder error.
   */
  @Nullable
  I nextInputBuffer() throws E;

  /**
   * Queues an input buffer to be decoded.
   *
   * @param inputBuffer An input buffer to decode.
   * @throws E On a decoder error.
   */
  void queueInputBuffer(I inputBuffer) throws E;

  /**
   * Returns the next output buffer if one is currently available, null otherwise.
   *
   * @throws E On a decoder error.
   */
  @Nullable
  O nextOutputBuffer() throws E;

  /** Flushes the decoder. */
  void flush();

  /** Releases the decoder. */
  void release();
}
