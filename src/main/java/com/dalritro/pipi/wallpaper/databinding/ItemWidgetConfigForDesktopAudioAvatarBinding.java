/*
 * Wraps a list item layout with a FrameLayout root holding an avatar ImageView, a second ImageView
 * and a plain View, and exposes each as a final field. inflate builds the tree from the layout
 * resource and hands it to bind. bind checks the three children in a fixed order, throws with the
 * resource name of the first missing one, and otherwise builds the binding through the private
 * constructor. Child ids come from a different R class than the layout, so both must refer to the
 * same layout for bind to succeed.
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

public final class ItemWidgetConfigForDesktopAudioAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ImageView selectedImageView;

  /**
   * This field is typed as plain View, so any widget carrying the vSelected id passes the lookup.
   */
  @NonNull
  public final View selectedView;

  private ItemWidgetConfigForDesktopAudioAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull ImageView selectedImageView,
      @NonNull View selectedView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.selectedImageView = selectedImageView;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the FrameLayout that bind casts.
    // Attaching is then done by hand when requested, and that needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_desktop_audio_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarBinding bind(@NonNull View rootView) {
    // Tracks the id of the view currently looked up, for the error message.
    int id;
    // The lookups go ivAvatar, ivSelected, then vSelected, and the first null breaks out. For
    // example, if only ivSelected is missing, id is R.id.ivSelected and vSelected is never
    // checked.
    missingId: {
      id = R.id.ivAvatar;
      ImageView avatarImageView = rootView.findViewById(id);
      if (avatarImageView == null) {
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

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new ItemWidgetConfigForDesktopAudioAvatarBinding((FrameLayout) rootView,
          avatarImageView, selectedImageView, selectedView);
    }
    // This is reached only through a break, with id naming the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
