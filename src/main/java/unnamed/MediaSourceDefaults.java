package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * MediaSource.ErrorCallback.DEFAULT：不支持任何媒体类型的 factory（与 ExoPlayer 的 MediaSource.Factory.UNSUPPORTED 一样）
 */
final class MediaSourceDefaults {
    static final MediaSource.ErrorCallback FACTORY = new MediaSource.ErrorCallback() {
        @Override
        public int[] getSupportedTypes() {
            return new int[0];
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            throw new UnsupportedOperationException();
        }

        @Override
        public MediaSource.ErrorCallback setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            return this;
        }

        @Override
        public MediaSource.ErrorCallback setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            return this;
        }
    };

    private MediaSourceDefaults() {
    }
}
