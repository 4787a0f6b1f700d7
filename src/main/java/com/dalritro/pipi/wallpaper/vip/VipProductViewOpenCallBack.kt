/*
 * Function object that accepts a product bean; its body takes no action.
 */
package com.dalritro.pipi.wallpaper.vip

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

object VipProductViewOpenCallBack : (VipProductBean) -> Unit {
    override fun invoke(bean: VipProductBean) {
    }
}
