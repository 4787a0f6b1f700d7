package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** An image helper of the app, on {@link Glide}. */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Loads the picture at url into view, sized size by size pixels. */
    public static void loadImage(ImageView view, String url, int size) {
        Glide.with(view).load(url).override(size).into(view);
    }
}
