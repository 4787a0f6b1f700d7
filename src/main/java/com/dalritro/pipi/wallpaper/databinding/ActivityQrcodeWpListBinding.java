package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.drake.brv.PageRefreshLayout;

/** The views of `activity_qrcode_wp_list`. */
public final class ActivityQrcodeWpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final RecyclerView rvHotWallpaperList;

  @NonNull
  public final PageRefreshLayout srlSmartRefresh;

  private ActivityQrcodeWpListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull RecyclerView rvHotWallpaperList, @NonNull PageRefreshLayout srlSmartRefresh) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvHotWallpaperList = rvHotWallpaperList;
    this.srlSmartRefresh = srlSmartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeWpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeWpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode_wp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeWpListBinding bind(@NonNull View rootView) {
    return new ActivityQrcodeWpListBinding((LinearLayout) rootView, rootView.findViewById(R.id.btn_back),
        rootView.findViewById(R.id.rv_hot_wallpaper_list), rootView.findViewById(R.id.srl_smart_refresh));
  }
}
