package unnamed

class ItemInfo internal constructor(
    val title: String,
    val owner: Code,
    val settings: ItemSettings
) {
    var label = ""
    var subtitle = ""
    var hint = ""
}
