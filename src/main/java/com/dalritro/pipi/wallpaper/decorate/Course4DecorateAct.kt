package com.dalritro.pipi.wallpaper.decorate

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.CourseType
import com.dalritro.pipi.wallpaper.base.CourseVideoDialog

import kotlinx.android.synthetic.main.activity_course_4_decorate.*

import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

/**
 * 各机型开启装扮权限的教程列表，点击条目弹出对应的教程视频
 *
 */
class Course4DecorateAct : BaseActivity() {

    val adapter by lazy {  Adapter()}

    private fun showVideoDialog(item: ErrorCallback) {
        XPopup.Builder(this).asCustom(CourseVideoDialog(this,item.type)).show()
    }

    override fun initView() {
        super.initView()
        rcvList.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        rcvList.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        val thiz = this

        imgBack.setOnClickListener { onBackClick(thiz, it) }
        adapter.setOnItemClickListener { adapter, view, i -> onItemClick(thiz, adapter, view, i) }
    }


    override fun initData() {
        super.initData()
        val list = arrayListOf<ErrorCallback>()
        list.add(ErrorCallback(StringDecoder.decode(""),CourseType.PERMISSION_FOR_DECORATE_OPPO))
        list.add(ErrorCallback(StringDecoder.decode(""),CourseType.PERMISSION_FOR_DECORATE_VIVO))
        list.add(ErrorCallback(StringDecoder.decode(""),CourseType.PERMISSION_FOR_DECORATE_HW))
        list.add(ErrorCallback(StringDecoder.decode(""),CourseType.PERMISSION_FOR_DECORATE_HONOR))
        list.add(ErrorCallback(StringDecoder.decode(""),CourseType.PERMISSION_FOR_DECORATE_XM))
        adapter.setNewData(list)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_4_decorate
    }



    companion object {
        private fun onItemClick(
            thiz: Course4DecorateAct,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            i: Int
        ) {
            try {
                thiz.showVideoDialog(thiz.adapter.data[i])
            } catch (_: Exception) {}
        }

        private fun onBackClick(thiz: Course4DecorateAct, it: View) {
            thiz.finish()
        }
    }

    data class ErrorCallback(var info:String, var type: CourseType)

    class Adapter : BaseQuickAdapter<ErrorCallback, BaseViewHolder>(R.layout.item_course_4_decorate_act_list) {
        override fun convert(holder: BaseViewHolder, item: ErrorCallback) {
            holder.itemView.findViewById<TextView>(R.id.tvInfo).text = item.info
        }

    }
}
