/*
 * Binds the 2x2 calendar preview layout, whose only bound view is its FrameLayout root. inflate
 * builds the tree detached, optionally adds it to a parent, and passes it to bind, which checks
 * for null and casts the root. Unlike the other bindings here, bind looks up no child ids. Its
 * only failures are a null root or a root that is not a FrameLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 上班日历小组件 2x2 预览版
 */
public final class LayoutWidgetWorkerCalendar22PreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same FrameLayout as rootView, not to a child.
     */
    @NonNull
    public final FrameLayout contentLayout;

    private LayoutWidgetWorkerCalendar22PreviewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetWorkerCalendar22PreviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root is created unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetWorkerCalendar22PreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this class uses com.dalritro.pipi.wallpaper.R as its sole R import.
        View root = inflater.inflate(R.layout.layout_widget_worker_calendar_22_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetWorkerCalendar22PreviewBinding bind(@NonNull View rootView) {
        // An explicit check is needed here, since there are no lookups that would otherwise reject
        // a null root.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode("X15fRm5QUkA="));
        }

        // Throws ClassCastException if the root is any other type of view.
        FrameLayout contentLayout = (FrameLayout) rootView;

        return new LayoutWidgetWorkerCalendar22PreviewBinding((FrameLayout) rootView,
                contentLayout);
    }
}
