/*
 * Inflates a RelativeLayout-rooted layout and binds two TextViews, checking them in the order
 * tvSelLine, then tvTabItem. inflate() goes through bind(), which throws a NullPointerException
 * naming the first missing id. Otherwise bind() returns a binding whose fields are all non-null.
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

public final class TabMineHasSetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvSelLine;

    @NonNull
    public final TextView tvTabItem;

    /**
     * Private; only bind() creates instances, after both lookups have succeeded.
     */
    private TabMineHasSetBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSelLine,
            @NonNull TextView tvTabItem) {
        this.rootView = rootView;
        this.tvSelLine = tvSelLine;
        this.tvTabItem = tvTabItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabMineHasSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabMineHasSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false returns the layout root itself, which bind() needs; parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.tab_mine_has_set, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabMineHasSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // A failed lookup breaks out with id naming that view.
        missingId: {
            id = R.id.tvSelLine;
            TextView tvSelLine = (TextView) rootView.findViewById(id);
            if (tvSelLine == null) {
                break missingId;
            }

            // Unlike tvSelLine, this id is taken from com.elvitor.cydtbz.R, because the file
            // imports com.dalritro.pipi.wallpaper.R.
            id = com.elvitor.cydtbz.R.id.tvTabItem;
            TextView tvTabItem = (TextView) rootView.findViewById(id);
            if (tvTabItem == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new TabMineHasSetBinding((RelativeLayout) rootView, tvSelLine, tvTabItem);
        }
        // For example, if only tvTabItem is missing, tvSelLine passes, id becomes that id, and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
