package com.dalritro.pipi.wallpaper.pet;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.PetManager;

/** The pet list pages (my pets, and the adoption page from its first load) show the pets that the backend serves; a pet opens its detail page. */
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
    public void theAdoptionPageLoadsItsFirstPageAndOpensAPet() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        PetManager.INSTANCE.init(RuntimeEnvironment.getApplication()); // as the app's start does
        PetAct page = Robolectric.buildActivity(PetAct.class).setup().get();
        RecyclerView list = page.findViewById(R.id.petList);
        assertServedPets((PetListAdapter) list.getAdapter());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        PetDetailAct detail = Robolectric.buildActivity(PetDetailAct.class, opened).setup().get();
        await(() -> detail.findViewById(R.id.petView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theDetailPageKeepsItsPetWhenRecreated() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        PetManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        PetAct page = Robolectric.buildActivity(PetAct.class).setup().get();
        RecyclerView list = page.findViewById(R.id.petList);
        assertServedPets((PetListAdapter) list.getAdapter());

        list.getChildAt(0).performClick();
        ActivityController<PetDetailAct> detail = Robolectric.buildActivity(PetDetailAct.class, shadowOf(page).getNextStartedActivity()).setup();
        await(() -> detail.get().findViewById(R.id.petView).getVisibility() == View.VISIBLE);
        detail.recreate(); // a configuration change, e.g. dark mode or font size
        await(() -> detail.get().findViewById(R.id.petView).getVisibility() == View.VISIBLE);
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
