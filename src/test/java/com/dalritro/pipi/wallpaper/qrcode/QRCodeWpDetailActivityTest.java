package com.dalritro.pipi.wallpaper.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.MainLooperWait.await;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.qrcode.detail.QRCodeWpDetailActivity;
import com.dalritro.pipi.wallpaper.qrcode.detail.view.WallpaperQRContainer;
import com.dalritro.pipi.wallpaper.qrcode.list.bean.LayerInfo;
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/** A QR-code wallpaper with the user's QR picture placed where its layer says becomes the wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeWpDetailActivityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void theChosenQrCodeIsSetOnTheWallpaperAtItsPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the placeholder picture is 90 x 160; the QR code's layer is at its centre
        QRCodeWpBean bean = new QRCodeWpBean(21, "", "", new LayerInfo(45f, 80f, 30f, 30f, 0f), 1,
                backend.baseUrl() + "media/sea-at-dawn.png", "Poster", 11);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        QRCodeWpDetailActivity.Companion.start(list, bean);
        QRCodeWpDetailActivity page = Robolectric.buildActivity(QRCodeWpDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        WallpaperQRContainer container = page.findViewById(R.id.qrWpContainer);
        ImageView wallpaper = (ImageView) container.getChildAt(0);
        await(() -> wallpaper.getDrawable() != null);

        page.findViewById(R.id.tvSetWallpaper).performClick();
        // the picker takes no tap within 600 ms of the clock's start (or of its last one)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.getWindow().getDecorView().findViewById(R.id.confirmButton).performClick();
        File qrCode = new File(app.getCacheDir(), "my-qr.png");
        Bitmap picked = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(qrCode)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(LocalMedia.generateLocalMedia(qrCode.getPath(), "image/png"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        ImageView qr = (ImageView) container.getChildAt(1);
        await(() -> qr.getVisibility() == View.VISIBLE && qr.getDrawable() != null);

        page.findViewById(R.id.tvSetWallpaper).performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(Color.BLACK, set.getPixel(container.getWidth() / 2, container.getHeight() / 2));
        assertNotEquals(Color.BLACK, set.getPixel(2, 2));
    }
}
