package unnamed

/** What the desk web page asks the app to do through its JavaScript bridge. */
interface WebEventListener {
    /** The page asks for the VIP page. */
    fun onNavigate()

    /** The page asks for the feedback page. */
    fun onLaunch()
}
