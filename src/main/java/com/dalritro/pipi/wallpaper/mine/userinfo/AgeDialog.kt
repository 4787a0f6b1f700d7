/*
 * Bottom popup that lets the user pick one age from a two-column grid and posts the choice to a
 * server, then reports the outcome to an optional SelectionListener. The adapter's click handler
 * keeps selectedIndex and selectedAge in step with the highlighted row. Confirm sends selectedAge
 * through EventReporter2, with this dialog as the callback, and onSuccess or onFailure then
 * notifies the listener, shows a toast and dismisses. The submitted flag tells onDismiss whether a
 * request was made, so closing without confirming shows a separate toast.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import org.json.JSONObject
import unnamed.EventReporter2
import unnamed.NetworkClient
import unnamed.SelectionListener
import unnamed.StringDecoder

class AgeDialog(context: Context, data: ArrayList<String>, listener: SelectionListener?)
: BaseBottomPopupView(context), NetworkClient.JsonCallback {
    var mContext: Context = context

    var data: ArrayList<String> = data

    var listener: SelectionListener? = listener

    private val adapter = AgeAdapter()
    private var selectedIndex = 0
    private var selectedAge: String? = null
    private var submitted = false

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.ageRecyclerView).layoutManager = GridLayoutManager(context, 2)
        adapter.setList(data)
        findViewById<RecyclerView>(R.id.ageRecyclerView).adapter = adapter

        findViewById<ImageView>(R.id.close).setOnClickListener {
            listener?.onSelected(null)
            dismiss()
        }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            // submitAge sets submitted before this dismiss runs, so onDismiss skips its
            // not-submitted toast; the popup closes before the request answers, and the callbacks
            // dismiss again when it does.
            submitAge()
            dismiss()
        }
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            selectedIndex = position
            adapter.selectPosition(position)
            selectedAge = baseAdapter.data[position] as String
        }
        // Starts selectedAge at the first entry to match the adapter's default highlight at index
        // 0; data must be non-empty or this index lookup throws.
        selectedAge = adapter.data[selectedIndex]
    }

    private fun submitAge() {
        submitted = true

        val jsonData = JSONObject()
        jsonData.put(StringDecoder.decode("TFZVdl1KVA=="), selectedAge)
        EventReporter2().post(jsonData, this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_age
    }

    override fun onFailure(json: JSONObject?) {
        listener?.onSelected(null)
            //弹出toast提示信息
        Toast.makeText(context,
            StringDecoder.decode("yoyh1YOl0pOB2oGI3oyo3YCD3o623K241rmR3JOG2IaQ"), Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!submitted) {
            //弹出toast提示信息
            Toast.makeText(context,
                StringDecoder.decode("y7OY1KST3re51L6E1ImG0Yez"), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSuccess(json: JSONObject?) {
        listener?.onSelected(selectedAge)
        //弹出toast提示信息
        Toast.makeText(context,
            StringDecoder.decode("xZ+O1YWX0b+g17+y"), Toast.LENGTH_SHORT).show()
        dismiss()
    }

}
