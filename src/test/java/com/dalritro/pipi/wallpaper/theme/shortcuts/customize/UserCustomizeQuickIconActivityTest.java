package com.dalritro.pipi.wallpaper.theme.shortcuts.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A customised quick icon: after an app is chosen for a row, tapping the row's name opens the name
 * dialog; a typed name becomes the shortcut's name, an empty one is refused with a toast and the
 * dialog stays open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCustomizeQuickIconActivityTest {

    @Test
    public void aTypedNameIsTakenAndAnEmptyOneRefused() {
        UserCustomizeQuickIconActivity activity = Robolectric.buildActivity(UserCustomizeQuickIconActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.customizeQuickIconRecyclerView);
        CustomizeQuickIconAdapter adapter = (CustomizeQuickIconAdapter) list.getAdapter();
        activity.addEmptyItem();
        CustomizeQuickBean chosen = new CustomizeQuickBean();
        chosen.setAppPackName("com.example.mail");
        activity.onAppSelected(0, chosen);
        layout(list);

        rename(activity, list, "Mail");
        assertEquals("Mail", adapter.getData().get(0).getThemeAppName());

        ShadowToast.reset();
        rename(activity, list, "");
        assertEquals("Mail", adapter.getData().get(0).getThemeAppName());
        assertNotNull(ShadowToast.getLatestToast());
        assertNotNull(activity.findViewById(R.id.editAppNameEditText));
    }

    private static void rename(UserCustomizeQuickIconActivity activity, RecyclerView list, String name) {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.themeAppName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = activity.findViewById(R.id.editAppNameEditText);
        field.setText(name);
        ((TextView) activity.findViewById(R.id.editAppNameSure)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
    }

    private static void layout(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }
}
