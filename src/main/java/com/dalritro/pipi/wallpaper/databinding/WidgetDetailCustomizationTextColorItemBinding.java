/*
 * Holds the two image children of one colour item layout under a ConstraintLayout root: a plain
 * ImageView and a CircleImageView from the hdodenhof library. Inflation and binding follow one
 * path. inflate creates the view tree and hands it to bind, which resolves the children in a fixed
 * order and then either builds the holder or throws.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class WidgetDetailCustomizationTextColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImageView;

  @NonNull
  public final CircleImageView colorSelectView;

  private WidgetDetailCustomizationTextColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImageView, @NonNull CircleImageView colorSelectView) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.colorSelectView = colorSelectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomizationTextColorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomizationTextColorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up the parent's layout
    // params. The explicit addView then decides attachment, so it dereferences parent only when
    // attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_customization_text_color_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomizationTextColorItemBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // Children are checked in this order, so when both are absent the error names
      // colorImageView.
      id = R.id.colorImageView;
      ImageView colorImageView = (ImageView) rootView.findViewById(id);
      if (colorImageView == null) {
        break missingId;
      }

      // The field is colorSelectView but the id is colorSelectAble. Whatever carries this id must
      // be a CircleImageView, or the cast throws ClassCastException before the null check runs.
      id = R.id.colorSelectAble;
      CircleImageView colorSelectView = (CircleImageView) rootView.findViewById(id);
      if (colorSelectView == null) {
        break missingId;
      }

      return new WidgetDetailCustomizationTextColorItemBinding((ConstraintLayout) rootView,
          colorImageView, colorSelectView);
    }
    // Reached only through a break, with id left at the child that was not found, so the resource
    // name appended to the decoded prefix identifies that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
