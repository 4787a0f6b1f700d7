package unnamed;

import com.google.android.exoplayer2.util.NonNullApi;

// Empty type that only carries the non-null-by-default annotation.
@NonNullApi
public interface NonNullMarker3 {
}
