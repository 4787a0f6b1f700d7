/*
 * Turns the widget2_item_my_max_adapter layout into a binding object. inflate builds the view tree
 * and passes it to bind, which looks up five children by id and stores them in final fields. A
 * binding exists only when every lookup succeeded; if one fails, bind throws a
 * NullPointerException that names the missing resource. getRoot returns the ConstraintLayout at
 * the top of the inflated tree.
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

public final class Widget2ItemMyMaxAdapterBinding implements ViewBinding {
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

  @NonNull
  public final WidgetScaleLayout scaleContainer;

  private Widget2ItemMyMaxAdapterBinding(@NonNull ConstraintLayout rootView,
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
  public static Widget2ItemMyMaxAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget2ItemMyMaxAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, but the parent is still passed so the inflater can create
    // layout params for it; adding is left to addView below. attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget2_item_my_max_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget2ItemMyMaxAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id holding the first child
    // not found. For example, if cdContainer is found but ivDelete is absent, the error names
    // ivDelete and the later lookups never run.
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

      // tvName is read from the com.elvitor.cydtbz R class, while the other ids here come from the
      // package's own R.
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

      // The root is cast to ConstraintLayout, so a layout whose root has another type fails here
      // with a ClassCastException.
      return new Widget2ItemMyMaxAdapterBinding((ConstraintLayout) rootView, cardContainer,
          deleteIcon, installationText, nameText, scaleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by the resource name that getResourceName returns
    // for the failing id.
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
