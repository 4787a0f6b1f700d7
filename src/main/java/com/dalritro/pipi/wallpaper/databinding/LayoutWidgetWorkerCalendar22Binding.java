/*
 * Binds the 2x2 calendar widget layout, whose root is a FrameLayout holding a background image and
 * two TextClock views. inflate creates the tree detached, optionally adds it to a parent, and
 * passes it to bind. bind finds the image and the two clocks by id, stops at the first one that is
 * missing, and throws with its resource name. The root is exposed twice, as getRoot and as
 * rootLayout.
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
 * 上班日历小组件 2x2
 */
public final class LayoutWidgetWorkerCalendar22Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * The same object as rootView; bind assigns both from the passed root.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextClock clockOne;

    @NonNull
    public final TextClock clockTwo;

    private LayoutWidgetWorkerCalendar22Binding(@NonNull FrameLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull FrameLayout rootLayout,
            @NonNull TextClock clockOne, @NonNull TextClock clockTwo) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.rootLayout = rootLayout;
        this.clockOne = clockOne;
        this.clockTwo = clockTwo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetWorkerCalendar22Binding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false leaves the root without a parent and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetWorkerCalendar22Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; attaching, if
        // requested, happens through the addView that follows.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_widget_worker_calendar_22, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetWorkerCalendar22Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is set before its lookup, so a break leaves it naming the missing view.
            id = R.id.ivBg;
            ImageView backgroundImage = rootView.findViewById(R.id.ivBg);
            if (backgroundImage == null) {
                break missingId;
            }

            // No lookup is needed because the root itself serves as the root layout; the cast
            // fails with ClassCastException if the root is not a FrameLayout.
            FrameLayout rootLayout = (FrameLayout) rootView;

            // The clock ids come from com.dalritro.pipi.wallpaper.R, while ivBg comes from the
            // imported R.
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

            // Reached only when ivBg and both clocks were found.
            return new LayoutWidgetWorkerCalendar22Binding((FrameLayout) rootView, backgroundImage,
                    rootLayout, clockOne, clockTwo);
        }
        // The missing id becomes its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
