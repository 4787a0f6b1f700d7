package com.dalritro.pipi.route.service

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import unnamed.WallpaperVideoPlayer

interface INatureDetailAdapterHelper : IProvider {
    fun getDynamicAdapter(act: AppCompatActivity, clspath: String?, wallpaperVideoPlayer: WallpaperVideoPlayer): BaseDetailAdapter
}
