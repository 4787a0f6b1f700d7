/*
 * Wraps a layout that exposes no child views, only its FrameLayout root. inflate builds the tree
 * and passes it to bind. bind rejects a null root, then casts and wraps it without any id lookups,
 * so the layout's children are not inspected at all.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemWidgetConfigForDesktopAudioAvatarPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemWidgetConfigForDesktopAudioAvatarPictureBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarPictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarPictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind sees the item root. When attachToParent is
    // true, the parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.item_widget_config_for_desktop_audio_avatar_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarPictureBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at runtime, so this explicit check throws
    // a NullPointerException with a StringDecoder message.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("X15fRm5QUkA="));
    }

    // The cast is the only validation of the root; it throws ClassCastException if the root is not
    // a FrameLayout.
    return new ItemWidgetConfigForDesktopAudioAvatarPictureBinding((FrameLayout) rootView);
  }
}
