/*
 * Wraps the icon-corner layout: a ConstraintLayout root with TextViews under the tvAdd, tvCorner
 * and tvSub ids. It shares the tvAdd and tvSub ids with the column layout's binding but is a
 * separate holder. Inflation leads to bind, which fills the three fields in order or throws on the
 * first missing child.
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

public final class WidgetDetailIconCornerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTextView;

  @NonNull
  public final TextView cornerTextView;

  @NonNull
  public final TextView subTextView;

  private WidgetDetailIconCornerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTextView, @NonNull TextView cornerTextView, @NonNull TextView subTextView) {
    this.rootView = rootView;
    this.addTextView = addTextView;
    this.cornerTextView = cornerTextView;
    this.subTextView = subTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailIconCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailIconCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that attachment is controlled only by the addView branch.
    // The parent still provides layout params when it is non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_icon_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailIconCornerBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // The order of lookups sets which id is reported. If only tvSub is absent, the earlier two
    // succeed and id ends as tvSub.
    missingId: {
      id = R.id.tvAdd;
      TextView addTextView = (TextView) rootView.findViewById(id);
      if (addTextView == null) {
        break missingId;
      }

      id = R.id.tvCorner;
      TextView cornerTextView = (TextView) rootView.findViewById(id);
      if (cornerTextView == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView subTextView = (TextView) rootView.findViewById(id);
      if (subTextView == null) {
        break missingId;
      }

      // Every field is non-null at this point. The root must be a ConstraintLayout for the cast to
      // succeed.
      return new WidgetDetailIconCornerBinding((ConstraintLayout) rootView, addTextView,
          cornerTextView, subTextView);
    }
    // The failed id is turned into a readable package:id/name string and joined to the decoded
    // prefix, then thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
