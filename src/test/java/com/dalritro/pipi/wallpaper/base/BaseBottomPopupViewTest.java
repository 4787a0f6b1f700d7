package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import backend.BackendServer;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.mine.userinfo.GenderDialog;
import com.dalritro.pipi.wallpaper.mine.userinfo.UserInfoActivity;
import com.pipi.wallpaper.networkv2.NetConfigHelper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.StringDecoder;

/** The gender sheet of the user info page: it opens at the bottom, and a choice the server takes closes it and shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseBottomPopupViewTest {

    @Test
    public void aChosenGenderClosesTheSheetAndShowsOnThePage() throws Exception {
        BackendServer backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            View row = page.findViewById(R.id.userInfoGenderInclude);
            row.performClick();
            ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
            GenderDialog sheet = null;
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (decor.getChildAt(i) instanceof GenderDialog) sheet = (GenderDialog) decor.getChildAt(i);
            }
            assertNotNull(sheet);
            assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) sheet.getContentView().getLayoutParams()).gravity);

            sheet.findViewById(R.id.boysImge).performClick();
            for (int i = 0; i < 250 && sheet.getParent() != null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(sheet.getParent());
            assertEquals(StringDecoder.decode("yqWH1aym0L641KmB"), ((TextView) row.findViewById(R.id.info)).getText().toString());
        } finally {
            backend.stop();
        }
    }
}
