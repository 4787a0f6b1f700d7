package unnamed;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public final class AdPlaybackEvents {

    public static void onAdPrepared(AdsLoader.EventListener player) {
        // no-op
    }

    public static void onAdStarted(AdsLoader.EventListener player) {
        // no-op
    }

    public static void onAdStateChanged(AdsLoader.EventListener player, AdPlaybackState s) {
        // no-op
    }

    public static void onAdLoadError(AdsLoader.EventListener player, AdsMediaSource.AdLoadException error, DataSpec dataSpec) {
        // no-op
    }

}
