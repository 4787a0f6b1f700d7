package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.TextureView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {

    /** The made picture's backdrop: the picture cropped to a square of its longer side, a picture over its centre. */
    @Test
    public void squareBackdropKeepsThePictureCentredOverItsCroppedMiddle() {
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                picture.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
            }
        }
        Bitmap backdrop = BitmapLoader.INSTANCE.centerCrop(picture, 40, 40);
        assertEquals(40, backdrop.getWidth());
        assertEquals(40, backdrop.getHeight());
        // Scaled twice over, the middle 40 columns hold 20 red then 20 blue ones.
        assertEquals(Color.RED, backdrop.getPixel(5, 2));
        assertEquals(Color.BLUE, backdrop.getPixel(34, 2));

        Bitmap mark = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        mark.eraseColor(Color.GREEN);
        Bitmap made = BitmapLoader.INSTANCE.overlay(backdrop, mark);
        assertEquals(Color.RED, made.getPixel(14, 14));
        assertEquals(Color.GREEN, made.getPixel(15, 15));
        assertEquals(Color.GREEN, made.getPixel(24, 24));
        assertEquals(Color.BLUE, made.getPixel(25, 25));
    }

    /** A landscape video in a portrait row is scaled to cover the row, cut at its centre. */
    @Test
    public void videoTextureCoversItsContainer() {
        TextureView view = new TextureView(RuntimeEnvironment.getApplication());
        BitmapLoader.INSTANCE.adjustTextureSize(view, 100f, 200f, 200, 100);
        float[] values = new float[9];
        view.getTransform(new Matrix()).getValues(values);
        assertEquals(4f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(1f, values[Matrix.MSCALE_Y], 0.001f);
        assertEquals(-150f, values[Matrix.MTRANS_X], 0.001f);
        assertEquals(0f, values[Matrix.MTRANS_Y], 0.001f);
    }
}
