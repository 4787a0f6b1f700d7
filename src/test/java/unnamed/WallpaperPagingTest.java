package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperListAct2;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pages of a filtered wallpaper list, as the app's list callback parses them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperPagingTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    private List<Integer> ids(JSONObject body) throws Exception {
        List<List<Integer>> pages = new ArrayList<>();
        new NetworkClient2().requestWallPapers(body, new MulticlassWallpaperListAct2(list -> {
            List<Integer> ids = new ArrayList<>();
            for (WallPaperBean w : list) ids.add(w.getId());
            pages.add(ids);
            return Unit.INSTANCE;
        }));
        for (int i = 0; i < 200 && pages.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return pages.get(0);
    }

    @Test
    public void aCategoryIsPagedInOrder() throws Exception {
        JSONObject animals = new JSONObject().put("categoryId", 2).put("pageSize", 4);
        assertEquals(List.of(7, 8, 9, 10), ids(animals.put("page", 1)));
        assertEquals(List.of(11, 12), ids(animals.put("page", 2)));
        assertEquals(List.of(), ids(animals.put("page", 3)));
    }

    @Test
    public void aKeywordFindsTheWallpapersThatMentionIt() throws Exception {
        assertEquals(List.of(8), ids(new JSONObject().put("keyword", "FOX")));
    }
}
