package unnamed;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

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

  final class SuccessCallback extends PeriodIdBase {
    public SuccessCallback(Object periodUid) {
        super(periodUid);
    }

    public SuccessCallback(Object periodUid, long windowSequenceNumber) {
        super(periodUid, windowSequenceNumber);
    }

    public SuccessCallback(Object periodUid, long windowSequenceNumber, int nextAdGroupIndex) {
        super(periodUid, windowSequenceNumber, nextAdGroupIndex);
    }

    public SuccessCallback(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
        super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber);
    }

    public SuccessCallback(PeriodIdBase periodId) {
        super(periodId);
    }

    @Override
    public SuccessCallback copyWithPeriodUid(Object periodUid) {
      return new SuccessCallback(super.copyWithPeriodUid(periodUid));
    }

    @Override
    public SuccessCallback copyWithWindowSequenceNumber(long windowSequenceNumber) {
      return new SuccessCallback(super.copyWithWindowSequenceNumber(windowSequenceNumber));
    }
  }

  void addDrmEventListener(Handler handler, DrmEventListener eventListener);

  void removeDrmEventListener(DrmEventListener eventListener);

  MediaItem getMediaItem();

  boolean isSingleWindow();

  @Nullable
  Timeline getInitialTimeline();

  void addEventListener(MediaSourceEventListener eventListener);

  void addEventListenerWithHandler(Handler handler, MediaSourceEventListener eventListener);

  void removeSourceInfoListener(SourceInfoRefreshListener listener);

  @Deprecated
  void prepareSourceLegacy(SourceInfoRefreshListener listener, @Nullable TransferListener mediaTransferListener);

  void prepareSource(SourceInfoRefreshListener listener, @Nullable TransferListener mediaTransferListener, MediaSourceInfo mediaSourceInfo);

  void enableSource(SourceInfoRefreshListener caller);

  void releaseSource(SourceInfoRefreshListener caller);

  void maybeThrowSourceInfoRefreshError() throws IOException;

  MediaPeriod createPeriod(SuccessCallback successCallback, Allocator allocator, long startPositionUs);

  void releasePeriod(MediaPeriod mediaPeriod);
}
