/*
 * Turns the tab_theme_download layout into a view binding. Each inflate method builds the view
 * tree and passes its root to bind, and bind can also take a root that was inflated elsewhere.
 * bind looks up the tab item, its text and the divider by id and stores them in final fields. Each
 * lookup must succeed or bind throws, so a binding that is returned holds all three views.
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

public final class TabThemeDownloadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout tabItem;

    @NonNull
    public final TextView tabText;

    @NonNull
    public final View divider;

    private TabThemeDownloadBinding(@NonNull RelativeLayout rootView,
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
        // The root is kept private and is exposed only through this getter, as the ViewBinding
        // interface requires.
        return rootView;
    }

    @NonNull
    public static TabThemeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated layout gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabThemeDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than parent, while
        // parent still supplies layout params. Attaching is done below. If attachToParent is true
        // and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.tab_theme_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabThemeDownloadBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Suppose rlTabItem and tvTabItem are both found but vLine is not. The third break then
        // leaves id holding vLine's id, and the error names that view.
        missingId: {
            id = R.id.rlTabItem;
            RelativeLayout tabItem = rootView.findViewById(id);
            if (tabItem == null) {
                break missingId;
            }

            // The text and divider ids are read from a different R class than the tab item id.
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

            // The cast throws ClassCastException unless the root view is a RelativeLayout.
            return new TabThemeDownloadBinding((RelativeLayout) rootView, tabItem, tabText,
                    divider);
        }
        // getResourceName expands the failed id into its full resource name, which is appended to
        // the decoded message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
    }
}
