package com.dalritro.pipi.wallpaper.detail.elment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.WallPaperDataProvider;

/** A wallpaper's share sheet shares to a WeChat chat or the moments; with no WeChat here, nothing is sent and the sheet stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDialogTest {
    @Test
    public void sharingToWeChatSendsNothingWithoutWeChat() {
        WallPaperBean wallpaper = new WallPaperBean(0);
        wallpaper.setId(71);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DetailPresenter.INSTANCE.launchDetail(list, new WallPaperDataProvider(List.of(wallpaper), 0), 1, PageTag.MAIN, null, null);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = detail.findViewById(R.id.rcvDetail);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivShare).performClick();

        detail.findViewById(R.id.imgShareWxChat).performClick();
        detail.findViewById(R.id.imgShareWxFriends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(detail.findViewById(R.id.imgShareWxChat).isAttachedToWindow());
    }
}
