package com.dalritro.pipi.wallpaper.nature

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dalritro.pipi.route.service.INatureTabHelper
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.InteractFragment
import unnamed.AppContextHolder
import unnamed.RoutePaths
import unnamed.TabBean

/**
 * The main screen's tabs under the Nature skin: home, interact (InteractFragment, which reports as
 * page 1), avatars and mine, the fragments that [RoutePaths.NaturePaths] names.
 */
@Route(path = RoutePaths.AppPaths.natureTabHelperPath)
class NatureTabHelper : INatureTabHelper {
    override fun init(context: Context?) {
    }

    override fun getTabs(): ArrayList<TabBean> {
        val context = AppContextHolder.getContext()
        return arrayListOf(
            TabBean(context.getString(R.string.start_tab_home), R.drawable.start_tab_icon, R.drawable.start_tab_icon_selected, NatureHomeFragment()),
            TabBean(context.getString(R.string.nature_tab_interact), R.drawable.start_tab_icon, R.drawable.start_tab_icon_selected, InteractFragment()),
            TabBean(context.getString(R.string.nature_tab_avatar), R.drawable.start_tab_icon, R.drawable.start_tab_icon_selected, NatureAvatarFragment()),
            TabBean(context.getString(R.string.start_tab_mine), R.drawable.start_tab_icon, R.drawable.start_tab_icon_selected, NatureMineFragment())
        )
    }

    companion object {
        /**
         * The "app" route group that arouter-compiler would generate from the @Route of this helper
         * and of [NatureDetailAdapterHelper], for MainApplication to add: ARouter finds generated
         * tables only by scanning the dex.
         */
        val routes = IRouteGroup { atlas ->
            atlas[RoutePaths.AppPaths.natureTabHelperPath] = RouteMeta.build(RouteType.PROVIDER, NatureTabHelper::class.java,
                RoutePaths.AppPaths.natureTabHelperPath, "app", null, -1, Int.MIN_VALUE)
            atlas[RoutePaths.AppPaths.natureDetailAdapterHelperPath] = RouteMeta.build(RouteType.PROVIDER, NatureDetailAdapterHelper::class.java,
                RoutePaths.AppPaths.natureDetailAdapterHelperPath, "app", null, -1, Int.MIN_VALUE)
        }
    }
}
