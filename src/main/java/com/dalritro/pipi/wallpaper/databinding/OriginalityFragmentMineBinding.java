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

/**
 * The views of the Originality skin's Mine page: the user header and the entries below it.
 */
public final class OriginalityFragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appSwitchEntry;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView customerServiceEntry;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView makeHistoryEntry;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView reportEntry;

  @NonNull
  public final TextView userLabel;

  @NonNull
  public final TextView vipEntry;

  private OriginalityFragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appSwitchEntry, @NonNull ImageView avatar, @NonNull TextView customerServiceEntry, @NonNull TextView loginButton, @NonNull TextView makeHistoryEntry, @NonNull TextView nickname, @NonNull TextView reportEntry, @NonNull TextView userLabel, @NonNull TextView vipEntry) {
    this.rootView = rootView;
    this.appSwitchEntry = appSwitchEntry;
    this.avatar = avatar;
    this.customerServiceEntry = customerServiceEntry;
    this.loginButton = loginButton;
    this.makeHistoryEntry = makeHistoryEntry;
    this.nickname = nickname;
    this.reportEntry = reportEntry;
    this.userLabel = userLabel;
    this.vipEntry = vipEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginalityFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriginalityFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.originality_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginalityFragmentMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appSwitchEntry;
      TextView appSwitchEntry = rootView.findViewById(id);
      if (appSwitchEntry == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.customerServiceEntry;
      TextView customerServiceEntry = rootView.findViewById(id);
      if (customerServiceEntry == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.makeHistoryEntry;
      TextView makeHistoryEntry = rootView.findViewById(id);
      if (makeHistoryEntry == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.reportEntry;
      TextView reportEntry = rootView.findViewById(id);
      if (reportEntry == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = rootView.findViewById(id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.vipEntry;
      TextView vipEntry = rootView.findViewById(id);
      if (vipEntry == null) {
        break missingId;
      }

      return new OriginalityFragmentMineBinding((ConstraintLayout) rootView, appSwitchEntry, avatar, customerServiceEntry, loginButton, makeHistoryEntry, nickname, reportEntry, userLabel, vipEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
