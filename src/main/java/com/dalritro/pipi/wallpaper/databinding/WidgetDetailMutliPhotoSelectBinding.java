/*
 * Binds the mutli photo select layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, with one RecyclerView child. The layout and id both come from the
 * com.dalritro.pipi.wallpaper R class. inflate creates the tree and bind checks for the list.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDetailMutliPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView multiPhotosRecyclerView;

  private WidgetDetailMutliPhotoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView multiPhotosRecyclerView) {
    this.rootView = rootView;
    this.multiPhotosRecyclerView = multiPhotosRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailMutliPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailMutliPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent only as the params source. addView is called solely when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_detail_mutli_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailMutliPhotoSelectBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // rvMultiPhotos is the only required child. When it is missing, the method throws instead of
    // returning a holder with a null field.
    missingId: {
      id = R.id.rvMultiPhotos;
      RecyclerView multiPhotosRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (multiPhotosRecyclerView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, even though the
      // RecyclerView was found.
      return new WidgetDetailMutliPhotoSelectBinding((LinearLayout) rootView,
          multiPhotosRecyclerView);
    }
    // With a single lookup, the missing name is always that of rvMultiPhotos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
