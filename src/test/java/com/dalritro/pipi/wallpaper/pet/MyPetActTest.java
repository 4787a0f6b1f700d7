package com.dalritro.pipi.wallpaper.pet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The pet list pages (my pets, and the adoption page from its first load) show the pets that the backend serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyPetActTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");

    @Test
    public void thePetListShowsTheServedPets() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        MyPetAct page = Robolectric.buildActivity(MyPetAct.class).setup().get();
        assertServedPets((MyPetAdapter) ((RecyclerView) page.findViewById(R.id.rcvMyPetList)).getAdapter());
    }

    @Test
    public void theAdoptionPageLoadsItsFirstPage() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        PetAct page = Robolectric.buildActivity(PetAct.class).setup().get();
        assertServedPets((PetListAdapter) ((RecyclerView) page.findViewById(R.id.petList)).getAdapter());
    }

    private static void assertServedPets(com.chad.library.adapter.base.BaseQuickAdapter<PetBean, ?> adapter)
            throws InterruptedException {
        for (int i = 0; i < 250 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("cat", "dog"), adapter.getData().stream().map(PetBean::getWallpaperName)
                .collect(Collectors.toList()));
    }
}
