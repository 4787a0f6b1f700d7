package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The loader's size and shape rules, with pictures read from files through Glide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void loadImageFitsThePictureIntoTheGivenSize() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.loadImage(view, picture("wide.png", 400, 300), 100);
        Drawable drawable = await(view);
        assertEquals(100, drawable.getIntrinsicWidth());
        assertEquals(75, drawable.getIntrinsicHeight());
    }

    @Test
    public void roundImageKeepsTheCornerAreaThatAnAvatarCuts() throws Exception {
        String path = picture("square.png", 100, 100);
        ImageView round = laidOut();
        ImageLoader3.INSTANCE.loadRoundImage(round, path, 30);
        Bitmap rounded = ((BitmapDrawable) await(round)).getBitmap();
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(255, Color.alpha(rounded.getPixel(12, 12)));
        assertEquals(255, Color.alpha(rounded.getPixel(50, 50)));

        ImageView avatar = laidOut();
        ImageLoader3.INSTANCE.loadAvatar(avatar, path, 100);
        Bitmap circle = ((BitmapDrawable) await(avatar)).getBitmap();
        assertEquals(0, Color.alpha(circle.getPixel(12, 12)));
        assertEquals(255, Color.alpha(circle.getPixel(50, 50)));
    }

    private static ImageView laidOut() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        return view;
    }

    private static String picture(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static Drawable await(ImageView view) throws InterruptedException {
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return view.getDrawable();
    }
}
