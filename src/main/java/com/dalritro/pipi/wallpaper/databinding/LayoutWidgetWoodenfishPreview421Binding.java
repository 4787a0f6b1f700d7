/*
 * Binds the 4x2 widget preview layout by inflating it into a caller-supplied parent and then
 * binding against that parent. The parent, not a view from the layout, becomes the root returned
 * by getRoot. bind walks seven id lookups in a fixed order and constructs the binding only after
 * every one has matched. A miss stops the walk and throws with the resource name of the first
 * absent id. The root is held as a plain View, so bind accepts any container.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

/**
 * 木鱼小组件 4x2
 */
public final class LayoutWidgetWoodenfishPreview421Binding implements ViewBinding {
    /**
     * Holds whatever view bind was given; through inflate, that is the parent container.
     */
    @NonNull
    private final View rootView;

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
     * Only bind calls this, after confirming that all seven children exist.
     */
    private LayoutWidgetWoodenfishPreview421Binding(@NonNull View rootView,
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
    public View getRoot() {
        return rootView;
    }

    // The layout is inflated directly into the parent, which then serves as the root.
    @NonNull
    public static LayoutWidgetWoodenfishPreview421Binding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent up front, since both inflating into it and the lookups need a real
        // container.
        if (parent == null) {
            throw new NullPointerException(StringDecoder.decode("XVBCV1ZN"));
        }
        // Attaches the layout to parent as part of inflation; the inflated view that is returned
        // is not kept.
        inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_widget_woodenfish_preview_42_1, parent);
        // Binding starts at the parent, so the search also reaches any views it already contained.
        return bind(parent);
    }

    @NonNull
    public static LayoutWidgetWoodenfishPreview421Binding bind(@NonNull View rootView) {
        // On a break, this still holds the id that was just looked up, which is how the exception
        // reports the missing view.
        int id;
        // For example, if tvTodayClick is missing, the five lookups before it succeed, id is set
        // to tvTodayClick's value, and the break skips the return to reach the throw.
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

            // These ids resolve through com.dalritro.pipi.wallpaper.R, while the frame layouts, ivBg
            // and ivWoodenFish use the imported R.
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

            // Reached only once all seven lookups have returned non-null views.
            return new LayoutWidgetWoodenfishPreview421Binding(rootView, woodenFishLayout,
                    woodenFishTextLayout, backgroundImage, enlargeImage, woodenFishImage,
                    todayClickText, woodenFishText);
        }
        // Converts the numeric id to its "package:type/entry" name; an id with no resource entry
        // makes this throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
