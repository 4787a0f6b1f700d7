/*
 * Inflates a RelativeLayout-rooted layout and binds two children: a TextView and a plain View
 * found under the id vLine. inflate() delegates to bind(), which looks up the TextView first, then
 * the line view. A missing view stops bind() with a NullPointerException naming that id, so no
 * binding is returned.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

public final class TabHasSetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView tvTabItem;

    /**
     * Parameters come in lookup order (text, then line), which differs from the field order;
     * bind() passes them in the same order.
     */
    private TabHasSetBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTabItem,
            @NonNull View lineView) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.tvTabItem = tvTabItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabHasSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabHasSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the layout root, not the parent, reaches bind().
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.tab_has_set, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabHasSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // A break leaves id set to the view that was not found.
        missingId: {
            id = R.id.tvTabItem;
            TextView tvTabItem = (TextView) rootView.findViewById(id);
            if (tvTabItem == null) {
                break missingId;
            }

            id = R.id.vLine;
            // No cast here, so any View type under vLine is accepted.
            View lineView = rootView.findViewById(id);
            if (lineView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new TabHasSetBinding((RelativeLayout) rootView, tvTabItem, lineView);
        }
        // For example, when vLine is absent, id is R.id.vLine and the message ends with its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
