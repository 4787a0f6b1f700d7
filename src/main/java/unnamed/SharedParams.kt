package unnamed

/** Ids that the SDK's parts share: the shared key (the device id last synced), the OAID and the device id. */
class SharedParams {
    var sharedKey: String? = null
    var oaid: String? = null
    var deviceId: String? = null
}
