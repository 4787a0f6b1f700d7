/*
 * Wraps a list item layout with a ConstraintLayout root holding a preview ImageView and a
 * TextView, and exposes both as final fields. inflate turns the layout resource into a view tree
 * and passes it to bind. bind looks up each child in turn, stops at the first missing one and
 * throws with that view's resource name; otherwise it builds the binding through the private
 * constructor. The text view is found with the same tvColor id that the Type2 binding uses.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

public final class ItemWidgetConfigForBackgroudColorListType3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextView colorTextView;

  private ItemWidgetConfigForBackgroudColorListType3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewImageView, @NonNull TextView colorTextView) {
    this.rootView = rootView;
    this.previewImageView = previewImageView;
    this.colorTextView = colorTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; it is attached separately so that bind receives
    // the item root rather than the parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_backgroud_color_list_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType3Binding bind(@NonNull View rootView) {
    // Tracks the id of the view currently looked up, for the error message.
    int id;
    // The lookups run in order, imgPreView then tvColor, and the first null ends the block. A
    // layout missing both views therefore reports only imgPreView.
    missingId: {
      id = R.id.imgPreView;
      ImageView previewImageView = rootView.findViewById(id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView colorTextView = rootView.findViewById(id);
      if (colorTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new ItemWidgetConfigForBackgroudColorListType3Binding((ConstraintLayout) rootView,
          previewImageView, colorTextView);
    }
    // getResourceName expands the failing id into a package-qualified name, so the message points
    // at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
