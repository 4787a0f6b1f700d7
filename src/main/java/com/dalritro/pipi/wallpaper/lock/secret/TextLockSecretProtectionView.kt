/*
 * Provides a security-question panel for the text lock: the user picks a question from a popup
 * list and types an answer, and the panel either stores that pair or checks it against the stored
 * pair, depending on a boolean XML attribute. Construction reads the attribute, inflates the
 * layout, then wires the popup and buttons, so the mode is known before wiring. The chosen
 * question is kept as the tag of the issues TextView, and both save and verify read it back from
 * there. Results reach the host through one SecretProtectionListener, and visibility and confirm
 * outcomes are sent to an analytics tracker.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

class TextLockSecretProtectionView : RelativeLayout {
    /**
     * Read from attribute index 0 of the SecretProtectionView styleable; true binds confirm to
     * verification, false (the default) binds it to saving.
     */
    private var settingMode: Boolean = false
    private var context: Context? = null

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    /**
     * Both working constructors run the same three steps in this order; initIssuesPopup reads
     * settingMode, so readStyledAttributes has to run first.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        this.context = context
        readStyledAttributes(attrs)
        inflateLayout()
        initIssuesPopup()
    }

    /**
     * The four-argument View constructor it delegates to exists only from API 21 on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        this.context = context
        readStyledAttributes(attrs)
        inflateLayout()
        initIssuesPopup()
    }


    /**
     * Attaches the layout directly to this view, so every findViewById below searches this panel's
     * own children.
     */
    fun inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_text_lock_secret_protection, this, true)
    }

    private fun initIssuesPopup() {
        val issuesPopLayout = findViewById<IssuesPopLayout>(R.id.issuesPopLayout)
        // Selecting an issue stores the enum itself in the TextView tag as well as its key as
        // text, then hides the popup; closing only hides it.
        issuesPopLayout.setListener(object : IssuesPopLayout.OnIssuesListener {
            override fun onIssueSelected(issue: IssuesEnum) {
                findViewById<TextView>(R.id.issues).text = issue.getKey()
                findViewById<TextView>(R.id.issues).tag = issue
                findViewById<IssuesPopLayout>(R.id.issuesPopLayout).visibility = View.GONE
            }

            override fun onClose() {
                findViewById<IssuesPopLayout>(R.id.issuesPopLayout).visibility = View.GONE
            }

        })
        // Preselects issues_1 so the tag already holds an IssuesEnum before any confirm click
        // casts it.
        findViewById<TextView>(R.id.issues).text = IssuesEnum.issues_1.getKey()
        findViewById<TextView>(R.id.issues).tag = IssuesEnum.issues_1
        findViewById<TextView>(R.id.issues).setOnClickListener { showIssuesPopup(this@TextLockSecretProtectionView) }


        when {
            // With settingMode true the panel checks an existing answer; with false it records a
            // new one, and close behaves differently in each.
            settingMode -> bindVerifyButtons()
            else -> bindSetupButtons()
        }
        //统计
        if (visibility == View.VISIBLE) {
            // Sends the same event as setVisibility when the panel is already visible once wiring
            // is done.
            logEvent("", StringDecoder.decode("y6qt172w"))
        }
    }

    private fun readStyledAttributes(attrs: AttributeSet?) {
        // A missing attribute yields false, which selects save mode.
        val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SecretProtectionView)
        settingMode = typedArray.getBoolean(0, false)
    }

    private fun showIssuesPopup(view: TextLockSecretProtectionView) {
        view.findViewById<IssuesPopLayout>(R.id.issuesPopLayout).visibility = View.VISIBLE
    }

    private fun bindSetupButtons() {
        // In save mode, close does not notify the listener directly; it goes through a
        // confirmation dialog first.
        findViewById<TextView>(R.id.confirm).setOnClickListener { saveAnswer(this) }
        findViewById<ImageView>(R.id.close).setOnClickListener { showSettingHintDialog(this) }
    }

    private fun bindVerifyButtons() {
        findViewById<TextView>(R.id.confirm).setOnClickListener { verifyAnswer(this) }

        // In verify mode, close skips the dialog and notifies the listener at once.
        findViewById<ImageView>(R.id.close).setOnClickListener {
            listener?.onClose()
        }
    }

    private fun showSettingHintDialog(view: TextLockSecretProtectionView) {
        KeyboardUtils.hideSoftInput(view.findViewById<EditText>(R.id.answer))
        val ctx = view.getContext()
        // The dialog cannot be dismissed by back or an outside touch, so only its callback leads
        // on to onSettingModeConfirmed.
        XPopup.Builder(ctx)
                .setCancelable(false)
                .dismissOnTouchOutside(false)
                .asCustom(TextLockSecretProtectionHintDialog(ActivityUtils.getTopActivity(), {
                    onSettingModeConfirmed()
                }))
                .show()
    }

    private fun onSettingModeConfirmed() {
        // Logs with the default action, then tells the host to close.
        logEvent(StringDecoder.decode("xY6k16On"))
        listener?.onClose()
    }


    private fun verifyAnswer(view: TextLockSecretProtectionView) {
        val tip: IssuesEnum = view.findViewById<TextView>(R.id.issues).tag as IssuesEnum
        // All spaces are stripped, so " a b " is compared as "ab"; input made only of spaces
        // counts as empty and is rejected.
        val answer = view.findViewById<EditText>(R.id.answer).text.toString().replace(" ", "")
        if (TextUtils.isEmpty(answer)) {
            view.logEvent(StringDecoder.decode("ypCe15aj"), extra = StringDecoder.decode("y62a15mS0rGp"))
            ToastUtils.showLong(StringDecoder.decode("xZ6H15mS0rGp1Zi515G6"))
            return
        }

        view.logEvent(StringDecoder.decode("ypCe15aj"), extra = StringDecoder.decode("yIaC15mS0rGp"))

        // Both the question key and the answer must match; a correct answer under a different
        // question still fails.
        val isCorrectIssues = tip.getKey() == TextLockManager.getLockText()
        val isCorrectAnswer = (answer == TextLockManager.getLockTitle())
        if (isCorrectIssues && isCorrectAnswer) {
            view.listener?.onSuccess()
        } else {
            // Failure only shows a toast; the listener is not called, so the user can try again.
            ToastUtils.showLong(StringDecoder.decode("ypyk1Jmx3qOp2pqC"))
            return
        }
    }

    private fun saveAnswer(view: TextLockSecretProtectionView) {
        // Same space stripping as verifyAnswer, so what is saved has the same form as what
        // verification compares.
        val answer = view.findViewById<EditText>(R.id.answer).text.toString().replace(" ", "")
        val tip: IssuesEnum = view.findViewById<TextView>(R.id.issues).tag as IssuesEnum
        if (TextUtils.isEmpty(answer)) {
            view.logEvent(StringDecoder.decode("ypCe15aj"), extra = StringDecoder.decode("y62a15mS0rGp"))
            ToastUtils.showLong(StringDecoder.decode("xZ6H15mS0rGp1Zi515G6"))
            return
        }
        // No result is checked from this call; logging and onSuccess follow straight after.
        TextLockManager.saveLockContent(tip.getKey(), answer)
        view.logEvent(StringDecoder.decode("ypCe15aj"), extra = StringDecoder.decode("yIaC15mS0rGp"))
        view.listener?.onSuccess()
    }

    interface SecretProtectionListener {
        fun onSuccess()
        fun onClose()
    }

    /**
     * Optional; with none set, success and close are dropped because every call goes through ?.
     */
    private var listener: SecretProtectionListener? = null
    fun setSecretProtectionListener(listener: SecretProtectionListener) {
        this.listener = listener
    }

    /**
     * Logs a view event each time the panel is set VISIBLE, including repeat calls while it is
     * already visible.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            logEvent("", StringDecoder.decode("y6qt172w"))
        }
    }


    /**
     * Builds the tracker JSON from two fixed leading fields plus label, action and extra (sent as
     * screen), then sends it under one fixed event name; callers that omit action get the default.
     */
    private fun logEvent(label: String, action: String = StringDecoder.decode("yrOJ17+C"), extra: String = "") {
        val eventDataJson = AnalyticsEventTracker.buildJson(
                StringDecoder.decode("y6e315Wu3qOxAxsd"),
                StringDecoder.decode("y6e315Wu3qOx15qr1Y+v0a6Z3pKq"),
                label,
                action,
                screen = extra)
        AnalyticsEventTracker.trackEvent(StringDecoder.decode("WVRIRmdVWFRb"), eventDataJson)
    }
}
