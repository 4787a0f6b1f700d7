/*
 * Wraps a list item layout with a FrameLayout root holding a cover ImageView, a second ImageView
 * and a plain View, and exposes each as a final field. inflate builds the tree and hands it to
 * bind. bind looks up the three children in order, throws with the resource name of the first one
 * missing, and otherwise builds the binding. Its ivSelected and vSelected ids match those used by
 * the desktop audio avatar binding, and, as there, the ids come from a different R class than the
 * layout resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvitor.cydtbz.R;

import unnamed.StringDecoder;

public final class ItemWidgetConfigForPictureBorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final ImageView selectedImageView;

  /**
   * Held as a plain View, so the lookup accepts any widget that carries the vSelected id.
   */
  @NonNull
  public final View selectedView;

  private ItemWidgetConfigForPictureBorderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverImageView, @NonNull ImageView selectedImageView,
      @NonNull View selectedView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.selectedImageView = selectedImageView;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForPictureBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForPictureBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root. Attaching happens
    // afterward and only with a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_picture_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForPictureBorderBinding bind(@NonNull View rootView) {
    // Tracks the id of the view currently looked up, for the error message.
    int id;
    // The order is ivCover, ivSelected, vSelected. If ivCover and vSelected are both absent, the
    // break happens at ivCover and the message names only that id.
    missingId: {
      id = R.id.ivCover;
      ImageView coverImageView = rootView.findViewById(id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView selectedImageView = rootView.findViewById(id);
      if (selectedImageView == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View selectedView = rootView.findViewById(id);
      if (selectedView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for any root other than a FrameLayout.
      return new ItemWidgetConfigForPictureBorderBinding((FrameLayout) rootView, coverImageView,
          selectedImageView, selectedView);
    }
    // Only a break reaches this line, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
