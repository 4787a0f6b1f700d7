/*
 * Binds the widget_default_4_4 layout: one ImageView child, plus the RelativeLayout root exposed
 * again as contentLayout. Here R is imported from com.elvitor.cydtbz, so the layout id in inflate
 * is written out in full with the com.dalritro.pipi.wallpaper R class. bind throws a
 * NullPointerException naming imgSet when that child is missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

public final class WidgetDefault44Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under imgSet from the imported com.elvitor.cydtbz R class.
   */
  @NonNull
  public final ImageView setImage;

  @NonNull
  public final RelativeLayout contentLayout;

  private WidgetDefault44Binding(@NonNull RelativeLayout rootView, @NonNull ImageView setImage,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.setImage = setImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDefault44Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDefault44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the imported R is from another package.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_default_4_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDefault44Binding bind(@NonNull View rootView) {
    // With a single required child, the missing id is fixed and is named directly in the
    // exception.
    ImageView setImage = rootView.findViewById(R.id.imgSet);
    if (setImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgSet);
      throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
    }

    // As in the other default bindings, contentLayout is the root itself rather than a child.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    return new WidgetDefault44Binding((RelativeLayout) rootView, setImage, contentLayout);
  }
}
