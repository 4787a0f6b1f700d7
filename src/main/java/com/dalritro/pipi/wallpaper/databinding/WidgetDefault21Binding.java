/*
 * Binds the widget_default_2_1 layout, whose binding holds only the root RelativeLayout and no
 * child views. inflate builds the tree and passes it to bind, which wraps it after a null check.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDefault21Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private WidgetDefault21Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDefault21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDefault21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_default_2_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDefault21Binding bind(@NonNull View rootView) {
    // Since there are no child lookups, a null root is the only failure bind checks for; it throws
    // a NullPointerException with a decoded message.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("X15fRm5QUkA="));
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new WidgetDefault21Binding((RelativeLayout) rootView);
  }
}
