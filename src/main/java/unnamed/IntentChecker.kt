package unnamed

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import com.dalritro.pipi.wallpaper.mine.HasSetHistoryActivity
import com.dalritro.pipi.wallpaper.mine.WallPaperListAct
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.search.SearchActivity
import unnamed.StringDecoder.encodedString01

object IntentChecker {
    fun createIntent(context: Context, pageId: Int): Intent {
        val intent: Intent = when (pageId) {
            PageTag.SEARCH.id -> Intent(context, SearchActivity::class.java)
            PageTag.SET_RECORD.id -> Intent(context, HasSetHistoryActivity::class.java)
            PageTag.COLLECT.id -> Intent(context, WallPaperListAct::class.java).apply {
                putExtra(encodedString01(""), encodedString01(""))
            }
            PageTag.SUBJECT.id -> Intent(context, HotSubjectWallpaperListAct::class.java)
            PageTag.DAY_RECOMMEND.id -> Intent(context, DayRecommendActivity::class.java)
            PageTag.MAIN.id -> Intent(context, com.dalritro.pipi.wallpaper.main.MainActivity::class.java)
            PageTag.DESKTOP_ISLAND.id -> Intent(context, DesktopIslandMainActivity::class.java)
            else -> Intent(context, com.dalritro.pipi.wallpaper.main.MainActivity::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(encodedString01(""), true)
        return intent
    }

    fun hasExtraFlag(intent: Intent): Boolean {
        return intent.getBooleanExtra(encodedString01(""), false)
    }
}
