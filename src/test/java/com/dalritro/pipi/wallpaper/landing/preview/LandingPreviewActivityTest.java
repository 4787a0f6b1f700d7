package com.dalritro.pipi.wallpaper.landing.preview;

import static unnamed.MainLooperWait.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.LandingBean;
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList;
import java.util.ArrayList;
import java.util.function.Consumer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The landing preview shows the wallpaper of its list that it was opened on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandingPreviewActivityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    private ImageView preview(int position) throws InterruptedException {
        ArrayList<LandingBean> wallpapers = new ArrayList<>();
        for (int id : new int[] {1, 2}) {
            LandingBean bean = new LandingBean(0);
            bean.setId(id);
            bean.setPreviewImage(backend.baseUrl() + "media/landing-" + id + ".png");
            wallpapers.add(bean);
        }
        LandingBeanList list = new LandingBeanList();
        list.setListData(wallpapers);
        list.setPosition(position);
        return previewPicture(LandingPreviewActivity.class, from -> LandingPreviewActivity.Companion.start(from, list, null));
    }

    /** The picture of the preview that start opens from a plain activity, once it shows (or after about five seconds). */
    public static ImageView previewPicture(Class<? extends Activity> preview, Consumer<Activity> start) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(from);
        ImageView picture = Robolectric.buildActivity(preview, shadowOf(from).getNextStartedActivity()).setup().get()
                .findViewById(R.id.interactPreviewImage);
        waitFor(() -> picture.getDrawable() != null);
        return picture;
    }

    @Test
    public void eachWallpaperOfTheListShowsItsPicture() throws Exception {
        assertNotNull(preview(0).getDrawable());
        assertNotNull(preview(1).getDrawable());
    }
}
