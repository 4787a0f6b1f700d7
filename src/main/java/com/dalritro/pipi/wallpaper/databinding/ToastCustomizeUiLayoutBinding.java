/*
 * Turns the toast_customize_ui_layout layout into a view binding made of an icon and a text view
 * inside a ConstraintLayout root. inflate creates the tree, attaches it only on request and passes
 * the root to bind. bind resolves the icon and then the text by id, and throws naming the first
 * one that is absent. A returned binding therefore always holds both views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ToastCustomizeUiLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This view is found under the id label1, not under an id matching its field name.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView textView;

    private ToastCustomizeUiLayoutBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView iconView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastCustomizeUiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastCustomizeUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the ConstraintLayout itself. If attachToParent
        // is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.toast_customize_ui_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastCustomizeUiLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // The ImageView is looked up under label1. If that id resolves to a view that is not
            // an ImageView, the generic findViewById throws ClassCastException rather than
            // reporting the id as missing.
            id = R.id.label1;
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            // Suppose label1 resolves but text does not. The break leaves id holding text's id,
            // and that resource name is reported.
            id = R.id.text;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a ConstraintLayout.
            return new ToastCustomizeUiLayoutBinding((ConstraintLayout) rootView, iconView,
                    textView);
        }
        // The failed id is turned into its resource name and appended to the decoded message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
    }
}
