/*
 * Turns the test_widget_layout layout into a view binding. Its FrameLayout root holds a TextView
 * found by empty_view and a StackView found by stack_view. inflate creates the tree and passes the
 * root to bind, which finds both children and throws as soon as one is absent. A returned binding
 * therefore always holds both views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.StackView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class TestWidgetLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is found under the id empty_view and is held separately from the stack.
     */
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final StackView stackView;

    private TestWidgetLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
                                    @NonNull StackView stackView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.stackView = stackView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, root is the inflated FrameLayout rather than parent.
        // Attaching with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.test_widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestWidgetLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // empty_view is looked up before stack_view, so if both are absent the error names
        // empty_view.
        missingId: {
            id = R.id.empty_view;
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // Suppose empty_view resolves but stack_view does not. The break leaves id holding
            // stack_view's id, and that name appears in the error.
            id = R.id.stack_view;
            StackView stackView = rootView.findViewById(id);
            if (stackView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here.
            return new TestWidgetLayoutBinding((FrameLayout) rootView, emptyView, stackView);
        }
        // The failed id is expanded into its resource name and appended to the decoded message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
    }
}
