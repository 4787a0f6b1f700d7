package unnamed

import androidx.annotation.Keep

/** One open of an item (a pet) from a page, as it is reported to the server; [source] says which step. */
@Keep
class OpenRecord(var itemId: String, var page: String, var source: String) {
    var firstDayFlag: String = ""
    var sex: String = ""
}
