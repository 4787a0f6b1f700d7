package unnamed

import androidx.annotation.Keep

/** An action on a wallpaper ([source]: liked, set, downloaded) for the server's event log. */
@Keep
class ReportEvent(var wallpaperId: String, var type: String, var source: String) {
    var categoryId: String = ""
    var firstDayFlag: String = ""
    var sex: String = ""
}
