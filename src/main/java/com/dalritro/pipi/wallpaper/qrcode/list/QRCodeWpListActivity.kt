package com.dalritro.pipi.wallpaper.qrcode.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseVBActivity
import com.dalritro.pipi.wallpaper.databinding.ActivityQrcodeWpListBinding
import com.dalritro.pipi.wallpaper.databinding.ItemActivityQrcodeWpListBinding
import com.dalritro.pipi.wallpaper.qrcode.detail.QRCodeWpDetailActivity
import com.dalritro.pipi.wallpaper.qrcode.list.bean.QRCodeWpBean
import unnamed.AnalyticsEventTracker
import unnamed.DimenUtils
import unnamed.ImageLoader3
import unnamed.PairFactory
import unnamed.RequestParams
import unnamed.StringDecoder

class QRCodeWpListActivity : BaseVBActivity<ActivityQrcodeWpListBinding,ViewModel>(){
        private var hasMore:Boolean = false

        companion object Starter {
            private const val pageSize = 20
            fun start(context: Context) {
                context.startActivity(Intent(context, QRCodeWpListActivity::class.java))
            }
        }

        private fun sendTrack(
            btnName: String,
            eventName: String,
            productId: String = ""
        ) {
            //上报埋点事件
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    action = btnName,
                    label = eventName,
                    screen = productId
                )
            )
        }


        private fun initList() {
            binding.rvHotWallpaperList.grid(2).divider {
                orientation = DividerOrientation.VERTICAL
                setDivider(DimenUtils.dpToPx(8, this@QRCodeWpListActivity))
            }.divider {
                orientation = DividerOrientation.HORIZONTAL
                setDivider(DimenUtils.dpToPx(8, this@QRCodeWpListActivity))
            }.setup {
                addType<QRCodeWpBean>(R.layout.item_activity_qrcode_wp_list)
                R.id.iv_cover.onClick {
                    val dataBean = getModel<QRCodeWpBean>()
                    //按钮点击 --  埋点 TrackEvent
                    sendTrack(StringDecoder.decode(""), StringDecoder.decode(""), productId = "${dataBean.id}")

                    QRCodeWpDetailActivity.start(context = context,data = dataBean)
                }
                onBind {
                    val dataBean = getModel<QRCodeWpBean>()
                    val binding = getBinding<ItemActivityQrcodeWpListBinding>()
                    ImageLoader3.loadRoundImage(binding.ivCover, dataBean.previewImage.trim(), DimenUtils.dpToPx(8, context))
                    binding.tvWallpaperName.text = dataBean.wallpaperName
                }
            }

            binding.srlSmartRefresh.onRefresh {
                scope {
                    val result = Post<List<QRCodeWpBean>>(StringDecoder.decode("")){
                        setParams(
                            RequestParams(
                                PairFactory.pairOf(StringDecoder.decode(""), StringDecoder.decode("")),
                                PairFactory.pairOf(StringDecoder.decode(""), binding.srlSmartRefresh.index),
                                PairFactory.pairOf(StringDecoder.decode(""), pageSize),
                                PairFactory.pairOf(StringDecoder.decode(""), 11)
                            )
                        )
                    }.await()
                    addData(result) {
                        hasMore = result.size < pageSize
                        result.size >= pageSize
                    }
                }
            }

            binding.rvHotWallpaperList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        sendTrack("", StringDecoder.decode(""))
                        binding.rvHotWallpaperList.apply {
                            val layoutManager = this.layoutManager as HoverGridLayoutManager
                            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                            if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                                //已经到底
                                if (hasMore){
                                    sendTrack(StringDecoder.decode(""), StringDecoder.decode(""))
                                }
                            }
                        }
                    }
                }
            })

        }

        override fun onBackPressed() {
            super.onBackPressed()
            sendTrack(StringDecoder.decode(""), StringDecoder.decode(""))
        }




        override fun initViews() {
            binding.srlSmartRefresh.autoRefresh()
        }

        override fun initData(savedInstanceState: Bundle?) {
            sendTrack("", StringDecoder.decode(""))
            binding.btnBack.setOnClickListener {
                onBackPressed()
            }
            initList()
        }
    }
