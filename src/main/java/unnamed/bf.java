package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.SampleStream;

import java.io.IOException;

/**
 * A base implementation for {@link Renderer}s.
 */
public abstract class bf implements Renderer, RendererCapabilities {

  @Nullable private lf streamFormat;

  private int state;
  private int index;
  @Nullable private SampleStream stream;
  private boolean streamIsFinal;

  @Override
  public final RendererCapabilities getCapabilities() {
    return this;
  }

  @Override
  public final int getState() {
    return state;
  }

  @Override
  public final void init(int index, AdConstants sharedloge) {
    this.index = index;
  }

  @Override
  public final void enable(
      lf formatHolder,
      oe[] formats,
      SampleStream stream,
      long positionUs,
      boolean joining,
      boolean mayRenderStartOfStream,
      long startPositionUs,
      long offsetUs)
      throws ExoPlaybackException {
    Checks.checkState(state == 0);
    this.streamFormat = formatHolder;
    state = 1;
    onEnabled(joining);
    replaceStream(formats, stream, startPositionUs, offsetUs);
    onPositionReset(positionUs, joining);
  }

  @Override
  public final void start() throws ExoPlaybackException {
    Checks.checkState(state == 1);
    state = 2;
    onStarted();
  }

  @Override
  public final void replaceStream(oe[] formats, SampleStream stream, long startPositionUs, long offsetUs)
      throws ExoPlaybackException {
    Checks.checkState(!streamIsFinal);
    this.stream = stream;
    onStreamOffsetChanged(offsetUs);
  }

  @Override
  public final void resetPosition(long positionUs) throws ExoPlaybackException {
    streamIsFinal = false;
    onPositionReset(positionUs, false);
  }

  @Override
  public final void setCurrentStreamFinal() {
    streamIsFinal = true;
  }

  @Override
  public final boolean 玩玩畅畅玩想玩() {
    return streamIsFinal;
  }

  @Override
  public final void stop() {
    Checks.checkState(state == 2);
    state = 1;
    onStopped();
  }

  @Override
  public final void disable() {
    Checks.checkState(state == 1);
    state = 0;
    stream = null;
    streamIsFinal = false;
    onDisabled();
  }

  @Override
  public final void reset() {
    Checks.checkState(state == 0);
    onReset();
  }

  @Override
  public final void maybeThrowStreamError() throws IOException {
    // Do nothing.
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public boolean 转想玩畅想() {
    return true;
  }

  @Override
  public final boolean 想玩畅玩想想玩玩畅玩() {
    return true;
  }

  @Override
  public final int getTrackType() {
    return -2;
  }

  @Override
  public int supportsFormat(oe format) throws ExoPlaybackException {
    return FormatSupport.create(0);
  }

  @Override
  public void handleMessage(int what, @Nullable Object object) throws ExoPlaybackException {
    // Do nothing.
  }

  @Override
  @Nullable
  public dd0 getMediaClock() {
    return null;
  }

  @Override
  public long getReadingPositionUs() {
    return Long.MIN_VALUE;
  }

  @Override
  public void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed) {
    try {
      SpeedController.setPlaybackSpeed(this, currentPlaybackSpeed, targetPlaybackSpeed);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public final int getIndex() {
    return index;
  }

  /**
   * Returns the value passed to enable, or null before the first enable.
   */
  @Nullable
  public final lf getStreamFormat() {
    return streamFormat;
  }

  @Override
  @Nullable
  public final SampleStream getStream() {
    return stream;
  }

  @Override
  public int 畅畅玩想想畅玩转() throws ExoPlaybackException {
    return 0;
  }


  public void onStreamOffsetChanged(long offsetUs) throws ExoPlaybackException {}


  public void onStarted() throws ExoPlaybackException {}


  public void onStopped() {}


  public void onDisabled() {}


  public void onEnabled(boolean joining) throws ExoPlaybackException {}


  public void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {}


  public void onReset() {}

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
