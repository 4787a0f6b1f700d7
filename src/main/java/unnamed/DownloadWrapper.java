package unnamed;

import com.google.android.exoplayer2.MediaItem;

import com.google.android.exoplayer2.offline.DownloadHelper;

public final class DownloadWrapper implements Resolver {
    public final StatsHandle request;

    public DownloadWrapper(StatsHandle statsDownloadRequest) {
        this.request = statsDownloadRequest;
    }

    @Override
    public final StatsHandle resolve(MediaItem adRequest) {
        StatsHandle statsDownloadRequest = this.request;
        DownloadHelper.想玩玩转转想畅转(statsDownloadRequest, adRequest);
        return statsDownloadRequest;
    }
}
