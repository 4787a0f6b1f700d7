/*
 * Wraps the text-colour customisation layout, whose ConstraintLayout root holds a RecyclerView and
 * a TextView, so callers reach both children through fields instead of repeated lookups. Both
 * inflate overloads end in bind, which finds each child by id and fails at once if one is missing.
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

public final class WidgetDetailCustomizationTextColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView texNameView;

  private WidgetDetailCustomizationTextColorBinding(@NonNull ConstraintLayout rootView,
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
  public static WidgetDetailCustomizationTextColorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the root gets layout params from it, and attachToRoot is the
   * literal false. Attaching happens below through addView, so attachToParent true needs a
   * non-null parent. The one-argument overload passes null and false.
   */
  @NonNull
  public static WidgetDetailCustomizationTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_customization_text_color,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, because it is cast when the holder is
   * built; any other root type throws ClassCastException.
   */
  @NonNull
  public static WidgetDetailCustomizationTextColorBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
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

      return new WidgetDetailCustomizationTextColorBinding((ConstraintLayout) rootView, recyclerView,
          texNameView);
    }
    // id still holds the last id looked up, so the message names the first missing child. For
    // example, if recyclerView is found but texName is not, getResourceName returns the
    // package:id/texName form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
