package unnamed;

import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.io.IOException;
import java.util.List;

public interface MediaPeriod extends SequenceableLoader {

    /**
     * A callback for {@link MediaPeriod} events.
     */
    interface PeriodCallback extends SequenceableLoader.Callback<MediaPeriod> {

        void onPrepared(MediaPeriod mediaPeriod);
    }

    void maybeThrowPrepareError() throws IOException;

    void prepare(MediaPeriod.PeriodCallback callback, long positionUs);

    TrackGroupArray getTrackGroups();

    List<StreamKey> toStreamKeys(List<ExoTrackSelection> trackSelections);

    long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    @Override
    long getBufferedPositionUs();

    long seekToPositionUs(long positionUs);

    void discardBuffer(long positionUs, boolean toKeyframe);

    @Override
    long getNextLoadPositionUs();

    @Override
    boolean isLoading();

    long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters);

    long readDiscontinuity();

    @Override
    void reevaluateBuffer(long positionUs);

    @Override
    boolean continueLoading(long positionUs);
}
