/*
 * Turns the tab_theme_set layout into a view binding, with the same shape as the download tab
 * binding but a different layout. inflate creates the tree without attaching it, attaches it only
 * on request, and then hands the root to bind. bind resolves the tab item, its text and the
 * divider in order and stops at the first one that is absent, so every returned binding carries
 * three non-null views.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class TabThemeSetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout tabItem;

    @NonNull
    public final TextView tabText;

    @NonNull
    public final View divider;

    private TabThemeSetBinding(@NonNull RelativeLayout rootView,
                               @NonNull RelativeLayout tabItem, @NonNull TextView tabText,
                               @NonNull View divider) {
        this.rootView = rootView;
        this.tabItem = tabItem;
        this.tabText = tabText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabThemeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload leaves the view detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabThemeSetBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root that bind expects
        // instead of parent. When attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.tab_theme_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabThemeSetBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // The lookups run in the order rlTabItem, tvTabItem, vLine. If only tvTabItem is absent,
        // the second break leaves id holding tvTabItem's id.
        missingId: {
            id = R.id.rlTabItem;
            RelativeLayout tabItem = rootView.findViewById(id);
            if (tabItem == null) {
                break missingId;
            }

            // This id and the divider id come from another R class than the one used for
            // rlTabItem.
            id = com.elvitor.cydtbz.R.id.tvTabItem;
            TextView tabText = rootView.findViewById(id);
            if (tabText == null) {
                break missingId;
            }

            id = com.elvitor.cydtbz.R.id.vLine;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout causes a ClassCastException here.
            return new TabThemeSetBinding((RelativeLayout) rootView, tabItem, tabText,
                    divider);
        }
        // The failed id is turned into its resource name and appended to the decoded message
        // before the NullPointerException is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
    }
}
