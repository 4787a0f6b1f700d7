/*
 * Turns the test_widget_default_1_2 layout into a view binding. The layout's root is itself the
 * widget layout, so bind does no child lookup. It only checks the root for null, casts it and
 * stores it twice.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class TestWidgetDefault12Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout widgetLayout;

    private TestWidgetDefault12Binding(@NonNull RelativeLayout rootView,
                                       @NonNull RelativeLayout widgetLayout) {
        this.rootView = rootView;
        this.widgetLayout = widgetLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestWidgetDefault12Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestWidgetDefault12Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach, so the layout's own root is returned. Attaching with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.test_widget_default_1_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestWidgetDefault12Binding bind(@NonNull View rootView) {
        // A null root is rejected with a decoded message before the cast can fail.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode("X15fRm5QUkA="));
        }

        // This throws ClassCastException if the root is not a RelativeLayout.
        RelativeLayout widgetLayout = (RelativeLayout) rootView;

        // The same view is passed twice, so getRoot() and widgetLayout refer to one object.
        return new TestWidgetDefault12Binding(widgetLayout, widgetLayout);
    }
}
