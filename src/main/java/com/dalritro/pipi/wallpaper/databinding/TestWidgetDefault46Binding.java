/*
 * Turns the test_widget_default_4_6 layout into a view binding. Its RelativeLayout root serves as
 * both the binding root and widgetLayout, so creating the binding needs no id lookups. The only
 * failures are a null root or a root of another type.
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

public final class TestWidgetDefault46Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout widgetLayout;

    private TestWidgetDefault46Binding(@NonNull RelativeLayout rootView,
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
    public static TestWidgetDefault46Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestWidgetDefault46Binding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attachment returns the layout root, which bind needs. attachToParent
        // set to true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.test_widget_default_4_6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestWidgetDefault46Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            // A null root fails here with a decoded message rather than later.
            throw new NullPointerException(StringDecoder.decode("X15fRm5QUkA="));
        }

        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        RelativeLayout widgetLayout = (RelativeLayout) rootView;

        // The same view fills both fields, so getRoot() and widgetLayout return one object.
        return new TestWidgetDefault46Binding(widgetLayout, widgetLayout);
    }
}
