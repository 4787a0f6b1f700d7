/*
 * Wraps a list item layout with a ConstraintLayout root and a single TextView child, exposing that
 * child as a final field. The inflate overloads build the tree and route it through bind. bind
 * looks up the child by id and either builds the binding or throws, naming the missing id. The
 * lookup uses an id from a different R class than the layout resource, so the two must agree on
 * this layout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

public final class ItemWidgetConfigForBackgroudColorListType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView colorTextView;

  private ItemWidgetConfigForBackgroudColorListType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView colorTextView) {
    this.rootView = rootView;
    this.colorTextView = colorTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root that bind expects. When
    // attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_backgroud_color_list_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType2Binding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup here. If tvColor is absent, the break leaves id set to R.id.tvColor
    // and control reaches the throw.
    missingId: {
      id = R.id.tvColor;
      TextView colorTextView = rootView.findViewById(id);
      if (colorTextView == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWidgetConfigForBackgroudColorListType2Binding((ConstraintLayout) rootView,
          colorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix produced by StringDecoder followed by the resource name of the
    // view that was missing.
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
