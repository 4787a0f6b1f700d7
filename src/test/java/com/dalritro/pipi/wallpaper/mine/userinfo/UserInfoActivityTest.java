package com.dalritro.pipi.wallpaper.mine.userinfo;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;
import com.dalritro.pipi.wallpaper.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/**
 * The user's age: an age band chosen from the profile's bands is kept by the backend and shown, also
 * when the page opens again; closing the dialog keeps the band shown (the gender: BaseBottomPopupViewTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoActivityTest {
    @Rule public final BackendRule backend = new BackendRule("stubs/backend/data");
    private UserInfoActivity page;

    @Before
    public void open() throws Exception {
        page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    private View popup() {
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private TextView shown(int row) {
        return page.findViewById(row).findViewById(R.id.info);
    }

    private RecyclerView openBands() throws Exception {
        await(() -> {
            page.findViewById(R.id.userInfoAgeInclude).performClick();
            return popup().findViewById(R.id.ageRecyclerView) != null;
        });
        RecyclerView bands = popup().findViewById(R.id.ageRecyclerView);
        bands.measure(1080, 1920);
        bands.layout(0, 0, 1080, 1920);
        return bands;
    }

    @Test
    public void aChosenAgeIsKeptAndShownAgainOnReopen() throws Exception {
        for (int band : new int[]{1, 3}) {
            ShadowToast.reset();
            openBands().findViewHolderForAdapterPosition(band).itemView.performClick();
            popup().findViewById(R.id.confirm).performClick();
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(backendBand(band), shown(R.id.userInfoAgeInclude).getText().toString());

            open();
            TextView reopened = shown(R.id.userInfoAgeInclude);
            await(() -> backendBand(band).contentEquals(reopened.getText()));
        }

        openBands();
        popup().findViewById(R.id.close).performClick();
        open();
        TextView kept = shown(R.id.userInfoAgeInclude);
        await(() -> backendBand(3).contentEquals(kept.getText()));
    }

    private static String backendBand(int band) {
        return new String[]{"under 18", "18-24", "25-30", "31-40", "over 40"}[band];
    }

}
