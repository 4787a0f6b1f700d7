/*
 * Turns the toast_ad_for_set_wallpaper_layout layout into a view binding that exposes a single
 * TextView found by the id text. inflate builds the tree without attaching it, adds it to parent
 * only when asked, and passes the root to bind. bind either returns a binding holding the found
 * text view or throws with the missing id's name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ToastAdForSetWallpaperLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView text;

    private ToastAdForSetWallpaperLayoutBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastAdForSetWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastAdForSetWallpaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's ConstraintLayout root instead of parent, with parent
        // supplying only layout params. Attaching with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.toast_ad_for_set_wallpaper_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastAdForSetWallpaperLayoutBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup no break is needed. A null result simply falls out of the block
        // with id still holding the text id.
        missingId: {
            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text != null) {
                // The root is cast to ConstraintLayout here, which throws ClassCastException for
                // any other type.
                return new ToastAdForSetWallpaperLayoutBinding((ConstraintLayout) rootView, text);
            }
        }
        // The only id that can reach this point is the text id, so its resource name is what gets
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
    }
}
