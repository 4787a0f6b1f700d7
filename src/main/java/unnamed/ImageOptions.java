package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** The app's name for Glide's {@link RequestOptions}. */
public class ImageOptions extends RequestOptions {
}
