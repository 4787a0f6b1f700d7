/*
 * Inflates a RelativeLayout-rooted layout and binds an ImageView, an inner RelativeLayout and a
 * TextView, looked up in that order. The flow and the ids match the other tab-item binding, but
 * the layout resource is different. Both inflate overloads end in bind(). The first missing view
 * makes bind() throw a NullPointerException with its resource name instead of returning a partial
 * binding.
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

public final class TabItemSetSuccessRecommendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgTabItem;

    @NonNull
    public final RelativeLayout rlTabItem;

    @NonNull
    public final TextView tvTabItem;

    /**
     * Private; only bind() can call it, and only after all three views were found.
     */
    private TabItemSetSuccessRecommendBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgTabItem, @NonNull RelativeLayout rlTabItem,
            @NonNull TextView tvTabItem) {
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
    public static TabItemSetSuccessRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and no container layout params
        // apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemSetSuccessRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes the returned view the layout root, which bind() expects.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.tab_item_set_success_recommend, parent,
                false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemSetSuccessRecommendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The break records in id the first view not found, so only that view is reported.
        missingId: {
            id = R.id.imgTabItem;
            ImageView imgTabItem = (ImageView) rootView.findViewById(id);
            if (imgTabItem == null) {
                break missingId;
            }

            // rlTabItem is taken from com.dalritro.pipi.wallpaper.R, while imgTabItem and
            // tvTabItem use com.elvitor.cydtbz.R.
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
            return new TabItemSetSuccessRecommendBinding((RelativeLayout) rootView, imgTabItem,
                    rlTabItem, tvTabItem);
        }
        // For example, if rlTabItem is absent, id holds that id and the message ends with its full
        // package:id/rlTabItem name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
