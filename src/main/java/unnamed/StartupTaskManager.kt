package unnamed

/** Work that the application starts once, in the main process, after the account config is read. */
object StartupTaskManager {
    private var started = false

    fun init() {
        if (started) return
        started = true
        PushManager.init(AppContextHolder.getContext())
    }
}
