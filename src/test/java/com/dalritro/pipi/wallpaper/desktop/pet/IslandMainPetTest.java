package com.dalritro.pipi.wallpaper.desktop.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PetResolver;

/** The island's pet choice: the backend's widget codes name the pets, and the saved code picks one, else the first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IslandMainPetTest {

    private static IslandPetBean pet(String widgetCode) {
        IslandPetBean bean = new IslandPetBean();
        bean.setPet(PetResolver.INSTANCE.resolve(widgetCode));
        return bean;
    }

    @Test
    public void theSavedWidgetCodeSelectsItsPetElseTheFirst() {
        assertEquals(IslandPetEnum.Null, PetResolver.INSTANCE.resolve("unknown"));
        assertEquals(IslandPetEnum.Null, PetResolver.INSTANCE.resolve(""));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout petLayout = new FrameLayout(activity);
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setId(R.id.islandMainPetRecycler);
        FrameLayout seeMore = new FrameLayout(activity);
        seeMore.setId(R.id.seeMore);
        petLayout.addView(recycler);
        petLayout.addView(seeMore);
        IslandMainPet island = new IslandMainPet(activity, petLayout);
        assertNull(island.getCurrentPet());

        ArrayList<IslandPetBean> pets = new ArrayList<>(Arrays.asList(IslandPetBean.Companion.create(), pet("island_pet_cat"), pet("island_pet_dog")));
        island.setPetsAndSelect(pets, "island_pet_dog");
        assertEquals(IslandPetEnum.Dog, island.getCurrentPet().getPet());
        island.setPetsAndSelect(pets, "island_pet_gone");
        assertEquals(IslandPetEnum.Null, island.getCurrentPet().getPet());
        island.reset();
        assertNull(island.getCurrentPet());
    }
}
