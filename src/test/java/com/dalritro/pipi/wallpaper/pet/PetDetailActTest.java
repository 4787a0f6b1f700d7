package com.dalritro.pipi.wallpaper.pet;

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

import backend.BackendServer;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.PetListView;
import unnamed.PetManager;
import unnamed.PetPresenter;

/** A pet of the stand-in's pet list opened on its detail page, adopted, and floated over other apps by PetService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PetDetailActTest {
    private BackendServer backend;
    private PetService service;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        AdManager.INSTANCE.enable();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anOpenedPetFloatsOnceOverOtherAppsWhenTheOverlayIsAllowed() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = home.getApplication();
        Utils.init(app);
        PetManager.INSTANCE.init(app);
        // the backend's config has ads off (the reward ad that unlocks a pet otherwise is the ad framework's)
        AdManager.INSTANCE.disable();
        // the host binds PetService as the system would
        service = Robolectric.buildService(PetService.class).create().get();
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
        PetBean cat = pets.get(0);

        PetDetailAct.Companion.start(home, cat, PageTag.UNKNOWN);
        PetDetailAct screen = Robolectric.buildActivity(PetDetailAct.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        // the page fetches the pet's animations from the stand-in before it shows the pet
        File walk = new File(PetManager.INSTANCE.getPetDir(cat) + "left");
        await(() -> screen.findViewById(R.id.petView).getVisibility() == android.view.View.VISIBLE);
        assertTrue(walk.length() > 0);

        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();
        // without the overlay permission the system setting for it opens instead
        ShadowSettings.setCanDrawOverlays(false);
        screen.findViewById(R.id.tvOpenPet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(PetManager.INSTANCE.getPets().isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        screen.findViewById(R.id.tvOpenPet).performClick();
        await(() -> !PetManager.INSTANCE.getPets().isEmpty());
        assertEquals(before + 1, windows.getViews().size());
        assertEquals(List.of(901), PetManager.INSTANCE.getPets().stream().map(p -> p.getPetBean().getId())
                .collect(Collectors.toList()));

        // the pet is out: the open button no longer reacts
        screen.findViewById(R.id.tvOpenPet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, windows.getViews().size());
        assertEquals(1, PetManager.INSTANCE.getPets().size());
    }
}
