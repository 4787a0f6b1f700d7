package unnamed

data class DeviceStatusEvent(val changeList: List<String>) {
    override fun toString() = StringDecoder.decode("") + changeList + ")"
}
