package unnamed;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.upstream.TransferListener;

import androidx.annotation.Nullable;

/**
 * Helper class for {@link MediaSource}.
 */
public final class AdHelper {

  /**
   * Prepares the media source.
   *
   * @param mediaSource The media source to prepare.
   * @param listener The listener to invoke when the media source is prepared.
   * @param adCallback The callback passed on to the media source.
   */
  @Deprecated
  public static void prepareSource(
      MediaSource mediaSource,
      MediaSource.SourceInfoRefreshListener listener,
      TransferListener adCallback) {
    mediaSource.prepareSource(
        listener,
        adCallback,
        PlayerId.UNSET);
  }

  @Nullable
  public static Timeline getNullResult(MediaSource mediaSource) {
    return null;
  }

  public static boolean isEnabled(final MediaSource mediaSource) {
    return true;
  }

}
