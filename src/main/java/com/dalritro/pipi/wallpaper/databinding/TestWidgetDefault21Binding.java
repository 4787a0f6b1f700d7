/*
 * Turns the test_widget_default_2_1 layout into a view binding. The root view doubles as the
 * widget layout, so bind only null-checks the root, casts it to RelativeLayout and stores it in
 * both fields.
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

public final class TestWidgetDefault21Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout widgetLayout;

    private TestWidgetDefault21Binding(@NonNull RelativeLayout rootView,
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
    public static TestWidgetDefault21Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestWidgetDefault21Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the detached root, and parent supplies only layout params. The
        // parent is attached explicitly when requested, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.test_widget_default_2_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestWidgetDefault21Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            // The explicit check gives a null root its own message instead of letting the cast
            // pass null through.
            throw new NullPointerException(StringDecoder.decode("X15fRm5QUkA="));
        }

        // A non-RelativeLayout root throws ClassCastException.
        RelativeLayout widgetLayout = (RelativeLayout) rootView;

        // Both fields end up referring to one view, so widgetLayout and getRoot() return the same
        // object.
        return new TestWidgetDefault21Binding(widgetLayout, widgetLayout);
    }
}
