/*
 * Inflates a RelativeLayout-rooted layout and binds its single TextView. inflate() delegates to
 * bind(), which throws a NullPointerException naming the id when the TextView is absent. Otherwise
 * bind() returns a binding holding the root and that view.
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

public final class TabThemeBgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTabItem;

    private TabThemeBgBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTabItem) {
        this.rootView = rootView;
        this.tvTabItem = tvTabItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabThemeBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabThemeBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes the inflater return the layout root, not the parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.tab_theme_bg, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabThemeBgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The only lookup; a break leaves id as R.id.tvTabItem for the error path.
        missingId: {
            id = R.id.tvTabItem;
            TextView tvTabItem = (TextView) rootView.findViewById(id);
            if (tvTabItem == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new TabThemeBgBinding((RelativeLayout) rootView, tvTabItem);
        }
        // The message is a decoded fixed prefix followed by the full resource name of the missing
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
