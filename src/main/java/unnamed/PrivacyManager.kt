package unnamed

import android.app.Activity
import com.blankj.utilcode.util.SPUtils

/**
 * The user's consent to the privacy policy. In privacy mode (set at start) the app asks for it in
 * the agreement dialog before going on; the answer is kept on the device. Features that the policy
 * covers are enabled once it is accepted.
 */
class PrivacyManager private constructor() {
    private var privacyMode = false
    private var networkPermission = true

    companion object {
        private const val ACCEPTED_KEY = "privacy_accepted"
        private val instance = PrivacyManager()

        @JvmStatic
        fun getInstance(): PrivacyManager = instance
    }

    fun isAccepted(): Boolean = SPUtils.getInstance().getBoolean(ACCEPTED_KEY, false)

    fun setFlags(privacyMode: Boolean, networkPermission: Boolean) {
        this.privacyMode = privacyMode
        this.networkPermission = networkPermission
    }

    fun isEnabled(feature: PrivacyFeature): Boolean = isAccepted()

    /** Asks for consent when the app runs in privacy mode and the user has not accepted yet. */
    fun showDialog(activity: Activity) {
        if (privacyMode && !isAccepted()) ask(activity) {}
    }

    /** Asks again: without consent the app can't be used in privacy mode. */
    fun showUnusable(activity: Activity) = showDialog(activity)

    /**
     * The app's authorization at launch: granted (onSuccess) once the policy is accepted, or at
     * once outside privacy mode; a refusal leaves the app in state 2, the guest mode.
     */
    fun requestConsent(activity: Activity, listener: AuthListener) {
        if (!privacyMode || isAccepted()) {
            listener.onSuccess()
        } else {
            ask(activity) { accepted -> if (accepted) listener.onSuccess() else listener.onState(2) }
        }
    }

    private fun ask(activity: Activity, answer: (Boolean) -> Unit) {
        AgreeDialog.Builder(activity)
            .withRightListener(object : AgreeDialog.ClickListener {
                override fun onClick() {
                    SPUtils.getInstance().put(ACCEPTED_KEY, true)
                    answer(true)
                }
            })
            .withLeftListener(object : AgreeDialog.ClickListener {
                override fun onClick() = answer(false)
            })
            .create().show()
    }
}
