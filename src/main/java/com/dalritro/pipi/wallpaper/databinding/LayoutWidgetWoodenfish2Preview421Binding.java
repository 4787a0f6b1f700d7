/*
 * Wraps one inflated widget preview layout whose root is a ConstraintLayout and exposes its seven
 * child views as final fields. Callers either inflate the layout through inflate, which hands the
 * new tree to bind, or pass an existing tree straight to bind. bind looks up each child by id in a
 * fixed order and builds the binding only once all seven are found. The first missing view ends
 * the search and raises an exception naming that id. The fields never change after construction,
 * so a binding stays tied to the tree it was built from.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

/**
 * 木鱼小组件 4x2
 */
public final class LayoutWidgetWoodenfish2Preview421Binding implements ViewBinding {
    /**
     * The layout's root view, kept private and reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout woodenFishLayout;

    @NonNull
    public final FrameLayout woodenFishTextLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView enlargeImage;

    @NonNull
    public final ImageView woodenFishImage;

    @NonNull
    public final TextView todayClickText;

    @NonNull
    public final TextView woodenFishText;

    /**
     * Private so that instances come only from bind, after every lookup has succeeded.
     */
    private LayoutWidgetWoodenfish2Preview421Binding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout woodenFishLayout, @NonNull FrameLayout woodenFishTextLayout,
            @NonNull ImageView backgroundImage, @NonNull ImageView enlargeImage,
            @NonNull ImageView woodenFishImage, @NonNull TextView todayClickText,
            @NonNull TextView woodenFishText) {
        this.rootView = rootView;
        this.woodenFishLayout = woodenFishLayout;
        this.woodenFishTextLayout = woodenFishTextLayout;
        this.backgroundImage = backgroundImage;
        this.enlargeImage = enlargeImage;
        this.woodenFishImage = woodenFishImage;
        this.todayClickText = todayClickText;
        this.woodenFishText = woodenFishText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetWoodenfish2Preview421Binding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root unattached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetWoodenfish2Preview421Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so it can supply layout params for the
        // root, while attaching stays under this method's control through the addView below.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_widget_woodenfish2_preview_42_1,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // On either path, the returned binding wraps the freshly inflated root, not the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetWoodenfish2Preview421Binding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break it names the view that was
        // not found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the exception.
        // For example, if ivBg is absent, the first two lookups pass, id is left at R.id.ivBg, and
        // the message names that resource.
        missingId: {
            id = R.id.flWoodenFish;
            FrameLayout woodenFishLayout = rootView.findViewById(R.id.flWoodenFish);
            if (woodenFishLayout == null) {
                break missingId;
            }

            id = R.id.flWoodenFishText;
            FrameLayout woodenFishTextLayout = rootView.findViewById(R.id.flWoodenFishText);
            if (woodenFishTextLayout == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView backgroundImage = rootView.findViewById(R.id.ivBg);
            if (backgroundImage == null) {
                break missingId;
            }

            // Some ids come from com.dalritro.pipi.wallpaper.R and others from the imported R. Both
            // must resolve to views inside this layout.
            id = com.dalritro.pipi.wallpaper.R.id.ivEnlarge;
            ImageView enlargeImage = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.ivEnlarge);
            if (enlargeImage == null) {
                break missingId;
            }

            id = R.id.ivWoodenFish;
            ImageView woodenFishImage = rootView.findViewById(R.id.ivWoodenFish);
            if (woodenFishImage == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvTodayClick;
            TextView todayClickText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTodayClick);
            if (todayClickText == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvWoodenFishText;
            TextView woodenFishText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvWoodenFishText);
            if (woodenFishText == null) {
                break missingId;
            }

            // The cast assumes the passed root is a ConstraintLayout; any other view type fails
            // here with a ClassCastException, after all children were already found.
            return new LayoutWidgetWoodenfish2Preview421Binding((ConstraintLayout) rootView,
                    woodenFishLayout, woodenFishTextLayout, backgroundImage, enlargeImage,
                    woodenFishImage, todayClickText, woodenFishText);
        }
        // getResourceName turns the numeric id into its full "package:type/entry" name for a
        // readable message; it throws Resources.NotFoundException if the id has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a fixed decoded prefix followed by that resource name.
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
