/*
 * Binds the 2x2 widget preview layout, which is inflated straight into a caller-supplied parent
 * rather than as a standalone tree. inflate adds the layout's contents to the parent and then runs
 * bind on that parent, so the parent becomes the binding's root and every lookup searches beneath
 * it. bind resolves the seven child views in a fixed order and constructs the binding only when
 * all of them exist. Otherwise it throws with the resource name of the missing id. Because the
 * root is typed as a plain View, no cast is needed.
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
 * 木鱼小组件 2x2
 */
public final class LayoutWidgetWoodenfishPreview221Binding implements ViewBinding {
    /**
     * Typed as View because, after inflate, this is the caller's parent rather than a view the
     * layout itself created.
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

    private LayoutWidgetWoodenfishPreview221Binding(@NonNull View rootView,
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
        // After inflate this returns the parent container, not a view from the layout file.
        return rootView;
    }

    // The layout is inflated directly into the parent, which then serves as the root.
    @NonNull
    public static LayoutWidgetWoodenfishPreview221Binding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Guards against callers that ignore the annotation, throwing before anything is inflated.
        if (parent == null) {
            throw new NullPointerException(StringDecoder.decode("XVBCV1ZN"));
        }
        // The two-argument inflate attaches to the parent; its return value is ignored because
        // bind is given the parent directly.
        inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_widget_woodenfish_preview_22_1, parent);
        // Lookups start at the parent, so they cover its whole subtree, including children it held
        // before this call.
        return bind(parent);
    }

    @NonNull
    public static LayoutWidgetWoodenfishPreview221Binding bind(@NonNull View rootView) {
        int id;
        // Each step sets id first and breaks out of this block when findViewById returns null,
        // leaving id at the missing view. All seven views must be present for the return below to
        // run.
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

            // No cast is applied to rootView here, so any View type is accepted as the root.
            return new LayoutWidgetWoodenfishPreview221Binding(rootView, woodenFishLayout,
                    woodenFishTextLayout, backgroundImage, enlargeImage, woodenFishImage,
                    todayClickText, woodenFishText);
        }
        // The failing id is converted to its full resource name so the exception says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
