package unnamed

/**
 * The settings of the sign-in page that MainApplication gives at start: its texts, links and the
 * page it returns to. Sign-in is not rebuilt, so of these only the title and the subtitle are read
 * back, as the labels of the Mine pages.
 */
object LoginLabels {
    private val settings = HashMap<String, Any>()

    fun setLogEnabled(enabled: Boolean) { settings["logEnabled"] = enabled }
    fun setRequestCode(code: Int) { settings["requestCode"] = code }
    fun setMainActivityName(value: String) { settings["mainActivityName"] = value }
    fun setScheme(value: String) { settings["scheme"] = value }
    fun setHost(value: String) { settings["host"] = value }
    fun setPath(value: String) { settings["path"] = value }
    fun setTag(value: String) { settings["tag"] = value }
    fun setAccount(value: String) { settings["account"] = value }
    fun setPassword(value: String) { settings["password"] = value }
    fun setCode(value: String) { settings["code"] = value }
    fun setNickname(value: String) { settings["nickname"] = value }
    fun setAvatar(value: String) { settings["avatar"] = value }
    fun setEmail(value: String) { settings["email"] = value }
    fun setTitle(value: String) { settings["title"] = value }
    fun setSubtitle(value: String) { settings["subtitle"] = value }
    fun setDesc(value: String) { settings["desc"] = value }
    fun setIcon(value: String) { settings["icon"] = value }
    fun setBanner(value: String) { settings["banner"] = value }
    fun setButton(value: String) { settings["button"] = value }
    fun setLink(value: String) { settings["link"] = value }
    fun setFooter(value: String) { settings["footer"] = value }
    fun getPrimaryLabel(): String = settings["title"] as? String ?: ""

    fun getSecondaryLabel(): String = settings["subtitle"] as? String ?: ""
}
