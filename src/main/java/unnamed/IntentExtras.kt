package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag

/** The page a screen was opened from, carried in the screen's intent. */
object IntentExtras {
    private const val KEY_PAGE_TAG = "from_page_tag"

    fun putPageTag(intent: Intent, pageTag: PageTag?) {
        intent.putExtra(KEY_PAGE_TAG, pageTag ?: PageTag.UNKNOWN)
    }

    /** The page that opened the activity of [context]; [PageTag.UNKNOWN] when it names none. */
    fun extrasOf(context: Context?): PageTag {
        var c = context
        while (c !is Activity && c is ContextWrapper) c = c.baseContext
        return (c as? Activity)?.intent?.getSerializableExtra(KEY_PAGE_TAG) as? PageTag ?: PageTag.UNKNOWN
    }
}
