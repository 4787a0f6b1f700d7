/*
 * Wraps a list item layout with a ConstraintLayout root and two ImageView children, so callers
 * reach those children through final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and passes it to bind. bind finds each child by id, checks that it exists,
 * and builds the binding through the private constructor. Callers can also call bind directly on a
 * view that is already inflated. The layout resource comes from one generated R class and the
 * child ids from another, so both must describe the same layout for the lookups to succeed.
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

import unnamed.StringDecoder;

public final class ItemWidgetConfigForBackgroudColorListType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImageView;

  @NonNull
  public final ImageView colorSelectLabel;

  private ItemWidgetConfigForBackgroudColorListType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImageView, @NonNull ImageView colorSelectLabel) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.colorSelectLabel = colorSelectLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the layout's own root layout params are not resolved against any
    // container, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when a parent is given, so the parent only supplies layout
    // params. Attaching at this point would make inflate return the parent, which is not the item
    // root that bind needs.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_backgroud_color_list_type1, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType1Binding bind(@NonNull View rootView) {
    // Tracks the id of the view currently looked up, for the error message.
    int id;
    // Each null lookup breaks out of this labelled block with id still holding the id that failed.
    // That skips the return and falls through to the throw. For example, if colorSelectlabel is
    // absent, id equals R.id.colorSelectlabel at the break.
    missingId: {
      id = R.id.colorImageView;
      ImageView colorImageView = rootView.findViewById(id);
      if (colorImageView == null) {
        break missingId;
      }

      id = R.id.colorSelectlabel;
      ImageView colorSelectLabel = rootView.findViewById(id);
      if (colorSelectLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, so bind only
      // accepts views whose root has that type.
      return new ItemWidgetConfigForBackgroudColorListType1Binding((ConstraintLayout) rootView,
          colorImageView, colorSelectLabel);
    }
    // This point is reached only after a break, and it turns the failing id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
