/*
 * Holds the picture polling interval row: a ConstraintLayout root with an arrow ImageView and two
 * TextViews, texName and tvInterval. The inflate overloads build the tree and hand it to bind,
 * which resolves the three children in sequence. It returns a holder only if every one is found,
 * and otherwise throws naming the first gap.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDetailPicturePollingIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightArrowImageView;

  @NonNull
  public final TextView texNameView;

  @NonNull
  public final TextView intervalTextView;

  private WidgetDetailPicturePollingIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightArrowImageView, @NonNull TextView texNameView,
      @NonNull TextView intervalTextView) {
    this.rootView = rootView;
    this.rightArrowImageView = rightArrowImageView;
    this.texNameView = texNameView;
    this.intervalTextView = intervalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailPicturePollingIntervalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailPicturePollingIntervalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the com.dalritro.pipi.wallpaper R class. It is inflated against parent
    // without attaching, so layout params follow the parent while the explicit addView handles
    // attachment.
    View root = inflater.inflate(R.layout.widget_detail_picture_polling_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root. The lookups use findViewById, so the
   * children may sit at any depth beneath it.
   */
  @NonNull
  public static WidgetDetailPicturePollingIntervalBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // The image is looked up first, then the two texts. If rightArrow is present but tvInterval
      // is missing, id reaches tvInterval and that name is reported.
      id = R.id.rightArrow;
      ImageView rightArrowImageView = (ImageView) rootView.findViewById(id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.texName;
      TextView texNameView = (TextView) rootView.findViewById(id);
      if (texNameView == null) {
        break missingId;
      }

      id = R.id.tvInterval;
      TextView intervalTextView = (TextView) rootView.findViewById(id);
      if (intervalTextView == null) {
        break missingId;
      }

      // Reached only after all three null checks pass, and each field then keeps its view for the
      // binding's lifetime.
      return new WidgetDetailPicturePollingIntervalBinding((ConstraintLayout) rootView,
          rightArrowImageView, texNameView, intervalTextView);
    }
    // id is still the value from the failing step, so getResourceName yields that child's name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
