package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalritro.pipi.wallpaper.R;

/**
 * The views of the Originality skin's Make page: one button for each kind of wallpaper to make.
 */
public final class OriginalityFragmentMakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonChargeo;

  @NonNull
  public final TextView buttonPicture;

  @NonNull
  public final TextView buttonVideo;

  private OriginalityFragmentMakeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonChargeo, @NonNull TextView buttonPicture, @NonNull TextView buttonVideo) {
    this.rootView = rootView;
    this.buttonChargeo = buttonChargeo;
    this.buttonPicture = buttonPicture;
    this.buttonVideo = buttonVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginalityFragmentMakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriginalityFragmentMakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.originality_fragment_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginalityFragmentMakeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonChargeo;
      TextView buttonChargeo = rootView.findViewById(id);
      if (buttonChargeo == null) {
        break missingId;
      }

      id = R.id.buttonPicture;
      TextView buttonPicture = rootView.findViewById(id);
      if (buttonPicture == null) {
        break missingId;
      }

      id = R.id.buttonVideo;
      TextView buttonVideo = rootView.findViewById(id);
      if (buttonVideo == null) {
        break missingId;
      }

      return new OriginalityFragmentMakeBinding((ConstraintLayout) rootView, buttonChargeo, buttonPicture, buttonVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
