package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Old interface for registering components. See {@link LegacyGlideModule}.
 */
@Deprecated
public interface LegacyComponentRegistrar {

    /**
     * Implementations add their components to the given registry; all three arguments must be
     * non-null.
     */
    void registerComponents(
            @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
