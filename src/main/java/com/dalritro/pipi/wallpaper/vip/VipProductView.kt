package com.dalritro.pipi.wallpaper.vip

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The product panel of the launch VIP page (layout_vip_product_view): a muted, looping video player
 * behind the VIP products, the pay type choice, the agreement box and the open button, which hands
 * the chosen product to the open-VIP callback. Setting the scene loads its products.
 */
class VipProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class Scene {
        LAUNCH_VIP
    }

    private val productAdapter by lazy(VipProductViewAdapter)
    private val player by lazy(VipProductViewVideoPlayer(context))
    private var openVipCallback: (VipProductBean) -> Unit = VipProductViewOpenCallBack
    private val payTypeHelper: PayTypeViewHelper
    var scene: Scene? = null
        private set

    val payType: PayType
        get() = payTypeHelper.payType

    init {
        inflate(context, R.layout.layout_vip_product_view, this)
        findViewById<PlayerView>(R.id.vipVideo).player = player
        payTypeHelper = PayTypeViewHelper(findViewById(R.id.rlPayRoot))
        payTypeHelper.execute()
        findViewById<RecyclerView>(R.id.listVip).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = productAdapter
        }
        productAdapter.setOnItemClickListener { _, _, position ->
            productAdapter.setSelectedIndex(position)
            payTypeHelper.bindProduct(productAdapter.data[position])
            productAdapter.notifyDataSetChanged()
        }
        findViewById<View>(R.id.tvOpen).setOnClickListener {
            productAdapter.data.getOrNull(productAdapter.getSelectedIndex())?.let(openVipCallback)
        }
    }

    fun setScene(scene: Scene) {
        this.scene = scene
        PayManager.loadProducts { products ->
            productAdapter.selectPayProduct(products, payType) { payTypeHelper.bindProduct(it) }
        }
    }

    fun setOpenVipCallback(callback: (VipProductBean) -> Unit) {
        openVipCallback = callback
    }

    fun release() = player.release()

    /** A product card: name, price and, struck through, the original price; the chosen one shows its tag. */
    class VipProductAdapter : BaseVipProductAdapter(R.layout.item_vip_list) {
        override fun convert(holder: BaseViewHolder, item: VipProductBean) {
            val selected = getSelectedIndex() == holder.layoutPosition
            holder.setText(R.id.tvVipListItemTime, item.showGoodsName)
            holder.setText(R.id.tvVipListItemPrice, item.showAmount)
            val origin = holder.getView<TextView>(R.id.tvOriginPrice)
            origin.visibility = if (TextUtils.isEmpty(item.originAmountDoc)) View.GONE else View.VISIBLE
            origin.text = item.originAmountDoc
            origin.paint.isStrikeThruText = true
            holder.setGone(R.id.tvTag, !selected || TextUtils.isEmpty(item.showDoc))
            holder.setText(R.id.tvTag, item.showDoc)
            holder.itemView.setBackgroundResource(
                if (selected) R.drawable.bg_vip_product_select else R.drawable.bg_vip_product_unselect
            )
        }
    }
}
