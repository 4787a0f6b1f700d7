package com.dalritro.pipi.wallpaper.make;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.MainLooperWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryAdapter;
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryPictureFragment;
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryVideoFragment;
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Rule;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.HostActivities;

/**
 * Making a picture wallpaper: its entry asks for the media and opens the gallery; a picked picture is
 * saved and set, and it is in the make history of pictures (not of videos); one over the picture
 * maker's size limit is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MakePictureTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    /** Opens the make page [maker] on the [picked] media, as the selector does. */
    static <T extends android.app.Activity> T open(Class<T> maker, MakeWallpaperParameters picked) {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // the make pages read their parameters under the key the code names (a hidden string, "" here)
        return Robolectric.buildActivity(maker, new Intent(app, maker).putExtra("", picked)).setup().get();
    }

    /** The parameters of a picked [file] of [mimeType], made as id [id]. */
    static MakeWallpaperParameters picked(File file, String id, String mimeType) {
        MakeWallpaperParameters parameters = new MakeWallpaperParameters();
        parameters.setId(id);
        parameters.setPath(file.getPath());
        parameters.setName(id + "_made" + file.getName().substring(file.getName().lastIndexOf('.')));
        parameters.setSize(file.length());
        parameters.setMimeType(mimeType);
        return parameters;
    }

    /** A picture of one [color], 40 x 60, saved as [name] (JPEG for a .jpg name, else PNG). */
    static File picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        }
        return file;
    }

    private static MakeWallpaperParameters picture(long size) throws Exception {
        MakeWallpaperParameters parameters = picked(picture("picked.png", Color.rgb(30, 140, 200)), "7", "image/png");
        if (size >= 0) parameters.setSize(size);
        return parameters;
    }

    @Test
    public void thePictureEntryAsksForTheMediaThenOpensTheGallery() {
        HostActivities.check();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Robolectric.buildActivity(MakeSelectorActivity.class).setup().get().findViewById(R.id.makePicture).performClick();
        UtilsTransActivity ask = Robolectric.buildActivity(UtilsTransActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String[] media = shadowOf(app).getNextStartedActivity().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, media);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(app).grantPermissions(media); // the user allows them, after a moment
        ask.onRequestPermissionsResult(1, media, new int[] {0, 0});
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedPictureBecomesTheWallpaper() throws Exception {
        MakePictureActivity page = open(MakePictureActivity.class, picture(-1));
        page.findViewById(R.id.tvSetWallpaper).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(page);
        for (int i = 0; i < 50 && shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap set = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        assertEquals(40, set.getWidth());
        assertEquals(View.GONE, page.findViewById(R.id.loadingView).getVisibility());
    }

    /** The history page's items, once its first page came (the page is not drawn: its cells take hidden colours). */
    private static List<WallPaperBean> history(MakeHistoryPictureFragment page) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().start().resume().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.rcvWallpaperListFrag);
        MakeHistoryAdapter adapter = (MakeHistoryAdapter) list.getAdapter();
        waitFor(() -> page.getPage() > 1 || adapter.hasEmptyView());
        return adapter.getData();
    }

    @Test
    public void aMadePictureIsInThePictureHistory() throws Exception {
        MakeWallpaperParameters picked = picture(-1);
        open(MakePictureActivity.class, picked).findViewById(R.id.tvSetWallpaper).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        Thread.sleep(200);

        List<WallPaperBean> pictures = history(new MakeHistoryPictureFragment());
        assertEquals(1, pictures.size());
        assertEquals(1, pictures.get(0).getWallpaperType());
        File made = new File(pictures.get(0).getReSizeImg());
        assertEquals(new File(picked.getPath()).length(), made.length());
        assertEquals(made.getPath(), WallPaperModuleHelper.INSTANCE.getWallpaperFilePath(null, pictures.get(0)));
        assertTrue(history(new MakeHistoryVideoFragment()).isEmpty());
    }

    @Test
    public void aPictureOverTenMegabytesIsRefused() throws Exception {
        MakePictureActivity page = open(MakePictureActivity.class, picture(10L * 1024 * 1024 + 1));
        page.findViewById(R.id.tvSetWallpaper).performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.loadingView).getVisibility());
        assertNull(shadowOf(WallpaperManager.getInstance(page)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
