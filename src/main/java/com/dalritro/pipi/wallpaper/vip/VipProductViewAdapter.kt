/*
 * Supplies a new VipProductView.VipProductAdapter each time it is invoked.
 */
package com.dalritro.pipi.wallpaper.vip

object VipProductViewAdapter : () -> VipProductView.VipProductAdapter {
    override fun invoke(): VipProductView.VipProductAdapter {
        return VipProductView.VipProductAdapter()
    }
}
