/*
 * Inflates a RelativeLayout-rooted layout and binds its single TextView. inflate() delegates to
 * bind(), which throws a NullPointerException naming the id if that TextView is absent. Otherwise
 * bind() returns a binding that holds both the root and the text view.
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

public final class TabItemMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTabItem;

    private TabItemMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTabItem) {
        this.rootView = rootView;
        this.tvTabItem = tvTabItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabItemMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the layout root itself; attaching happens
        // below.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.tab_item_main, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The only lookup; a failure breaks out with id still holding R.id.tvTabItem.
        missingId: {
            id = R.id.tvTabItem;
            TextView tvTabItem = (TextView) rootView.findViewById(id);
            if (tvTabItem == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new TabItemMainBinding((RelativeLayout) rootView, tvTabItem);
        }
        // The message is a decoded fixed prefix followed by the full name of R.id.tvTabItem.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
