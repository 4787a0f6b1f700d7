package unnamed;

import com.google.android.exoplayer2.MediaItem;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.common.collect.ImmutableList;

public final class ProgressiveMediaSource extends BaseMediaSource {
    
    private final MediaItem mediaItem;
    private final DataSpec dataSpec;
    @Nullable
    private AdCallback sourceInfo;
    private final DataSource.Factory listener;
    private final boolean continueLoading;
    private final AdResult4 timeline;
    private final Format mediaSource;
    private final long timeoutMs;
    private final LoadErrorHandlingPolicy loadErrorPolicy;

    public static final class Factory {
        @Nullable
        private Object tag;
        @Nullable
        private String trackId;
        private final DataSource.Factory dataSourceFactory;
        private LoadErrorHandlingPolicy loadErrorHandlingPolicy;
        private boolean continueLoading;

        public Factory(DataSource.Factory factory) {
            this.dataSourceFactory = Checks.checkNotNull(factory);
            this.loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
            this.continueLoading = true;
        }

        public ProgressiveMediaSource createMediaSource(AdRequest.TrackConfig config, long timeoutMs) {
            return new ProgressiveMediaSource(this.trackId, config, this.dataSourceFactory, timeoutMs, this.loadErrorHandlingPolicy, this.continueLoading, this.tag);
        }

        @Deprecated
        public Factory setTrackId(@Nullable String trackId) {
            this.trackId = trackId;
            return this;
        }

        public Factory setTag(@Nullable Object tag) {
            this.tag = tag;
            return this;
        }

        public Factory setLoadErrorHandlingPolicy(@Nullable LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            this.loadErrorHandlingPolicy = loadErrorHandlingPolicy == null ? new DefaultLoadErrorHandlingPolicy() : loadErrorHandlingPolicy;
            return this;
        }

        public Factory setContinueLoading(boolean continueLoading) {
            this.continueLoading = continueLoading;
            return this;
        }
    }

    private ProgressiveMediaSource(@Nullable String trackId, AdRequest.TrackConfig config, DataSource.Factory factory, long j, LoadErrorHandlingPolicy loadErrorHandlingPolicy2, boolean continueLoading, @Nullable Object tag) {
        this.listener = factory;
        this.timeoutMs = j;
        this.loadErrorPolicy = loadErrorHandlingPolicy2;
        this.continueLoading = continueLoading;
        this.mediaItem = new MediaItem.Builder().setUri(Uri.EMPTY)
                .setMediaId(config.uri.toString())
                .setTrackConfigs(ImmutableList.of(config))
                .setTag(tag).build();
        Format.Builder formatBuilder = new Format.Builder()
                .setSampleMimeType(ObjectUtils.firstNonNull(config.mimeType, "text/x-unknown"))
                .setLanguage(config.language)
                .setSelectionFlags(config.selectionFlags)
                .setRoleFlags(config.roleFlags)
                .setLabel(config.label);
        String id = config.id;
        this.mediaSource = formatBuilder.setId(id == null ? trackId : id).build();
        this.dataSpec = new DataSpec.Builder().setUri(config.uri).setFlags(1).build();
        this.timeline = new SinglePeriodResult(j, true, false, false, null, this.mediaItem);
    }

    @Override
    public MediaItem getMediaItem() {
        return this.mediaItem;
    }

    @Override
    public void prepareSourceInternal(@Nullable AdCallback callback) {
        this.sourceInfo = callback;
        refreshSourceInfo(this.timeline);
    }

    @Override
    public void releaseSourceInternal() {
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public MediaPeriod createPeriod(MediaSource.PeriodId periodId, BufferAllocator allocator, long j) {
        return new ProgressiveMediaPeriod(this.dataSpec, this.listener, this.sourceInfo, this.mediaSource, this.timeoutMs, this.loadErrorPolicy, createEventDispatcher(periodId), this.continueLoading);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((ProgressiveMediaPeriod) mediaPeriod).release();
    }
}
