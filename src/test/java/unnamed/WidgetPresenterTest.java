package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My Widgets' presenter: a request that fails is an empty page (the served pages: ScreenHooksTest). */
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

    @Test
    public void aFailedRequestIsAnEmptyPage() throws Exception {
        backend.stop();
        presenter.reportPage("2", "2", "1", "1");
        for (int i = 0; i < 200 && pages.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(List.of()), pages);
    }
}
