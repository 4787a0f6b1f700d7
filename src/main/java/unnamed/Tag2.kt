package unnamed

data class Tag2 @JvmOverloads constructor(
    var tag:String = ""
)
