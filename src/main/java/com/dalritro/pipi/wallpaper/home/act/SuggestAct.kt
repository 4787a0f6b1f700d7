/*
 * Collects a text suggestion, caps it at 50 characters and shows a running character count. The
 * submit button's background switches between two drawables depending on whether the field is
 * empty. Submitting passes the text to a HomePresenter built with this activity as its
 * ConfigListener, and onConfigChanged shows a toast and closes the screen.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter

import unnamed.ConfigListener
import unnamed.StringDecoder

class SuggestAct : BaseActivity(), ConfigListener {
    lateinit var homePresenter: HomePresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_suggest
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tvTitle).setText(StringDecoder.decode("yoWQ1KWp0ri925Ol"))
    }

    override fun initPresenter() {
        super.initPresenter()
        homePresenter = HomePresenter(this)
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<EditText>(R.id.edtSuggestInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s.toString().let {
                    // Input over 50 characters, such as a 53-character paste, is cut to its first
                    // 50 and the cursor is moved to the end. That setText fires this watcher again
                    // with 50 characters, which takes the else branch and updates the counter.
                    if (it.length > 50) {
                        findViewById<EditText>(R.id.edtSuggestInput).setText(it.subSequence(0, 50).toString())
                        findViewById<EditText>(R.id.edtSuggestInput).setSelection(it.subSequence(0, 50).toString().length)
                    } else {
                        findViewById<TextView>(R.id.tvSuggestNum).text = it.length.toString() + StringDecoder.decode("AgQA")
                    }
                    // Reads the field again instead of using it, so the background matches the
                    // text left after any truncation.
                    setSubmitButtonBackground(findViewById<EditText>(R.id.edtSuggestInput).text.toString())
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        findViewById<TextView>(R.id.tvSuggestSubmit).setOnClickListener {
            val suggest = findViewById<EditText>(R.id.edtSuggestInput).text.toString()
            // Only a completely empty field is rejected with a toast. Text made only of spaces is
            // not empty and is submitted unchanged.
            if (TextUtils.isEmpty(suggest)) {
                ToastUtils.showShort(StringDecoder.decode("xZ6H2oaq0rKV1oiN17OB3rCJ0Kq20I6w14iA"))
            } else {
                homePresenter.submitSuggest(suggest)
            }
        }
    }

    override fun showError() {

    }

    /**
     * Only the background changes and the button stays clickable, so an empty submit is caught by
     * the check in the click listener.
     */
    private fun setSubmitButtonBackground(s: String) {
        if (s.isNotEmpty()) {
            findViewById<TextView>(R.id.tvSuggestSubmit).setBackgroundResource(R.drawable.bg_common_button_c24)
        } else {
            findViewById<TextView>(R.id.tvSuggestSubmit).setBackgroundResource(R.drawable.bg_e6e6e6_c24)
        }
    }

    override fun onConfigChanged() {
        Toast.makeText(this, StringDecoder.decode("y76g1oKd0b+g17+y"), Toast.LENGTH_SHORT).show()
        finish()
    }
}
