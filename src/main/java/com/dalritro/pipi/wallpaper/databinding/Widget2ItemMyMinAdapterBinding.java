/*
 * Holds typed references to the views of the widget2_item_my_min_adapter layout. The flow matches
 * the other item bindings: inflate, optionally add to the parent, then bind, which checks each
 * child in turn. If any child is absent, bind throws and no binding is returned, so callers never
 * see a null field. The fields share ids with the max and middle layouts: cdContainer, ivDelete,
 * tvInstallation, tvName and wsContainer.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.StringDecoder;

public final class Widget2ItemMyMinAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView installationText;

  @NonNull
  public final TextView nameText;

  /**
   * Typed as WidgetScaleLayout, so the view with id wsContainer must be that class, or a subclass
   * of it, for the assignment to hold.
   */
  @NonNull
  public final WidgetScaleLayout scaleContainer;

  private Widget2ItemMyMinAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContainer, @NonNull ImageView deleteIcon,
      @NonNull TextView installationText, @NonNull TextView nameText,
      @NonNull WidgetScaleLayout scaleContainer) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.deleteIcon = deleteIcon;
    this.installationText = installationText;
    this.nameText = nameText;
    this.scaleContainer = scaleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget2ItemMyMinAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree; the caller decides later where to add getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget2ItemMyMinAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget2_item_my_min_adapter, parent, false);
    // Only this branch touches parent, so a null parent is allowed when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget2ItemMyMinAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, and the first missing one decides which id is reported.
    missingId: {
      id = R.id.cdContainer;
      CardView cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tvInstallation;
      TextView installationText = rootView.findViewById(id);
      if (installationText == null) {
        break missingId;
      }

      // tvName is taken from the com.elvitor.cydtbz R class rather than this package's R.
      id = com.elvitor.cydtbz.R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.wsContainer;
      WidgetScaleLayout scaleContainer = rootView.findViewById(id);
      if (scaleContainer == null) {
        break missingId;
      }

      return new Widget2ItemMyMinAdapterBinding((ConstraintLayout) rootView, cardContainer,
          deleteIcon, installationText, nameText, scaleContainer);
    }
    // getResourceName turns the numeric id into its resource name so the thrown message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
