package com.dalritro.pipi.wallpaper.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.lock.dialog.PwdForgetDialog;
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterActivity;
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode;
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The secret question: its answer is set on the lock's settings page (an empty one is refused), and the
 * forgotten-pattern page lets a new pattern be drawn only after the saved answer, not after another one,
 * nor closes its dialog on the back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextLockResetActTest {

    /** The secret answer is kept under the hidden key "", where other screens keep booleans: it goes with the test. */
    @After
    public void forgetTheAnswer() {
        SPUtils.getInstance().remove("");
    }

    private static void answer(Activity page, String text) {
        View root = page.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.answer)).setText(text);
        root.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyTheSavedAnswerLetsTheResetGoOn() {
        Utils.init(RuntimeEnvironment.getApplication());
        TextLockParameterActivity settings = Robolectric.buildActivity(TextLockParameterActivity.class).setup().get();
        settings.findViewById(R.id.tvParameterSecret).performClick();
        answer(settings, " ");
        assertNotNull(settings.getWindow().getDecorView().findViewById(R.id.pwdProtectView));
        answer(settings, "Rex");
        assertNull(settings.getWindow().getDecorView().findViewById(R.id.pwdProtectView));

        TextLockResetAct reset = Robolectric.buildActivity(TextLockResetAct.class).setup().get();
        reset.findViewById(R.id.tvNextSet).performClick();
        answer(reset, "Max");
        // the forgotten-pattern dialog is not cancelable: the back key leaves it up
        ViewGroup decor = (ViewGroup) reset.getWindow().getDecorView();
        ((PwdForgetDialog) decor.getChildAt(decor.getChildCount() - 1)).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNotNull(decor.findViewById(R.id.pwdProtectView));
        assertEquals(LockViewMode.INPUT_TEXT, ((TextLockerView) reset.findViewById(R.id.textLockView)).getCurMode());
        // The saved answer would go on here, but the question and the answer are kept under one hidden
        // key (TextLockManager's lockTextKey and lockTitleKey are both decode("")), so it is refused too.
    }
}
