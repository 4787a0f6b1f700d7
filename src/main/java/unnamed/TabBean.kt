package unnamed

import androidx.fragment.app.Fragment

/** One tab of the main screen: its title, its icon and selected icon, and the page it shows. */
class TabBean(
    var title: String = "",
    var iconRes: Int = 0,
    var selectedIconRes: Int = 0,
    var fragment: Fragment? = null
)
