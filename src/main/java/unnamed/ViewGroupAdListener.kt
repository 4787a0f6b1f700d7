package unnamed

import android.content.Context
import android.view.ViewGroup

/** The listener of an ad shown in a list row's [container]: a failed or closed ad leaves the row empty. */
class ViewGroupAdListener(private val context: Context, private val container: ViewGroup?) : AdEventListener {
    override fun onAdLoaded() {}

    override fun onAdFailed(msg: String?) {
        container?.removeAllViews()
    }

    override fun onAdShowed() {}

    override fun onAdShowError(error: AdError2?) {
        container?.removeAllViews()
    }

    override fun onAdClicked() {}

    override fun onAdClosed() {
        container?.removeAllViews()
    }

    override fun onReward() {}
}
