package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My Widgets: the widgets of one size, page by page, from the backend stand-in serving stubs/backend/data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetPresenterTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private final List<ArrayList<WidgetBean>> pages = new ArrayList<>();
    private final WidgetPresenter presenter = new WidgetPresenter();

    @Before
    public void setUp() throws Exception {
        presenter.attach(new WidgetView() {
            @Override
            public void onDataLoaded(ArrayList<WidgetBean> dataList) {
                pages.add(dataList);
            }

            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onAction(int actionType) {
            }

            @Override
            public void onWidgetSelected(WidgetInfo widget) {
            }
        });
    }

    private List<String> page(String col, String row, int page) throws InterruptedException {
        presenter.reportPage(col, row, String.valueOf(page), "1");
        for (int i = 0; i < 200 && pages.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, pages.size());
        ArrayList<WidgetBean> list = pages.remove(0);
        for (WidgetBean w : list) {
            assertEquals(Integer.parseInt(col), w.getColNum());
            assertEquals(Integer.parseInt(row), w.getRowNum());
        }
        return list.stream().map(WidgetBean::getCode).collect(Collectors.toList());
    }

    @Test
    public void theWidgetsOfOneSizePageOnUntilAnEmptyPage() throws Exception {
        assertEquals(List.of("Clock_Kulomi_22"), page("2", "2", 1));
        assertEquals(List.of("XPanel_Panda"), page("2", "2", 2));
        assertTrue(page("2", "2", 3).isEmpty());
        assertEquals(List.of("Calendar_Worker_42"), page("4", "2", 1));
    }

    @Test
    public void aFailedRequestIsAnEmptyPage() throws Exception {
        backend.stop();
        assertTrue(page("2", "2", 1).isEmpty());
    }
}
