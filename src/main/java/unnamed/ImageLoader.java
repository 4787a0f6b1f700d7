package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's name for Glide: each member hands on to {@link Glide}. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    /** Loads the picture at url into view, sized size by size pixels. */
    public static void loadImage(ImageView view, String url, int size) {
        Glide.with(view).load(url).override(size).into(view);
    }
}
