/*
 * Binds the widget2_item_my_watch_more_adapter layout, which exposes one TextView under a
 * FrameLayout root. inflate builds the tree and hands it to bind, which fails with a
 * NullPointerException naming tvWatchMore when that view is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class Widget2ItemMyWatchMoreAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView watchMoreText;

  private Widget2ItemMyWatchMoreAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView watchMoreText) {
    this.rootView = rootView;
    this.watchMoreText = watchMoreText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget2ItemMyWatchMoreAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget2ItemMyWatchMoreAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.widget2_item_my_watch_more_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget2ItemMyWatchMoreAdapterBinding bind(@NonNull View rootView) {
    // With only one child to find, there is no labelled block: the missing id is known and is used
    // directly in the error.
    TextView watchMoreText = rootView.findViewById(R.id.tvWatchMore);
    if (watchMoreText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvWatchMore);
      throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
    }

    // The cast needs the layout root to be a FrameLayout.
    return new Widget2ItemMyWatchMoreAdapterBinding((FrameLayout) rootView, watchMoreText);
  }
}
