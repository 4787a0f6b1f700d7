package com.dalritro.pipi.wallpaper.gravity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gravity list shows the served gravity wallpapers; a tap opens the preview on the tapped one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GravityActivityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void theServedWallpapersShowAndATapOpensItsPreview() throws Exception {
        GravityActivity list = Robolectric.buildActivity(GravityActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerView4D);
        for (int i = 0; i < 250 && grid.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the four wallpapers of gravity.json, and the load-more footer
        assertEquals(5, grid.getAdapter().getItemCount());
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(GravityPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }
}
