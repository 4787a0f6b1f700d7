/*
 * Binds the 4x2 calendar widget layout, whose FrameLayout root holds one background image. inflate
 * creates the tree detached, optionally adds it to a parent, and hands it to bind. bind performs a
 * single lookup for the image and throws with that id's resource name when it is missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

/**
 * 上班日历小组件 4x2
 */
public final class LayoutWidgetWorkerCalendar42Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * The same object as rootView, assigned from the passed root in bind.
     */
    @NonNull
    public final FrameLayout rootLayout;

    private LayoutWidgetWorkerCalendar42Binding(@NonNull FrameLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetWorkerCalendar42Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetWorkerCalendar42Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it supply layout params, while the
        // addView below decides attachment.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_widget_worker_calendar_42, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetWorkerCalendar42Binding bind(@NonNull View rootView) {
        // Assigned only on the failure path, which is the one path that reads it. Here the id is
        // set after the null check rather than before the lookup; with a single lookup the outcome
        // is the same.
        int id;
        missingId: {
            ImageView backgroundImage = rootView.findViewById(R.id.ivBg);
            if (backgroundImage == null) {
                id = R.id.ivBg;
                break missingId;
            }

            // The cast root serves as the rootLayout field; a root of any other type fails with
            // ClassCastException.
            FrameLayout rootLayout = (FrameLayout) rootView;

            return new LayoutWidgetWorkerCalendar42Binding((FrameLayout) rootView, backgroundImage,
                    rootLayout);
        }
        // Turns R.id.ivBg into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==")
                .concat(missingId));
    }
}
