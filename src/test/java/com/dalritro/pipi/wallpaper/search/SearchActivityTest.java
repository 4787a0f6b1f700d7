package com.dalritro.pipi.wallpaper.search;

import static unnamed.MainLooperWait.awaitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.ShadowMMKV;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryBean;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The search page: a keyword typed and searched shows its wallpapers and goes to the history, which
 * keeps each keyword once, newest first, at most ten, and shows on the next visit; an empty keyword is
 * not searched. (The backend here has no guessed words: their cells pass a hidden colour to Color.parseColor.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class SearchActivityTest {
    @Rule public final BackendRule backend = new BackendRule("src/test/resources/backend-home");

    @Before
    public void start() throws Exception {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
    }

    @Test
    public void aSearchShowsItsWallpapersAndTheHistoryKeepsItOnceNewestFirst() throws Exception {
        SearchActivity page = open();
        search(page, "Hills");
        awaitAdvancing(() -> firstResults(page).size() == 3);
        search(page, "Sea 2");
        // both pages of its 11 results: a later page that lands after the next search would join that list
        awaitAdvancing(() -> firstResults(page).size() >= 11 && firstResults(page).stream().anyMatch(w -> w.getId() == 2));
        search(page, "Hills");
        search(page, "   ");
        awaitAdvancing(() -> firstResults(page).size() == 3);

        assertEquals(List.of("Hills", "Sea 2"), history(open()));
    }

    @Test
    public void theHistoryKeepsTheTenNewestSearches() throws Exception {
        SearchActivity page = open();
        for (int i = 1; i <= 11; i++) search(page, "word " + i);
        List<String> kept = history(open());
        assertEquals(10, kept.size());
        assertEquals("word 11", kept.get(0));
        assertEquals("word 2", kept.get(9));
    }

    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
    }

    private static void search(SearchActivity page, String words) {
        EditText input = page.findViewById(R.id.edtSearch);
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<WallPaperBean> firstResults(SearchActivity page) {
        return ((WallpaperList4SearchFragment) page.getSupportFragmentManager().findFragmentByTag("f0")).getAdapter().getData();
    }

    @SuppressWarnings("unchecked")
    private static List<String> history(SearchActivity page) {
        RecyclerView list = page.findViewById(R.id.rcvSearchHistoryList);
        return ((BaseQuickAdapter<SearchHistoryBean, ?>) list.getAdapter()).getData().stream()
                .map(SearchHistoryBean::getName).collect(Collectors.toList());
    }

}
