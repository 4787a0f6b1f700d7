package com.dalritro.pipi.wallpaper.base.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dalritro.pipi.wallpaper.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestPermissionDialogTest {
    final List<String> answers = new ArrayList<>();

    RequestPermissionDialog.Callback2 recorder() {
        return new RequestPermissionDialog.Callback2() {
            @Override public void onConfirm() { answers.add("confirm"); }
            @Override public void onCancel() { answers.add("cancel"); }
        };
    }

    static RequestPermissionDialog shown(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(last instanceof RequestPermissionDialog);
        return (RequestPermissionDialog) last;
    }

    /** The settings button answers confirm; a back press answers cancel; each closes the dialog once. */
    @Test
    public void settingsConfirmsAndBackCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        RequestPermissionDialog.Companion.show(activity, "Storage", "Needed to save wallpapers", recorder());
        RequestPermissionDialog dialog = shown(activity);
        assertEquals("Needed to save wallpapers", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        dialog.findViewById(R.id.tvSet).performClick();
        assertNull(dialog.getParent());

        RequestPermissionDialog.Companion.show(activity, "Storage", "Needed to save wallpapers", recorder());
        shown(activity).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertEquals(List.of("confirm", "cancel"), answers);
    }
}
