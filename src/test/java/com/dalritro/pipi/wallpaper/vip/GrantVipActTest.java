package com.dalritro.pipi.wallpaper.vip;

import static unnamed.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The VIP page's banner scrolls the users who opened VIP, as the backend lists them. (The backend here
 * lists no products: their cards stop on a hidden colour, VipProductAdapter.kt:53.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GrantVipActTest {
    @Rule public final TemporaryFolder data = new TemporaryFolder();

    @Test
    public void theBannerScrollsTheUsersWhoOpenedVip() throws Exception {
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
        Files.writeString(data.getRoot().toPath().resolve("vipLamps.json"),
                "[{\"userName\": \"Dee\", \"userHeadUrl\": \"/media/dee.png\"}, {\"userName\": \"Eli\", \"userHeadUrl\": \"/media/eli.png\"}]");
        BackendServer backend = BackendServer.start(data.getRoot());
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            GrantVipAct.Companion.startGrantActivity(from);
            GrantVipAct page = Robolectric.buildActivity(GrantVipAct.class, shadowOf(from).getNextStartedActivity()).setup().get();

            await(() -> page.findViewById(R.id.openVipBanner).getVisibility() == View.VISIBLE);
            List<String> users = page.getBannerAdapter().getDataList().stream()
                    .map(OpenVipBannerItemBean::getUserName).collect(Collectors.toList());
            assertEquals(List.of("Dee", "Eli"), users);
        } finally {
            backend.stop();
        }
    }
}
