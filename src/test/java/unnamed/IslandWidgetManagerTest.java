package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean;
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The island's pets, as the backend stand-in serving stubs/backend/data lists them (the island page that shows them stops on a hidden colour, DragProgressBar.kt:32). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IslandWidgetManagerTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private final List<Object> answers = new ArrayList<>();
    private final IslandWidgetManager manager = new IslandWidgetManager();

    @Before
    public void setUp() throws Exception {
        manager.setIslandCallback(new IslandCallback() {
            @Override
            public void onIslandAction(int code) {
            }

            @Override
            public void onAction(int actionType) {
            }

            @Override
            public void onPetsLoaded(ArrayList<IslandPetBean> list) {
                answers.add(list.stream().map(IslandPetBean::getPet).collect(Collectors.toList()));
            }

            @Override
            public void onLoadError(int source) {
            }

            @Override
            public void onError() {
                answers.add("error");
            }
        });
    }

    private Object await() throws InterruptedException {
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.remove(0);
    }

    @Test
    public void theIslandOffersTheDefaultPetAndTheServedOnesElseTheDefaultAlone() throws Exception {
        manager.fetchIslandPets();
        assertEquals(List.of(IslandPetEnum.Null, IslandPetEnum.Cat, IslandPetEnum.Dog), await());

        backend.stop();
        manager.fetchIslandPets();
        assertEquals("error", await());
        assertEquals(List.of(IslandPetEnum.Null), await());
    }
}
