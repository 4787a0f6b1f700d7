package unnamed

/** The app's network settings, built once in `MainApplication` and handed to [AppContextHolder]. */
class SdkConfig private constructor(
    val environment: Int,
    val appKey: String,
    val appSecret: String,
    val baseUrl: String,
    val channel: String
) {
    /** Environment 0 is the test environment. */
    fun isDebug(): Boolean = environment == 0

    class Builder {
        private var environment = 0
        private var appKey = ""
        private var appSecret = ""
        private var baseUrl = ""
        private var channel = ""

        fun setEnvironment(environment: Int) = apply { this.environment = environment }
        fun setAppKey(appKey: String) = apply { this.appKey = appKey }
        fun setAppSecret(appSecret: String) = apply { this.appSecret = appSecret }
        fun setBaseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }
        fun setChannel(channel: String) = apply { this.channel = channel }
        fun build() = SdkConfig(environment, appKey, appSecret, baseUrl, channel)
    }
}
