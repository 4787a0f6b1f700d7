package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import de.hdodenhof.circleimageview.CircleImageView
import java.lang.ref.WeakReference
import unnamed.AnalyticsEventTracker
import unnamed.EventNavigator
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * 文件描述：支持作者领取会员弹窗
 */
class SupportAuthor4VipDialog(
    var mContext: Context,
    var eventHelper: EventHelper
) : BaseBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_support_author_for_vip
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        WallPaperModuleHelper.setPopupRef(WeakReference(this))
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            this.dismiss()
        }

        eventHelper.bean?.execAuthorPhoto?.headUrl?.let {
            Glide.with(context)
                .load(it)
                .placeholder(R.mipmap.img_dialog_author).into(
                    findViewById<CircleImageView>(R.id.imgAuthorPhoto)
                )
        }
        findViewById<TextView>(R.id.tvGrantVip).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            EventNavigator.navigate(mContext, eventHelper)
        }
    }

    override fun onShow() {
        super.onShow()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = eventHelper.bean?.execId ?: ""
            )
        )
    }

    override fun onDetach() {
        super.onDetach()
        WallPaperModuleHelper.setPopupRef(null)
    }

}
