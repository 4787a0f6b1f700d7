/*
 * Wraps a list item layout with a ConstraintLayout root holding a CardView, a
 * DesktopAudioPlayView, a cover ImageView and three TextViews, and exposes each as a final field.
 * inflate builds the tree from the layout resource and passes it to bind. bind checks the six
 * children in a fixed order, throws with the resource name of the first one missing, and otherwise
 * builds the binding through the private constructor. The first lookup uses an id from the same R
 * class as the layout, while the other five use ids from a second R class referenced by its full
 * name.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioPlayView;

import unnamed.StringDecoder;

public final class ItemWidgetDesktopHotAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * This custom view type is produced by casting the generic result of findViewById. A view with
   * this id but another class throws ClassCastException at the assignment.
   */
  @NonNull
  public final DesktopAudioPlayView desktopAudioPlayView;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView applyTextView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemWidgetDesktopHotAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull DesktopAudioPlayView desktopAudioPlayView,
      @NonNull ImageView coverImageView, @NonNull TextView applyTextView,
      @NonNull TextView subTitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.desktopAudioPlayView = desktopAudioPlayView;
    this.coverImageView = coverImageView;
    this.applyTextView = applyTextView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root that bind casts.
    // With attachToParent true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_widget_desktop_hot_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding bind(@NonNull View rootView) {
    // Tracks the id of the view currently looked up, for the error message.
    int id;
    // The lookups go cvCover, desktopAudioPlayView, ivCover, tvApply, tvSubTitle, tvTitle, and the
    // first null ends the block. For example, if tvApply and tvTitle are both missing, id is
    // tvApply at the break and tvTitle is never checked.
    missingId: {
      // This id comes from the imported R class, unlike the five below, so the layout and both R
      // classes must agree on these names.
      id = R.id.cvCover;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = com.elvitor.cydtbz.R.id.desktopAudioPlayView;
      DesktopAudioPlayView desktopAudioPlayView = rootView.findViewById(id);
      if (desktopAudioPlayView == null) {
        break missingId;
      }

      id = com.elvitor.cydtbz.R.id.ivCover;
      ImageView coverImageView = rootView.findViewById(id);
      if (coverImageView == null) {
        break missingId;
      }

      id = com.elvitor.cydtbz.R.id.tvApply;
      TextView applyTextView = rootView.findViewById(id);
      if (applyTextView == null) {
        break missingId;
      }

      id = com.elvitor.cydtbz.R.id.tvSubTitle;
      TextView subTitleTextView = rootView.findViewById(id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = com.elvitor.cydtbz.R.id.tvTitle;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The constructor receives the six children in the same order as its parameters. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWidgetDesktopHotAudioBinding((ConstraintLayout) rootView, cardView,
          desktopAudioPlayView, coverImageView, applyTextView, subTitleTextView, titleTextView);
    }
    // Only a break reaches this point, and id then names the child that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the StringDecoder prefix joined to that resource name.
    throw new NullPointerException(StringDecoder.decode("YFhDQVFXUBdCV0RYWEJXXBlBXlVFFVpYRFoYcHMNEA==").concat(missingId));
  }
}
