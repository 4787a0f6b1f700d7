package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.DialogBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseCenterPopupViewTest {
    static class Hint extends BaseCenterPopupView {
        final List<String> calls = new ArrayList<>();

        Hint(Context context) { super(context); }

        @Override public int getImplLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void initView() { calls.add("initView"); }
        @Override public void onDialogShow() { calls.add("onDialogShow"); }
        @Override public void onDialogDismiss() { calls.add("onDialogDismiss"); }
    }

    /** Shown over the activity with its layout; a tap outside closes it, the back key not when not cancelable. */
    @Test
    public void showsOverTheActivityAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        Hint locked = new DialogBuilder.Builder(activity).setCancelable(false).setDialog(new Hint(activity));
        locked.show();
        assertSame(decor, locked.getParent());
        assertNotNull(locked.findViewById(android.R.id.text1));
        locked.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        locked.performClick();
        assertSame(decor, locked.getParent());
        locked.dismiss();
        assertNull(locked.getParent());

        Hint hint = new DialogBuilder.Builder(activity).asCustom(new Hint(activity));
        hint.show();
        hint.performClick();
        assertNull(hint.getParent());
        assertEquals(Arrays.asList("initView", "onDialogShow", "onDialogDismiss"), hint.calls);
    }
}
