/*
 * Wraps a list item layout with a FrameLayout root holding one SelectedImageView, and exposes it
 * as a final field. inflate builds the tree and passes it to bind. bind looks up that single child
 * by id, throwing with its resource name if it is absent, and otherwise builds the binding through
 * the private constructor.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.SelectedImageView;

import unnamed.StringDecoder;

public final class ItemWidgetConfigForSpecialEffectsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById returns a generic type, and assigning it here casts it to SelectedImageView. A
   * view with this id but a different class throws ClassCastException.
   */
  @NonNull
  public final SelectedImageView coverImageView;

  private ItemWidgetConfigForSpecialEffectsBinding(@NonNull FrameLayout rootView,
      @NonNull SelectedImageView coverImageView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind receives the item root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_special_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForSpecialEffectsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break always leaves id at R.id.ivCover, so that is the only name
    // the message can report.
    missingId: {
      id = R.id.ivCover;
      SelectedImageView coverImageView = rootView.findViewById(id);
      if (coverImageView == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a FrameLayout.
      return new ItemWidgetConfigForSpecialEffectsBinding((FrameLayout) rootView, coverImageView);
    }
    // The numeric id becomes its resource name here, which is then appended to the StringDecoder
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
