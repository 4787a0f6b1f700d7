/*
 * Binds the quick-start app selection row, a ConstraintLayout root with two ImageViews (ivAppIcon
 * and rightArrow) and two TextViews (texName and tvAppName). inflate creates the view tree from
 * the com.dalritro.pipi.wallpaper layout, optionally attaches it, and passes it to bind. bind
 * checks the four children in turn and either builds the holder or throws for the first one that
 * is absent.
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

public final class WidgetDetailQuickStartAppSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconImageView;

  @NonNull
  public final ImageView rightArrowImageView;

  @NonNull
  public final TextView texNameView;

  @NonNull
  public final TextView appNameTextView;

  private WidgetDetailQuickStartAppSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIconImageView, @NonNull ImageView rightArrowImageView,
      @NonNull TextView texNameView, @NonNull TextView appNameTextView) {
    this.rootView = rootView;
    this.appIconImageView = appIconImageView;
    this.rightArrowImageView = rightArrowImageView;
    this.texNameView = texNameView;
    this.appNameTextView = appNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailQuickStartAppSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailQuickStartAppSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives correct layout params while leaving
    // attachment to the branch below. The one-argument overload skips both, passing null and
    // false.
    View root = inflater.inflate(R.layout.widget_detail_quick_start_app_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The method holds four lookups, so the reported id depends on order: ivAppIcon, rightArrow,
   * texName, tvAppName.
   */
  @NonNull
  public static WidgetDetailQuickStartAppSelectBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.ivAppIcon;
      ImageView appIconImageView = (ImageView) rootView.findViewById(id);
      if (appIconImageView == null) {
        break missingId;
      }

      // rightArrow and texName are also used by the polling interval binding. Here they are
      // searched only under this rootView, so the two layouts do not collide.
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

      // For example, if only tvAppName is missing, the first three lookups succeed and id is left
      // at tvAppName for the error message.
      id = R.id.tvAppName;
      TextView appNameTextView = (TextView) rootView.findViewById(id);
      if (appNameTextView == null) {
        break missingId;
      }

      // All four fields are non-null here. The cast requires the root to be a ConstraintLayout, or
      // it throws ClassCastException.
      return new WidgetDetailQuickStartAppSelectBinding((ConstraintLayout) rootView,
          appIconImageView, rightArrowImageView, texNameView, appNameTextView);
    }
    // The name of the first child not found, in package:id/name form, is appended to the decoded
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
