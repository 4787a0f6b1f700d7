package unnamed;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

public interface MediaSource {

  /** Provides a {@link MediaSource} for given {@link MediaItem}s. */
  interface ErrorCallback {

    ErrorCallback DEFAULT = MediaSourceDefaults.FACTORY;

    int[] getSupportedTypes();

    MediaSource createMediaSource(MediaItem mediaItem);

    ErrorCallback setDrmSessionManagerProvider(
        @Nullable DrmSessionManagerProvider drmSessionManagerProvider);

    ErrorCallback setLoadErrorHandlingPolicy(
        @Nullable LoadErrorHandlingPolicy loadErrorHandlingPolicy);
  }

  /** Listener for source events. */
  interface SourceInfoRefreshListener {

    void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
  }

  final class PeriodId extends MediaPeriodId {
    public PeriodId(Object periodUid) {
        super(periodUid);
    }

    public PeriodId(Object periodUid, long windowSequenceNumber) {
        super(periodUid, windowSequenceNumber);
    }

    public PeriodId(Object periodUid, long windowSequenceNumber, int nextAdGroupIndex) {
        super(periodUid, windowSequenceNumber, nextAdGroupIndex);
    }

    public PeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
        super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber);
    }

    public PeriodId(MediaPeriodId periodId) {
        super(periodId);
    }

    @Override
    public PeriodId copyWithPeriodUid(Object periodUid) {
      return new PeriodId(super.copyWithPeriodUid(periodUid));
    }

    @Override
    public PeriodId copyWithWindowSequenceNumber(long windowSequenceNumber) {
      return new PeriodId(super.copyWithWindowSequenceNumber(windowSequenceNumber));
    }
  }

  void addDrmEventListener(Handler handler, DrmSessionEventListener eventListener);

  void removeDrmEventListener(DrmSessionEventListener eventListener);

  MediaItem getMediaItem();

  boolean isSingleWindow();

  @Nullable
  Timeline getInitialTimeline();

  void addEventListener(MediaSourceEventListener eventListener);

  void addEventListenerWithHandler(Handler handler, MediaSourceEventListener eventListener);

  void removeSourceInfoListener(SourceInfoRefreshListener listener);

  @Deprecated
  void prepareSourceLegacy(SourceInfoRefreshListener listener, @Nullable TransferListener mediaTransferListener);

  void prepareSource(SourceInfoRefreshListener listener, @Nullable TransferListener mediaTransferListener, PlayerId mediaSourceInfo);

  void enableSource(SourceInfoRefreshListener caller);

  void releaseSource(SourceInfoRefreshListener caller);

  void maybeThrowSourceInfoRefreshError() throws IOException;

  MediaPeriod createPeriod(PeriodId successCallback, Allocator allocator, long startPositionUs);

  void releasePeriod(MediaPeriod mediaPeriod);
}
