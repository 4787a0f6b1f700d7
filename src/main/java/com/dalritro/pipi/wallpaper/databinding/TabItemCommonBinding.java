/*
 * Inflates a RelativeLayout-rooted layout and binds an ImageView, an inner RelativeLayout and a
 * TextView. The inflate overloads funnel into bind(), which looks them up in that order. The first
 * missing view ends bind() with a NullPointerException carrying its resource name, so a returned
 * binding always has every field set.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

public final class TabItemCommonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgTabItem;

    @NonNull
    public final RelativeLayout rlTabItem;

    @NonNull
    public final TextView tvTabItem;

    /**
     * Private; only bind() builds instances, after every lookup has succeeded.
     */
    private TabItemCommonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTabItem,
            @NonNull RelativeLayout rlTabItem, @NonNull TextView tvTabItem) {
        this.rootView = rootView;
        this.imgTabItem = imgTabItem;
        this.rlTabItem = rlTabItem;
        this.tvTabItem = tvTabItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the inflater returns the layout root that bind() needs;
        // parent only supplies layout params.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.tab_item_common, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemCommonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // On a failed lookup, break exits with id naming that view, and later lookups are skipped.
        missingId: {
            id = R.id.imgTabItem;
            ImageView imgTabItem = (ImageView) rootView.findViewById(id);
            if (imgTabItem == null) {
                break missingId;
            }

            // rlTabItem uses the com.dalritro.pipi.wallpaper.R id, while the other two use
            // com.elvitor.cydtbz.R.
            id = com.dalritro.pipi.wallpaper.R.id.rlTabItem;
            RelativeLayout rlTabItem = (RelativeLayout) rootView.findViewById(id);
            if (rlTabItem == null) {
                break missingId;
            }

            id = R.id.tvTabItem;
            TextView tvTabItem = (TextView) rootView.findViewById(id);
            if (tvTabItem == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new TabItemCommonBinding((RelativeLayout) rootView, imgTabItem, rlTabItem, tvTabItem);
        }
        // For example, if imgTabItem is missing, the message ends with the resource name of
        // R.id.imgTabItem and no further lookups run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
