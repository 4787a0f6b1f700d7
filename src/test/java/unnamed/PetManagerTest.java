package unnamed;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import backend.BackendRule;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.pet.PetBean;
import com.dalritro.pipi.wallpaper.pet.PetService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Adopting a pet of the stand-in's pet list: PetService fetches its animations and floats it over other apps,
 * once the overlay is allowed. (The detail page that calls this reads the user under a hidden key in onStart.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PetManagerTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void anAdoptedPetFloatsOverOtherAppsOnlyWithTheOverlayPermission() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = page.getApplication();
        Utils.init(app);
        PetManager.INSTANCE.init(app);
        // the host binds PetService as the system would
        PetService service = Robolectric.buildService(PetService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PetService.class),
                service.onBind(new Intent(app, PetService.class)));

        List<PetBean> pets = new ArrayList<>();
        new PetPresenter().attachView(new PetListView() {
            @Override
            public void onPetsLoaded(ArrayList<PetBean> list) {
                pets.addAll(list);
            }

            @Override
            public void showError() {
            }
        }).loadPetList(1, 100);
        await(() -> !pets.isEmpty());
        assertEquals(List.of("cat", "dog"), pets.stream().map(PetBean::getWallpaperName).collect(Collectors.toList()));
        PetBean cat = pets.get(0);

        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();
        List<Integer> results = new ArrayList<>();

        // without the overlay permission the system setting for it opens instead
        ShadowSettings.setCanDrawOverlays(false);
        PetManager.INSTANCE.showPet(page, cat, results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(results.isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        PetManager.INSTANCE.showPet(page, cat, results::add);
        await(() -> !PetManager.INSTANCE.getPets().isEmpty());
        assertEquals(List.of(1), results);
        assertEquals(before + 1, windows.getViews().size());
        assertEquals(List.of(901), PetManager.INSTANCE.getPets().stream().map(p -> p.getPetBean().getId())
                .collect(Collectors.toList()));
        assertTrue(PetManager.INSTANCE.isPetShowing(cat));
        // its animations were fetched from the stand-in into the pet's folder
        assertTrue(new File(PetManager.INSTANCE.getPetDir(cat) + "left").length() > 0);
    }
}
