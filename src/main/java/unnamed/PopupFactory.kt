package unnamed

import android.content.Context
import com.lxj.xpopup.XPopup

/** The popup builder under another name: see [XPopup.Builder]. */
class PopupFactory {
    class Builder(context: Context) : XPopup.Builder(context)
}
