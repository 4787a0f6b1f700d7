package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.base.custom.GuideSetMultiWallpaperDialog;
import com.dalritro.pipi.wallpaper.detail.activity.MulticlassWallpaperAct;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.DialogBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFullScreenPopupViewTest {
    static class Guide extends BaseFullScreenPopupView {
        final boolean cancelable;

        Guide(Context context, boolean cancelable) {
            super(context);
            this.cancelable = cancelable;
        }

        @Override public int getImplLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public boolean isCancelable() { return cancelable; }
    }

    /** The back key closes a cancelable full-screen dialog and not one that says it is not cancelable. */
    @Test
    public void backKeyFollowsIsCancelable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        Guide locked = new DialogBuilder.Builder(activity).asCustom(new Guide(activity, false));
        locked.show();
        locked.dispatchKeyEvent(back);
        assertSame(activity.getWindow().getDecorView(), locked.getParent());

        Guide open = new DialogBuilder.Builder(activity).asCustom(new Guide(activity, true));
        open.show();
        open.dispatchKeyEvent(back);
        assertNull(open.getParent());
    }

    /** The multi-wallpaper page shows its full-screen guide on the first visit only; a tap on it closes it. */
    @Test
    public void theMultiWallpaperGuideShowsOnTheFirstVisitOnly() {
        Utils.init((Application) RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        GuideSetMultiWallpaperDialog guide = guideOn(Robolectric.buildActivity(MulticlassWallpaperAct.class).setup().get());
        assertNotNull(guide);
        guide.getContentView().performClick();
        assertNull(guide.getParent());
        assertNull(guideOn(Robolectric.buildActivity(MulticlassWallpaperAct.class).setup().get()));
    }

    private static GuideSetMultiWallpaperDialog guideOn(Activity page) {
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideSetMultiWallpaperDialog) return (GuideSetMultiWallpaperDialog) decor.getChildAt(i);
        }
        return null;
    }
}
