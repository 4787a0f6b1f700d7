/*
 * Binds the widget2_item_my_middle_adapter layout in the same way as the max variant: inflate
 * creates the views and bind resolves the card, delete icon, installation text, name text and
 * scale container. Lookups run in field order and stop at the first one that is missing, which
 * ends in a NullPointerException carrying that id's resource name. Once the binding is built,
 * every public field holds a non-null view found under its root.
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

public final class Widget2ItemMyMiddleAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.cdContainer; the null checks in bind guarantee this and the fields below are
   * set whenever a binding exists.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView installationText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final WidgetScaleLayout scaleContainer;

  private Widget2ItemMyMiddleAdapterBinding(@NonNull ConstraintLayout rootView,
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
  public static Widget2ItemMyMiddleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget2ItemMyMiddleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; the explicit addView that
    // follows does that only when asked.
    View root = inflater.inflate(R.layout.widget2_item_my_middle_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget2ItemMyMiddleAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a shared failure exit, so the five lookups need no separate throw
    // statements.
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

      // Unlike the ids around it, this one comes from the com.elvitor.cydtbz R class.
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

      // Reached only when all five views were found; the cast needs the inflated root to be a
      // ConstraintLayout.
      return new Widget2ItemMyMiddleAdapterBinding((ConstraintLayout) rootView, cardContainer,
          deleteIcon, installationText, nameText, scaleContainer);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
