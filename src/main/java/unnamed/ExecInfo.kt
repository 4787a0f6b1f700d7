package unnamed

import com.dalritro.pipi.wallpaper.home.bean.AuthorBean

interface ExecInfo {
    val execId: String

    val execVipFeatures: Int

    val execAuthorPhoto: AuthorBean?
        get() = null
}
