package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

// 始终返回 DefaultExtractors 提供的提取器
public final class FixedExtractorsFactory implements ExtractorsFactory {
    public static final FixedExtractorsFactory INSTANCE = new FixedExtractorsFactory();

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorFactories.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        return DefaultExtractors.createDefaultExtractors();
    }

}
