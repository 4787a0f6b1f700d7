package com.dalritro.pipi.wallpaper.lock;

import static org.junit.Assert.assertEquals;
import static unnamed.MainLooperWait.awaitAdvancing;

import android.app.Application;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The text lock's home page lists the served text lock wallpapers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextLockMainActivityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void theServedTextLockWallpapersShow() throws Exception {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
        TextLockMainActivity page = Robolectric.buildActivity(TextLockMainActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.textLockRecycler);
        WallPaperListAdapter adapter = (WallPaperListAdapter) list.getAdapter();
        awaitAdvancing(() -> adapter.getData().size() == 3 && list.getChildCount() >= 3);
        assertEquals(List.of("Harbor at night", "Paper shapes", "Bridge lights"),
                adapter.getData().stream().map(WallPaperBean::getWallpaperName).collect(Collectors.toList()));
        assertEquals(View.GONE, page.findViewById(R.id.clNoNetRoot).getVisibility());
    }
}
