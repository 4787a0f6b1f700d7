/*
 * Binds a 2x2 widget layout made of a FrameLayout root with a background image and three TextClock
 * views. inflate creates the tree detached, optionally adds it to a parent, and passes it to bind.
 * bind resolves the image and then the three clocks in order, building the binding only when all
 * four are present. Otherwise it throws with the resource name of the first id not found. The root
 * is exposed both through getRoot and as rootLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

/**
 * Applewatch 小组件 2x2
 */
public final class LayoutWidgetXpanelApplewatch221Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * The same FrameLayout as rootView; no separate child is looked up for it.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextClock clockOne;

    @NonNull
    public final TextClock clockTwo;

    @NonNull
    public final TextClock clockThree;

    private LayoutWidgetXpanelApplewatch221Binding(@NonNull FrameLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull FrameLayout rootLayout,
            @NonNull TextClock clockOne, @NonNull TextClock clockTwo,
            @NonNull TextClock clockThree) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.rootLayout = rootLayout;
        this.clockOne = clockOne;
        this.clockTwo = clockTwo;
        this.clockThree = clockThree;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetXpanelApplewatch221Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root starts detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetXpanelApplewatch221Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so that attaching happens only through the explicit
        // addView, when requested.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_widget_xpanel_applewatch_22_1, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetXpanelApplewatch221Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This layout's background uses the id bg, unlike ivBg in the calendar layouts; id is
            // set first so a miss reports it.
            id = R.id.bg;
            ImageView backgroundImage = rootView.findViewById(R.id.bg);
            if (backgroundImage == null) {
                break missingId;
            }

            // The cast runs before the clock lookups, so a root that is not a FrameLayout fails
            // here with ClassCastException even if the clocks exist.
            FrameLayout rootLayout = (FrameLayout) rootView;

            // The clock ids come from com.dalritro.pipi.wallpaper.R.
            id = com.dalritro.pipi.wallpaper.R.id.textClock1;
            TextClock clockOne = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.textClock1);
            if (clockOne == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.textClock2;
            TextClock clockTwo = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.textClock2);
            if (clockTwo == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.textClock3;
            TextClock clockThree = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.textClock3);
            if (clockThree == null) {
                break missingId;
            }

            // Reached only after the background and all three clocks were found.
            return new LayoutWidgetXpanelApplewatch221Binding((FrameLayout) rootView, backgroundImage,
                    rootLayout, clockOne, clockTwo, clockThree);
        }
        // The id left from the failing step becomes its full resource name. For instance, a
        // missing textClock3 after two found clocks reports that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
