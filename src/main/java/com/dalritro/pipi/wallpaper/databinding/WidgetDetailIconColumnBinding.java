/*
 * Exposes the three TextViews of the icon-column layout, found under the tvAdd, tvNum and tvSub
 * ids, beneath a ConstraintLayout root. The inflate overloads create the tree and pass it to bind.
 * bind checks the children in that order and either builds the holder from all three or throws
 * naming the first one absent.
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

public final class WidgetDetailIconColumnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTextView;

  @NonNull
  public final TextView numTextView;

  @NonNull
  public final TextView subTextView;

  private WidgetDetailIconColumnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTextView, @NonNull TextView numTextView, @NonNull TextView subTextView) {
    this.rootView = rootView;
    this.addTextView = addTextView;
    this.numTextView = numTextView;
    this.subTextView = subTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailIconColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailIconColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here; the attachToParent branch
    // below adds the root itself.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_icon_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailIconColumnBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // The lookups run tvAdd, tvNum, tvSub. For example, if tvNum and tvSub are both missing, the
    // break at tvNum leaves id at tvNum, and tvSub is never searched.
    missingId: {
      id = R.id.tvAdd;
      TextView addTextView = (TextView) rootView.findViewById(id);
      if (addTextView == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView numTextView = (TextView) rootView.findViewById(id);
      if (numTextView == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView subTextView = (TextView) rootView.findViewById(id);
      if (subTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. A root that is not a
      // ConstraintLayout still throws ClassCastException here.
      return new WidgetDetailIconColumnBinding((ConstraintLayout) rootView, addTextView, numTextView,
          subTextView);
    }
    // The resource name of the id that failed is appended to the decoded text to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
