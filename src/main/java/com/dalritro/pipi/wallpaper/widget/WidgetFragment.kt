package com.dalritro.pipi.wallpaper.widget

import android.content.Intent
import android.widget.LinearLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment

import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class WidgetFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_widget


    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<LinearLayout>(R.id.ll1).setOnClickListener { openDetail(1) }
        requireView().findViewById<LinearLayout>(R.id.ll2).setOnClickListener { openDetail(2) }
        requireView().findViewById<LinearLayout>(R.id.ll3).setOnClickListener { openDetail(3) }
        requireView().findViewById<LinearLayout>(R.id.ll4).setOnClickListener { openDetail(4) }
        requireView().findViewById<LinearLayout>(R.id.ll5).setOnClickListener { openDetail(5) }
        requireView().findViewById<LinearLayout>(R.id.ll6).setOnClickListener { openDetail(6) }
        requireView().findViewById<LinearLayout>(R.id.ll7).setOnClickListener { openDetail(7) }
        requireView().findViewById<LinearLayout>(R.id.ll8).setOnClickListener { openDetail(8) }
        requireView().findViewById<LinearLayout>(R.id.ll9).setOnClickListener { openDetail(9) }

        requireView().findViewById<LinearLayout>(R.id.llCourse).setOnClickListener {
            startActivity(Intent(requireContext(), WidgetCourseAct::class.java))
        }
    }

    private fun openDetail(type: Int) {
        val intent = Intent(requireContext(), WidgetDetailActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), type)
        val title = when (type) {
            1, 2 -> {
                StringDecoder.decode("")
            }
            3, 4 -> {
                StringDecoder.decode("")
            }
            5 -> {
                StringDecoder.decode("")
            }
            6 -> {
                StringDecoder.decode("")
            }
            7 -> {
                StringDecoder.decode("")
            }
            8 -> {
                StringDecoder.decode("")
            }
            9 -> {
                StringDecoder.decode("")
            }
            else -> {
                StringDecoder.decode("")
            }
        }
        intent.putExtra(StringDecoder.decode(""), title)

        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                title
            )
        )

        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
