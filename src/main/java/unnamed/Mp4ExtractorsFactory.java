/*
 * Provides a shared factory that yields only ExoPlayer's MP4 extractor by delegating to
 * Mp4Extractor.FACTORY.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

public final class Mp4ExtractorsFactory implements ExtractorsFactory {

/**
 * Holds no state, so one shared instance serves all callers.
 */
public static final Mp4ExtractorsFactory INSTANCE = new Mp4ExtractorsFactory();



@Override

public final Extractor[] createExtractors() {

return Mp4Extractor.FACTORY.createExtractors();

}



}
