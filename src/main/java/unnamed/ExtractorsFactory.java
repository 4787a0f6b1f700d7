package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.List;
import java.util.Map;

/**
 * A factory to create an array of {@link Extractor}s.
 */
public interface ExtractorsFactory {

  // 默认实现
  ExtractorsFactory DEFAULT = ExtractorsFactoryImpl.INSTANCE;

  // 创建提取器数组
  Extractor[] createExtractors();
  // 根据Uri和响应头创建提取器数组
  Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders);

}
