package unnamed;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public final class AdPlaybackEvents {

    public static void onAdPrepared(PlaybackMonitor.PlaybackMediaEvent player) {
        // no-op
    }

    public static void onAdStarted(PlaybackMonitor.PlaybackMediaEvent player) {
        // no-op
    }

    public static void onAdStateChanged(PlaybackMonitor.PlaybackMediaEvent player, AdPlaybackState s) {
        // no-op
    }

    public static void onAdLoadError(PlaybackMonitor.PlaybackMediaEvent player, AdsMediaSource.AdLoadException error, DataSpec dataSpec) {
        // no-op
    }

}
