package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
