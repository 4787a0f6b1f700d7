package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlinx.android.synthetic.main.widget_detail_customization_background_color.view.*
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder
import unnamed.WidgetHelper

class BackgroundColorView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {
    var aspectRatio: Size = Size(1, 1)
    fun updateAspectRatio(ratio: Size?) {
        if (ratio == null) return
        aspectRatio = ratio
    }

    private val backgroundColors: ArrayList<BackgroundColorChoose> = ArrayList()
    private val adapter = BackgroundColorAdapter()

    private var listener: ColorChooseListener? = null


    interface ColorChooseListener {
        fun onColorChosen(backgroundColorChoose: BackgroundColorChoose)
    }

    val layoutHeight: Int
        get() = context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_102)

    private val myLayoutParams: RelativeLayout.LayoutParams
        get() = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight)

    fun setListeners(listeners: ColorChooseListener) {
        listener = listeners
    }

    init {
        backgroundColors.add(BackgroundColorChoose(0, -1))
        backgroundColors.add(BackgroundColorChoose(1, 3))
        backgroundColors.add(BackgroundColorChoose(2, 2))

        backgroundColors.add(BackgroundColorChoose(3, 1).apply {
            this.resId = R.mipmap.bg_widget_backgroud_1
        })
        backgroundColors.add(BackgroundColorChoose(4, 1).apply {
            this.resId = R.mipmap.bg_widget_backgroud_2
        })
        backgroundColors.add(BackgroundColorChoose(5, 1).apply {
            this.resId = R.mipmap.bg_widget_backgroud_3
        })
        backgroundColors.add(BackgroundColorChoose(6, 1).apply {
            this.resId = R.mipmap.bg_widget_backgroud_4
        })
        backgroundColors.add(BackgroundColorChoose(7, 1).apply {
            this.resId = R.mipmap.bg_widget_backgroud_5
        })

        backgroundColors.add(BackgroundColorChoose(8, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(9, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(10, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(11, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(12, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(13, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(14, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(15, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(16, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(17, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(18, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(19, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(20, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(21, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(22, 0).apply {
            this.color = StringDecoder.decode("")
        })
        backgroundColors.add(BackgroundColorChoose(23, 0).apply {
            this.color = StringDecoder.decode("")
        })
        post {
            initRecyclerView()
            initEvent()
            refreshColors()
        }
    }

    private fun pickImage(callback: (String) -> Unit) {
        WidgetHelper.pickImages(context, 1,
                aspectRatio.width.toFloat(),
                aspectRatio.height.toFloat(),
                object : WidgetHelper.PathsCallback {
            override fun onPathsPicked(paths: List<String>) {
                if (paths.isNotEmpty()) {
                    callback(paths[0])
                }
            }
        })
    }

    private fun initRecyclerView() {
        addView(
                LayoutInflater.from(context).inflate(
                        R.layout.widget_detail_customization_background_color,
                        null
                ), myLayoutParams
        )
        val layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private fun initEvent() {
        adapter.setOnItemClickListener { _, view, position ->
            val backgroundColorChoose = adapter.data[position]
            // 类型3需要先让用户选一张图片，选中后才生效
            if (backgroundColorChoose.itemType == 3) {
                pickImage {
                    if (!TextUtils.isEmpty(it)) {
                        Tag.logDefaultTag(StringDecoder.decode("") + it)
                        backgroundColorChoose.filePath = it
                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()
                        reportChoice(backgroundColorChoose)
                        listener?.onColorChosen(backgroundColorChoose)
                    }
                }
            } else {
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                reportChoice(backgroundColorChoose)
                listener?.onColorChosen(backgroundColorChoose)
            }
        }
    }
    private fun reportChoice(choose: BackgroundColorChoose) {
        val analytics = AnalyticsEventTracker
        analytics.trackEvent(
            StringDecoder.decode(""),
            analytics.buildJson(
                event_name = StringDecoder.decode(""),
                category = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = StringDecoder.decode(""),
                screen = when (choose.itemType) {
                    2 -> StringDecoder.decode("")
                    3 -> StringDecoder.decode("")
                    else -> StringDecoder.decode("")
                },
                source = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.let { it.describeWidget() } ?: "",
                type = WidgetDetailAct.pendingUnlock?.currentWidgetCode ?: ""
            )
        )
    }

    fun refreshColors() {
        adapter.setList(backgroundColors)
    }

    fun selectColor(color: EditConfig.BackgroundColor) {
        val colorIndex = color.backgroundColor.index
        if (colorIndex >= 0) {
            adapter.selectedPosition = colorIndex
            adapter.notifyDataSetChanged()
        }else{
            adapter.selectedPosition = -1
            adapter.notifyDataSetChanged()
        }
    }

    inner class BackgroundColorAdapter :
            BaseMultiItemQuickAdapter<BackgroundColorChoose, BaseViewHolder>() {
        var selectedPosition: Int = -1000

        init {
            //添加含义不同的布局
            addItemType(
                -1,
                R.layout.item_widget_config_for_backgroud_color_list_disable
            )
            addItemType(
                0,
                R.layout.item_widget_config_for_backgroud_color_list_type0
            )
            addItemType(
                1,
                R.layout.item_widget_config_for_backgroud_color_list_type1
            )
            addItemType(
                2,
                R.layout.item_widget_config_for_backgroud_color_list_type2
            )
            addItemType(
                3,
                R.layout.item_widget_config_for_backgroud_color_list_type3
            )
        }

        override fun convert(helper: BaseViewHolder, item: BackgroundColorChoose) {
            //根据不同类型的实体，显示不同的布局的条目
            when (item.itemType) {
                // 纯色类型
                0 -> {
                    val colorImage: ImageView = helper.itemView.findViewById(R.id.colorImageView)
                    colorImage.setBackgroundColor(Color.parseColor(item.color))
                    val label: ImageView = helper.itemView.findViewById(R.id.colorSelectlabel)
                    if (selectedPosition == helper.layoutPosition) {
                        label.visibility = View.VISIBLE
                    } else {
                        label.visibility = View.GONE
                    }
                }
                //内置背景图
                1 -> {
                    val imageView: ImageView = helper.itemView.findViewById(R.id.colorImageView)
                    imageView.setBackgroundResource(item.resId)
                    val label: ImageView = helper.itemView.findViewById(R.id.colorSelectlabel)
                    if (selectedPosition == helper.layoutPosition) {
                        label.visibility = View.VISIBLE
                    } else {
                        label.visibility = View.GONE
                    }
                }
                2 -> {
                    val colorImage: TextView = helper.itemView.findViewById(R.id.tvColor)
                    colorImage.text = StringDecoder.decode("")
                }
                //用户自选图片
                3 -> {
                    val imageView: ImageView = helper.itemView.findViewById(R.id.imgPreView)
                    imageView.visibility = View.GONE
                    helper.itemView.findViewById<TextView>(
                        R.id.tvColor
                    ).text = StringDecoder.decode("")
                    helper.itemView.findViewById<TextView>(R.id.tvColor).background =
                        ContextCompat.getDrawable(context, R.drawable.bg_white_s1_black_c204)
                }
            }
        }
    }
}
