package unnamed

import androidx.annotation.Keep

/** One successful set of a wallpaper (or other item), as it is reported to the server. */
@Keep
class ExecRecord(var execId: String, var resultCode: String, var source: String) {
    var target: String = ""
    var firstDayFlag: String = ""
    var sex: String = ""
}
