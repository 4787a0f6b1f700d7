/*
 * Binds the theme-style item layout, a ConstraintLayout root with one ImageView. inflate builds
 * the view tree, attaches it only on request, and delegates to bind, which looks up that one
 * child.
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

public final class WidgetDetailCustomizationThemeStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView themeStyleImageView;

  private WidgetDetailCustomizationThemeStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView themeStyleImageView) {
    this.rootView = rootView;
    this.themeStyleImageView = themeStyleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomizationThemeStyleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomizationThemeStyleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. addView below is the only attach step, so attachToParent true with a null parent
    // would fail there.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_customization_theme_style_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one child is required, so the whole method is one lookup, one null check and a cast of
   * rootView to ConstraintLayout.
   */
  @NonNull
  public static WidgetDetailCustomizationThemeStyleItemBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.themeStyleImageView;
      ImageView themeStyleImageView = (ImageView) rootView.findViewById(id);
      if (themeStyleImageView == null) {
        break missingId;
      }

      return new WidgetDetailCustomizationThemeStyleItemBinding((ConstraintLayout) rootView,
          themeStyleImageView);
    }
    // The single break is the only way here, so id always equals R.id.themeStyleImageView at this
    // point and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
