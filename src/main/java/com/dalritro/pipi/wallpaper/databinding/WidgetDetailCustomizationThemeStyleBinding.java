/*
 * Gives typed access to the theme-style customisation layout: a ConstraintLayout root, a
 * RecyclerView and a TextView. A caller inflates through one of the two inflate overloads, or
 * passes an already inflated tree to bind. Either way, bind checks both children and returns a
 * holder only when both are present.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

public final class WidgetDetailCustomizationThemeStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView texNameView;

  private WidgetDetailCustomizationThemeStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView texNameView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.texNameView = texNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomizationThemeStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomizationThemeStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached but with parent as the layout-params source. With the
    // defaults (null, false), no params come from a parent and nothing is added.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_customization_theme_style,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout happens only after both lookups succeed, so a missing child is
   * reported before a wrong root type would be.
   */
  @NonNull
  public static WidgetDetailCustomizationThemeStyleBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // recyclerView and texName are each read from whichever R class is named on their line, and
      // both are searched in rootView and its descendants.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.texName;
      TextView texNameView = (TextView) rootView.findViewById(id);
      if (texNameView == null) {
        break missingId;
      }

      return new WidgetDetailCustomizationThemeStyleBinding((ConstraintLayout) rootView,
          recyclerView, texNameView);
    }
    // getResourceName resolves the int id left from the failed lookup into its package:type/entry
    // name, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
