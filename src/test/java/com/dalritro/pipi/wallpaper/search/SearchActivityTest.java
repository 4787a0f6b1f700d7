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
 * The search page: a keyword typed and searched shows its still wallpapers (a word that only a field
 * name holds finds none) and goes to the history, which keeps each keyword once, newest first, at most
 * ten, and shows on the next visit; an empty keyword is not searched. (The shipped data's guessed words
 * stop the page on a hidden colour, SearchGuessListAdapter.kt:17, so this backend is the one without them.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {
    @Rule public final BackendRule backend = new BackendRule("src/test/resources/backend-alt");

    @Before
    public void start() throws Exception {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
    }

    @Test
    public void aSearchShowsItsWallpapersAndTheHistoryKeepsItOnceNewestFirst() throws Exception {
        SearchActivity page = open();
        search(page, "Rose");
        awaitAdvancing(() -> stills(page).size() == 1);
        search(page, "wallpaper");
        awaitAdvancing(() -> stills(page).isEmpty());
        search(page, "Rose");
        search(page, "   ");
        awaitAdvancing(() -> stills(page).size() == 1);
        assertEquals("Rose", stills(page).get(0).getWallpaperName());

        assertEquals(List.of("Rose", "wallpaper"), history(open()));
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

    /** The results of the second list, the still wallpapers. */
    private static List<WallPaperBean> stills(SearchActivity page) {
        return ((WallpaperList4SearchFragment) page.getSupportFragmentManager().findFragmentByTag("f1")).getAdapter().getData();
    }

    @SuppressWarnings("unchecked")
    private static List<String> history(SearchActivity page) {
        RecyclerView list = page.findViewById(R.id.rcvSearchHistoryList);
        return ((BaseQuickAdapter<SearchHistoryBean, ?>) list.getAdapter()).getData().stream()
                .map(SearchHistoryBean::getName).collect(Collectors.toList());
    }

}
