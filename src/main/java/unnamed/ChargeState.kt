package unnamed

data class ChargeState(
    var backgroundPopPermission: Boolean = false,
    var lockShowPermission: Boolean = false
)
