package com.dalritro.pipi.wallpaper.nature

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalritro.pipi.route.service.INatureDetailAdapterHelper
import com.dalritro.pipi.wallpaper.detail.view.BaseDetailAdapter
import unnamed.RoutePaths
import unnamed.WallpaperVideoPlayer

/** The live wallpaper detail page's adapter under the Nature skin. */
@Route(path = RoutePaths.AppPaths.natureDetailAdapterHelperPath)
class NatureDetailAdapterHelper : INatureDetailAdapterHelper {
    override fun init(context: Context?) {
    }

    override fun getDynamicAdapter(act: AppCompatActivity, clspath: String?, wallpaperVideoPlayer: WallpaperVideoPlayer): BaseDetailAdapter =
        NatureDetail4DynamicAdapter(act, clspath, wallpaperVideoPlayer)
}
