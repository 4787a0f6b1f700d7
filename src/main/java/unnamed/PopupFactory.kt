package unnamed

import android.content.Context

/** The popup builder under another name: see [DialogBuilder.Builder]. */
class PopupFactory {
    class Builder(context: Context) : DialogBuilder.Builder(context)
}
