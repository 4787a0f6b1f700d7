package com.dalritro.pipi.wallpaper.home.act;

import static unnamed.MainLooperWait.awaitAdvancing;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean;
import com.pipi.wallpaper.networkv2.NetConfigHelper;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.HostActivities;
import unnamed.StringDecoder;

/**
 * The hot subjects: the page lists the subjects with an ad row third, and a subject's "more" opens its
 * tag list, WallPaperListByTagActivity, with the tag's id and name. (That page reads them back under the
 * hidden key decode(""), so it gets neither.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotSubjectWallpaperListActTest {

    @Test
    public void aSubjectOpensTheListOfItsTag() throws Exception {
        HostActivities.check();
        SPUtils.getInstance().clear(); // SPUtils keeps its store across tests; the app reads other types under the hidden key ""
        BackendServer backend = BackendServer.start(new File("stubs/backend/data"));
        NetConfigHelper.setBaseUrl(backend.baseUrl());
        try {
            HotSubjectWallpaperListAct page = Robolectric.buildActivity(HotSubjectWallpaperListAct.class).setup().get();
            awaitAdvancing(() -> !page.getSubjectAdapter().getData().isEmpty());
            List<String> names = page.getSubjectAdapter().getData().stream().map(TagGroupBean::getName).collect(Collectors.toList());
            assertEquals("Scenery", names.get(0));
            assertEquals("Animals", names.get(1));
            assertEquals(1, page.getSubjectAdapter().getData().get(2).getItemType());

            RecyclerView list = page.findViewById(R.id.rcvList4Tag);
            awaitAdvancing(() -> list.getChildCount() > 1);
            View scenery = list.getChildAt(1);
            assertEquals("Scenery", ((TextView) scenery.findViewById(R.id.tvTagTitle)).getText().toString());
            scenery.findViewById(R.id.tvMore).performClick();
            Intent opened = shadowOf(page).getNextStartedActivity();
            assertEquals(WallPaperListByTagActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(1, opened.getIntExtra(StringDecoder.decode("WVBCVV1NaFtZQUFyRVFVZ1BT"), -1));
            assertEquals("Scenery", opened.getStringExtra(StringDecoder.decode("WVBCVV1NaFtZQUFyRVFVZ1dWWlU=")));
        } finally {
            backend.stop();
        }
    }

}
