package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.MediaClock;
import com.google.android.exoplayer2.util.StandaloneMediaClock;

/**
 * Media clock which obtains media time from renderers where possible, using the standalone clock to
 * provide media time if no renderer clock is available, or if the renderer clock is not ready.
 */
public final class RendererMediaClock implements MediaClock {

  /** Listener for playback parameter changes. */
  public interface PlaybackParametersListener {

    /**
     * Called when the active playback parameters changed. Will not be called for {@link
     * RendererMediaClock#setPlaybackParameters(PlaybackParameters)}.
     *
     * @param newPlaybackParameters The newly active {@link PlaybackParameters}.
     */
    void onPlaybackParametersChanged(PlaybackParameters newPlaybackParameters);

  }

  private final PlaybackParametersListener listener;
  private final StandaloneMediaClock standaloneClock;

  private boolean isUsingStandaloneClock;
  private boolean standaloneClockIsStarted;
  @Nullable private Renderer rendererClockSource;
  @Nullable private MediaClock rendererClock;

  /**
   * Creates a new instance with listener for playback parameter changes and a {@link Clock}
   * instance to use for the standalone clock.
   *
   * @param listener A {@link PlaybackParametersListener} to listen for playback parameters changes.
   * @param clock A {@link Clock} used for the standalone clock implementation.
   */
  public RendererMediaClock(PlaybackParametersListener listener, Clock clock) {
    this.listener = listener;
    standaloneClock = new StandaloneMediaClock(clock);
    isUsingStandaloneClock = true;
  }

  /**
   * Notifies the media clock that it may be running on a different renderer clock source now.
   *
   * @param renderer The {@link Renderer}.
   * @throws ExoPlaybackException If the renderer provides a {@link MediaClock} and another {@link
   *     Renderer} is already providing it.
   */
  public void onRendererEnabled(Renderer renderer) throws ExoPlaybackException {
    MediaClock rendererMediaClock = renderer.getMediaClock();
    if (rendererMediaClock != null && rendererMediaClock != rendererClock) {
      if (rendererClock != null) {
        throw ExoPlaybackException.createForUnexpected(
            new IllegalStateException("Multiple renderer media clocks enabled."));
      }
      this.rendererClock = rendererMediaClock;
      this.rendererClockSource = renderer;
      rendererClock.setPlaybackParameters(standaloneClock.getPlaybackParameters());
    }
  }

  /**
   * Notifies the media clock that one of its renderer clock sources has been disabled.
   *
   * @param renderer The {@link Renderer}.
   */
  public void onRendererDisabled(Renderer renderer) {
    if (renderer == rendererClockSource) {
      rendererClock = null;
      rendererClockSource = null;
      isUsingStandaloneClock = true;
    }
  }

  /** Starts the standalone fallback clock. */
  public void start() {
    standaloneClockIsStarted = true;
    standaloneClock.start();
  }

  /** Stops the standalone fallback clock. */
  public void stop() {
    standaloneClockIsStarted = false;
    standaloneClock.stop();
  }

  /**
   * Sets the position of the renderer media clock.
   *
   * @param positionUs Position to set, in microseconds.
   */
  public void resetPosition(long positionUs) {
    standaloneClock.resetPosition(positionUs);
  }

  /**
   * Syncs internal clock if needed and returns current clock position in microseconds.
   *
   * @param isReadingAhead Whether the renderers are reading ahead.
   */
  public long syncAndGetPositionUs(boolean isReadingAhead) {
    syncClocks(isReadingAhead);
    return getPositionUs();
  }

  // MediaClock implementation.

  @Override
  public long getPositionUs() {
    return isUsingStandaloneClock
        ? standaloneClock.getPositionUs()
        : Checks.checkNotNull(rendererClock).getPositionUs();
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    MediaClock clock = this.rendererClock;
    return clock != null ? clock.getPlaybackParameters() : standaloneClock.getPlaybackParameters();
  }

  @Override
  public void setPlaybackParameters(PlaybackParameters playbackParameters) {
    if (rendererClock != null) {
      rendererClock.setPlaybackParameters(playbackParameters);
      playbackParameters = rendererClock.getPlaybackParameters();
    }
    standaloneClock.setPlaybackParameters(playbackParameters);
  }

  // Internal methods.

  private void syncClocks(boolean isReadingAhead) {
    if (shouldUseStandaloneClock(isReadingAhead)) {
      isUsingStandaloneClock = true;
      if (standaloneClockIsStarted) {
        standaloneClock.start();
      }
      return;
    }

    // Continue using standalone clock if renderer has not advanced its own clock since we switched.
    MediaClock rendererClock = Checks.checkNotNull(this.rendererClock);
    long rendererClockPositionUs = rendererClock.getPositionUs();
    if (isUsingStandaloneClock) {
      if (rendererClockPositionUs < standaloneClock.getPositionUs()) {
        standaloneClock.stop();
        return;
      }
      isUsingStandaloneClock = false;
      if (standaloneClockIsStarted) {
        standaloneClock.start();
      }
    }

    // Ensure that standalone clock is no longer used and drift of renderer clock position is
    // corrected.
    standaloneClock.resetPosition(rendererClockPositionUs);
    PlaybackParameters rendererClockPlaybackParameters = rendererClock.getPlaybackParameters();
    if (!rendererClockPlaybackParameters.equals(standaloneClock.getPlaybackParameters())) {
      standaloneClock.setPlaybackParameters(rendererClockPlaybackParameters);
      listener.onPlaybackParametersChanged(rendererClockPlaybackParameters);
    }
  }

  /**
   * Returns whether the standalone clock should be used and the renderer clock isn't.
   *
   * <p>The standalone clock should be used if there is no {@link Renderer} advancing it, or if the
   * current clock source is not ready for providing its time (for example because it needs to
   * buffer).
   *
   * <p>If a {@link Renderer} providing its own clock advances it while the standalone clock is
   * being used, the position of the standalone clock gets copied once to ensure a smooth
   * continuation.
   *
   * @param isReadingAhead Whether the renderers are reading ahead.
   */
  private boolean shouldUseStandaloneClock(boolean isReadingAhead) {
    // Use the standalone clock if the clock providing renderer is not set or has ended. Also use
    // it if the renderer is not ready and we are reading ahead or it has read its stream to the end.
    return rendererClockSource == null
        || rendererClockSource.isEnded()
        || (!rendererClockSource.isReady()
            && (isReadingAhead || rendererClockSource.hasReadStreamToEnd()));
  }
}
