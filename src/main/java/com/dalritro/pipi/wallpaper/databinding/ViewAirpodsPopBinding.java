/*
 * Turns the view_airpods_pop layout into a view binding, but inflates it into a parent the caller
 * must supply instead of creating a standalone root. inflate adds the layout's views to that
 * parent and then binds against the parent. The binding's root is therefore the parent itself, and
 * the custom airpods view is found somewhere beneath it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsView;

import unnamed.StringDecoder;

public final class ViewAirpodsPopBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AirpodsView airpodsView;

    private ViewAirpodsPopBinding(@NonNull View rootView, @NonNull AirpodsView airpodsView) {
        this.rootView = rootView;
        this.airpodsView = airpodsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAirpodsPopBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        if (parent == null) {
            // A parent is required because the layout is inflated straight into it. A null parent
            // is rejected with a decoded message.
            throw new NullPointerException(StringDecoder.decode("XVBCV1ZN"));
        }

        // The two-argument inflate attaches the inflated views to parent. bind is then given
        // parent rather than the inflated view, so getRoot() returns the caller's container.
        inflater.inflate(R.layout.view_airpods_pop, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewAirpodsPopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.airpodsView;
            // findViewById searches the whole subtree of rootView, so when bound to a parent it
            // can match any descendant that carries this id.
            AirpodsView airpodsView = rootView.findViewById(id);
            if (airpodsView != null) {
                // No cast of the root is made, so any View type can serve as the root here.
                return new ViewAirpodsPopBinding(rootView, airpodsView);
            }
        }
        // Only the airpodsView id can fail, so its resource name is what gets appended to the
        // decoded message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
    }
}
