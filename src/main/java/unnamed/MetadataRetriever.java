package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.Timeline;

public final class MetadataRetriever {
    private MetadataRetriever() {
    }

    public static PendingFuture<TrackGroups> retrieve(Context context, AdRequest request) {
        return retrieveWithFactory(context, request, RetrieverType.encodedString01);
    }

    private static PendingFuture<TrackGroups> startTask(
            MediaSource.ErrorCallback mediaSource, AdRequest mediaItem, RetrieverType rendererCapabilitiesFactory) {
        return new RetrieverTask(mediaSource, rendererCapabilitiesFactory)
                .prepare(mediaItem);
    }

    public static PendingFuture<TrackGroups> retrieveFrom(
            MediaSource.ErrorCallback mediaSourceFactory, AdRequest mediaItem) {
        return startTask(mediaSourceFactory, mediaItem, RetrieverType.encodedString01);
    }

    @VisibleForTesting
    public static PendingFuture<TrackGroups> retrieveWithFactory(
            Context context, AdRequest mediaItem, RetrieverType rendererCapabilitiesFactory) {
        ConfigBuilder trackSelector =
                new ConfigBuilder().setMaxCount(6);
        DataSourceFactory mediaSourceFactory = new DataSourceFactory(context, trackSelector);
        return startTask(mediaSourceFactory, mediaItem, rendererCapabilitiesFactory);
    }

    public static final class RetrieverTask {
        private static final int MSG_PREPARE = 0;
        private static final int MSG_POLL = 1;
        private static final int MSG_CONTINUE = 2;
        private static final int MSG_RELEASE = 3;

        private final MediaSource.ErrorCallback mediaSource;
        private final HandlerThread thread;
        private final HandlerWrapper handler;
        private final SettableFuture<TrackGroups> resultFuture;

        public RetrieverTask(MediaSource.ErrorCallback mediaSource, RetrieverType rendererCapabilitiesFactory) {
            this.mediaSource = mediaSource;
            thread = new HandlerThread("ExoPlayer:MetadataRetriever");
            thread.start();
            handler = rendererCapabilitiesFactory.createHandler(thread.getLooper(),
                    new CallbackHandler());
            resultFuture = SettableFuture.create();
        }

        public PendingFuture<TrackGroups> prepare(AdRequest mediaItem) {
            handler.obtainMessage(MSG_PREPARE, mediaItem).sendToTarget();
            return resultFuture;
        }

        public final class CallbackHandler implements Handler.Callback {
            private static final int RETRY_DELAY_MS = 100;

            private final SourceListener sourceListener = new SourceListener();
            private MediaSource mediaSource;
            private MediaPeriod mediaPeriod;

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PREPARE:
                        AdRequest mediaItem = (AdRequest) msg.obj;
                        mediaSource = RetrieverTask.this.mediaSource.createMediaSource(mediaItem);
                        mediaSource.prepareSource(sourceListener, null, AdConstants.encodedString01);
                        handler.sendEmptyMessage(MSG_POLL);
                        return true;

                    case MSG_POLL:
                        try {
                            if (mediaPeriod == null) {
                                Checks.checkNotNull(mediaSource).maybeThrowSourceInfoRefreshError();
                            } else {
                                mediaPeriod.maybeThrowPrepareError();
                            }
                            handler.sendEmptyMessageDelayed(MSG_POLL, RETRY_DELAY_MS);
                        } catch (Exception e) {
                            resultFuture.setException(e);
                            handler.obtainMessage(MSG_RELEASE).sendToTarget();
                        }
                        return true;

                    case MSG_CONTINUE:
                        Checks.checkNotNull(mediaPeriod).continueLoading(0);
                        return true;

                    case MSG_RELEASE:
                        if (mediaPeriod != null) {
                            Checks.checkNotNull(mediaSource).releasePeriod(mediaPeriod);
                        }
                        Checks.checkNotNull(mediaSource).releaseSource(sourceListener);
                        handler.removeCallbacksAndMessages(null);
                        thread.quit();
                        return true;

                    default:
                        return false;
                }
            }

            public final class SourceListener implements MediaSource.SourceInfoRefreshListener {
                private final PeriodListener periodListener = new PeriodListener();
                private final Allocator allocator = new DefaultAllocator(true, 65536);
                private boolean started;

                @Override
                public void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
                    if (started) {
                        return;
                    }
                    started = true;
                    mediaPeriod = source.createPeriod(
                            new MediaSource.PeriodId(timeline.getUidOfPeriod(0)), allocator, 0);
                    mediaPeriod.prepare(periodListener, 0);
                }

                public final class PeriodListener implements MediaPeriod.PeriodCallback {
                    private PeriodListener() {
                    }

                    @Override
                    public void onContinueLoadingRequested(MediaPeriod mediaPeriod) {
                        handler.obtainMessage(MSG_CONTINUE).sendToTarget();
                    }

                    @Override
                    public void onPrepared(MediaPeriod mediaPeriod) {
                        resultFuture.set(mediaPeriod.getTrackGroups());
                        handler.obtainMessage(MSG_RELEASE).sendToTarget();
                    }
                }
            }
        }
    }
}
