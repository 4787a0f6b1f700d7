package unnamed;

import com.google.android.exoplayer2.MediaItem;

public interface Resolver {
    StatsHandle resolve(MediaItem adRequest);
}
