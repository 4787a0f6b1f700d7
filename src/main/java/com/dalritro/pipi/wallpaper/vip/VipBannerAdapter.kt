/*
 * Feeds a banner carousel from a list of VIP banner beans. Each page inflates item_open_vip_banner
 * into a VipBannerHolder, then fills it with the bean's user name and a head image that Glide
 * loads with a placeholder icon. addData appends to the list kept in dataList and makes no refresh
 * call of its own.
 */
package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter
import com.dalritro.pipi.wallpaper.R
import com.bumptech.glide.Glide

class VipBannerAdapter : BannerAdapter<OpenVipBannerItemBean, VipBannerHolder> {
    var context: Context
    var dataList: ArrayList<OpenVipBannerItemBean>?

    constructor(mContext: Context, mData: ArrayList<OpenVipBannerItemBean>?) : super(mData) {
        this.context = mContext
        this.dataList = mData
    }

    override fun onCreateHolder(group: ViewGroup, viewType: Int): VipBannerHolder {
        return VipBannerHolder(
            LayoutInflater.from(context).inflate(R.layout.item_open_vip_banner, group, false)
        )
    }

    override fun onBindView(
        holder: VipBannerHolder?,
        bean: OpenVipBannerItemBean?,
        position: Int,
        size: Int
    ) {
        // A null holder skips binding. A null bean sets a null name text and passes a null URL to
        // Glide.
        holder?.apply {
            authorName.text = bean?.userName
            authorPhoto?.let {
                Glide.with(context)
                    .load(bean?.userHeadUrl)
                    .placeholder(R.mipmap.icon)
                    .into(it)
            }
        }
    }

    /**
     * Does nothing when dataList is null.
     */
    fun addData(list: ArrayList<OpenVipBannerItemBean>) {
        dataList?.addAll(list)
    }
}
