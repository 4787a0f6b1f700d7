/*
 * A bottom popup that collects one line of text and hands it to callBack. Both a click on the
 * tvLockDialog view and the keyboard's Done action go through submitInput. That method trims the
 * entry, then either passes non-empty text on and closes the popup, or shows a short toast and
 * keeps the popup open when nothing is left after trimming.
 */
package com.dalritro.pipi.wallpaper.textlock.dialog

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.textlock.R

import unnamed.StringDecoder

class EditText4LockDialog(
    context: Context,
    var callBack: ((content: String) -> Unit)
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edittext_for_lock
    }



    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvLockDialog).setOnClickListener {
            submitInput()
        }

        findViewById<EditText>(R.id.edtLockDialog).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitInput()
                    // Returning true marks Done as handled here. Other actions return false, so
                    // the editor's default handling still runs for them.
                    return true
                }
                return false
            }
        })

    }

    private fun submitInput() {
        val string =
            findViewById<EditText>(R.id.edtLockDialog).text.toString()
                .trim()
        if (!TextUtils.isEmpty(string)) {
            callBack.invoke(string)
            dismiss()
        } else {
            ToastUtils.showShort(StringDecoder.testi3Encode("xZ6H2oaq0rKV17Oo1J6L"))
        }
    }


}
